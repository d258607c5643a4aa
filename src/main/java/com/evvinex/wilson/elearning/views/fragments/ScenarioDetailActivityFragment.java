/*
 * Loads the scenario text for AppUtils.currentModule from OperationDatabase, wraps it in an HTML
 * page with an embedded font and text colour, and shows it in a WebView. Three click handlers lead
 * on from there: next replaces the frame container with a QuestionFragment, back pops the back
 * stack, and close finishes the activity.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;

/**
 * Shows the scenario content stored for the current currentModule, with buttons to go on to the
 * questions, go back, or close.
 */
public class ScenarioDetailActivityFragment extends Fragment {

	private TextView nextButton, backButton;
	private ImageView closeButton;
	private static String content = "";
	private static Activity activity;
	private static OperationDatabase database;

	public ScenarioDetailActivityFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_scenario_detail, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		activity = getActivity();
		database = new OperationDatabase(activity);
		nextButton = view.findViewById(R.id.textViewNext);
		backButton = view.findViewById(R.id.textViewBack);
		closeButton = view.findViewById(R.id.imageViewClose);
		WebView webView = view.findViewById(R.id.webview);
		// With JavaScript enabled, scripts inside the stored content run; the default font size is
		// 18.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultFontSize(18);
		database.open();
		// currentModule is turned into a string key for the lookup.
		content = database.getContentAssessmentData(AppUtils.currentModule + "");
		database.close();
		// The content goes straight into the body, so any markup it holds is rendered; the head
		// supplies a font loaded from the app's assets and a default text colour.
		String styleSheet = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/corbelregular.ttf\")}body {font-family: MyFont;color: #133855;}</style></head><body>" + content + "</body></html>";
		webView.loadDataWithBaseURL("", styleSheet, "text/html", "UTF-8", "");

		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// connected is reset before QuestionFragment is shown, and the transaction joins
				// the back stack so that pressing back returns to this scenario.
				AppUtils.connected = false;
				QuestionFragment newFragment = new QuestionFragment();
				FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.frame, newFragment, "AllModuleAssesmentFragment");
				transaction.addToBackStack(null);
				transaction.commit();

			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Undoes the latest back-stack transaction of this fragment's manager.
				getFragmentManager().popBackStack();
			}
		});

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivity().finish();
			}
		});

	}
}
