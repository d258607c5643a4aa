/*
 * Binds ten GoalAddFollowUpFragment fields to views from an inflated layout and routes clicks on
 * four of them (add reminder, save, back and the checkbox) to the single
 * target.onViewClicked(View). Each lookup throws, naming the quoted field, when its id is missing,
 * so the layout must contain all ten ids. The four clickable views are also kept in private fields
 * so that unbind can detach their listeners after clearing the fragment's fields. unbind works
 * once and throws IllegalStateException on a second call.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;

public class GoalAddFollowUpFragment_ViewBinding implements Unbinder
{
    private GoalAddFollowUpFragment target;

    private View addReminderView;

    private View saveView;

    private View backView;

    private View checkboxView;

    public GoalAddFollowUpFragment_ViewBinding(final GoalAddFollowUpFragment target, View source)
    {
        this.target = target;

        View view;
        target.textviewName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textviewName'", TextView.class);
        target.textviewFollowUp = Utils.findRequiredViewAsType(source, R.id.textview_follow_up, "field 'textviewFollowUp'", TextView.class);
        // findRequiredView followed by castView uses one lookup for both the field and the
        // listener; castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.addReminder, "field 'addReminder' and method 'onViewClicked'");
        target.addReminder = Utils.castView(view, R.id.addReminder, "field 'addReminder'", ImageView.class);
        addReminderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed on, so onViewClicked can tell the four sources apart
                // by the view it receives, for example by its id.
                target.onViewClicked(view);
            }
        });
        target.reminderList = Utils.findRequiredViewAsType(source, R.id.reminder_list, "field 'reminderList'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.textview_save, "field 'textviewSave' and method 'onViewClicked'");
        // The field's type is the app's TextViewCorbelRegular, so a layout with a plain TextView
        // at this id fails the cast.
        target.textviewSave = Utils.castView(view, R.id.textview_save, "field 'textviewSave'", TextViewCorbelRegular.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_back, "field 'textviewBack' and method 'onViewClicked'");
        target.textviewBack = Utils.castView(view, R.id.textview_back, "field 'textviewBack'", TextViewCorbelRegular.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox_ischecked, "field 'checkboxIschecked' and method 'onViewClicked'");
        // A CheckBox toggles its own checked state on a click before this listener runs; the
        // listener only reports the click.
        target.checkboxIschecked = Utils.castView(view, R.id.checkbox_ischecked, "field 'checkboxIschecked'", CheckBox.class);
        checkboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Bound as a field only, with no listener.
        target.relatvieLayoutbottom = Utils.findRequiredViewAsType(source, R.id.relatvieLayoutbottom, "field 'relatvieLayoutbottom'", RelativeLayout.class);
    }

    @Override
    public void unbind()
    {
        GoalAddFollowUpFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textviewName = null;
        target.textviewFollowUp = null;
        target.addReminder = null;
        target.reminderList = null;
        target.empty = null;
        target.refreshLayout = null;
        target.textviewSave = null;
        target.textviewBack = null;
        target.checkboxIschecked = null;
        target.relatvieLayoutbottom = null;

        // Each listener is removed before its reference is dropped, so the views stop holding the
        // fragment through the listener objects.
        addReminderView.setOnClickListener(null);
        addReminderView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        backView.setOnClickListener(null);
        backView = null;
        checkboxView.setOnClickListener(null);
        checkboxView = null;
    }
}
