/*
 * Pages through story images for the current module in a ViewPager, with a row of dot ImageViews
 * that marks the current page. onViewCreated stores the host activity, binds views, points the
 * static currentImages at one image array, attaches an ImagePagerAdapter and builds the dots for
 * page 0. setupDots records pageCount from the adapter, and both the Next handler and
 * onPageSelected rely on it. Next advances one page or, from the last page, replaces R.id.frame
 * with ScenarioFragment on the back stack; Back steps one page or, from the first, pops the back
 * stack.
 */
package com.evvinex.wilson.elearning.views.fragments;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.utilities.DialogUtils;
import com.evvinex.wilson.elearning.views.Adapter.ImagePagerAdapter;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;

/**
 * Pager of story images chosen by AppUtils.currentModule (2 to 4), with one dot per page. Pressing Next
 * on the last page opens ScenarioFragment instead of paging.
 */
public class SuccessStoriesFragment extends Fragment implements ViewPager.OnPageChangeListener {

    private TextView nextButton, backButton;
    private ViewPager viewPager;
    private String paramOne, paramTwo;
    private LinearLayout dotsContainer;
    private boolean introShown = false;
    private ImagePagerAdapter pagerAdapter;
    public static String SUCCESS_TAG = "SuccessStoriesFragment";

    /**
     * Module 2's images; modules 3 and 4 have their own two-image arrays below.
     */
    public static final int[] storyImagesTypeTwo = new int[]{
            R.drawable.charannakura,
            R.drawable.birendrasingh,
    };

    public static final int[] storyImagesTypeThree = new int[]{
            R.drawable.rajansahi,
            R.drawable.bdutta,
    };

    public static final int[] storyImagesTypeFour = new int[]{
            R.drawable.abhishek,
            R.drawable.nileshpatel,
    };

    public static final int[][] storyImageGroups = new int[][]{
            new int[]{R.drawable.charannakura, R.drawable.birendrasingh},
            new int[]{R.drawable.charannakura, R.drawable.birendrasingh},
            new int[]{R.drawable.charannakura, R.drawable.birendrasingh, R.drawable.pageturn2_3, R.drawable.pageturn2_4, R.drawable.pageturn2_5},
            new int[]{R.drawable.rajansahi, R.drawable.bdutta},
    };

    /**
     * Static and shared by all instances; it is set to refer to one of the arrays above, so a
     * module outside 2 to 4 leaves whatever an earlier instance stored.
     */
    public static int[] currentImages;

    //Making references to the layout view pager dots
    private ImageView[] dotViews;

    private static String modulename;
    /**
     * Assigned in onViewCreated. dpToPx, setupDots and onPageSelected all read it, so none of them
     * may run before that assignment.
     */
    private Activity hostActivity;
    /**
     * Set by setupDots from the adapter's count; Next compares against it to detect the last page,
     * and onPageSelected loops over that many dots.
     */
    private int pageCount;


    private void bindViews(View view) {
        viewPager = view.findViewById(R.id.pager_introduction);
        dotsContainer = view.findViewById(R.id.viewPagerCountDots);
        // With padding and page margin both zero, each page fills the full pager width.
        viewPager.setPadding(dpToPx(0), 0, dpToPx(0), 0);
        viewPager.setClipToPadding(false);

        viewPager.setPageMargin(dpToPx(0));
        nextButton = view.findViewById(R.id.textViewNext);
        backButton = view.findViewById(R.id.textViewBack);
    }

    public int dpToPx(int dp) {
        Resources r = hostActivity.getResources();
        // Uses the physical horizontal density rather than a density bucket: 8 dp on a screen with
        // xdpi 320 gives 8 × 2 = 16 px.
        float px = (float) dp * (r.getDisplayMetrics().xdpi / 160f);
        return Math.round(px);
    }


