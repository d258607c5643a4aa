/*
 * Shows the instructions for the "Match the Following" question type as fixed HTML in a WebView,
 * styled with a font from the app's assets. Tapping the info image closes the host activity.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.evvinex.wilson.elearning.R;

public class MTFInstructionActivityFragment extends Fragment {

    private ImageView infoImageView;

    public MTFInstructionActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view.
        View view = inflater.inflate(R.layout.fragment_mtfinstruction, container, false);

        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        infoImageView = view.findViewById(R.id.imageViewInfo);
        infoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This ends the whole host activity, not just the fragment, so the screen that
                // started it is shown next.
                getActivity().finish();
            }
        });

        WebView content = view.findViewById(R.id.webview);
        // The page has no scripts, so enabling JavaScript does not change how this static text is
        // shown.
        content.getSettings().setJavaScriptEnabled(true);
        // The size of 18 applies wherever the HTML does not set its own font size.
        content.getSettings().setDefaultFontSize(18);
        // The inline @font-face rule points at the font file in the app's assets, and the body
        // uses it with a fixed text colour. The encoding is given as UTF-8 because the text
        // includes curly quotes.
        content.loadDataWithBaseURL("", "<html><head><style type=\"text/css\">@font-face " +
                "{font-family: MyFont;src: url(\"file:///android_asset/fonts/corbelregular.ttf\")}" +
                "body {font-family: MyFont;color: #133855;}</style></head>" +
                "<body>" + "<table>" + "<tr>" + "<td><p style=\"text-align:justify;\">The goal of the “Match the Following” question type is to match the pages on the top portion of the screen with the pages on bottom portion of the screen.  The screen below shows two flippers. The top flipper is for concepts and situations. The lower Flipper is for “Leader Action.” Circles with various colors above indicate:</p>\n" +
                "<ol style=\"list-style: disc\">\n" +
                "<li><font face=\"corbel\">Pages that have been matched (matched color)</font></li><br>\n" +
                "<li><font face=\"corbel\">Pages that are not yet matched (white color)</font></li><br>\n" +
                "<li><font face=\"corbel\">Current Page (big ring)</font></li>\n" +
                "</ol>\n" +
                "<p style=\"text-align:justify;\">Please flip through the pages on top & bottom until you find a match. To do that, simply swipe left to right to go through various options.  Once you do find a match, you need to tap on the “Match” button.</p>\n" +
                "<p style=\"text-align:justify;\">As you match questions and answers, you will notice that the colors of the numbers will match up. Once you have matched all the numbers and everything has been assigned a color, then please hit the “Result” button  to know the result of the “Match the Following” question.</p>\n" +
                "</td>\n" +
                "</tr>\n" +
                "</table>" +
                "</body></html>", "text/html", "UTF-8", "");

    }

}
