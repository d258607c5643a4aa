/*
 * Lets the user pick one of six learning modules. Each button resets shared session state in
 * AppUtils and DialogUtils, records the chosen module number, and swaps the main frame to the
 * section selection screen. All six click handlers run the same steps in the same order. They
 * differ only in currentModule (1 to 6) and moduleFlag, which is true for modules 1 and 2 and
 * false for 3 to 6. While this screen is resumed, the dashboard's floating action button is hidden
 * and the string cache is emptied.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.DialogUtils;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;

public class ModuleLevelFragment extends Fragment {

    /**
     * Static, so every instance shares it; it is set in onViewCreated and cleared in
     * onDestroyView.
     */
    static Activity activity;
    public static String TAG = "ModuleLevelFragment";
    private String mParam1;
    /**
     * editor and preferences are static and are replaced each time a view of this fragment is
     * created.
     */
    static SharedPreferences.Editor editor;
    private String mParam2;
    private static SharedPreferences preferences;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_module_level, container, false);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them mParam1 and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        new DashboardActivity().setHeaderTitle("Module Selection");
        activity = getActivity();
        // Opens the preferences file named "Wilson" in private mode, which keeps it readable only
        // by this app.
        preferences = activity.getApplicationContext().getSharedPreferences(
                "Wilson", Context.MODE_PRIVATE);
        editor = preferences.edit();

        Button module1Button =  view.findViewById(R.id.button_Module1);

        module1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clearData runs on a new, unattached MtfFragment, not on one already on screen.
                // Any exception is ignored so the module switch still goes ahead.
                try{
                    MtfFragment mtfFragment = new MtfFragment();
                mtfFragment.clearData();
                } catch (Exception e) {
                }

                // Before the new module number is recorded, the module item list is emptied and
                // the DialogUtils session for this activity is cleared.
                AppUtils.moduleItems.clear();
                DialogUtils.clearSession(getActivity());

                // Module 1 sets moduleFlag to true, and module 2 does the same.
                AppUtils.currentModule = 1;
                AppUtils.moduleFlag = true;
                AppUtils.stringCache.clear();
                // The string cache is emptied and connected is set to false on every module
                // choice, whichever module was active before.
                AppUtils.connected = false;

                SectionSelectionFragment sectionFragment = new SectionSelectionFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // replace removes whatever fragment sits in R.id.frame, this one included. The new
                // screen is tagged with SECTION_TAG so it can be found by tag. No back stack entry
                // is added, so Back does not undo the switch.
                fragmentTransaction.replace(R.id.frame, sectionFragment, SectionSelectionFragment.SECTION_TAG);
                // commitAllowingStateLoss lets the switch go through even after the activity has
                // saved its state. The change can then be lost if that saved state is restored
                // later.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });

        Button module2Button =  view.findViewById(R.id.button_Module2);
        module2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try{
                    MtfFragment mtfFragment = new MtfFragment();
                    mtfFragment.clearData();
                } catch (Exception e) {
                }

                AppUtils.moduleItems.clear();
                DialogUtils.clearSession(getActivity());

                // Same sequence as module 1, with currentModule 2; moduleFlag stays true.
                AppUtils.currentModule = 2;
                AppUtils.moduleFlag = true;
                AppUtils.stringCache.clear();
                AppUtils.connected = false;

                SectionSelectionFragment sectionFragment = new SectionSelectionFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame, sectionFragment, SectionSelectionFragment.SECTION_TAG);
                fragmentTransaction.commitAllowingStateLoss();

            }
        });

        Button module3Button =  view.findViewById(R.id.button_Module3);
        module3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try{
                    MtfFragment mtfFragment = new MtfFragment();
                    mtfFragment.clearData();
                } catch (Exception e) {
                }

                AppUtils.moduleItems.clear();
                DialogUtils.clearSession(getActivity());

                // From module 3 onward moduleFlag is false; the remaining steps match the other
                // buttons.
                AppUtils.currentModule = 3;
                AppUtils.moduleFlag = false;
                AppUtils.stringCache.clear();
                AppUtils.connected = false;

                SectionSelectionFragment sectionFragment = new SectionSelectionFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame, sectionFragment, SectionSelectionFragment.SECTION_TAG);
                fragmentTransaction.commitAllowingStateLoss();

            }
        });

        Button module4Button =  view.findViewById(R.id.button_Module4);
        module4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try{
                    MtfFragment mtfFragment = new MtfFragment();
                    mtfFragment.clearData();
                } catch (Exception e) {
                }

                AppUtils.moduleItems.clear();
                DialogUtils.clearSession(getActivity());

                // currentModule 4 with moduleFlag false; the remaining steps are identical.
                AppUtils.currentModule = 4;
                AppUtils.moduleFlag = false;
                AppUtils.stringCache.clear();
                AppUtils.connected = false;

                SectionSelectionFragment sectionFragment = new SectionSelectionFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame, sectionFragment, SectionSelectionFragment.SECTION_TAG);
                fragmentTransaction.commitAllowingStateLoss();

            }
        });

        Button module5Button =  view.findViewById(R.id.button_Module5);
        module5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try{
                    MtfFragment mtfFragment = new MtfFragment();
                    mtfFragment.clearData();
                } catch (Exception e) {
                }

                AppUtils.moduleItems.clear();
                DialogUtils.clearSession(getActivity());

                // currentModule 5 with moduleFlag false; the remaining steps are identical.
                AppUtils.currentModule = 5;
                AppUtils.moduleFlag = false;
                AppUtils.stringCache.clear();
                AppUtils.connected = false;

                SectionSelectionFragment sectionFragment = new SectionSelectionFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame, sectionFragment, SectionSelectionFragment.SECTION_TAG);
                fragmentTransaction.commitAllowingStateLoss();

            }
        });

        Button module6Button =  view.findViewById(R.id.button_Module6);
        module6Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try{
                    MtfFragment mtfFragment = new MtfFragment();
                    mtfFragment.clearData();
                } catch (Exception e) {
                }

                AppUtils.moduleItems.clear();
                DialogUtils.clearSession(getActivity());

                // currentModule 6 with moduleFlag false; the remaining steps are identical.
                AppUtils.currentModule = 6;
                AppUtils.moduleFlag = false;
                AppUtils.stringCache.clear();
                AppUtils.connected = false;


                SectionSelectionFragment sectionFragment = new SectionSelectionFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame, sectionFragment, SectionSelectionFragment.SECTION_TAG);
                fragmentTransaction.commitAllowingStateLoss();

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static floatingActionButton must already be set by DashboardActivity. It is hidden
        // while this screen is in front, and onPause shows it again.
        DashboardActivity.floatingActionButton.setVisibility(View.GONE);
        // The cache is emptied on every resume as well as on each module click, so coming back to
        // this screen always starts with an empty cache.
        AppUtils.stringCache.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        DashboardActivity.floatingActionButton.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the static activity reference is released here; preferences and editor keep their
        // values.
        activity = null;
    }
}
