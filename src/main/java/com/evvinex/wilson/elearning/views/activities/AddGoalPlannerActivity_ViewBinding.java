/*
 * Assigns the four @BindView fields of AddGoalPlannerActivity from the source view. A missing id
 * or an unexpected view type makes the lookup throw. unbind nulls those fields and the stored
 * target. A second unbind therefore throws IllegalStateException instead of clearing the fields
 * again.
 */
package com.evvinex.wilson.elearning.views.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;

public class AddGoalPlannerActivity_ViewBinding implements Unbinder {
  private AddGoalPlannerActivity target;

  public AddGoalPlannerActivity_ViewBinding(AddGoalPlannerActivity target, View source) {
    this.target = target;

    // The description string names the field, so a failed lookup reports which binding it was.
    target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.textViewHeader, "field 'textViewHeader'", TextViewCorbelRegular.class);
    target.swipeDelete = Utils.findRequiredViewAsType(source, R.id.swipe_delete, "field 'swipeDelete'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AddGoalPlannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind reaches the check above.
    this.target = null;

    target.textViewHeader = null;
    target.swipeDelete = null;
    target.toolbar = null;
    target.frame = null;
  }
}
