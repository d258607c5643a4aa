/*
 * Shows a planner menu with two tappable layouts, each of which opens another fragment in the
 * activity's R.id.frame container. Each swap is added to the back stack, so Back returns to this
 * menu. onViewCreated looks up both layouts before attaching click listeners, so the layout must
 * contain both ids. While resumed, it sets the shared AppUtils.currentSection, hides the
 * dashboard's floating action button and refreshes the header from AppUtils.currentModule; onPause
 * shows the button again.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;

public class PlannerDirectionFragment extends Fragment implements View.OnClickListener {
    /**
     * Set from the "param1" and "param2" arguments in onCreate, and left null when the fragment
     * has no arguments.
     */
    private String firstParam;
    private String secondParam;

    /**
     * Assigned in bindViews, so both stay null until onViewCreated runs and nothing may touch them
     * earlier.
     */
    RelativeLayout ourDirectionLayout, directionPlannerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_planner4, container, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        // onResume sets the same title again, so a change to AppUtils.currentModule made while
        // this screen was paused still shows when it returns.
        new DashboardActivity().setHeaderTitle("" + AppUtils.currentModule);

        ourDirectionLayout.setOnClickListener(this);
        directionPlannerLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Fragment fragment = null;

        // Only the two layouts bound above register this listener; any other id leaves fragment
        // null and nothing is shown.
        switch (v.getId()) {
            case R.id.relatvieLayout_Our_Direction:
                fragment = new com.evvinex.wilson.elearning.views.fragments.DirectionVisionFragment();

                showFragment(fragment);
                break;

            case R.id.relatvieLayout_Direction_Planner:
                fragment = new com.evvinex.wilson.elearning.views.fragments.DirectionPlanner_ParticipantFragment();

                showFragment(fragment);
                break;
        }
    }

    private void bindViews(View view) {
        ourDirectionLayout = view.findViewById(R.id.relatvieLayout_Our_Direction);
        directionPlannerLayout = view.findViewById(R.id.relatvieLayout_Direction_Planner);
    }

    /**
     * Replaces whatever sits in R.id.frame with the given fragment. A new fragment that has not
     * been added has no tag yet, so fragment.getTag() is null and the replacement carries no tag.
     * The null back-stack name still records the transaction, so Back pops to this menu.
     */
    private void showFragment(Fragment fragment) {
        android.support.v4.app.FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.frame, fragment, fragment.getTag());
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each planner screen writes its own value into the shared AppUtils.currentSection: 6 here and
        // 22 in SupportPlannerFragment.
        AppUtils.currentSection = 6;

        // The floating action button is hidden here and shown again in onPause(), so both calls have to
        // stay paired.
        DashboardActivity.floatingActionButton.setVisibility(View.GONE);
        new DashboardActivity().setHeaderTitle("" + AppUtils.currentModule);


    }

    @Override
    public void onPause() {
        super.onPause();
        DashboardActivity.floatingActionButton.setVisibility(View.VISIBLE);
    }
}
