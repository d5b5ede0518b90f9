/*
 * Wraps another DashManifestMapper, by default a TemplateParsingMapper, and feeds it manifests
 * fetched from URLs. setInputManifestUrl accepts only the first unicast manifest URL. It reports
 * that URL to the log listener, downloads and parses it in a ManifestLoader task, and passes the
 * result to the wrapped mapper. It then copies serviceClass and serviceId from the URL query to
 * the broadcast configuration listener. setOutputManifestUrl does the same for the multicast
 * manifest, drops results for a URL that has since been replaced, and clears the manifest on null.
 * The other DashManifestMapper calls are forwarded unchanged, except for the broadcast listener,
 * which is kept here.
 */
package com.symetia.android.streaming.lteb.mapper;

import android.net.Uri;
import android.os.AsyncTask;

import com.symetia.android.streaming.lteb.exoplayer.dash.manifest.DashManifest;
import com.symetia.android.streaming.lteb.exoplayer.dash.manifest.DashManifestParser;
import com.symetia.android.streaming.lteb.streamingsdk.splunk.LogListener;
import com.symetia.android.streaming.lteb.streamingsdk.splunk.LogSource;
import com.symetia.android.streaming.lteb.streamingsdk.splunk.SplunkEventType;
import com.symetia.android.streaming.lteb.streamingsdk.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This class encapsulates other implementations of DashManifestMapper.
 * You can set the mapper used by passing a class implementing DashManifestMapper through the constructor.
 * If none are specified, the TemplateParsingMapper is used.
 *
 */
public class ManifestMapperManager implements DashManifestMapper, LogSource {
    /**
     * Set by the first setInputManifestUrl call and never cleared.
     */
    private URL inputManifestUrl;
    /**
     * The current multicast manifest URL. Load callbacks compare it by reference to discard stale
     * results.
     */
    private URL outputManifestUrl;
    /**
     * Optional; while it is null, manifest detection is not logged.
     */
    private LogListener logListener;

    /**
     * Kept here rather than passed to the wrapped mapper. It must be set before
     * setInputManifestUrl for the service values to reach it.
     */
    private BroadcastConfigurationListener broadcastConfigurationListener;

    @Override
    public void setLogListener(LogListener listener) {
        this.logListener = listener;
    }

    /**
     * Construct the manifest mapper manager with the default implementation of the mapper.
     */
    public ManifestMapperManager() {
        this(new TemplateParsingMapper());
    }

    public ManifestMapperManager(DashManifestMapper mapper) {
        // Stored as given; a null mapper makes every forwarded call throw NullPointerException.
        this.mapper = mapper;
    }

    /**
     * Sets the URL of the input (unicast) manifest and fires off a load of the manifest.
     * Setting this an additional time will have no effect.
     */
    public void setInputManifestUrl(URL manifestUrl) {
        // Later calls are ignored entirely, including the log event and the service parsing.
        if (this.inputManifestUrl == null) {
            this.inputManifestUrl = manifestUrl;

            if (logListener != null) {
                HashMap<String, Object> data = new HashMap<String, Object>(1);
                data.put("manifestUrl", manifestUrl.toString());
                logListener.onLogEvent(SplunkEventType.MANIFEST_DETECTED, data);
            }

            // The callback runs from onPostExecute on the main thread, and a failed download still
            // calls it with null.
            ManifestLoader loader = new ManifestLoader(new ManifestLoaderCallback() {
                @Override
                public void onManifestLoaded(DashManifest manifest) {
                    mapper.setInputManifest(manifest);
                }
            });
            loader.execute(manifestUrl);

            try {
                // Now try to parse the serviceClass and serviceId
                Map<String, List<String>> params = splitQuery(manifestUrl);
                List<String> values = params.get("serviceClass");
                if (values != null && broadcastConfigurationListener != null) {
                    Logger.debug("DDMM - Start serviceClass %s", values.get(0));
                    broadcastConfigurationListener.setServiceClass(values.get(0));
                }
                values = params.get("serviceId");
                if (values != null && broadcastConfigurationListener != null) {
                    Logger.debug("DDMM - Start service %s", values.get(0));
                    broadcastConfigurationListener.setServiceId(values.get(0));
                }

            } catch (UnsupportedEncodingException e) {
                Logger.error(e, "Unable to parse query params on URL %s", manifestUrl.toString());
            }
        }
    }

    /**
     * Sets the URL of the multicast manifest and fires off a load of the manifest.
     * Setting it again has no effect unless it was first reset with null.
     */
    public void setOutputManifestUrl(URL manifestUrl) {
        // A non-null URL is accepted only when none is set. null is always accepted and clears the
        // current URL.
        if (this.outputManifestUrl == null || manifestUrl == null) {
            this.outputManifestUrl = manifestUrl;

            if (outputManifestUrl != null) {
                final URL loadingUrl = manifestUrl;
                ManifestLoader loader = new ManifestLoader(new ManifestLoaderCallback() {
                    @Override
                    public void onManifestLoaded(DashManifest manifest) {
                        // Reference comparison: if the URL was cleared or replaced while loading,
                        // the stale manifest is dropped.
                        if (outputManifestUrl == loadingUrl) {
                            mapper.setOutputManifest(manifest);
                        }
                    }
                });

                loader.execute(manifestUrl);
            } else {
                // Clearing the URL clears the mapper's multicast manifest at once, without a load.
                mapper.setOutputManifest(null);
            }
        }
    }

