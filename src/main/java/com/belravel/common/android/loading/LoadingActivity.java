package com.belravel.common.android.loading;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.ui.menu.YinzToolbar;
import com.belravel.common.android.xml.Node;

/**
 * A screen that shows one document of the feed server: it builds its views (populateViews), loads
 * getLoadingPath from the base URL on the first resume, hands the parsed document to loadWithNode on a
 * worker thread, then calls populate on the main thread. The spinner (spinnerFrame, when the layout
 * has the configured spinner frame) is shown while loading.
 */
public abstract class LoadingActivity extends YinzMenuActivity implements LoadingFragment.LoadListener,
        View.OnClickListener
{
    /** Debug location used in place of the device's when DEBUG_4G is set (from the app config). */
    public static boolean DEBUG_4G = false;
    public static double IN_VENUE_CENTER_LAT = 0d;
    public static double IN_VENUE_CENTER_LONG = 0d;

    /** Id of the spinner frame in the screens' layouts, 0 for none. */
    public static int RESOURCE_ID_SPINNER_FRAME = 0;

    protected Handler mainHandler;
    protected View spinnerFrame;
    protected YinzToolbar titlebar;

    private DataLoader loader;
    private DataLoader.LoadFunctionWrapper wrapper;
    private boolean dispatched = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mainHandler = new Handler(Looper.getMainLooper());
        titlebar = new YinzToolbar(this);
        populateViews();
        if (RESOURCE_ID_SPINNER_FRAME != 0)
            spinnerFrame = findViewById(RESOURCE_ID_SPINNER_FRAME);
        if (spinnerFrame == null)
            spinnerFrame = new View(this);
        setSpinnerView(spinnerFrame);
        populateTitlebar();

        loader = new DataLoader(getClass().hashCode(), this) {
            @Override
            protected int getLoadingPath() {
                return LoadingActivity.this.getLoadingPath();
            }
        };
        wrapper = new DataLoader.LoadFunctionWrapper() {
            @Override
            public void loadCallback(Node node) {
                loadWithNode(node);
            }

            @Override
            public void loadJSONCallback(String json) {
            }

            @Override
            public void populateCallback() {
                populate();
            }
        };
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (!dispatched) {
            dispatched = true;
            loader.dispatchLoad(wrapper, true);
        }
    }

    /** Loads the document again (the refresh button, where usesRefreshButton). */
    protected void refresh()
    {
        loader.refresh(wrapper, true);
    }

    /** Builds the screen's views. */
    protected abstract void populateViews();

    public void populateTitlebar()
    {
    }

    /** String resource of the document's path on the feed server. */
    protected abstract int getLoadingPath();

    /** Worker thread: turns the loaded document into the screen's data. */
    protected abstract void loadWithNode(Node node);

    /** Main thread: shows the data. */
    protected abstract void populate();

    protected int getAnalyticsMajorResource()
    {
        return 0;
    }

    protected boolean usesRefreshButton()
    {
        return false;
    }

    /** Clicks that the subclass passes on; the base screen has no clickable views of its own. */
    @Override
    public void onClick(View v)
    {
    }

    @Override
    public void onLoadBegin()
    {
        postShowSpinner();
    }

    @Override
    public void onLoadComplete()
    {
        postHideSpinner();
    }
}
