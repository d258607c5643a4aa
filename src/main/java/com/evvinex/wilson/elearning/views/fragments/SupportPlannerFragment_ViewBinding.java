/*
 * Binds SupportPlannerFragment's three menu layouts and routes a click on any of them to the
 * fragment's onViewClicked. Each view is looked up once, stored both in the fragment's field and
 * in this object, and then given a debouncing click listener. unbind reverses the work: it clears
 * the fragment's fields first, then removes each listener and drops the stored view. The
 * fragment's ButterKnife.bind call creates this object and its onDestroyView calls unbind.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.wilson.elearning.R;

public class SupportPlannerFragment_ViewBinding implements Unbinder {
  private SupportPlannerFragment target;

  /**
   * Kept apart from the fragment's fields because unbind clears those first but still needs these
   * views to remove their listeners.
   */
  private View teamSupportView;

  private View connectingptsView;

  private View supportConnectingptsView;

  public SupportPlannerFragment_ViewBinding(final SupportPlannerFragment target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the click method, so a missing id reports everything
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.relatvieLayout_TeamSupport, "field 'relatvieLayoutTeamSupport' and method 'onViewClicked'");
    target.relatvieLayoutTeamSupport = Utils.castView(view, R.id.relatvieLayout_TeamSupport, "field 'relatvieLayoutTeamSupport'", RelativeLayout.class);
    teamSupportView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled. A quick double tap therefore does not run onViewClicked twice and stack two
    // identical fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.relatvieLayout_Connectingpts, "field 'relatvieLayoutConnectingpts' and method 'onViewClicked'");
    target.relatvieLayoutConnectingpts = Utils.castView(view, R.id.relatvieLayout_Connectingpts, "field 'relatvieLayoutConnectingpts'", RelativeLayout.class);
    connectingptsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.relatvieLayout_SupportConnectingpts, "field 'relatvieLayoutSupportConnectingpts' and method 'onViewClicked'");
    target.relatvieLayoutSupportConnectingpts = Utils.castView(view, R.id.relatvieLayout_SupportConnectingpts, "field 'relatvieLayoutSupportConnectingpts'", RelativeLayout.class);
    supportConnectingptsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SupportPlannerFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relatvieLayoutTeamSupport = null;
    target.relatvieLayoutConnectingpts = null;
    target.relatvieLayoutSupportConnectingpts = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listeners after its view is destroyed.
    teamSupportView.setOnClickListener(null);
    teamSupportView = null;
    connectingptsView.setOnClickListener(null);
    connectingptsView = null;
    supportConnectingptsView.setOnClickListener(null);
    supportConnectingptsView = null;
  }
}
