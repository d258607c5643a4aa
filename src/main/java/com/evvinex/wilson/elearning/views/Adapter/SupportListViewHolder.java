/*
 * Renders one Support_PlannerDTO as a row with title, date, a completion icon, and a "Dialogue
 * Date" line derived from the follow-up time in milliseconds. Tapping the row opens
 * AddSupportFragment for that item by replacing R.id.frame through AppUtils.fragmentManager and
 * adding the change to the back stack. Each holder reuses a single Calendar between binds, and all
 * holders share the static formatters.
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

import com.evvinex.wilson.elearning.Models.Support_PlannerDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelBold;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;
import com.evvinex.wilson.elearning.views.fragments.AddSupportFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SupportListViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shared across holders because the fields are static. SimpleDateFormat has mutable internal
     * state, so all format calls need to come from one thread. The pattern uses a 12-hour clock
     * (hh) with an English AM/PM marker (aa).
     */
    private static final DateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
    private static final DateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yy hh:mm aa", Locale.ENGLISH);
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.textView_PalnnerName)
    TextViewCorbelBold textViewPalnnerName;
    @BindView(R.id.textView_PalnnerDate)
    TextViewCorbelRegular textViewPalnnerDate;
    @BindView(R.id.textView_PalnnerDialogueDate)
    TextViewCorbelRegular textViewPalnnerDialogueDate;

    private Activity activity;
    /**
     * Reused for every bind of this holder. After a failed parse it keeps the previous successful
     * value or the time the holder was created.
     */
    private Calendar calendar;

    public SupportListViewHolder(View view, Activity activity) {
        super(view);
        this.activity = activity;
        calendar = Calendar.getInstance();
        ButterKnife.bind(this, view);

    }

    /**
     * Puts the fragment in R.id.frame and pushes the change onto the back stack.
     * commitAllowingStateLoss avoids the exception a plain commit throws once the activity has
     * saved its state.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction trans = AppUtils.fragmentManager.beginTransaction();
        trans.replace(R.id.frame, fragment, fragment.getTag());
        trans.addToBackStack(null);
        trans.commitAllowingStateLoss();
    }

    /**
     * The listener is replaced on each bind so a recycled row opens the item it currently shows,
     * not the one from an earlier bind.
     */
    public void bind(final Support_PlannerDTO support, int position) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(AddSupportFragment.newInstance(support));
            }
        });
        textViewPalnnerName.setText(support.getKEY_PLANNER_TITLE());
        // Visibility is chosen inside the try: parsing succeeds → VISIBLE, while a null or
        // non-numeric follow-up time throws → GONE. The hidden case thereby covers the calendar
        // keeping an old value.
        try {
            calendar.setTimeInMillis(Long.parseLong(support.getKEY_FOLLOWUPTIME()));
            textViewPalnnerDialogueDate.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            textViewPalnnerDialogueDate.setVisibility(View.GONE);
        }
        try {
            // The text is written whether or not parsing succeeded. When the line is GONE, it
            // carries the calendar's previous value out of sight.
            textViewPalnnerDialogueDate.setText("Dialogue Date" + "\n" + dateTimeFormat.format(calendar.getTimeInMillis()));
        } catch (Exception e) {
        }
        String date = support.getKEY_DATE();
        textViewPalnnerDate.setText(date);
        // The status string "1", ignoring case, selects the complete icon, and anything else
        // selects planner_icon. A null status throws, because the call is made on it.
        if (support.getKEY_IS_COMPLETE().equalsIgnoreCase("1")) {
            imageView.setImageResource(R.drawable.planner_complete_icon);
        } else {
            imageView.setImageResource(R.drawable.planner_icon);
        }
    }
}
