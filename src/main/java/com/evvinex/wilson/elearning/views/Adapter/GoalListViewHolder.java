package com.evvinex.wilson.elearning.views.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvinex.wilson.elearning.Models.Goal_PlannerDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.activities.FeedbackPlannerActivity;
import com.evvinex.wilson.elearning.views.activities.RecognitionPlannerActivity;
import com.evvinex.wilson.elearning.views.activities.SupportActivity;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelBold;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;
import com.evvinex.wilson.elearning.views.fragments.GoalAddInfoFragment;
import com.evvinex.wilson.elearning.views.fragments.GoalViewFragment;

/**
 * Row for one goal of a participant. In module 3 tapping it opens the goal: a completed goal
 * read-only, any other for editing. In modules 4, 5 and 6 the goal leads to its feedback,
 * recognition or support planner.
 */
public class GoalListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.textView_PalnnerName)
    TextViewCorbelBold textViewPalnnerName;
    @BindView(R.id.textView_PalnnerDate)
    TextViewCorbelRegular textViewPalnnerDate;

    private Activity activity;

    public GoalListViewHolder(View view, Activity activity) {
        super(view);
        this.activity = activity;
        ButterKnife.bind(this, view);
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction trans = AppUtils.fragmentManager.beginTransaction();
        trans.replace(R.id.frame, fragment, fragment.getTag());
        // The back-stack entry lets Back return to the list.
        trans.addToBackStack(null);
        trans.commitAllowingStateLoss();
    }

    /**
     * The planner of modules 4 to 6 gets the participant and the goal under the keys it reads.
     * The participant name is the one this goal list was opened with.
     */
    private void openPlanner(Class<?> plannerClass, Goal_PlannerDTO goal) {
        Intent intent = new Intent(activity, plannerClass);
        intent.putExtra("participantID", goal.getKEY_PARTICIPANTID());
        intent.putExtra("participantName", activity.getIntent().getStringExtra("participantName"));
        intent.putExtra("KEY_GOAL_ID", goal.getKEY_GOAL_ID());
        intent.putExtra("KEY_GOAL_DESC", goal.getKEY_NOTES());
        activity.startActivity(intent);
    }

    public void bind(final Goal_PlannerDTO goal, int position) {
        // Replaced on each bind so a recycled row opens the goal it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.currentModule == 4) {
                    openPlanner(FeedbackPlannerActivity.class, goal);
                } else if (AppUtils.currentModule == 5) {
                    openPlanner(RecognitionPlannerActivity.class, goal);
                } else if (AppUtils.currentModule == 6) {
                    openPlanner(SupportActivity.class, goal);
                } else if (goal.getKEY_IS_COMPLETE() != null && goal.getKEY_IS_COMPLETE().equalsIgnoreCase("1")) {
                    showFragment(GoalViewFragment.newInstance(goal));
                } else {
                    AppUtils.appTitle = goal.getKEY_PLANNER_TITLE();
                    showFragment(GoalAddInfoFragment.newInstance(goal));
                }
            }
        });
        textViewPalnnerName.setText(goal.getKEY_PLANNER_TITLE());
        textViewPalnnerDate.setText(goal.getKEY_DATE());
        // Only "1", in any letter case, counts as complete.
        if (goal.getKEY_IS_COMPLETE() != null && goal.getKEY_IS_COMPLETE().equalsIgnoreCase("1")) {
            imageView.setImageResource(R.drawable.planner_complete_icon);
        } else {
            imageView.setImageResource(R.drawable.planner_icon);
        }
    }
}
