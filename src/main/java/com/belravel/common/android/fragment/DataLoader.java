package com.belravel.common.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads one feed document for a LoadingFragment or an activity.
 * <p>
 * Subclasses (usually anonymous) say where the data is: getLoadingUrl for a full URL, or
 * getLoadingPath (a string resource) and getLoadingId, which give base URL + path + id. The
 * request carries the default parameters, plus the location when reportLocationParameters(true).
 * <p>
 * The download and parsing run on a worker thread, and so does the first callback: the
 * fragment's loadWithNode (or the wrapper's loadCallback / loadJSONCallback) turns the document
 * into data. The second, populate (populateCallback), runs on the main thread to show it. A
 * failed load calls neither.
 */
public class DataLoader {

    /**
     * The callbacks of one dispatch, for loaders whose owner is not a LoadingFragment.
     */
    public interface LoadFunctionWrapper {
        /**
         * Worker thread: the response parsed as XML.
         */
        void loadCallback(Node node);

        /**
         * Worker thread: the response, when it is JSON, as text.
         */
        void loadJSONCallback(String json);

        /**
         * Main thread: after loadCallback / loadJSONCallback, or straight away when no load was
         * required.
         */
        void populateCallback();
    }

    /**
     * Told about "YinzNode" elements that responses of loaders with nodeUpdater set carry (the
     * server's view of the device's venue status).
     */
    public interface NodeUpdateListener {
        void onNodeUpdate(Node yinzNode);
    }

    public static NodeUpdateListener NODE_UPDATE_LISTENER = null;

    public static final String NODE_NAME_YINZ = "YinzNode";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final int loaderType;
    protected final Context context;
    private final LoadingFragment fragment;
    private final Activity activity;
    private final boolean notifyHost;

    /**
     * The id of the current (or last) load: getLoadingId, or the id passed to dispatchLoad.
     */
    protected String loadingId;

    /**
     * When set, a "YinzNode" child of the response goes to NODE_UPDATE_LISTENER.
     */
    public boolean nodeUpdater = false;

    private boolean reportLocation = false;
    private volatile boolean loading = false;
    private int generation = 0;

    public DataLoader(int loaderType, LoadingFragment fragment) {
        this(loaderType, fragment, true);
    }

    /**
     * @param notifyHost whether loads are reported to the host activity's LoadListener (its
     *                   spinner)
     */
    public DataLoader(int loaderType, LoadingFragment fragment, boolean notifyHost) {
        this.loaderType = loaderType;
        this.fragment = fragment;
        this.activity = null;
        Context c = fragment.getContext();
        this.context = c != null ? c.getApplicationContext() : null;
        this.notifyHost = notifyHost;
    }

    public DataLoader(int loaderType, Activity activity) {
        this(loaderType, activity, true);
    }

    public DataLoader(int loaderType, Activity activity, boolean notifyHost) {
        this.loaderType = loaderType;
        this.fragment = null;
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.notifyHost = notifyHost;
    }

    /* ------------------------------------------------------------------ what to load */

    /**
     * The whole URL to load; null builds it from getLoadingPath and getLoadingId.
     */
    protected String getLoadingUrl() {
        return null;
    }

    /**
     * A string resource holding the path below the base URL; 0 for none.
     */
    protected int getLoadingPath() {
        return 0;
    }

    /**
     * The id appended to the path; null for none.
     */
    protected String getLoadingId() {
        return null;
    }

    /**
     * Whether a dispatchLoad must fetch; when false it only populates from the data in hand. A
     * refresh always fetches.
     */
    protected boolean loadRequired() {
        return true;
    }

