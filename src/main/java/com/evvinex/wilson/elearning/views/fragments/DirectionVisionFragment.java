/*
 * Edit form for a leader's vision, values and strategies for the current module and section. Saved
 * text is loaded from the local database into the fields when the view is built. Save checks that
 * all three are non-blank, stores a new unsynced record and leaves through the activity's back
 * handling. The database object is created in onCreate, so it exists before onCreateView reads
 * from it.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvinex.wilson.elearning.Models.LeaderVisionDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.DialogUtils;

public class DirectionVisionFragment extends Fragment {
    @BindView(R.id.mEditTextOurVision)
    EditText mEditTextOurVision;
    @BindView(R.id.mTextViewOurVision)
    TextView mTextViewOurVision;
    @BindView(R.id.mEditTextOurValues)
    EditText mEditTextOurValues;
    @BindView(R.id.mTextViewOurValues)
    TextView mTextViewOurValues;
    @BindView(R.id.mEditTextOurStrategies)
    EditText mEditTextOurStrategies;
    @BindView(R.id.mTextViewOurStrategies)
    TextView mTextViewOurStrategies;
    private String firstArgument;
    private String secondArgument;
    private View rootView;
    /**
     * Opened and closed around each single call rather than held open.
     */
    private OperationDatabase database;

    public DirectionVisionFragment() {
        // Required empty public constructor
    }

    /**
     * Fills the three fields from the stored record for AppUtils.currentModule and currentSection.
     * The record counts only when its values text is non-empty; otherwise the fields keep their
     * layout defaults, even if vision or strategies were stored.
     */
    private void loadSavedVision() {
        LeaderVisionDTO visionDTO = new LeaderVisionDTO();

        database.open();
        visionDTO = database.getLeaderVision(AppUtils.currentModule, String.valueOf(AppUtils.currentSection));
        database.close();

        if (visionDTO == null || visionDTO.getKEY_VALUES() == null || visionDTO.getKEY_VALUES().isEmpty()) {
            return;
        }


        mEditTextOurVision.setText(visionDTO.getKEY_VISION());
        mEditTextOurValues.setText(visionDTO.getKEY_VALUES());
        mEditTextOurStrategies.setText(visionDTO.getKEY_STRATEGIES());

    }

    /**
     * Builds a record from the fields as they are now, storing the sync flag as the string
     * "false"; module 4 and section 2, for example, become "4" and "2".
     */
    private LeaderVisionDTO collectVisionDto() {
        LeaderVisionDTO visionDTO = new LeaderVisionDTO();

        visionDTO.setKEY_IS_SYNC(String.valueOf(false));
        visionDTO.setKEY_MODULEID(String.valueOf(AppUtils.currentModule));
        visionDTO.setKEY_SECTIONID(String.valueOf(AppUtils.currentSection));


        visionDTO.setKEY_USERID(AppUtils.userId);


        // Validation checks trimmed text, so input of only spaces is rejected before it reaches
        // here.
        visionDTO.setKEY_STRATEGIES(mEditTextOurStrategies.getText().toString().trim());
        visionDTO.setKEY_VALUES(mEditTextOurValues.getText().toString().trim());
        visionDTO.setKEY_VISION(mEditTextOurVision.getText().toString().trim());

        return visionDTO;
    }

    /**
     * Checks the fields in the order vision, strategies, values and stops at the first empty one,
     * so each attempt shows at most one alert.
     */
    private boolean validateInputs() {

        if (mEditTextOurVision.getText().toString().trim().isEmpty()) {
            DialogUtils.showAlertDialog(getActivity(), getString(R.string.our_vision_validation), getString(R.string.ok));
            return false;
        }

        if (mEditTextOurStrategies.getText().toString().trim().isEmpty()) {
            DialogUtils.showAlertDialog(getActivity(), getString(R.string.our_strategies_validation), getString(R.string.ok));
            return false;
        }

        if (mEditTextOurValues.getText().toString().trim().isEmpty()) {
            DialogUtils.showAlertDialog(getActivity(), getString(R.string.our_values_validation), getString(R.string.ok));
            return false;
        }


        return true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_direction_vision, container, false);
        ButterKnife.bind(this, rootView);

        // Runs after bind because it writes into the bound EditTexts.
        loadSavedVision();


        return rootView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArgument = getArguments().getString("param1");
            secondArgument = getArguments().getString("param2");
        }

        // getActivity is available here because onCreate follows onAttach.
        database = new OperationDatabase(getActivity());
    }

    @OnClick(R.id.buttonLeft)
    public void onBackClick() {
        // Delegates to the activity's back handling, the same exit that Save uses.
        getActivity().onBackPressed();

    }

    @OnClick(R.id.mButtonSaveDirection)
    public void onSaveClick() {
        // When validation fails the screen stays open behind the alert; when it passes the record
        // is inserted and the fragment leaves.
        if (validateInputs()) {

            database.open();
            database.insertLeaderVision(collectVisionDto(), true);
            database.close();

            getActivity().onBackPressed();
        }
    }
}
