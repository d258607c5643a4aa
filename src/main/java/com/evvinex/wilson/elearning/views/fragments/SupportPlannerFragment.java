/*
 * Shows the support planner menu with three tappable layouts. Two of them swap a fragment into
 * R.id.frame with a back-stack entry, and the third starts ConnectingTeamActivity. @OnClick wires
 * the clicks, so the binding created in onCreateView attaches the listeners and onDestroyView
 * removes them. While resumed, it sets AppUtils.currentSection, hides the dashboard's floating
 * action button and writes "Support Planner" into the toolbar header; onPause shows the button
 * again.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.activities.ConnectingTeamActivity;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;

public class SupportPlannerFragment extends Fragment {
    Unbinder unbinder;
    private String firstParam;
    private String secondParam;
    /**
     * The binding assigns these three fields when the view is created and sets them to null on
     * unbind.
     */
    @BindView(R.id.relatvieLayout_TeamSupport)
    RelativeLayout relatvieLayoutTeamSupport;
    @BindView(R.id.relatvieLayout_Connectingpts)
    RelativeLayout relatvieLayoutConnectingpts;
    @BindView(R.id.relatvieLayout_SupportConnectingpts)
    RelativeLayout relatvieLayoutSupportConnectingpts;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_planner6, container, false);
        unbinder = ButterKnife.bind(this, view);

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

        // Concatenating with "" turns AppUtils.currentModule into its string form for the header title.
        new DashboardActivity().setHeaderTitle("" + AppUtils.currentModule);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler serves all three layouts, and the clicked view's id chooses between a fragment
     * swap and an activity start.
     */
    @OnClick({R.id.relatvieLayout_TeamSupport, R.id.relatvieLayout_Connectingpts, R.id.relatvieLayout_SupportConnectingpts})
    public void onViewClicked(View view) {
        Fragment fragment = null;
        String fragmentTag = "";
        // The transaction is begun before the id is known. For the activity case it is never
        // committed, so this menu stays in the container underneath the new activity.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        switch (view.getId()) {
            case R.id.relatvieLayout_TeamSupport:
                fragment = new com.evvinex.wilson.elearning.views.fragments.GoalPlanner_ParticipantFragment();
                // The tag comes from the target class's own static field, so
                // FragmentManager.findFragmentByTag can find the shown fragment later.
                fragmentTag = GoalPlanner_ParticipantFragment.tag;

                fragmentTransaction.replace(R.id.frame,
                        fragment, fragmentTag);
                // Recording the swap on the back stack lets Back bring this menu back.
                fragmentTransaction.addToBackStack((String) null);
                fragmentTransaction.commit();
                break;

            case R.id.relatvieLayout_Connectingpts:
                // This fragment stays in place; returning from the activity resumes it, which runs
                // onResume again and resets the header.
                Intent intent5 = new Intent(getActivity(), ConnectingTeamActivity.class);
                startActivity(intent5);

                break;

            case R.id.relatvieLayout_SupportConnectingpts:
                fragment = new com.evvinex.wilson.elearning.views.fragments.ConnectingTeamListFragment();
                fragmentTag = ConnectingTeamListFragment.fragmentTag;

                fragmentTransaction.replace(R.id.frame,
                        fragment, fragmentTag);
                fragmentTransaction.addToBackStack((String) null);
                fragmentTransaction.commit();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each planner screen writes its own value into the shared AppUtils.currentSection: 22 here and
        // 6 in PlannerDirectionFragment.
        AppUtils.currentSection = 22;

        // The floating action button is hidden here and shown again in onPause(), so both calls have to
        // stay paired.
        DashboardActivity.floatingActionButton.setVisibility(View.GONE);
        new DashboardActivity().setHeaderTitle("" + AppUtils.currentModule);

        //set header
        Toolbar toolbar = getActivity().findViewById(
                R.id.toolbar);
        TextView textViewHeader = toolbar.findViewById(R.id.textViewHeader);
        textViewHeader.setText("Support Planner");
    }

    @Override
    public void onPause() {
        super.onPause();
        DashboardActivity.floatingActionButton.setVisibility(View.VISIBLE);
    }

}
