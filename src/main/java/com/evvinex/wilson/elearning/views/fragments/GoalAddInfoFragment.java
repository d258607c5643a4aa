/*
 * Lets the user fill in or edit the five criteria texts and the description of one goal, then
 * passes a Goal_PlannerDTO on to GoalAddFollowUpFragment. onCreate reads the participant and an
 * optional planner from the arguments. onViewCreated loads the criteria list from
 * SharedPreferences, falling back to ElearningContentLoader, fills it or clears it, and shows it
 * in a list whose rows can be dragged. onNextClick caches the list under the same keys, validates
 * the input, copies the texts into a planner by id "1" to "5" and opens the next screen.
 * preferences, editor and editMode are static and are set in onViewCreated, so onNextClick relies
 * on that method having run first.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvinex.wilson.elearning.Models.GoalAddInfoDto;
import com.evvinex.wilson.elearning.Models.Goal_PlannerDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.DialogUtils;
import com.evvinex.wilson.elearning.utilities.ElearningContentLoader;
import com.evvinex.wilson.elearning.views.Adapter.GoalAddInfoAdapter;
import com.evvinex.wilson.elearning.views.activities.GoalPlannerListActivity;
import com.evvinex.wilson.elearning.views.a.GoalAddInfoTouchCallback;
import com.evvinex.wilson.elearning.views.a.ViewHolderAction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoalAddInfoFragment extends android.support.v4.app.Fragment implements ViewHolderAction {
    /**
     * Static, so it is shared by all instances; onViewCreated reassigns it and the editor below
     * each time a view is made.
     */
    private static SharedPreferences preferences;
    static SharedPreferences.Editor editor;
    /**
     * True only when a planner was passed in; onNextClick uses it to pick both the cache key and
     * whether to update that planner or build a new one.
     */
    private static boolean editMode = false;

    private OperationDatabase database;
    private GoalAddInfoAdapter adapter;
    private android.support.v7.widget.helper.ItemTouchHelper itemTouchHelper;

    @BindView(R.id.recycler_view_goal)
    RecyclerView mRecyclerViewGoal;

    @BindView(R.id.textview_date)
    TextView mTextViewDate;

    @BindView(R.id.textview_name)
    TextView mTextViewName;

    @BindView(R.id.edittext_goal_description)
    EditText edittextGoalDescription;

    private ArrayList<GoalAddInfoDto> goals = new ArrayList<>();

    private Goal_PlannerDTO goal_plannerDTO = null;

    private String participantId, participantName, date;


    private View rootView;

    /**
     * Stores the planner under "Key1", which onCreate reads back; participantID and
     * participantName are not put here, so they stay null unless the caller adds them to the
     * arguments.
     */
    public static GoalAddInfoFragment newInstance(Goal_PlannerDTO goal_plannerDTO) {
        GoalAddInfoFragment fragment = new GoalAddInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("Key1", goal_plannerDTO);
        fragment.setArguments(args);
        return fragment;
    }

    /* ------------------------------------------------<VALIDATION>--------------------------------------------------------------------------*/

    private boolean validateInput(ArrayList<GoalAddInfoDto> localItems) {
        boolean isValidate = true;
        //Is Empty
        if (edittextGoalDescription.getText().toString().isEmpty()) {
            isValidate = false;
            DialogUtils.showAlert(getActivity(), "Enter goal description.", getString(R.string.ok));
        } else {
            final Iterator<GoalAddInfoDto> iterator = localItems.iterator();
            while (iterator.hasNext()) {
                final GoalAddInfoDto next = iterator.next();
                if (next.getDescrition().isEmpty()) {
                    DialogUtils.showAlert(getActivity(), getString(R.string.goal_add_info_validation), getString(R.string.ok));
                    isValidate = false;
                    break;
                }
            }
        }
        return isValidate;
    }

    /* ------------------------------------------------</VALIDATION>-------------------------------------------------------------------------*/

    /*------------------------------------------------<Function>-----------------------------------------------------------------------------*/

    private void setupRecyclerView(ArrayList<GoalAddInfoDto> localItems) {
        // With an empty list no adapter is created, and onNextClick then does nothing because it
        // checks that adapter is not null.
        if (localItems.size() > 0) {
            mRecyclerViewGoal.setHasFixedSize(true);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerViewGoal.setLayoutManager(linearLayoutManager);
            mRecyclerViewGoal.setNestedScrollingEnabled(false);

            // Passing this as the ViewHolderAction lets the adapter call onAction to begin a drag.
            adapter = new GoalAddInfoAdapter(getActivity(), localItems, true, this);
            final GoalAddInfoTouchCallback touchCallback = new GoalAddInfoTouchCallback(adapter);
            // Kept in a field because onAction needs it to start drags.
            itemTouchHelper = new android.support.v7.widget.helper.ItemTouchHelper(touchCallback);
            itemTouchHelper.attachToRecyclerView(mRecyclerViewGoal);
            mRecyclerViewGoal.setAdapter(adapter);
        }
    }

    private void replaceFragment(android.support.v4.app.Fragment fragment) {
        final FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame, fragment, fragment.getTag());
        // Adding to the back stack means Back returns to this screen with its views rebuilt, so
        // onViewCreated runs again.
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();
    }

    /*------------------------------------------------</Function>----------------------------------------------------------------------------*/

    /*------------------------------------------------<OVERRIDE METHOD>----------------------------------------------------------------------*/

    // Inflates the layout and binds its views.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goal_add_info, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    // Reads the participant and the goal being edited from the arguments.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each read has its own empty catch, so a failure leaves only that field null.
        if (getArguments() != null) {
            try {
                participantId = getArguments().getString("participantID");
                participantName = getArguments().getString("participantName");
            } catch (Exception e) {
            }

            try {
                goal_plannerDTO = (Goal_PlannerDTO) getArguments().getSerializable("Key1");
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onAction(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    // Loads the cached or default goal criteria and fills the views.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferences = getActivity().getApplicationContext().getSharedPreferences("Wilson", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Also cleared in onNextClick and onResume.
        AppUtils.addedReminderIds.clear();
        database = new OperationDatabase(getActivity());
        final ElearningContentLoader contentLoader = new ElearningContentLoader(getActivity());
        // Defaults to the id from the arguments; a non-empty participant id in the planner takes
        // precedence.
        String participantsPassed = participantId;
        if (goal_plannerDTO != null && goal_plannerDTO.getKEY_PARTICIPANTID() != null && goal_plannerDTO.getKEY_PARTICIPANTID().length() > 0) {
            participantsPassed = String.valueOf(goal_plannerDTO.getKEY_PARTICIPANTID());
        }

        String module3Json = null;
        try {
            // Holds a preference key, not JSON: participant "42" gives "module342", the key for a
            // goal that has not been saved yet.
            module3Json = "module3" + participantsPassed;
        } catch (Exception e) {
        }

        String section3JsonObject = null;
        // The anonymous TypeToken subclass captures List<GoalAddInfoDto> so Gson can build typed
        // elements.
        Type type = new com.google.gson.reflect.TypeToken<List<GoalAddInfoDto>>() {
        }.getType();

        if (goal_plannerDTO != null) {
            try {
                // The key for an existing goal appends its id, e.g. participant "42" and goal 7
                // give "module3427".
                section3JsonObject = "module3" + participantsPassed + goal_plannerDTO.getKEY_GOAL_ID();
                section3JsonObject = preferences.getString(section3JsonObject, null);
            } catch (Exception e) {
                section3JsonObject = null;
            }
        }
        // Gson returns null for a null string, so goals is null when no planner was passed or
        // nothing was cached under the goal key.
        goals = new com.google.gson.Gson().fromJson(section3JsonObject, type);

        // Lookup order: the goal key, then the participant key, then the default criteria from
        // ElearningContentLoader.
        if (goals == null) {
            section3JsonObject = preferences.getString(module3Json, null);
            goals = new com.google.gson.Gson().fromJson(section3JsonObject, type);
            if (goals == null) {
                goals = contentLoader.getGoalCriteria();
            }
        }
        // In edit mode the criteria text comes from the planner, matched by id "1" to "5",
        // ignoring case. Ids outside that range keep their cached text. The name view shows
        // AppUtils.selectedParticipantName, not the name passed in the arguments.
        if (goal_plannerDTO != null) {
            editMode = true;
            date = goal_plannerDTO.getKEY_DATE();
            participantId = goal_plannerDTO.getKEY_PARTICIPANTID();
            participantName = AppUtils.selectedParticipantName;
            mTextViewName.setText(AppUtils.selectedParticipantName);
            mTextViewDate.setText("Date" + "\n" + goal_plannerDTO.getKEY_DATE());
            edittextGoalDescription.setText(goal_plannerDTO.getKEY_NOTES());
            for (int i = 0; i < goals.size(); i++) {
                Log.d("TAG4", "1goal_plannerDTO.getKEY_GOAL_REALISTIC()=" + goal_plannerDTO.getKEY_GOAL_REALISTIC());
                if (goals.get(i).getId().equalsIgnoreCase("1"))
                    goals.get(i).setDescrition(goal_plannerDTO.getKEY_GOAL_REALISTIC());
                if (goals.get(i).getId().equalsIgnoreCase("2"))
                    goals.get(i).setDescrition(goal_plannerDTO.getKEY_GOAL_UNDERSTABLE());
                if (goals.get(i).getId().equalsIgnoreCase("3"))
                    goals.get(i).setDescrition(goal_plannerDTO.getKEY_GOAL_MEANINGFUL());
                if (goals.get(i).getId().equalsIgnoreCase("4"))
                    goals.get(i).setDescrition(goal_plannerDTO.getKEY_GOAL_BEHAVIORAL());
                if (goals.get(i).getId().equalsIgnoreCase("5"))
                    goals.get(i).setDescrition(goal_plannerDTO.getKEY_GOAL_ALIGNED());
            }
        } else {
            editMode = false;
            mTextViewName.setText(participantName);
            // For a new goal, the ids and order come from the cache or the defaults, but every
            // text starts empty.
            date = AppUtils.currentDate();
            mTextViewDate.setText("Date" + "\n" + date);
            for (int i = 0; i < goals.size(); i++)
                goals.get(i).setDescrition("");
        }
        // Passes goals itself, so the adapter starts from the list filled above.
        setupRecyclerView(goals);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.textview_back)
    public void onBackClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.textview_next)
    public void onNextClick() {
        AppUtils.addedReminderIds.clear();
        if (null != adapter) {
            final ArrayList<GoalAddInfoDto> localItems = adapter.getItems();
            // Cache the edited section data
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // The list is cached before validation, so the typed text is kept even when validation
            // fails. These are the same keys onViewCreated reads, participant only for a new goal
            // and participant plus goal id when editing.
            String modifiedJson = gson.toJson(localItems);

            if (!editMode)
                editor.putString("module3" + participantId, modifiedJson);
            else
                editor.putString("module3" + goal_plannerDTO.getKEY_PARTICIPANTID() + goal_plannerDTO.getKEY_GOAL_ID(), modifiedJson);
            // commit writes synchronously, so the cache is saved before the screen changes.
            editor.commit();
            new DialogUtils().hideKeyboard(getActivity());
            if (null != localItems && !localItems.isEmpty()) {
                if (validateInput(localItems)) {
                    if (editMode) {
                        // Criteria texts are trimmed when copied; items with ids outside "1" to
                        // "5" are not copied.
                        for (int i = 0; i < goals.size(); i++) {
                            if (goals.get(i).getId().equalsIgnoreCase("1"))
                                goal_plannerDTO.setKEY_GOAL_REALISTIC(goals.get(i).getDescrition().trim());
                            if (goals.get(i).getId().equalsIgnoreCase("2"))
                                goal_plannerDTO.setKEY_GOAL_UNDERSTABLE(goals.get(i).getDescrition().trim());
                            if (goals.get(i).getId().equalsIgnoreCase("3"))
                                goal_plannerDTO.setKEY_GOAL_MEANINGFUL(goals.get(i).getDescrition().trim());
                            if (goals.get(i).getId().equalsIgnoreCase("4"))
                                goal_plannerDTO.setKEY_GOAL_BEHAVIORAL(goals.get(i).getDescrition().trim());
                            if (goals.get(i).getId().equalsIgnoreCase("5"))
                                goal_plannerDTO.setKEY_GOAL_ALIGNED(goals.get(i).getDescrition().trim());
                        }
                        Log.d("TAG5", "goal_plannerDTO=11=" + edittextGoalDescription.getText().toString());
                        // The notes are stored as typed, without trimming.
                        goal_plannerDTO.setKEY_NOTES(edittextGoalDescription.getText().toString());
                        // The edited planner object itself goes to the next screen, together with
                        // the participant name.
                        replaceFragment(GoalAddFollowUpFragment.newInstance(goal_plannerDTO, participantName));
                    } else {
                        // A new planner is marked incomplete ("0") and takes its module, section
                        // and user from the current AppUtils values, and its date from the one set
                        // in onViewCreated.
                        final Goal_PlannerDTO planners = new Goal_PlannerDTO();
                        for (int i = 0; i < goals.size(); i++) {
                            if (goals.get(i).getId().equalsIgnoreCase("1"))
                                planners.setKEY_GOAL_REALISTIC(goals.get(i).getDescrition().trim());
                            if (goals.get(i).getId().equalsIgnoreCase("2"))
                                planners.setKEY_GOAL_UNDERSTABLE(goals.get(i).getDescrition().trim());
                            if (goals.get(i).getId().equalsIgnoreCase("3"))
                                planners.setKEY_GOAL_MEANINGFUL(goals.get(i).getDescrition().trim());
                            if (goals.get(i).getId().equalsIgnoreCase("4"))
                                planners.setKEY_GOAL_BEHAVIORAL(goals.get(i).getDescrition().trim());
                            if (goals.get(i).getId().equalsIgnoreCase("5"))
                                planners.setKEY_GOAL_ALIGNED(goals.get(i).getDescrition().trim());
                        }
                        planners.setKEY_IS_COMPLETE("0");
                        planners.setKEY_PARTICIPANTID(participantId);
                        planners.setKEY_MODULEID("" + AppUtils.currentModule);
                        planners.setKEY_SECTIONID("" + AppUtils.currentSection);
                        planners.setKEY_USERID("" + AppUtils.userId);
                        planners.setKEY_DATE(date);

                        Log.d("TAG5", "goal_plannerDTO=22=" + edittextGoalDescription.getText().toString());
                        planners.setKEY_NOTES(edittextGoalDescription.getText().toString());

                        replaceFragment(GoalAddFollowUpFragment.newInstance(planners, participantName));
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        new GoalPlannerListActivity().setFabVisible(false);
        // Runs again each time the screen comes back to the front.
        AppUtils.addedReminderIds.clear();
    }
    /* ------------------------------------------------</OVERRIDE METHOD>-------------------------------------------------------------------*/
}
