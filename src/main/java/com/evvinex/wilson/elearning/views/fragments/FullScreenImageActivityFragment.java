/*
 * Shows one image full screen with pinch zoom and a close control, choosing the image from
 * AppUtils.fromPageTurn and AppUtils.imageIndex.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;

public class FullScreenImageActivityFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_full_screen_image, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView iv = view.findViewById(R.id.imageView);
        // With fromPageTurn set, imageIndex holds the row in its tens and the column in its units,
        // so 23 picks pageImages[2][3]. Otherwise it indexes SuccessStoriesFragment.currentImages
        // directly.
        iv.setImageResource(AppUtils.fromPageTurn == true ? PageTurnFragment.pageImages[AppUtils.imageIndex / 10][AppUtils.imageIndex % 10] :
                SuccessStoriesFragment.currentImages[AppUtils.imageIndex]);
        uk.co.senab.photoview.PhotoViewAttacher attacher = new uk.co.senab.photoview.PhotoViewAttacher(iv);
        // Lets the user zoom out to half size; update() reapplies the scale settings to the image.
        attacher.setMinimumScale(0.5f);
        attacher.update();
        iv = view.findViewById(R.id.imageViewClose);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity rather than removing just this fragment.
                getActivity().finish();
            }
        });
    }
}
