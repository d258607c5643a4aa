package com.evvinex.wilson.elearning.views.fragments;

import android.os.Bundle;
import android.support.v4.app.i;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;

public class FullScreenImageActivityFragment extends i {

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_full_screen_image, container, false);
        return rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        ImageView iv = (ImageView) view.findViewById(R.id.imageView);
        // With fromPageTurn set, imageIndex packs row and column as index/10 and index%10, so 23
        // picks pageImages[2][3] and a row can use at most 10 images. Otherwise currentImages is
        // indexed directly.
        iv.setImageResource(AppUtils.fromPageTurn == true ? PageTurnFragment.pageImages[AppUtils.imageIndex / 10][AppUtils.imageIndex % 10] :
                SuccessStoriesFragment.currentImages[AppUtils.imageIndex]);
        d.a.a.a.d_2 attacher = new d.a.a.a.d_2(iv);
        attacher.a(0.5f);
        attacher.j();
        iv = (ImageView) view.findViewById(R.id.imageViewClose);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m().finish();
            }
        });
    }
}
