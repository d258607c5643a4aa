/*
 * Connects GoalListViewHolder's three view fields to views found by id in the source view, and
 * clears those fields again on unbind. Construction does all the lookups at once, and unbind may
 * be called only once per binding.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelBold;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;

public class GoalListViewHolder_ViewBinding implements Unbinder {
  private GoalListViewHolder target;

  public GoalListViewHolder_ViewBinding(GoalListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view has a
    // different type. A layout that lacks one of these views fails here, at binding time.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textViewPalnnerName = Utils.findRequiredViewAsType(source, R.id.textView_PalnnerName, "field 'textViewPalnnerName'", TextViewCorbelBold.class);
    target.textViewPalnnerDate = Utils.findRequiredViewAsType(source, R.id.textView_PalnnerDate, "field 'textViewPalnnerDate'", TextViewCorbelRegular.class);
  }

  @Override
  public void unbind() {
    GoalListViewHolder target = this.target;
    // A second unbind finds target already null and throws. The target is nulled before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textViewPalnnerName = null;
    target.textViewPalnnerDate = null;
  }
}