    private void setupDots(int pos) {
        pageCount = pagerAdapter.getCount();
        dotViews = new ImageView[pageCount];

        // An adapter with no pages gets no dots, which also avoids indexing dotViews[pos] in an
        // empty array.
        if (dotViews.length > 0) {
            for (int i = 0; i < pageCount; i++) {
                dotViews[i] = new ImageView(hostActivity);
                dotViews[i].setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.nonselecteditem_dot));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // These margins are raw pixels, not dp, so dot spacing varies with screen density.
                params.setMargins(4, 0, 4, 0);
                dotsContainer.addView(dotViews[i], params);
            }
            // pos must be below pageCount; only 0 is passed here, later changes come through
            // onPageSelected.
            dotViews[pos].setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.selecteditem_dot));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the page-turn layout, so it must contain the pager, dots container, Next and Back
        // views that bindViews looks up.
        return inflater.inflate(R.layout.fragment_page_turn, container, false);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paramOne = getArguments().getString("param1");
            paramTwo = getArguments().getString("param2");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must precede bindViews, because bindViews calls dpToPx, which reads hostActivity.
        hostActivity = getActivity();
        bindViews(view);
        new DashboardActivity().setHeaderTitle(AppUtils.currentModule+"");

        if (AppUtils.currentModule == 2) {
            currentImages = new int[storyImagesTypeTwo.length];
            // The freshly allocated array is dropped at once; currentImages ends up referring to
            // the static array itself.
            currentImages = storyImagesTypeTwo;
        } else if (AppUtils.currentModule == 3) {
            currentImages = new int[storyImagesTypeThree.length];
            currentImages = storyImagesTypeThree;
        } else if (AppUtils.currentModule == 3) {
            currentImages = new int[storyImagesTypeThree.length];
            currentImages = storyImagesTypeThree;
        } else if (AppUtils.currentModule == 4) {
            currentImages = new int[storyImagesTypeFour.length];
            currentImages = storyImagesTypeFour;
        }

        pagerAdapter = new ImagePagerAdapter(getActivity(), currentImages);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(0);
        // The listener is added after setCurrentItem(0), so the first page's dot is set by
        // setupDots(0) rather than by onPageSelected.
        viewPager.addOnPageChangeListener(this);
        pagerAdapter.notifyDataSetChanged();
        setupDots(0);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("TAG", "dotsCount===" + pageCount);
                Log.d("TAG", "intro_images.getCurrentItem()===" + viewPager.getCurrentItem());
                // With two images, pressing Next on page 1 gives 2, which equals pageCount and
                // opens ScenarioFragment instead of paging.
                int newPosition = viewPager.getCurrentItem() + 1;

                if (pageCount == newPosition) {
                    DialogUtils.beforeNavigation(getActivity());
                    Log.d("TAG", "dotsCount===" + pageCount);
                    ScenarioFragment sf = new ScenarioFragment();
                    FragmentManager manager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.frame, sf, sf.TAG);
                    transaction.addToBackStack(null);
                    transaction.commit();

                } else {
                    viewPager.setCurrentItem(newPosition);
                }
            }
        });

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.beforeNavigation(getActivity());
                int newPosition = viewPager.getCurrentItem() - 1;

                // On the first page, the press pops the back stack instead of moving the pager.
                if (newPosition == -1) {
                    DialogUtils.beforeNavigation(getActivity());
                    // Pops this screen off the back stack, returning to whatever screen opened it.
                    getFragmentManager().popBackStack();
                } else {
                    viewPager.setCurrentItem(newPosition);
                }
            }
        });
    }

    @Override
    public void onPageSelected(int position) {
        // Runs on every page change, whether from a swipe or from the Next and Back buttons.
        DialogUtils.onPageChanged(hostActivity);

        // Clears every dot before marking the selected one, so exactly one dot shows as selected.
        for (int j = 0; j < pageCount; j++) {
            dotViews[j].setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }
        dotViews[position].setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.selecteditem_dot));

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
