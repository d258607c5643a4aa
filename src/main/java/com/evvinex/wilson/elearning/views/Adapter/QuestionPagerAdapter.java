/*
 * Produces one ViewPager page per MTFDataDTO in the questions list, showing that entry's question
 * text in the same pager_item_question layout the answer pager uses. Each page's view is its own
 * key: instantiateItem adds and returns it, isViewFromObject matches it by identity, and
 * destroyItem removes it.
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

public class QuestionPagerAdapter extends PagerAdapter {
    private ArrayList<MTFDataDTO> questions;
    private Context context;

    public QuestionPagerAdapter(Context context, ArrayList<MTFDataDTO> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for every page forces a full rebuild from the current list on
        // each notifyDataSetChanged.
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
        // position stays below questions.size(), because the pager only requests positions under
        // getCount.
        textDesc.setText(questions.get(position).getQuestion());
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