    /**
     * In canned mode, a raw resource that stands in for the network; 0 for none. By default the
     * raw resource named like the loading path's string resource (lower case).
     */
    protected int getCannedLoadingId() {
        if (!BaseConfig.CANNED || getLoadingPath() == 0 || resources() == null) return 0;
        try {
            String name = resources().getResourceEntryName(getLoadingPath()).toLowerCase(Locale.US);
            return ResourceCache.retrieveRawResourceId(appContext(), name);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    /**
     * Whether this load reads getCannedLoadingId instead of the network.
     */
    protected boolean cannedEnabled() {
        return BaseConfig.CANNED && getCannedLoadingId() != 0;
    }

    public void reportLocationParameters(boolean report) {
        reportLocation = report;
    }

    public boolean isLoading() {
        return loading;
    }

    /* ------------------------------------------------------------------ dispatching */

    /**
     * Loads if loadRequired, else only populates.
     *
     * @param showProgress report the load to the host (spinner)
     */
    public void dispatchLoad(boolean showProgress) {
        dispatch(null, getLoadingId(), showProgress, false, false);
    }

    public void dispatchLoad(LoadFunctionWrapper wrapper, boolean showProgress) {
        dispatch(wrapper, getLoadingId(), showProgress, false, false);
    }

    /**
     * As dispatchLoad, for the given id instead of getLoadingId.
     */
    public void dispatchLoad(String id, boolean showProgress) {
        dispatch(null, id, showProgress, false, false);
    }

    public void dispatchLoad(LoadFunctionWrapper wrapper, String id, boolean showProgress) {
        dispatch(wrapper, id, showProgress, false, false);
    }

    /**
     * Loads again, whatever loadRequired says; force is handed on to onLoadBegin.
     */
    public void refresh(boolean force) {
        dispatch(null, getLoadingId(), true, true, force);
    }

    public void refresh(LoadFunctionWrapper wrapper, boolean force) {
        dispatch(wrapper, getLoadingId(), true, true, force);
    }

    /**
     * Drops the result of the load in progress, if any.
     */
    public void cancel() {
        synchronized (this) {
            generation++;
        }
        loading = false;
    }

    private void dispatch(final LoadFunctionWrapper wrapper, String id, final boolean showProgress, boolean refresh,
                          boolean force) {
        loadingId = id;
        if (!refresh && !loadRequired()) {
            postPopulate(wrapper);
            return;
        }

        final String url = buildUrl();
        final int canned = cannedEnabled() ? getCannedLoadingId() : 0;
        if (url == null && canned == 0) {
            DLog.v("DataLoader", "No loading url for loader " + loaderType);
            return;
        }

        final int thisGeneration;
        synchronized (this) {
            thisGeneration = ++generation;
        }
        loading = true;
        if (showProgress && notifyHost) notifyBegin(force);

        final boolean withLocation = reportLocation;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    byte[] data = canned != 0 ? readRaw(canned) : fetch(url, withLocation);
                    if (data != null && isCurrent(thisGeneration)) {
                        ok = deliver(wrapper, data);
                    }
                } catch (RuntimeException e) {
                    DLog.e("DataLoader: loader " + loaderType + " failed", e);
                }
                final boolean populate = ok && isCurrent(thisGeneration);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // A superseded load still ends its progress report, so that every
                        // reported begin is matched by a complete.
                        if (isCurrent(thisGeneration)) {
                            loading = false;
                            if (populate) populateNow(wrapper);
                        }
                        if (showProgress && notifyHost) notifyComplete();
                    }
                });
            }
        });
    }

    private synchronized boolean isCurrent(int g) {
        return g == generation;
    }

    private String buildUrl() {
        String url = getLoadingUrl();
        if (url != null) return url;
        int path = getLoadingPath();
        if (path == 0 || resources() == null) return null;
        return BaseConfig.getBaseUrl() + resources().getString(path) + (loadingId != null ? loadingId : "");
    }

    private byte[] fetch(String url, boolean withLocation) {
        Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET,
                null, null, null, true, withLocation, false);
        if (!connection.dataValid) {
            DLog.v("DataLoader", "Load failed (" + connection.code + "): " + url);
            return null;
        }
        return connection.data;
    }

    private byte[] readRaw(int rawId) {
        if (resources() == null) return null;
        InputStream in = null;
        try {
            in = resources().openRawResource(rawId);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException | Resources.NotFoundException e) {
            DLog.e("DataLoader: canned data " + rawId + " unreadable", e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Worker thread: hands the response to the first callback. False when it could not be read.
     */
    private boolean deliver(LoadFunctionWrapper wrapper, byte[] data) {
        if (wrapper != null && looksLikeJson(data)) {
            wrapper.loadJSONCallback(new String(data, StandardCharsets.UTF_8));
            return true;
        }
        Node node = NodeFactory.nodeFromBytes(data);
        if (node == null) return false;
        if (nodeUpdater && NODE_UPDATE_LISTENER != null && node.hasChildWithName(NODE_NAME_YINZ)) {
            NODE_UPDATE_LISTENER.onNodeUpdate(node.getChildWithName(NODE_NAME_YINZ));
        }
        if (wrapper != null) {
            wrapper.loadCallback(node);
        } else if (fragment != null) {
            fragment.loadWithNode(loaderType, node);
        }
        return true;
    }

    private static boolean looksLikeJson(byte[] data) {
        for (byte b : data) {
            if (b == ' ' || b == '\n' || b == '\r' || b == '\t') continue;
            // A UTF-8 byte order mark
            if (b == (byte) 0xEF || b == (byte) 0xBB || b == (byte) 0xBF) continue;
            return b == '{' || b == '[';
        }
        return false;
    }

    /**
     * Always posted, as a fetched result is: the owner finishes the step that dispatched (a
     * fragment's onActivityCreated builds its adapter after it) before its data is shown.
     */
    private void postPopulate(final LoadFunctionWrapper wrapper) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                populateNow(wrapper);
            }
        });
    }

    private void populateNow(LoadFunctionWrapper wrapper) {
        if (wrapper != null) {
            if (activity != null && activity.isFinishing()) return;
            wrapper.populateCallback();
        } else if (fragment != null) {
            if (!fragment.isAdded()) return;
            fragment.populate(loaderType);
        }
    }

    private void notifyBegin(final boolean refresh) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (fragment != null) {
                    fragment.onLoadBegin(refresh);
                } else if (activity instanceof LoadingFragment.LoadListener) {
                    ((LoadingFragment.LoadListener) activity).onLoadBegin(refresh);
                }
            }
        });
    }

    private void notifyComplete() {
        if (fragment != null) {
            fragment.onLoadComplete(loaderType);
        } else if (activity instanceof LoadingFragment.LoadListener) {
            // An activity's own load completes through onLoadComplete(); onLoadComplete(int) tells
            // it that one of its fragments' loaders (of that type) finished.
            ((LoadingFragment.LoadListener) activity).onLoadComplete();
        }
    }

    private static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    private Context appContext() {
        if (context != null) return context;
        if (fragment != null && fragment.getContext() != null) return fragment.getContext().getApplicationContext();
        return null;
    }

    private Resources resources() {
        Context c = appContext();
        return c != null ? c.getResources() : null;
    }
}
