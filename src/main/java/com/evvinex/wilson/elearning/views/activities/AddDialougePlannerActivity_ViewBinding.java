/*
 * Connects the activity's four @BindView fields to views found in the source view. Each lookup
 * fails with an exception if the id is missing or the view has the wrong type. unbind sets the
 * fields back to null. It may run only once: because the target reference has been cleared, a
 * second call throws IllegalStateException.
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

public class AddDialougePlannerActivity_ViewBinding implements Unbinder {
  private AddDialougePlannerActivity target;

  public AddDialougePlannerActivity_ViewBinding(AddDialougePlannerActivity target, View source) {
    this.target = target;

    // The string argument names the field, so a failed lookup reports which binding could not be
    // made.
    target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.textViewHeader, "field 'textViewHeader'", TextViewCorbelRegular.class);
    target.swipeDelete = Utils.findRequiredViewAsType(source, R.id.swipe_delete, "field 'swipeDelete'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AddDialougePlannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so any later unbind reaches the check above.
    this.target = null;

    target.textViewHeader = null;
    target.swipeDelete = null;
    target.toolbar = null;
    target.frame = null;
  }
}
