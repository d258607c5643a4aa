package com.evvinex.wilson.elearning.views.Adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evvinex.wilson.elearning.Models.Feedback_PlannerDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelBold;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;
import com.evvinex.wilson.elearning.views.fragments.AddFeedbackFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Row for one feedback planner entry. Tapping the row opens AddFeedbackFragment for that entry.
 */
public class FeedbackListViewHolder extends RecyclerView.ViewHolder {

    private static final DateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yy hh:mm aa", Locale.ENGLISH);
    ImageView imageView;
    TextViewCorbelBold textViewPalnnerName;
    TextViewCorbelRegular textViewPalnnerDate;
    TextViewCorbelRegular textViewPalnnerDialogueDate;

    private Activity activity;
    /**
     * One Calendar per holder, reused on each bind to turn the follow-up time into a date.
     */
    private Calendar calendar;

    public FeedbackListViewHolder(View view, Activity activity) {
        super(view);
        this.activity = activity;
        calendar = Calendar.getInstance();
        imageView = view.findViewById(R.id.imageView);
        textViewPalnnerName = view.findViewById(R.id.textView_PalnnerName);
        textViewPalnnerDate = view.findViewById(R.id.textView_PalnnerDate);
        textViewPalnnerDialogueDate = view.findViewById(R.id.textView_PalnnerDialogueDate);
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction trans = AppUtils.fragmentManager.beginTransaction();
        trans.replace(R.id.frame, fragment, fragment.getTag());
        // The back-stack entry lets Back return to the list.
        trans.addToBackStack(null);
        trans.commitAllowingStateLoss();
    }

    public void bind(final Feedback_PlannerDTO feedback, int position) {
        // Replaced on each bind so a recycled row opens the entry it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(AddFeedbackFragment.newInstance(feedback));
            }
        });
        textViewPalnnerName.setText(feedback.getKEY_PLANNER_TITLE());
        try {
            // The follow-up time is a string of epoch milliseconds.
            calendar.setTimeInMillis(Long.parseLong(feedback.getKEY_FOLLOWUPTIME()));
            textViewPalnnerDialogueDate.setVisibility(View.VISIBLE);
            textViewPalnnerDialogueDate.setText("Dialogue Date" + "\n" + dateTimeFormat.format(calendar.getTimeInMillis()));
        } catch (Exception e) {
            textViewPalnnerDialogueDate.setVisibility(View.GONE);
        }
        textViewPalnnerDate.setText(feedback.getKEY_DATE());
        // Only "1", in any letter case, counts as complete.
        if (feedback.getKEY_IS_COMPLETE() != null && feedback.getKEY_IS_COMPLETE().equalsIgnoreCase("1")) {
            imageView.setImageResource(R.drawable.planner_complete_icon);
        } else {
            imageView.setImageResource(R.drawable.planner_icon);
        }
    }
}
