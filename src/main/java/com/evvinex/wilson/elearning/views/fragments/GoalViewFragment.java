/*
 * Shows one saved goal read-only, together with the reminders attached to it. onCreate reads the
 * Goal_PlannerDTO from the arguments. onViewCreated then stores the host activity and the "Wilson"
 * shared preferences in static fields and calls loadGoalData and loadReminders, in that order.
 * loadGoalData builds the goal info rows from JSON in the preferences, fills five of them from the
 * planner's fields and shows them in the goal RecyclerView. loadReminders queries SQLite for
 * reminders that match the goal id and AppUtils.currentModule. Views must already be bound by
 * onCreateView, and the statics must be set, before either loader runs.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvinex.wilson.elearning.Models.GoalAddInfoDto;
import com.evvinex.wilson.elearning.Models.Goal_PlannerDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.Reminder;
import com.evvinex.wilson.elearning.utilities.ReminderDbHelper;
import com.evvinex.wilson.elearning.utilities.ReminderType;
import com.evvinex.wilson.elearning.utilities.ScrollListenerHolder;
import com.evvinex.wilson.elearning.views.Adapter.DirectionFollowupAdapter;
import com.evvinex.wilson.elearning.views.Adapter.GoalAddInfoAdapter;
import com.evvinex.wilson.elearning.views.activities.GoalPlannerListActivity;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;
import com.evvinex.wilson.elearning.views.a.ViewHolderAction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GoalViewFragment extends Fragment
        implements ViewHolderAction
{

    private View rootView;
    /**
     * Goal shown by this fragment, taken from the arguments in onCreate; loadGoalData and
     * onViewCreated read its participant id, goal id and text fields.
     */
    private Goal_PlannerDTO goalPlanner = null;
    @BindView(R.id.textview_name)
    TextView textviewName;
    @BindView(R.id.textview_date)
    TextView textviewDate;
    @BindView(R.id.textview_follow_up)
    TextView textviewFollowUp;

    @BindView(R.id.reminder_list)
    RecyclerView reminderList;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.textview_next)
    TextViewCorbelRegular textviewNext;
    @BindView(R.id.textview_back)
    TextViewCorbelRegular textviewBack;
    @BindView(R.id.relatvieLayoutbottom)
    RelativeLayout relatvieLayoutbottom;
    @BindView(R.id.edittext_goal_description)
    EditText edittextGoalDescription;
    @BindView(R.id.recycler_view_goal)
    RecyclerView mRecyclerViewGoal;
    /**
     * A null adapter tells setupRecyclerView that the goal list still needs its layout manager and
     * adapter; onDestroyView sets it back to null so a re-created view is wired again.
     */
    private GoalAddInfoAdapter adapter;
    private ArrayList<GoalAddInfoDto> goalInfoList;
    /**
     * These static fields are shared by every instance and are assigned in onViewCreated; the
     * database helper and the preferences lookups in the loaders depend on them being set first.
     */
    private static Activity activity;
    private static  SharedPreferences preferences;
    static SharedPreferences.Editor editor;
    private static boolean hasGoal = false;
    /**
     * Supplies the scroll listener that loadReminders attaches to the reminder list.
     */
    private ScrollListenerHolder decoration = new ScrollListenerHolder();
    Unbinder unbinder;

    public GoalViewFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the goal as a Serializable under "Key", the same key onCreate reads back; passing it
     * through the arguments lets the goal survive the fragment being recreated by the system.
     */
    public static GoalViewFragment newInstance(Goal_PlannerDTO goalPlannerDTO) {


        GoalViewFragment fragment = new GoalViewFragment();
        Bundle args = new Bundle();
        args.putSerializable("Key", goalPlannerDTO);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The first call sets up the goal list, and every later call only signals a data change to the
     * adapter that already exists.
     */
    private void setupRecyclerView() {
        if (adapter == null) {
            mRecyclerViewGoal.setHasFixedSize(true);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerViewGoal.setLayoutManager(mLayoutManager);
            // With nested scrolling off, the list does not scroll on its own and moves with its
            // enclosing scrolling layout instead.
            mRecyclerViewGoal.setNestedScrollingEnabled(false);
            // The fragment passes itself as the ViewHolderAction callback; its onAction does
            // nothing, so row actions have no effect here.
            adapter = new GoalAddInfoAdapter(getActivity(), goalInfoList,false,this);

            mRecyclerViewGoal.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Lists the reminders matching this goal id and the current AppUtils.currentModule. The
     * follow-up heading uses INVISIBLE rather than GONE, so it keeps its space when there are no
     * reminders.
     */
    private void loadReminders(String goalId) {


        // The helper is built on the static activity, so onViewCreated must have assigned it
        // before this method runs.
        ReminderDbHelper dbHelper = new ReminderDbHelper(activity);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ArrayList<Reminder> reminderItemArrayList = new ArrayList<>();
        reminderItemArrayList = getReminderList(db, goalId);

        if (reminderItemArrayList.size() > 0) {
            textviewFollowUp.setVisibility(View.VISIBLE);
        } else {
            textviewFollowUp.setVisibility(View.INVISIBLE);
        }
        Log.d("TAG4", "reminderItemArrayList==" + reminderItemArrayList.size());

        // The reminder list is fully copied into Reminder objects before this point, so
        // closing the database does not affect the adapter.
        if (db.isOpen()) {
            db.close();
        }
        RecyclerView reminderList = rootView.findViewById(R.id.reminder_list);

        DirectionFollowupAdapter reminderListAdapter = new DirectionFollowupAdapter(reminderItemArrayList,activity);
        reminderList.setHasFixedSize(true);
        reminderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        reminderList.addOnScrollListener(decoration.scrollListener);

        // Stable ids have to be requested before setAdapter, because RecyclerView.Adapter throws
        // IllegalStateException if this is called once observers are registered.
        reminderListAdapter.setHasStableIds(true);
        reminderList.setNestedScrollingEnabled(false);
        reminderListAdapter.notifyDataSetChanged();
        reminderList.setAdapter(reminderListAdapter);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_goal_view, container, false);
        // The Unbinder is kept so onDestroyView can release the bound view references.
        unbinder=ButterKnife.bind(this,rootView);
        return rootView;

    }

    /**
     * Runs a parameterised query on the reminders table, filtered by the given planner id and
     * AppUtils.currentModule. Each row becomes a Reminder, with every column looked up by name,
     * and the list is empty when no row matches. The cursor is closed here, but the database stays
     * open and remains the caller's to close.
     */
    public ArrayList<Reminder> getReminderList(SQLiteDatabase db, String plannerId) {

        ArrayList<Reminder> reminderItemArrayList = new ArrayList<>();


        Log.d("TAG4", "reminderItemArrayList==" + AppUtils.currentModule);
        String countQuery = "select * from reminders where plannerID = ? AND moduleID = ?";
        Cursor cursor = null;
        try {
            // Both values are bound as arguments rather than joined into the SQL text; for
            // example, plannerId "7" with module 3 matches rows whose plannerID is '7' and whose
            // moduleID is '3'. String.valueOf turns a null into the text "null".
            cursor = db.rawQuery(countQuery, new String[]{String.valueOf(plannerId), String.valueOf(AppUtils.currentModule)});
            Log.d("TAG4", "gettingLeadlist: " + countQuery);
        } catch (SQLiteException e) {
            Log.d("TAG4", "gettingLeadlist: SQLException Stack Trace: \r" + Log.getStackTraceString(e));
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("OperationDatabase", "gettingLeadlist: Exception Stack Trace: \r" + Log.getStackTraceString(e));
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.moveToFirst();
        }
        // moveToFirst returns false on an empty result, so the do-while loop is skipped and the
        // list stays empty.
        if (cursor.moveToFirst()) {
            do {
                Reminder item = new Reminder();

                item.setId(cursor.getInt(cursor.getColumnIndex("_id")));

                // The type column holds text, which ReminderType.fromValue turns back into the
                // enum.
                item.setType(ReminderType.fromValue(cursor.getString(cursor.getColumnIndex("type"))));
                item.setContent(cursor.getString(cursor.getColumnIndex("content")));
                item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                item.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                item.setFrequency(cursor.getInt(cursor.getColumnIndex("frequency")));
                item.setModuleId(cursor.getString(cursor.getColumnIndex("moduleID")));
                item.setParticipantId(cursor.getString(cursor.getColumnIndex("participantID")));
                item.setPlannerId(cursor.getString(cursor.getColumnIndex("plannerID")));
                reminderItemArrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return reminderItemArrayList;
    }

    /**
     * Looks up the goal info JSON in preferences under two keys and tries the more specific one
     * first. With participant "12" and goal "5", the first key is "module3125" and the fallback is
     * "module312". The goal's own text then overwrites the descriptions of the rows with ids "1"
     * to "5".
     */
    public void loadGoalData() {
        goalInfoList = new ArrayList<>();
         String g_key="module3"+goalPlanner.getKEY_PARTICIPANTID();
         String g_key_new="module3"+goalPlanner.getKEY_PARTICIPANTID()+goalPlanner.getKEY_GOAL_ID();
        Log.d("TAG5","key=="+g_key);
        Log.d("TAG5","keynew=="+g_key_new);
        Type type = new TypeToken<List<GoalAddInfoDto>>() {
        }.getType();
        String jsonTextnew = preferences.getString(g_key_new,null);
        Log.d("TAG5", "jsonTextjsonText==" + jsonTextnew);
        // Gson returns null for null input, so a missing goal-specific key leaves the list null
        // and triggers the participant-level fallback.
        goalInfoList = new Gson().fromJson(jsonTextnew, type);
        if(goalInfoList==null){
            String jsonText = preferences.getString(g_key, null);
            Log.d("TAG5", "jsonTextjsonText=0000=" + jsonText);
            goalInfoList = new Gson().fromJson(jsonText, type);
            // An empty list is used when neither key exists, so the loop below and the adapter
            // always get a list.
            if (goalInfoList == null) {
                goalInfoList = new ArrayList<>();
            }
        }


        // Row ids are compared ignoring case, each of "1" to "5" takes a different planner field,
        // and rows with any other id keep the description stored in the JSON.
        if(goalPlanner!=null){
            hasGoal = true;
            textviewName.setText(AppUtils.selectedParticipantName);
            textviewDate.setText("Date\n" + goalPlanner.getKEY_DATE());
            edittextGoalDescription.setText(goalPlanner.getKEY_NOTES());
            // Turning off both focus flags keeps the description from being edited while it stays
            // visible.
            edittextGoalDescription.setFocusable(false);
            edittextGoalDescription.setFocusableInTouchMode(false);
            for (int i = 0; i < goalInfoList.size(); i++) {
                Log.d("TAG4", "key===" + goalInfoList.get(i).getId());
                Log.d("TAG4", "key===" + goalPlanner.getKEY_GOAL_REALISTIC());
                if (goalInfoList.get(i).getId().equalsIgnoreCase("1")) {
                    goalInfoList.get(i).setDescrition(goalPlanner.getKEY_GOAL_REALISTIC());
                }
                if (goalInfoList.get(i).getId().equalsIgnoreCase("2")) {
                    goalInfoList.get(i).setDescrition(goalPlanner.getKEY_GOAL_UNDERSTABLE());
                }
                if (goalInfoList.get(i).getId().equalsIgnoreCase("3")) {
                    goalInfoList.get(i).setDescrition(goalPlanner.getKEY_GOAL_MEANINGFUL());
                }
                if (goalInfoList.get(i).getId().equalsIgnoreCase("4")) {
                    goalInfoList.get(i).setDescrition(goalPlanner.getKEY_GOAL_BEHAVIORAL());
                }
                if (goalInfoList.get(i).getId().equalsIgnoreCase("5")) {
                    goalInfoList.get(i).setDescrition(goalPlanner.getKEY_GOAL_ALIGNED());
                }
            }
        }
        // Called only after goalInfoList is fully assembled, because a newly created adapter is
        // built from that list.
        setupRecyclerView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is created without newInstance, and goalPlanner
        // then stays null.
        if (getArguments() != null) {
            goalPlanner = (Goal_PlannerDTO) getArguments().getSerializable("Key");
        }

    }

    @Override
    public void onAction(RecyclerView.ViewHolder viewHolder) {

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The statics must be assigned before loadGoalData and loadReminders run, since both read
        // them; mode 0 is Context.MODE_PRIVATE.
        activity=getActivity();
        preferences = getActivity().getApplicationContext().getSharedPreferences("Wilson", 0);
        editor = preferences.edit();

        loadGoalData();
        // Reminders are looked up by the goal's id, which is used as the plannerID column in the
        // query.
        loadReminders(goalPlanner.getKEY_GOAL_ID());
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields. Resetting the adapter makes the next
        // onViewCreated build a new adapter for the new views instead of notifying the old one.
        unbinder.unbind();
        adapter = null;
    }


    /**
     * Next and back both come here, but only back does anything; a click on next falls to the
     * empty default.
     */
    @OnClick({R.id.textview_next, R.id.textview_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textview_back:
                getActivity().onBackPressed();
                break;
                default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GoalPlannerListActivity goalPlannerListActivity=new GoalPlannerListActivity();
        goalPlannerListActivity.setFabVisible(false);
    }
}
