/*
 * Looks up the Next and Back views in the fragment's root view, stores them in the fragment's
 * fields and routes their clicks to onViewClicked; unbind reverses each of these steps.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConnectingTeamListFragment_ViewBinding implements Unbinder {
  private ConnectingTeamListFragment target;

  private View viewNext;

  private View viewBack;

  public ConnectingTeamListFragment_ViewBinding(final ConnectingTeamListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.textViewNext, "field 'textViewNext' and method 'onViewClicked'");
    target.textViewNext = Utils.castView(view, R.id.textViewNext, "field 'textViewNext'", TextViewCorbelRegular.class);
    viewNext = view;
    // The debouncing listener ignores extra clicks that arrive right after one has been handled,
    // so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewBack, "field 'textViewBack' and method 'onViewClicked'");
    target.textViewBack = Utils.castView(view, R.id.textViewBack, "field 'textViewBack'", TextViewCorbelRegular.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConnectingTeamListFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewNext = null;
    target.textViewBack = null;

    // Removing the listeners drops their references to the fragment.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
