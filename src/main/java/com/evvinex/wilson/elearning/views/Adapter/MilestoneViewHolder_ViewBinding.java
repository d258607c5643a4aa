/*
 * Wires MilestoneViewHolder to its row views: two text fields by id, and the edit and delete icons
 * both as fields and as click sources that call onViewClicked. The click views are kept so that
 * unbind can detach their listeners after clearing the holder's fields. unbind may run only once.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelBold;

public class MilestoneViewHolder_ViewBinding implements Unbinder {
  private MilestoneViewHolder target;

  /**
   * Kept so unbind can remove the click listener. The holder's edit field is nulled first, so
   * these are the only remaining references to the views.
   */
  private View editView;

  private View deleteView;

  public MilestoneViewHolder_ViewBinding(final MilestoneViewHolder target, View source) {
    this.target = target;

    View view;
    target.textviewMileStoneText = Utils.findRequiredViewAsType(source, R.id.textview_MileStoneText, "field 'textviewMileStoneText'", TextView.class);
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textView_UserName, "field 'textViewUserName'", TextViewCorbelBold.class);
    // findRequiredView is used instead of the typed lookup because the plain View is needed both
    // for castView and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", ImageView.class);
    editView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before the first
    // one has been handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Same pattern as edit. The delete view gets its own listener, which still routes to
    // onViewClicked, where the view id decides the action.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    MilestoneViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewMileStoneText = null;
    target.textViewUserName = null;
    target.edit = null;
    target.delete = null;

    // Removing the listeners drops the anonymous listeners' captured reference to target, so the
    // views no longer keep the holder alive.
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
