package com.belravel.common.android.fragment;

import android.content.Context;
import android.os.Bundle;

import com.belravel.common.android.xml.Node;

/**
 * A fragment whose content comes from the feed through DataLoaders.
 * <p>
 * The order is: initLoaders (onCreate) builds the loaders, so a subclass sets the fields they
 * read before calling super.onCreate; once the view exists (onActivityCreated) dispatchLoaders
 * starts them; for each result the loader calls loadWithNode on a worker thread,
 * to turn the document into data, then populate on the main thread, to show it. Later resumes
 * refresh when shouldRefreshOnResume says so, and refresh() reloads on the user's demand.
 */
public class LoadingFragment extends YinzFragment {

    /**
     * Told when this fragment's loads start and end (for a spinner). An activity that implements
     * it is picked up in onAttach. The variants with arguments carry the refresh flag and the
     * loader's type; by default they call the plain ones.
     */
    public interface LoadListener {
        void onLoadBegin();

        void onLoadComplete();

        default void onLoadBegin(boolean refresh) {
            onLoadBegin();
        }

        default void onLoadComplete(int loaderType) {
            onLoadComplete();
        }
    }

    /**
     * Set by a subclass that restored its data from saved state, so that its loaders'
     * loadRequired can show that data instead of fetching it again; the subclass clears it once
     * the data is shown.
     */
    protected boolean restoringState = false;

    protected LoadListener loadListener;

    private boolean resumedBefore = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoadListener) {
            loadListener = (LoadListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoaders();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dispatchLoaders();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumedBefore && shouldRefreshOnResume()) {
            dispatchLoadersRefresh(false);
        }
        resumedBefore = true;
    }

    /**
     * Builds the fragment's DataLoaders.
     */
    protected void initLoaders() {
    }

    /**
     * Starts the first load of each loader.
     */
    protected void dispatchLoaders() {
    }

    /**
     * Reloads each loader; force is true when the user asked for it.
     */
    protected void dispatchLoadersRefresh(boolean force) {
    }

    /**
     * Whether coming back to the fragment reloads its data.
     */
    protected boolean shouldRefreshOnResume() {
        return false;
    }

    /**
     * Worker thread: turn the loaded document of loader loaderType into data.
     */
    protected void loadWithNode(int loaderType, Node node) {
    }

    /**
     * Main thread: show the data that loader loaderType brought.
     */
    protected void populate(int loaderType) {
    }

    @Override
    public void refresh() {
        dispatchLoadersRefresh(true);
    }

    /* ------------------------------------------------------------------ from DataLoader */

    void onLoadBegin(boolean refresh) {
        LoadListener listener = loadListener;
        if (listener != null) listener.onLoadBegin(refresh);
    }

    void onLoadComplete(int loaderType) {
        LoadListener listener = loadListener;
        if (listener != null) listener.onLoadComplete(loaderType);
    }
}
