/*
 * Fills a direction-planner row from a Dialogue_PlannerDTO with its title, date and a completion
 * icon. A tap swaps the R.id.frame container through the static AppUtils.fragmentManager. A
 * completed planner opens DirectionPlannerViewFragment. Any other planner sets AppUtils.appTitle
 * to its title and opens DirectionPlannerAddInfoFragment.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvinex.wilson.elearning.Models.Dialogue_PlannerDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.fragments.DirectionPlannerAddInfoFragment;
import com.evvinex.wilson.elearning.views.fragments.DirectionPlannerViewFragment;

public class DirectionReminderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textView_PalnnerName)
    TextView textViewPalnnerName;
    @BindView(R.id.textView_PalnnerDate)
    TextView textViewPalnnerDate;
    @BindView(R.id.imageView)
    ImageView imageView;
    private Activity activity;

    public DirectionReminderViewHolder(View itemView, Activity currentActivity) {
        super(itemView);

        this.activity = currentActivity;
        ButterKnife.bind(this, itemView);
    }

    /**
     * The back-stack entry returns the user to this list. commitAllowingStateLoss still commits if
     * the activity state was already saved.
     */
    private void replaceFragment(Fragment fragmentTemp) {
        FragmentTransaction transaction = AppUtils.fragmentManager.beginTransaction();
        transaction.replace(R.id.frame, fragmentTemp, fragmentTemp.getTag());
        transaction.addToBackStack((String) null);
        transaction.commitAllowingStateLoss();
    }

    public void bind(final Dialogue_PlannerDTO planner, final int position) {

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fragment = null;
                Log.d("TAG4", "userDTO.getKEY_DIRECTION_PLANNER_ID()" + planner.getKEY_DIRECTION_PLANNER_ID());
                // A null or non-"1" flag counts as incomplete, and the null check comes first so
                // the flag is never dereferenced when null.
                if(planner.getKEY_DIRECTION_IS_COMPLETE()!=null&&planner.getKEY_DIRECTION_IS_COMPLETE().equalsIgnoreCase("1")) {
                    fragment = DirectionPlannerViewFragment.newInstance(planner);
                }else {
                    AppUtils.appTitle = planner.getKEY_PLANNER_TITLE();
                    fragment = DirectionPlannerAddInfoFragment.newInstance(planner);
                }
                replaceFragment(fragment);
            }
        });

        textViewPalnnerName.setText(planner.getKEY_PLANNER_TITLE());
        String date = planner.getKEY_DATE();
        textViewPalnnerDate.setText(date);

        // Calling equalsIgnoreCase on the constant makes a null flag show the pending icon instead
        // of throwing.
        if ("1".equalsIgnoreCase(planner.getKEY_DIRECTION_IS_COMPLETE()))
            imageView.setImageResource(R.drawable.planner_complete_icon);
        else
            imageView.setImageResource(R.drawable.planner_icon);
    }
}
