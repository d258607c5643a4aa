/*
 * Shows the tile menu for whichever module AppUtils.currentModule names and turns a tile press
 * into a section code plus a screen change. onViewCreated binds five tile layouts, runs the
 * constructor of one loader chosen by module, hides or shows tiles, and attaches one click
 * listener per tile. Summary, stories, assessment and video codes come from the three resolve
 * methods, which map module m to 4m-3, 4m-1 and 4m; the planner tile always uses 2. Each listener
 * calls DialogUtils.beforeNavigation and swaps the content of R.id.frame. The resume and pause
 * hooks switch the dashboard's shared floating button off and on.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.DialogUtils;
import com.evvinex.wilson.elearning.utilities.DirectionModuleLoader;
import com.evvinex.wilson.elearning.utilities.ElearningContentLoader;
import com.evvinex.wilson.elearning.utilities.FeedbackModuleLoader;
import com.evvinex.wilson.elearning.utilities.ModuleSetup;
import com.evvinex.wilson.elearning.utilities.RecognitionContentLoader;
import com.evvinex.wilson.elearning.utilities.SupportContentLoader;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;

/**
 * Section menu driven by AppUtils.currentModule, with values 1 to 6 handled. That value decides which
 * loader runs, which tiles show and which screen each tile opens. Every tile press writes
 * AppUtils.currentSection before a new fragment is committed.
 */
public class SectionSelectionFragment extends Fragment {

    public static String SECTION_TAG = "SectionSelectionFragment";
    /**
     * Static, so one helper is shared by every instance of this fragment; each onViewCreated
     * replaces it with a new one built on the current host activity.
     */
    private static OperationDatabase dbHelper;
    /**
     * Filled from the "param1" and "param2" arguments in onCreate; both stay null when the
     * fragment is created without arguments.
     */
    private String paramOne, paramTwo;
    private RelativeLayout assessmentLayout, plannerLayout, summaryLayout;
    private RelativeLayout storiesLayout, videoLayout;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_section_selection, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paramOne = getArguments().getString("param1");
            paramTwo = getArguments().getString("param2");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new DashboardActivity().setHeaderTitle("Section Selection");
        // Rebuilt every time the view is recreated, for example when returning to this menu
        // through the back stack.
        dbHelper = new OperationDatabase(getActivity());

        // All five tiles must exist in fragment_section_selection, because the listeners below are
        // set on each of them without a null check.
        storiesLayout = view.findViewById(R.id.relatvieLayoutStories);
        summaryLayout = view.findViewById(R.id.relatvieLayoutSummary);
        assessmentLayout = view.findViewById(R.id.relatvieLayoutAssesment);
        plannerLayout = view.findViewById(R.id.relatvieLayoutPlanner);
        videoLayout = view.findViewById(R.id.relatvieLayoutVideo);

        // Only each loader's constructor runs here, and the instance is not kept. For a currentModule
        // outside 1 to 6, no loader runs and every tile keeps the visibility its layout declares.
        if (AppUtils.currentModule == 1) {
            // Module 1 hides only the stories tile, leaving summary, assessment, planner and
            // video.
            new ModuleSetup(getActivity());
            storiesLayout.setVisibility(View.GONE);
        }
        else if (AppUtils.currentModule == 2) {
            new DirectionModuleLoader(getActivity());
            storiesLayout.setVisibility(View.VISIBLE);
        }
        else if (AppUtils.currentModule == 3) {
            new ElearningContentLoader(getActivity());
            storiesLayout.setVisibility(View.VISIBLE);
        }
        else if (AppUtils.currentModule == 4) {

            // Module 4 sets no visibility, so every tile keeps the state its layout declares.
            new FeedbackModuleLoader(getActivity());
        }
        else if (AppUtils.currentModule == 5) {
            // Module 5 hides both assessment and stories, leaving only summary, planner and video
            // tiles reachable.
            assessmentLayout.setVisibility(View.GONE);
            storiesLayout.setVisibility(View.GONE);
            new RecognitionContentLoader(getActivity());

        }
        else if (AppUtils.currentModule == 6) {
            new SupportContentLoader(getActivity());
            storiesLayout.setVisibility(View.GONE);
        }

