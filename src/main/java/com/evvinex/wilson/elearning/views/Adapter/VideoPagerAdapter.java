/*
 * Builds one ViewPager page for each PageTurnDataDTO. Each page inflates pager_item and renders
 * the entry's description as HTML in a WebView with a bundled font. The first page also has its
 * video player set up through a new PageTurnFragment. Pages are made on demand by instantiateItem
 * and removed by destroyItem. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged
 * rebuilds every page instead of keeping existing ones. The context is held in a static field, so
 * the most recently constructed adapter's context is the one used to inflate pages.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.evvinex.wilson.elearning.Models.PageTurnDataDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.fragments.PageTurnFragment;

import java.util.ArrayList;

public class VideoPagerAdapter extends PagerAdapter {

    private ArrayList<PageTurnDataDTO> pages;

    private static Context appContext;
    private static int lastPosition;


    public VideoPagerAdapter(Context context, ArrayList<PageTurnDataDTO> pages){
        appContext = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every existing page is stale after a data change.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        final View v = LayoutInflater.from(appContext).inflate(R.layout.pager_item, container, false);
        // The tag "view" plus the position lets a specific page be looked up with findViewWithTag,
        // for example "view2" for the third page.
        v.setTag("view" + position);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        Log.d("TAG5", "position=3==" + position);
        Log.d("TAG5", "position=3==" + (pages.size() - 1));


        // Only position 0 gets a player, and it is always set up from pages.get(0). The other
        // pages show only their description.
        if (position == 0) {


            EasyVideoPlayer player = v.findViewById(R.id.player);
            PageTurnFragment anaFragment = new PageTurnFragment();
            anaFragment.setupVideo(pages.get(0), player);
        }
        WebView webview = v.findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDefaultFontSize(18);
        // The description is placed into the body as is, so any markup it contains is rendered as
        // HTML.
        String pish = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/corbelregular.ttf\")}"
                + "body {font-family: MyFont;color: #133855;}"
                + "</style></head>"
                + "<body>"
                + pages.get(position).getDescription()
                + "</body></html>";
        webview.loadDataWithBaseURL("", pish, "text/html", "UTF-8", "");


        // The view must be added to the container before it is returned; isViewFromObject then
        // matches it by identity.
        container.addView(v);
        return v;


    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the View returned by instantiateItem, so removing it undoes the addView for
        // that page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
