/*
 * Builds one ViewPager page per drawable resource id in imageIds, each showing that image in a
 * successpager_item layout. Tapping an image stores its page index in AppUtils and opens
 * FullScreenImageActivity. Each page is keyed by its own view, so isViewFromObject compares by
 * identity and destroyItem removes that same view.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.activities.FullScreenImageActivity;

public class ImagePagerAdapter extends PagerAdapter {
    private int[] imageIds;
    private Context context;

    public ImagePagerAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every page means notifyDataSetChanged rebuilds all pages instead of
        // keeping existing ones.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View pagerItem = LayoutInflater.from(context).inflate(R.layout.successpager_item, container, false);
        pagerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        ImageView imageViewMedia = pagerItem.findViewById(R.id.imageViewMedia);
        imageViewMedia.setVisibility(View.VISIBLE);
        // Each entry must be a drawable resource id, and its array index is the page position.
        imageViewMedia.setImageResource(imageIds[position]);
        imageViewMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both AppUtils statics are set before startActivity. imageIndex gets this page's
                // index, so the third image sets 2.
                AppUtils.fromPageTurn = false;
                AppUtils.imageIndex = position;
                Intent intent = new Intent(context, FullScreenImageActivity.class);
                // The intent carries no extras, so the chosen image reaches the new activity only
                // through the AppUtils fields set above.
                context.startActivity(intent);
            }
        });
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
