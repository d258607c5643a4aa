/*
 * Shows a saved planner read-only, together with its follow-up reminders. onCreate takes the
 * planner from the "Key" argument, and onViewCreated fills the name, date and the three answers,
 * then calls loadReminders with the planner's id. loadReminders opens the reminder database and
 * runs queryReminders for that planner and AppUtils.currentModule. It then closes the database,
 * shows or hides the follow-up header and hands the list to a DirectionFollowupAdapter. Views are
 * bound in onCreateView, whose Unbinder onDestroyView releases, and bound again in onViewCreated.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvinex.wilson.elearning.Models.Dialogue_PlannerDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.ReminderDbHelper;
import com.evvinex.wilson.elearning.utilities.Reminder;
import com.evvinex.wilson.elearning.utilities.ReminderType;
import com.evvinex.wilson.elearning.utilities.ScrollListenerHolder;
import com.evvinex.wilson.elearning.views.Adapter.DirectionFollowupAdapter;
import com.evvinex.wilson.elearning.views.activities.DirectionPlannerListActivity;

import java.util.ArrayList;

public class DirectionPlannerViewFragment extends Fragment {


    @BindView(R.id.textview_name)
    TextView mTextViewName;
    @BindView(R.id.textview_date)
    TextView mTextViewDate;
    @BindView(R.id.textview_understand)
    TextView mTextViewUnderstand;
    @BindView(R.id.edittext_understand)
    TextView mEdittextUnderstand;
    @BindView(R.id.textview_align)
    TextView mTextViewAlign;
    @BindView(R.id.edittext_align)
    EditText mEditTextAlign;
    @BindView(R.id.textview_act)
    TextView mTextViewAct;
    @BindView(R.id.edittext_act)
    EditText mEditTextAct;
    @BindView(R.id.textview_next)
    TextView mTextViewNext;
    @BindView(R.id.textview_back)
    TextView mTextViewBack;
    @BindView(R.id.textview_follow_up)
    TextView mTextViewFollowUp;
    @BindView(R.id.checkbox_ischecked)

    CheckBox checkboxIschecked;
    private Dialogue_PlannerDTO planner;
    /**
     * Both fields hold the values of this instance.
     */
    private View rootView;
    /**
     * Kept from the bind in onCreateView so onDestroyView can release those bindings.
     */
    Unbinder unbinder;
    /**
     * Set in onViewCreated before loadReminders runs, because loadReminders needs it for the
     * database helper and the adapter.
     */
    private Activity activity;
    /**
     * Supplies the scroll listener that loadReminders adds to the reminder list.
     */
    private ScrollListenerHolder decoration = new ScrollListenerHolder();


    public static DirectionPlannerViewFragment newInstance(Dialogue_PlannerDTO data) {
        DirectionPlannerViewFragment fragment = new DirectionPlannerViewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key", data);
        fragment.setArguments(bundle);

        return fragment;

    }

    /**
     * The database is closed before the adapter is made, since the list already holds Reminder
     * objects copied from the cursor.
     */
    private void loadReminders(String planerid) {
        SQLiteDatabase database = new ReminderDbHelper(activity).getWritableDatabase();
        ArrayList<Reminder> reminderItemArrayList = new ArrayList<>();
        reminderItemArrayList = queryReminders(database, planerid);

        // INVISIBLE, not GONE, so the header keeps its space when there are no reminders.
        if (reminderItemArrayList.size() > 0) {
            mTextViewFollowUp.setVisibility(View.VISIBLE);
        } else {
            mTextViewFollowUp.setVisibility(View.INVISIBLE);
        }
        Log.d("TAG4", "reminderItemArrayList==" + reminderItemArrayList.size());




        if (database.isOpen()) {
            database.close();
        }

        // The list is looked up from rootView directly rather than bound by annotation.
        RecyclerView reminderList = rootView.findViewById(R.id.reminder_list);
        DirectionFollowupAdapter reminderAdapter = new DirectionFollowupAdapter(reminderItemArrayList, activity);



        reminderList.setHasFixedSize(true);
        reminderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        reminderList.addOnScrollListener(decoration.scrollListener);
        // Stable ids must be set before the adapter is attached, because RecyclerView throws once
        // an adapter has observers.
        reminderAdapter.setHasStableIds(true);
        reminderList.setNestedScrollingEnabled(false);
        reminderAdapter.notifyDataSetChanged();
        reminderList.setAdapter(reminderAdapter);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_view_direction_planner, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;

    }


    /**
     * Returns the reminders whose plannerID matches and whose moduleID equals the current module
     * counter, e.g. currentModule 2 matches moduleID "2". Returns an empty list when no row matches.
     */
    public ArrayList<Reminder> queryReminders(SQLiteDatabase db, String planerid) {

        Cursor cursor = null;

        ArrayList<Reminder> reminderItemArrayList = new ArrayList<>();

        // values are bound as arguments instead of being concatenated into the SQL
        String sql = "select * from reminders where plannerID = ? AND moduleID = ?";
        // String.valueOf turns a null id into the text "null"; the module id is the current module
        // as text, so 4 gives "4".
        String[] args = new String[]{String.valueOf(planerid), "" + AppUtils.currentModule};


        try {

            // Query errors are logged below rather than thrown.
            cursor = db.rawQuery(sql, args);
            Log.e("OperationDatabase", "gettingLeadlist: " + sql);

        }

        catch (SQLiteException ex) {
            Log.e("OperationDatabase", "gettingLeadlist: SQLException Stack Trace: \r" + Log.getStackTraceString(ex));
            ex.printStackTrace();
        }
        catch (Exception ex) {
            Log.e("OperationDatabase", "gettingLeadlist: Exception Stack Trace: \r" + Log.getStackTraceString(ex));
            ex.printStackTrace();
        }

        if(cursor != null){
            cursor.moveToFirst();
        }

        // Returns false on an empty result, which leaves the list empty.
        if (cursor.moveToFirst()) {


            do {

                Reminder reminderList = new Reminder();
                // Columns are looked up by name on every row, so their order in the table does not
                // matter.
                long rowid = cursor.getInt(cursor.getColumnIndex("_id"));
                reminderList.setId((int) rowid);
                ReminderType type = ReminderType.fromValue(cursor.getString(cursor.getColumnIndex("type")));
                reminderList.setType(type);
                reminderList.setContent(cursor.getString(cursor.getColumnIndex("content")));
                reminderList.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                reminderList.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                reminderList.setFrequency(cursor.getInt(cursor.getColumnIndex("frequency")));
                reminderList.setModuleId(cursor.getString(cursor.getColumnIndex("moduleID")));
                reminderList.setParticipantId(cursor.getString(cursor.getColumnIndex("participantID")));
                reminderList.setPlannerId(cursor.getString(cursor.getColumnIndex("plannerID")));

                reminderItemArrayList.add(reminderList);

            } while (cursor.moveToNext());

        }

        // Closed once every row has been copied into Reminder objects.
        cursor.close();
        return reminderItemArrayList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments planner stays null, and onViewCreated then fills nothing and loads
            // no reminders.
            planner = (Dialogue_PlannerDTO) getArguments().getSerializable("Key");
        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Captured before loadReminders, which reads this field.
        activity = getActivity();


        if (planner != null) {

            mTextViewName.setText(AppUtils.selectedParticipantName);
            Log.d("TAG4", "time==" + planner.getKEY_DIRECTION_FOLLOWUPTIME());

            mEdittextUnderstand.setText(planner.getKEY_DIRECTION_UNDERSTAND());
            mEditTextAlign.setText(planner.getKEY_DIRECTION_ALIGN());
            mEditTextAct.setText(planner.getKEY_DIRECTION_ACT());
            // Shows the title on the first line and the date on the second.
            mTextViewDate.setText(planner.getKEY_PLANNER_TITLE() + "\n" + planner.getKEY_DATE());

            // Reminders are matched by the planner's own id, not by participant.
            loadReminders(planner.getKEY_DIRECTION_PLANNER_ID());


        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.textview_back)
    public void onBackClick() {

        getActivity().onBackPressed();
    }

    @OnClick
    public void onNextClick() {


    }



    @Override
    public void onResume() {
        super.onResume();
      // GONE removes the next button from the layout, so on this screen it takes no space and
      // cannot be tapped.
      mTextViewNext.setVisibility(View.GONE);
        DirectionPlannerListActivity activity = new DirectionPlannerListActivity();
        activity.setFabVisible(false);

    }
}
