/*
 * Connects DirectionAddFollowupFragment to its inflated layout. The constructor looks up each
 * required view by id and stores six of them in the fragment's fields. It also attaches click
 * listeners that forward to four fragment methods, and unbind undoes both. The four clicked views
 * are kept here too, so their listeners can still be detached after the fragment's fields are
 * cleared. Construct it once per view hierarchy and call unbind at most once, because a second
 * call throws.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.wilson.elearning.R;

public class DirectionAddFollowupFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to tell whether the bindings are still live.
   */
  private DirectionAddFollowupFragment target;

  private View viewAddReminder;

  private View viewCheckbox;

  /**
   * The back and save views have no matching field in the fragment, so these references are the
   * only way unbind can reach them to detach their listeners.
   */
  private View viewBack;

  private View viewSave;

  public DirectionAddFollowupFragment_ViewBinding(final DirectionAddFollowupFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'mTextViewName'", TextView.class);
    // One lookup serves both the addReminder field and its click handler, and the description
    // string names both in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.addReminder, "field 'addReminder' and method 'onViewClicked'");
    target.addReminder = Utils.castView(view, R.id.addReminder, "field 'addReminder'", ImageView.class);
    viewAddReminder = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier bound click is still
    // being handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // This is a click listener, not a check-change listener, so setChecked from code does not call
    // onChecked; only a tap does.
    view = Utils.findRequiredView(source, R.id.checkbox_ischecked, "field 'checkboxIschecked' and method 'onChecked'");
    target.checkboxIschecked = Utils.castView(view, R.id.checkbox_ischecked, "field 'checkboxIschecked'", CheckBox.class);
    viewCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChecked();
      }
    });
    target.textviewFollowUp = Utils.findRequiredViewAsType(source, R.id.textview_follow_up, "field 'textviewFollowUp'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.textview_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_save, "method 'onSaveClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    DirectionAddFollowupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind call fails the guard above.
    this.target = null;

    target.mTextViewName = null;
    target.addReminder = null;
    target.checkboxIschecked = null;
    target.textviewFollowUp = null;
    target.empty = null;
    target.refreshLayout = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    viewAddReminder.setOnClickListener(null);
    viewAddReminder = null;
    viewCheckbox.setOnClickListener(null);
    viewCheckbox = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