        // Every tile writes currentSection and calls beforeNavigation before committing its fragment
        // into R.id.frame. addToBackStack(null) records each commit, so going back returns to this
        // menu.
        summaryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here beforeNavigation runs before the section code is written; the assessment,
                // planner and video tiles do it the other way round.
                DialogUtils.beforeNavigation(getActivity());
                // resolveSummaryCode already stores its result in currentSection, so this
                // assignment writes the same value again; for module 2 both give 5.
                AppUtils.currentSection = resolveSummaryCode(AppUtils.currentModule);
                PageTurnFragment ptf = new PageTurnFragment();
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // Registered under the new fragment's fragmentName so it can be found later by
                // tag.
                transaction.replace(R.id.frame, ptf, ptf.fragmentName);
                transaction.addToBackStack(null);
                transaction.commit();

            }
        });

        storiesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.beforeNavigation(getActivity());
                // The stories tile shares the summary code, so for module 3 the stories screen
                // sees section 9, the same as the summary screen.
                AppUtils.currentSection = resolveSummaryCode(AppUtils.currentModule);
                SuccessStoriesFragment ptf = new SuccessStoriesFragment();
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // Tagged with SuccessStoriesFragment.SUCCESS_TAG, the same tag that fragment
                // declares for itself.
                transaction.replace(R.id.frame, ptf, SuccessStoriesFragment.SUCCESS_TAG);
                transaction.addToBackStack(null);
                transaction.commit();

            }
        });

        assessmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assessment code is 4m-1; module 1 gives 3 and module 6 gives 23.
                AppUtils.currentSection = resolveAssessmentCode(AppUtils.currentModule);

                DialogUtils.beforeNavigation(getActivity());
                // Only this route clears the shared connected flag before ScenarioFragment opens;
                // the stories pager reaches ScenarioFragment without touching it.
                AppUtils.connected = false;
                ScenarioFragment sf = new ScenarioFragment();
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // TAG is read through the instance here, but it comes from ScenarioFragment's own
                // declaration.
                transaction.replace(R.id.frame, sf, sf.TAG);
                transaction.addToBackStack(null);
                transaction.commit();

            }
        });

        plannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The planner code is 2 for every value; the branches below differ only in which
                // planner fragment they open. For a currentModule outside 1 to 6, currentSection is still
                // written and beforeNavigation still runs, but nothing is opened.
                AppUtils.currentSection = 2;
                DialogUtils.beforeNavigation(getActivity());

                if (AppUtils.currentModule == 1) {
                    Planner1Fragment plannerFragment = new Planner1Fragment();
                    FragmentManager plannerManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction plannerTr = plannerManager.beginTransaction();
                    plannerTr.replace(R.id.frame, plannerFragment, Planner1Fragment.TAG);
                    plannerTr.addToBackStack(null);
                    plannerTr.commit();
                } else if (AppUtils.currentModule == 2) {
                    PlannerDirectionFragment plannerFragment = new PlannerDirectionFragment();
                    FragmentManager plannerManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction plannerTr = plannerManager.beginTransaction();
                    plannerTr.replace(R.id.frame, plannerFragment, "DirectionPlannerFragment");
                    plannerTr.addToBackStack(null);
                    plannerTr.commit();
                } else if (AppUtils.currentModule == 3 || AppUtils.currentModule == 4 || AppUtils.currentModule == 5) {
                    GoalPlanner_ParticipantFragment plannerFragment = new GoalPlanner_ParticipantFragment();
                    FragmentManager plannerManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction plannerTr = plannerManager.beginTransaction();
                    // The tag comes from GoalPlanner_ParticipantFragment.tag, while the direction
                    // and support planners use string literals.
                    plannerTr.replace(R.id.frame, plannerFragment, GoalPlanner_ParticipantFragment.tag);
                    plannerTr.addToBackStack(null);
                    plannerTr.commit();
                } else if (AppUtils.currentModule == 6) {
                    SupportPlannerFragment plannerFragment = new SupportPlannerFragment();
                    FragmentManager plannerManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction plannerTr = plannerManager.beginTransaction();
                    plannerTr.replace(R.id.frame, plannerFragment, "SupportPlannerFragment");
                    plannerTr.addToBackStack(null);
                    plannerTr.commit();
                }
            }
        });

        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Video code is 4m; module 6 gives 24, just after its assessment code 23.
                AppUtils.currentSection = resolveVideoCode(AppUtils.currentModule);
                DialogUtils.beforeNavigation(getActivity());

                VideoTutorialFragment plannerFragment = new VideoTutorialFragment();
                FragmentManager plannerManager = getActivity().getSupportFragmentManager();
                FragmentTransaction plannerTr = plannerManager.beginTransaction();
                // Unlike the other tiles, the video screen is opened with no module-specific
                // fragment; VideoTutorialFragment works out its content from the section code set
                // above.
                plannerTr.replace(R.id.frame, plannerFragment, "VideoTutorialFragment");
                plannerTr.addToBackStack(null);
                plannerTr.commit();

            }
        });
    }


    // Stores the summary step code in AppUtils.currentSection and returns it
    private int resolveSummaryCode(int currentModule) {
        // step starts at 0 but the method returns currentSection, so a module outside 1 to 6
        // leaves the earlier section code in place instead of returning 0.
        int step = 0;
        if (currentModule == 1) {
            step = 1;
            AppUtils.currentSection = step;
        } else if (currentModule == 2) {
            step = 5;
            AppUtils.currentSection = step;
        } else if (currentModule == 3) {
            step = 9;
            AppUtils.currentSection = step;
        } else if (currentModule == 4) {
            step = 13;
            AppUtils.currentSection = step;
        } else if (currentModule == 5) {
            step = 17;
            AppUtils.currentSection = step;
        } else if (currentModule == 6) {
            step = 21;
            AppUtils.currentSection = step;
        }
        return AppUtils.currentSection;
    }

    // Stores the assessment step code in AppUtils.currentSection and returns it
    private int resolveAssessmentCode(int currentModule) {
        // Same fallback as the summary mapping: for an unknown module the previous currentSection
        // is returned unchanged.
        int step = 0;
        if (currentModule == 1) {
            step = 3;
            AppUtils.currentSection = step;
        } else if (currentModule == 2) {
            step = 7;
            AppUtils.currentSection = step;
        } else if (currentModule == 3) {
            step = 11;
            AppUtils.currentSection = step;
        } else if (currentModule == 4) {
            step = 15;
            AppUtils.currentSection = step;
        } else if (currentModule == 5) {
            step = 19;
            AppUtils.currentSection = step;
        } else if (currentModule == 6) {
            step = 23;
            AppUtils.currentSection = step;
        }
        return AppUtils.currentSection;
    }

    // Stores the video step code in AppUtils.currentSection and returns it
    private int resolveVideoCode(int currentModule) {
        // Each module owns a block of four codes: summary 4m-3, planner 2 (shared), assessment
        // 4m-1, video 4m; for module 4 that is 13, 15 and 16.
        int step = 0;
        if (currentModule == 1) {
            step = 4;
            AppUtils.currentSection = step;
        } else if (currentModule == 2) {
            step = 8;
            AppUtils.currentSection = step;
        } else if (currentModule == 3) {
            step = 12;
            AppUtils.currentSection = step;
        } else if (currentModule == 4) {
            step = 16;
            AppUtils.currentSection = step;
        } else if (currentModule == 5) {
            step = 20;
            AppUtils.currentSection = step;
        } else if (currentModule == 6) {
            step = 24;
            AppUtils.currentSection = step;
        }
        return AppUtils.currentSection;
    }


    /**
     * The floating action button is static and shared. It is hidden here and shown again in onPause(),
     * so these two calls must stay paired, or the button keeps whichever state was set last.
     */
    @Override
    public void onResume() {
        super.onResume();
        // floatingActionButton is a static member of DashboardActivity, so this hides it for
        // whatever screen is using it at that moment.
        DashboardActivity.floatingActionButton.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        DashboardActivity.floatingActionButton.setVisibility(View.VISIBLE);

    }
}
