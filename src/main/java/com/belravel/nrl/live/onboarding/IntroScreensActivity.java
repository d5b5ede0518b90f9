/*
 * Pages through a static list of layout ids with a ViewPager, with previous, next and close
 * buttons and a PageControl dot row that follow the current page. hasIntroScreensToShow decides
 * whether to launch it: true only when the list is non-empty and the key
 * INTRO_SCREENS_PREFS_VERSION has no stored value. onCreate writes that key as soon as the
 * activity is created, so the screens count as seen even if the user closes them at once. The
 * current page survives recreation through BUNDLE_CURRENT_PAGE.
 */
package com.belravel.nrl.live.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.symetia.nrl.R;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.nrl.live.activity.view.PageControl;
import com.belravel.nrl.live.util.config.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity displays its intro page layouts one screen at a time
 */
public class IntroScreensActivity extends YinzActivity {

    private static final String SHARED_PREFS_NAME = "INTRO SCREENS SHARED PREFS";
    /**
     * The version is part of the preference key, so changing this string makes every install look
     * unseen again, because the lookup under the new key returns null.
     */
    private static final String INTRO_SCREENS_PREFS_VERSION = "INTRO SCREENS VERSION 3.3.1";
    public static final String BUNDLE_CURRENT_PAGE = "BUNDLE_CURRENT_PAGE";

    /**
     * A list of the layout ids to show what pages to show and in what order
     */
    private static List<Integer> introPageLayouts = new ArrayList<Integer>();

    /**
     * @return true if there are intro screens to show
     */
    public static boolean hasIntroScreensToShow(Context context) {

        boolean showIntroScreens = false;

        if (!introPageLayouts.isEmpty()) {
            //check if came across this version/session before
            SharedPreferences sharedPrefs = context.getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
            // Any stored value counts as seen; only an absent key shows the screens. An empty list
            // returns false without reading preferences at all.
            String seen = sharedPrefs.getString(INTRO_SCREENS_PREFS_VERSION, null);
            if (seen == null) {
                showIntroScreens = true;
            }
        }

        return showIntroScreens;
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, IntroScreensActivity.class);
        return intent;
    }

    private ViewPager viewPager;
    private PageControl pageControl;
    private View previousButton;
    private View nextButton;
    private View closeButton;
    /**
     * Cached from introPageLayouts.size() in onCreate; updateView treats numberOfPages - 1 as the
     * last index, so with 3 pages the next button is hidden at position 2.
     */
    private int numberOfPages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int currentPage = 0;
        // Restores the page saved by onSaveInstanceState; a fresh start begins at page 0.
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt(BUNDLE_CURRENT_PAGE, 0);
        }

        Log.d(IntroScreensActivity.class.getSimpleName(), "onCreate");

        if (!Config.isTABLET) {//make sure that it is in the correct orientation for this app
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.intro_screens);
        numberOfPages = introPageLayouts.size();


        viewPager = (ViewPager) findViewById(R.id.view_pager);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this, introPageLayouts);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(mOnPageChangeListener);
        viewPager.setCurrentItem(currentPage);

        pageControl = (PageControl) findViewById(R.id.page_control);
        pageControl.setSelected(currentPage);
        pageControl.setNumberOfDots(numberOfPages);

        previousButton = findViewById(R.id.previous_button);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });

        nextButton = findViewById(R.id.next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });

        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only finishes the activity; the seen flag was already written in
                // onCreate.
                finish();
            }
        });

        SharedPreferences sharedPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Written on every creation, including recreation after rotation; apply() updates the
        // in-memory value at once and writes to disk in the background.
        editor.putString(INTRO_SCREENS_PREFS_VERSION, "SEEN");
        editor.apply();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the visible page so onCreate can reopen it after the activity is recreated.
        if (viewPager != null) {
            outState.putInt(BUNDLE_CURRENT_PAGE, viewPager.getCurrentItem());
        }
    }

    /**
     * Only onPageScrolled does work: it fires repeatedly during a swipe with position as the
     * leftmost visible page, so buttons and dots follow the drag instead of waiting for the page
     * to settle.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            updateView(position);

        }

    };

    /**
     * Shows previous from page 1 on and next up to the second-to-last page; with a single page
     * both are hidden. INVISIBLE keeps the hidden buttons' space in the layout.
     */
    private void updateView(int position) {

        previousButton.setEnabled(position > 0);
        previousButton.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        nextButton.setEnabled(position < numberOfPages - 1);
        nextButton.setVisibility(position < numberOfPages - 1 ? View.VISIBLE : View.INVISIBLE);

        //highlight the current position in the page control
        pageControl.setSelected(position);

    }

}