    private interface ManifestLoaderCallback {
        void onManifestLoaded(DashManifest manifest);
    }

    /**
     * Downloads and parses one manifest off the main thread. It hands the result, or null on
     * failure, to the callback on the main thread.
     */
    private class ManifestLoader extends AsyncTask<URL, Integer, DashManifest> {

        private ManifestLoaderCallback callback;

        public ManifestLoader(ManifestLoaderCallback callback) {
            this.callback = callback;
        }

        public void setCallback(ManifestLoaderCallback callback) {
            this.callback = callback;
        }

        @Override
        protected DashManifest doInBackground(URL... params) {
            Logger.debug("Loading manifest in background %s", params[0]);
            URL url = params[0];


            try {
                // readStream caps the text at 32767 characters, so a longer manifest reaches the
                // parser truncated.
                String manifest = downloadUrl(params[0]);

                DashManifestParser parser = new DashManifestParser();
                // The manifest URL, converted to a Uri, is passed to the parser along with the
                // downloaded text as a byte stream.
                return parser.parse(Uri.parse(url.toURI().toString()), new ByteArrayInputStream(manifest.getBytes()));

            } catch (IOException e) {
                Logger.error(e, "Unable to download manifest URL at %s", url);
            } catch (URISyntaxException e) {
                Logger.error(e, "Error getting URI from URL");
            }

            return null;
        }

        @Override
        protected void onPostExecute(DashManifest result) {
            Logger.debug("Manifest loaded");
            // The callback is optional; without one, the parsed manifest is discarded.
            if (callback != null) {
                callback.onManifestLoaded(result);
            }
        }
    }

    /**
     * The wrapped mapper, which receives all forwarded calls and every loaded manifest.
     */
    private DashManifestMapper mapper;

    @Override
    public URL getMappedUrl(URL oldUrl) {
        // Forwarded unchanged; null from the wrapped mapper means keep the original URL.
        return mapper.getMappedUrl(oldUrl);
    }

    @Override
    public boolean setInputManifest(DashManifest manifest) {
        return mapper.setInputManifest(manifest);
    }

    @Override
    public void setOutputManifest(DashManifest manifest) {
        mapper.setOutputManifest(manifest);
    }

    @Override
    public void setBroadcastConfigurationListener(BroadcastConfigurationListener listener) {
        // Not forwarded, so the wrapped mapper never receives this listener from here.
        this.broadcastConfigurationListener = listener;
    }

    /**
     * Makes a single attempt with three-second timeouts. A status other than 200 or a stream
     * failure throws IOException to doInBackground, and the stream and connection are released
     * either way.
     */
    private String downloadUrl(URL url) throws IOException {
        InputStream is = null;
        HttpURLConnection connection = null;

        Logger.debug("Loading manifest %s", url.toString());

        String contentAsString = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(3000 /* milliseconds */);
            connection.setConnectTimeout(3000 /* milliseconds */);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            // Starts the query
            connection.connect();
            int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP error code: " + responseCode);
            }
            // Retrieve the response body as an InputStream.
            is = connection.getInputStream();

            if (is != null) {
                // Converts Stream to String with max length of 32767 characters.
                contentAsString = readStream(is,32767);
            }
        } finally {
            // Makes sure that the InputStream is closed after the app is
            // finished using it.
            if (is != null) {
                is.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return contentAsString;
    }

    /**
     * Reads UTF-8 text until end of stream or until maxReadSize characters are collected. Example:
     * with 32767 and a 40000-character body, reading stops once 32767 characters are appended and
     * maxReadSize reaches 0.
     */
    public String readStream(InputStream stream, int maxReadSize) throws IOException, UnsupportedEncodingException {

        Reader reader = null;
        reader = new InputStreamReader(stream, "UTF-8");
        char[] rawBuffer = new char[maxReadSize];
        StringBuffer buffer = new StringBuffer();
        int readSize = 0;

        while (((readSize = reader.read(rawBuffer)) != -1) && maxReadSize > 0) {
            if (readSize > maxReadSize) {
                readSize = maxReadSize;
            }
            buffer.append(rawBuffer, 0, readSize);
            maxReadSize = maxReadSize - readSize;
        }

        return buffer.toString();

    }

    /**
     * Splits the query on "&" into keys mapped to lists of decoded values, in order of first
     * appearance, and returns an empty map when there is no query. Example: "a=1&a=2&b" gives
     * a→[1, 2] and b→[null]. A pair with no "=" or beginning with "=" keeps the whole pair,
     * undecoded, as its key with a null value.
     */
    private Map<String, List<String>> splitQuery(URL url) throws UnsupportedEncodingException {
        Map<String, List<String>> query_pairs = new LinkedHashMap<>();
        String query = url.getQuery();
        if (query == null || query.equals("")) return query_pairs;

        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            String key = idx > 0 ? URLDecoder.decode(pair.substring(0, idx), "UTF-8") : pair;
            if (!query_pairs.containsKey(key)) {
                query_pairs.put(key, new LinkedList<String>());
            }
            String value = idx > 0 && pair.length() > idx + 1 ? URLDecoder.decode(pair.substring(idx + 1), "UTF-8") : null;
            query_pairs.get(key).add(value);
        }
        return query_pairs;
    }

}
