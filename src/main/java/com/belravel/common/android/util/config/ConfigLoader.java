package com.belravel.common.android.util.config;

import android.content.Context;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the app's XML config files. Each Batch names a config directory URL and the files in it
 * ("config" is read from DIRECTORY/config.xml). loadConfigs fetches them all; a file that cannot
 * be fetched comes from the copy saved at the last successful fetch, else from the raw resource
 * of the same name bundled with the app. retrieveConfig then gives each file's root element.
 */
public class ConfigLoader {

    /**
     * Config files that share one directory URL.
     */
    public static class Batch {
        public final String url;
        public final ArrayList<String> files;

        public Batch(String url, ArrayList<String> files) {
            this.url = url;
            this.files = files != null ? files : new ArrayList<String>();
        }

        public String urlForFile(String file) {
            String base = url != null ? url : "";
            if (!base.endsWith("/")) base += "/";
            return base + file + (file.endsWith(".xml") ? "" : ".xml");
        }
    }

    private static final String CACHE_DIRECTORY = "configs";

    private static Context appContext;
    private static final ArrayList<Batch> batches = new ArrayList<>();
    private static final HashMap<String, Node> configs = new HashMap<>();

    private ConfigLoader() {
    }

    public static synchronized void init(Context context, List<Batch> configBatches) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        batches.clear();
        if (configBatches != null) batches.addAll(configBatches);
    }

    /**
     * Fetches every file of every batch, synchronously; call it off the main thread.
     */
    public static void loadConfigs() {
        ArrayList<Batch> toLoad;
        synchronized (ConfigLoader.class) {
            toLoad = new ArrayList<>(batches);
        }
        for (Batch batch : toLoad) {
            for (String file : batch.files) {
                loadConfig(batch, file);
            }
        }
    }

    private static void loadConfig(Batch batch, String file) {
        String url = batch.urlForFile(file);
        Connection connection = ConnectionFactory.getConnection(url);
        Node node = null;
        if (connection.dataValid) {
            node = NodeFactory.nodeFromBytes(connection.data);
            if (node != null) saveCopy(file, connection.data);
        }
        if (node == null) {
            DLog.v("ConfigLoader", "Config " + file + " not fetched (" + connection.code + "), using the saved copy");
            node = readSavedOrBundled(file);
        }
        if (node != null) {
            synchronized (ConfigLoader.class) {
                configs.put(file, node);
            }
        }
    }

    /**
     * The root element of the named config file: as fetched, else the saved or bundled copy.
     * A file that exists nowhere gives an empty element, so lookups on it find nothing.
     */
    public static Node retrieveConfig(String file) {
        synchronized (ConfigLoader.class) {
            Node node = configs.get(file);
            if (node != null) return node;
        }
        Node node = readSavedOrBundled(file);
        if (node == null) {
            DLog.v("ConfigLoader", "No config named " + file);
            return new Node(file);
        }
        synchronized (ConfigLoader.class) {
            configs.put(file, node);
        }
        return node;
    }

    public static synchronized boolean hasConfig(String file) {
        return configs.containsKey(file);
    }

    private static File savedFile(String file) {
        if (appContext == null) return null;
        File dir = new File(appContext.getFilesDir(), CACHE_DIRECTORY);
        if (!dir.exists() && !dir.mkdirs()) return null;
        return new File(dir, file + ".xml");
    }

    private static void saveCopy(String file, byte[] data) {
        File f = savedFile(file);
        if (f == null) return;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            out.write(data);
        } catch (IOException e) {
            DLog.e("ConfigLoader: could not save " + file, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static Node readSavedOrBundled(String file) {
        File f = savedFile(file);
        if (f != null && f.exists()) {
            InputStream in = null;
            try {
                in = new FileInputStream(f);
                Node node = NodeFactory.nodeFromInputStream(in);
                if (node != null) return node;
            } catch (IOException e) {
                DLog.e("ConfigLoader: could not read the saved " + file, e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        if (appContext == null) return null;
        int raw = ResourceCache.retrieveRawResourceId(appContext, file);
        return raw != 0 ? NodeFactory.nodeFromRawXmlResource(appContext, raw) : null;
    }
}
