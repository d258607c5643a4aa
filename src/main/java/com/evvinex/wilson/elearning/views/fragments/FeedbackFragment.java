/*
 * Shows a feedback prompt with two ways out, and each one leaves the current activity. "Not now"
 * opens the dashboard and "yes" opens the chat screen, and both then finish the hosting activity.
 * The two views and the activity stay in static fields from onViewCreated until this fragment's
 * own view is destroyed. While this fragment is resumed, the dashboard's shared floating action
 * button is hidden.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.activities.ChatActivity;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;

public class FeedbackFragment extends Fragment {
    public static String TAG = "FeedbackFragment";
    public static TextView notNowView;
    public static Button yesButton;
    public static Activity activity;
    private String mParam1;
    private String mParam2;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them mParam1 and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }

    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notNowView = view.findViewById(R.id.notnow);
        yesButton = view.findViewById(R.id.yesButton);
        // Stored statically while this view exists; the listeners use the fragment's own
        // activity.
        activity = getActivity();
        notNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DashboardActivity.class);
                startActivity(intent);
                // finish() comes after startActivity, so the dashboard is launched first and Back
                // from it does not return to this activity.
                getActivity().finish();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // With FLAG_ACTIVITY_SINGLE_TOP, a ChatActivity already at the top of the task
                // receives this intent instead of a new instance being created.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroyView() {
        View rootView = getView();
        // A newer instance of this fragment may already have overwritten the static fields.
        // Comparing notNowView with this view's own "notnow" view clears them only while they
        // still belong to this instance.
        if (rootView != null && notNowView == rootView.findViewById(R.id.notnow)) {
            notNowView = null;
            yesButton = null;
            activity = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // DashboardActivity.floatingActionButton is read statically, so it must already be set
        // when this fragment resumes, or the call throws.
        DashboardActivity.floatingActionButton.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        DashboardActivity.floatingActionButton.setVisibility(View.VISIBLE);
    }
}
