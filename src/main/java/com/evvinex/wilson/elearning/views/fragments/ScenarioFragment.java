/*
 * Renders the current module's assessment scenario HTML from the local database in a WebView. On
 * Next, it sets the section for that module and swaps in QuestionFragment. The stored HTML is read
 * once in onViewCreated and wrapped in a styled page before loading. Back pops the fragment back
 * stack. AppUtils.currentModule must be set before this fragment is shown, because the title, the
 * content lookup, the section and the header all read it.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;

/**
 * Shows the scenario text for the assessment selected by AppUtils.currentModule and opens its questions
 * when the user taps Next.
 */
public class ScenarioFragment extends android.support.v4.app.Fragment {

    public static String TAG = "Module_ScenarioFragment";
    private  Activity activity;
    private String param1;
    private String param2;

    /**
     * Static, so it is shared by all instances and replaced each time a view is created.
     */
    private static String htmlContent="";
    private TextView nextText;
    private TextView backText;
    private TextView scenarioText;
    private OperationDatabase database;


    public ScenarioFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_module1__scenario, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity=getActivity();
        database=new OperationDatabase(activity);
        nextText = view.findViewById(R.id.textViewNext);
        backText = view.findViewById(R.id.textViewBack);
        scenarioText = view.findViewById(R.id.textView_scenario);


        scenarioText.setText("Assessment "+ AppUtils.currentModule+" Scenario");

        database.open();
        // Content is looked up by currentModule as a string (for example "3"). The database is opened
        // only for this read and closed straight after.
        htmlContent = database.getContentAssessmentData(""+ AppUtils.currentModule);
        database.close();

        WebView webView=view.findViewById(R.id.webview);
        // JavaScript is enabled, so scripts inside the stored HTML run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultFontSize(18);
        // The stored HTML goes into the body as is. A @font-face rule loads the font bundled under
        // assets/fonts, and the body text colour is #133855.
        String text = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/corbelregular.ttf\")}body {font-family: MyFont;color: #133855;}</style></head><body>"+htmlContent+"</body></html>";
        webView.loadDataWithBaseURL("", text, "text/html", "UTF-8", "");



        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.connected=false;
                // currentSection is set to 4 * currentModule - 1: 1→3, 2→7, 3→11, 4→15, 5→19, 6→23. Any other
                // currentModule leaves currentSection at its previous value.
                if( AppUtils.currentModule==1){
                    AppUtils.currentSection=3;
                }
                else  if( AppUtils.currentModule==2){
                    AppUtils.currentSection=7;
                }
                else  if( AppUtils.currentModule==3){
                    AppUtils.currentSection=11;
                }
                else  if( AppUtils.currentModule==4){
                    AppUtils.currentSection=15;
                }
                else  if( AppUtils.currentModule==5){
                    AppUtils.currentSection=19;
                }
                else  if( AppUtils.currentModule==6){
                    AppUtils.currentSection=23;
                }


                QuestionFragment questionFragment = new QuestionFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Tagged and added to the back stack, so Back from the questions returns to this
                // scenario.
                fragmentTransaction.replace(R.id.frame, questionFragment, "AllModuleAssesmentFragment");
                fragmentTransaction.addToBackStack((String) null);
                fragmentTransaction.commit();
            }
        });

        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reverses the last back stack transaction, returning to the screen that opened
                // this one.
                getFragmentManager().popBackStack();
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
        DashboardActivity dashboardActivity=new DashboardActivity();
        // The header shows the module number as text, for example "3".
        dashboardActivity.setHeaderTitle(""+ AppUtils.currentModule);
    }
}
