/*
 * Shows the instructions for the "Match the Following" question type in a WebView, followed by two
 * controls. Next opens MtfFragment in the main frame and puts that step on the back stack. Back
 * sets AppUtils.connected to true and pops the back stack. The HTML page is built from three
 * string parts: a head with a style block, the instruction body, and the closing tags.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;

public class MtfInstructionsFragment extends Fragment {
    public static String TAG = "Module_MTFInstructionsFragment";
    /**
     * Text views used as the forward and backward controls; they are filled in onViewCreated.
     */
    private TextView nextView, backView;
    private String mParam1;
    private String mParam2;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment, for example
     * after a configuration change.
     */
    public MtfInstructionsFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_module1__mtf_instruction, container, false);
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
        this.nextView = view.findViewById(R.id.textViewNext);
        this.backView = view.findViewById(R.id.textViewBack);

        WebView description = view.findViewById(R.id.webview);
        // JavaScript and the default font size of 18 are set before any content is loaded, so they
        // apply to the page loaded below.
        description.getSettings().setJavaScriptEnabled(true);
        description.getSettings().setDefaultFontSize(18);

        String pdata="" +
                "<html><head>"
                +
                "<style type=\"text/css\">" +
                "@font-face {" +
                "font-family: MyFont;" +
                "src: url(\"file:///android_asset/fonts/corbelregular.ttf\")" +
                "}" +
                "body {" +
                "font-family: MyFont;" +
                "color: #133855;" +
                "}" +
                "</style>" +
                "</head><body>";

        String pend = "</body></html>";

        String myData = "<table>"
                +
                "<tr>"
                +
                "<td>"
                +
                "<p style=\"text-align:justify;\">The goal of the \u201cMatch the Following\u201d question type is to match the pages on the top portion of the screen with the pages on bottom portion of the screen.  The screen below shows two flippers. The top flipper is for concepts and situations. The lower Flipper is for \u201cLeader Action.\u201d Circles with various colors above indicate:</p>\n" +
                "<ol style=\"list-style: disc\">\n" +
                "<li>" +
                "<font face=\"corbel\">Pages that have been matched (matched color)</font>" +
                "</li><br>\n" +
                "<li>" +
                "<font face=\"corbel\">Pages that are not yet matched (white color)</font>" +
                "</li>" +
                "<br>\n" +
                "<li>" +
                "<font face=\"corbel\">Current Page (big ring)</font>" +
                "</li>\n" +
                "</ol>\n"+
                "<p style=\"text-align:justify;\">Please flip through the pages on top & bottom until you find a match. To do that, simply swipe left to right to go through various options.  Once you do find a match, you need to tap on the \u201cMatch\u201d button.</p>\n"+
                "<p style=\"text-align:justify;\">As you match questions and answers, you will notice that the colors of the numbers will match up. Once you have matched all the numbers and everything has been assigned a color, then please hit the \u201cResult\u201d button  to know the result of the \u201cMatch the Following\u201d question.</p>\n" +
                "</td>\n"
                +
                "</tr>\n"
                +
                "</table>";

        // The head, body and closing tags are joined into one document and loaded as UTF-8 HTML,
        // with empty strings as both the base URL and the history URL.
        description.loadDataWithBaseURL("", pdata
                + myData + pend,
                "text/html", "UTF-8", "");

        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MtfFragment mtfFragment = new MtfFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame, mtfFragment, MtfFragment.fragmentTag);
                // Because this step goes on the back stack, Back from MtfFragment pops it and
                // brings the instructions screen back.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is set before the pop, so whichever screen the pop reveals already sees
                // it as true. ModuleLevelFragment sets the same flag to false when a module is
                // chosen.
                AppUtils.connected = true;
                getFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
