/*
 * Fills a support-planner list row from a Support_ConnectingPlannerDTO with its title, date
 * string, an optional follow-up date and time, and an icon that reflects completion. A tap
 * replaces the shared R.id.frame container with AddConnectingSupportFragment for that planner. The
 * swap goes through the static AppUtils.fragmentManager, which must be set before any row is
 * tapped.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvinex.wilson.elearning.Models.Support_ConnectingPlannerDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelBold;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;
import com.evvinex.wilson.elearning.views.fragments.AddConnectingSupportFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ConnectingListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textView_PalnnerName)
    TextViewCorbelBold textViewPalnnerName;
    @BindView(R.id.textView_PalnnerDate)
    TextViewCorbelRegular textViewPalnnerDate;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.textView_PalnnerDialogueDate)
    TextViewCorbelRegular textViewPalnnerDialogueDate;
    private Activity activity;
    /**
     * One Calendar per holder, reused on every bind rather than allocated per row.
     */
    private Calendar calendar;
    /**
     * Static, so one instance serves every holder. The English locale keeps the AM/PM markers in
     * English whatever the device locale.
     */
    private static final DateFormat timeFormat =
            new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
    private static final DateFormat dateTimeFormat =
            new SimpleDateFormat("dd/MM/yy hh:mm aa", Locale.ENGLISH);

    public ConnectingListViewHolder(View itemView, Activity currentActivity)  {
        super(itemView);

        this.activity = currentActivity;
        calendar = Calendar.getInstance();
        ButterKnife.bind(this, itemView);
    }

    /**
     * addToBackStack lets back return to the list. commitAllowingStateLoss lets the commit go
     * through even after the activity state has been saved.
     */
    private void replaceFragment(Fragment fragmentTemp) {
        FragmentTransaction transaction = AppUtils.fragmentManager.beginTransaction();
        transaction.replace(R.id.frame, fragmentTemp, fragmentTemp.getTag());
        transaction.addToBackStack((String) null);
        transaction.commitAllowingStateLoss();
    }

    public void bind( final Support_ConnectingPlannerDTO planner, final int position)  {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment;
                fragment = AddConnectingSupportFragment.newInstance(planner);
                replaceFragment(fragment);
            }
        });

        textViewPalnnerName.setText(planner.getKEY_PLANNER_TITLE());
        // The follow-up time is a string of epoch milliseconds. A null or unparsable value hides
        // the follow-up view, and the calendar then keeps its previous time.
        try {
            calendar.setTimeInMillis(Long.parseLong(planner.getKEY_FOLLOWUPTIME()));
            textViewPalnnerDialogueDate.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            textViewPalnnerDialogueDate.setVisibility(View.GONE);
        }
        try {
            // The pattern gives a two-digit day, month and year, then 12-hour time with an AM/PM
            // marker.
            String dialogueTime = dateTimeFormat.format(calendar.getTimeInMillis());
            textViewPalnnerDialogueDate.setText(dialogueTime);
        } catch (Exception e) {

        }
        String date = planner.getKEY_DATE();
        textViewPalnnerDate.setText(date);

        // Only "1", in any case, shows the complete icon; every other value shows the pending
        // icon.
        if (planner.getKEY_IS_COMPLETE().equalsIgnoreCase("1"))
            imageView.setImageResource(R.drawable.planner_complete_icon);
        else
            imageView.setImageResource(R.drawable.planner_icon);
    }
}
