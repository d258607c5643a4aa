/*
 * Collects three text answers (understand, align, act) for one participant and hands a planner
 * object on to DirectionAddFollowupFragment. onCreate reads a participant id and name, or a
 * serialized planner, from the arguments. onViewCreated treats a present planner as an edit and
 * fills the fields from it; otherwise it stamps today's date. onNextClick validates the three
 * fields, updates or builds the planner and replaces this screen with the follow-up screen on the
 * back stack. State is also shared through AppUtils statics such as addedReminderIds, counterF,
 * currentModule and selectedParticipantName, and through the static isEditing flag.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvinex.wilson.elearning.Models.Dialogue_PlannerDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.DialogUtils;
import com.evvinex.wilson.elearning.views.activities.DirectionPlannerListActivity;

public class DirectionPlannerAddInfoFragment extends Fragment {


    @BindView(R.id.textview_name)
    TextView mTextViewName;
    @BindView(R.id.textview_date)
    TextView mTextViewDate;
    @BindView(R.id.edittext_understand)
    EditText mEditTextUderstand;
    @BindView(R.id.edittext_align)
    EditText mEditTextAlign;
    @BindView(R.id.edittext_act)
    EditText mEditTextAct;
    /**
     * Null means a new entry; it is set from the "Key" argument, which newInstance fills.
     */
    private Dialogue_PlannerDTO planner = null;
    private String participantId, participantName, date;
    /**
     * Static, so every instance shares one flag; onViewCreated sets it each time a view is made,
     * and onNextClick reads it.
     */
    private static boolean isEditing = false;
    /**
     * Kept from onCreateView because onViewCreated binds the views against this root.
     */
    private View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_direction_planner_info, container, false);
        return rootView;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            try {
                participantId = getArguments().getString("participantID");
                participantName = getArguments().getString("participantName");

            } catch (Exception ignored) {
            }


            try {
                // Any failure here, such as an argument of another type, is swallowed and leaves
                // planner null, so the screen opens as a new entry.
                planner = (Dialogue_PlannerDTO) getArguments().getSerializable("Key");
            } catch (Exception ignored) {


            }
        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // The shared sparse array is cleared here, in onNextClick and in onResume(), so entries left by
        // another screen do not carry over.
        AppUtils.addedReminderIds.clear();



        if (planner != null) {
            isEditing = true;
            date = planner.getKEY_DATE();
            participantId = planner.getKEY_PARTICIPANTID();
            // In edit mode the name comes from AppUtils.selectedParticipantName rather than from
            // the arguments, while the id and date come from the planner.
            participantName = AppUtils.selectedParticipantName;
            mTextViewName.setText((AppUtils.selectedParticipantName));
            mTextViewDate.setText("Date\n" + planner.getKEY_DATE());
            mEditTextAct.setText(planner.getKEY_DIRECTION_ACT());
            mEditTextAlign.setText(planner.getKEY_DIRECTION_ALIGN());
            mEditTextUderstand.setText(planner.getKEY_DIRECTION_UNDERSTAND());
        } else {
            isEditing = false;
            mTextViewName.setText(participantName);
            // The date is taken once, when the view is created, and is stored unchanged on save.
            date = AppUtils.currentDate();

            mTextViewDate.setText("Date\n" + date);
        }
    }

    /**
     * The annotation carries no id; the binding class wires textview_back to this method.
     */
    @OnClick
    public void onBackClick() {

        getActivity().onBackPressed();
    }

    /**
     * Like onBackClick, this is wired by the binding class, here to textview_next.
     */
    @OnClick
    public void onNextClick() {

        Dialogue_PlannerDTO dialogueDTO;
        // These shared resets run before validation, so they happen even when a field is empty and
        // nothing else proceeds.
        AppUtils.counterF = 0;
        AppUtils.addedReminderIds.clear();


        // validateInput tests the untrimmed text while the stored values are trimmed, so a field
        // of only spaces passes and is saved as "".
        if (validateInput()) {
            new DialogUtils().hideKeyboard(getActivity());


            if (isEditing) {


                // Edits change the planner from the arguments in place, so the follow-up screen
                // receives that same object.
                planner.setKEY_DIRECTION_ACT(mEditTextAct.getText().toString().trim());
                planner.setKEY_DIRECTION_ALIGN(mEditTextAlign.getText().toString().trim());
                planner.setKEY_DIRECTION_UNDERSTAND(mEditTextUderstand.getText().toString().trim());
                dialogueDTO = planner;
            } else {

                // A new planner starts incomplete ("0"). Module and section ids come from the
                // shared counters by string concatenation, e.g. currentModule 3 gives "3".
                dialogueDTO = new Dialogue_PlannerDTO();

                dialogueDTO.setKEY_DIRECTION_ACT(mEditTextAct.getText().toString().trim());
                dialogueDTO.setKEY_DIRECTION_ALIGN(mEditTextAlign.getText().toString().trim());
                dialogueDTO.setKEY_DIRECTION_UNDERSTAND(mEditTextUderstand.getText().toString().trim());
                dialogueDTO.setKEY_PARTICIPANTID(participantId);
                dialogueDTO.setKEY_DIRECTION_IS_COMPLETE("0");
                dialogueDTO.setKEY_MODULEID("" + AppUtils.currentModule);
                dialogueDTO.setKEY_SECTIONID("" + AppUtils.currentSection);
                dialogueDTO.setKEY_USERID("" + AppUtils.userId);
                dialogueDTO.setKEY_DATE(date);


            }






            showFragment(DirectionAddFollowupFragment.newInstance(dialogueDTO, participantName));

        }
    }

    /**
     * Checks understand, then align, then act, and alerts only for the first empty one; for
     * example, with align and act both empty, only the align message shows.
     */
    private boolean validateInput() {

        if (mEditTextUderstand.getText().toString().isEmpty()) {

            DialogUtils.showAlert(getActivity(), getString(R.string.understand_validation), getString(R.string.ok));
            return false;
        } else if (mEditTextAlign.getText().toString().isEmpty()) {
            DialogUtils.showAlert(getActivity(), getString(R.string.align_validation), getString(R.string.ok));
            return false;

        } else if (mEditTextAct.getText().toString().isEmpty()) {
            DialogUtils.showAlert(getActivity(), getString(R.string.act_validation), getString(R.string.ok));
            return false;

        }

        return true;
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The tag passed is the new fragment's own, which is null before it is added, so the
        // transaction sets no tag; addToBackStack lets the back button return here.
        fragmentTransaction.replace(R.id.frame, fragment, fragment.getTag());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    /**
     * Only the planner is stored, under "Key"; participantID and participantName stay absent, so
     * onCreate leaves those fields null and the planner supplies them in onViewCreated.
     */
    public static DirectionPlannerAddInfoFragment newInstance(Dialogue_PlannerDTO data) {
        DirectionPlannerAddInfoFragment fragment = new DirectionPlannerAddInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key", data);
        fragment.setArguments(bundle);

        return fragment;

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The FAB is hidden only when the host is DirectionPlannerListActivity, and any
            // exception in this block is swallowed.
            if (getActivity() instanceof DirectionPlannerListActivity) {
                ((DirectionPlannerListActivity) getActivity()).setFabVisible(false);
            }
            AppUtils.addedReminderIds.clear();
        } catch (Exception ignored) {

        }

    }





}
