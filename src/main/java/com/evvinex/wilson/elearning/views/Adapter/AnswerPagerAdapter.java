/*
 * Supplies ViewPager pages from a list of MTFDataDTO entries, one page per entry, each showing
 * that entry's answer text in a pager_item_question layout. instantiateItem inflates the page,
 * attaches it and returns the view itself as the page key. isViewFromObject matches that key by
 * identity, and destroyItem removes the same view from the container.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvinex.wilson.elearning.Models.MTFDataDTO;
import com.evvinex.wilson.elearning.R;

import java.util.ArrayList;

public class AnswerPagerAdapter extends PagerAdapter {
    private ArrayList<MTFDataDTO> answers;
    private Context context;

    public AnswerPagerAdapter(Context context, ArrayList<MTFDataDTO> answers) {
        this.context = context;
        this.answers = answers;
    }

    @Override
    public int getCount() {
        return answers.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every existing page as gone on
        // notifyDataSetChanged, so all pages are rebuilt from the current list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View pagerItem = LayoutInflater.from(context).inflate(R.layout.pager_item_question, container, false);
        pagerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        TextView textDesc = pagerItem.findViewById(R.id.textview_Description);
        textDesc.setText(answers.get(position).getAnswer());
        container.addView(pagerItem);
        return pagerItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
