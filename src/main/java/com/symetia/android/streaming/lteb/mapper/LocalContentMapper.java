/*
 * Captures segments from a test CDN into a public movies folder while the player streams, and
 * redirects some requests to local servers. The constructor creates the capture folder.
 * setInputManifest downloads one base URL from the manifest, and getMappedUrl starts background
 * downloads for matching audio, video and init requests, fetching three video renditions for each
 * video segment. Each download runs in its own URLLoader task, which calls downloadUrl to write
 * the body to a file named after the last path part of the URL. setOutputManifest toggles
 * hasMulticastManifest, which decides whether audio or local capture requests are redirected.
 */
package com.symetia.android.streaming.lteb.mapper;

import android.os.AsyncTask;
import android.os.Environment;

import com.symetia.android.streaming.lteb.exoplayer.dash.manifest.DashManifest;
import com.symetia.android.streaming.lteb.streamingsdk.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This mapper is specifically for the test CDN; it downloads the requested chunks into local storage
 * and maps requests for captured content to the local server.
 *
 */
public class LocalContentMapper implements DashManifestMapper {

    private DashManifest inputManifest;

    /**
     * Capture folder, set once in the constructor; downloadUrl writes every file here.
     */
    File outFolder;

    /**
     * Set by setOutputManifest. It only decides whether local URLs are returned; downloads start
     * regardless.
     */
    boolean hasMulticastManifest = false;

    @Override
    public boolean setInputManifest(DashManifest manifest) {
        this.inputManifest = manifest;

        // A null manifest only clears the stored one and downloads nothing.
        if (manifest == null)
            return true;

        try {
            // Only the base URL of the first representation, in the first adaptation set of period
            // 0, is captured.
            String path = manifest.getPeriod(0).adaptationSets.get(0).representations.get(0).baseUrl;
            if (path.startsWith("https://test.cdn.example/lte/sc3unicast/")) {
                // new URL can throw MalformedURLException, a subclass of IOException, which the
                // catch below logs.
                URL url = new URL(path);
                URLLoader loader = new URLLoader();
                // The download runs asynchronously, so true is returned before it finishes.
                loader.execute(url);
            }
        } catch (IOException e) {
            Logger.error(e, "Error capturing manfiest");
        }

        return true;
    }

    @Override
    public void setOutputManifest(DashManifest manifest) {

        hasMulticastManifest = manifest != null;
    }

    @Override
    public void setBroadcastConfigurationListener(BroadcastConfigurationListener listener) {

    }


    public LocalContentMapper() {
        super();

        // Created at construction so that downloads already have a target folder.
        outFolder = getPublicAlbumStorageDir("capture");

    }

    @Override
    public URL getMappedUrl(URL oldUrl) {
        String urlStr = oldUrl.toString();

        // Example: ".../manifest_audio_1234.mp4" gives "1234"; "..._init.mp4" gives an empty
        // string.
        String seq = getSequence(urlStr);

        Logger.debug("Getting mapping for %s", oldUrl.toString());

        // These are substring checks on the whole URL, so a path containing both words sets both
        // flags.
        boolean isAudio = urlStr.contains("audio");
        boolean isVideo = urlStr.contains("video");
        boolean isInit = urlStr.contains("init");

        // Only requests under the test CDN prefix trigger downloads; this prefix has no trailing
        // slash.
        if (urlStr.startsWith("https://test.cdn.example/lte/sc3unicast")) {

            try {
                // For a video segment with sequence 1234, renditions 5, 3 and 1 of segment 1234
                // are all fetched, whichever one was requested. This branch returns nothing, so
                // the player still loads its original URL.
                if (isVideo && seq != null && seq.length() > 0) {
                    Logger.debug("Download https://test.cdn.example/lte/sc3unicast/manifest_video5_%s.mp4", seq);

                    URL vid5 = new URL("https://test.cdn.example/lte/sc3unicast/manifest_video5_" + seq + ".mp4");
                    URL vid3 = new URL("https://test.cdn.example/lte/sc3unicast/manifest_video3_" + seq + ".mp4");
                    URL vid1 = new URL("https://test.cdn.example/lte/sc3unicast/manifest_video1_" + seq + ".mp4");
                    URLLoader loader5 = new URLLoader();
                    loader5.execute(vid5);
                    URLLoader loader3 = new URLLoader();
                    loader3.execute(vid3);
                    URLLoader loader1 = new URLLoader();
                    loader1.execute(vid1);
                }

                // Audio segments are downloaded from the requested URL itself.
                if (isAudio && seq != null && seq.length() > 0) {

                    URLLoader loader = new URLLoader();
                    loader.execute(oldUrl);


                        // Audio is redirected to the local server on port 8080 only once a
                        // multicast manifest exists; the download above starts either way.
                        if (hasMulticastManifest) {
                            // Return the local URL
                            return new URL("http://localhost:8080/lte/sc3unicast/manifest_audio_" + seq + ".mp4");
                        }

                }

                // Init segments carry no numeric sequence, because getSequence returns an empty
                // string for them, so they are recognised by name here.
                if (isInit) {

                    if (isAudio) {

                        URLLoader loader = new URLLoader();
                        loader.execute(oldUrl);
                    }

                    // As with media segments, all three video init renditions are fetched,
                    // whichever one was asked for.
                    if (isVideo) {
                        try {
                            URL vid5 = new URL("https://test.cdn.example/lte/sc3unicast/manifest_video5_init.mp4");
                            URL vid3 = new URL("https://test.cdn.example/lte/sc3unicast/manifest_video3_init.mp4");
                            URL vid1 = new URL("https://test.cdn.example/lte/sc3unicast/manifest_video1_init.mp4");
                            URLLoader loader5 = new URLLoader();
                            loader5.execute(vid5);
                            URLLoader loader3 = new URLLoader();
                            loader3.execute(vid3);
                            URLLoader loader1 = new URLLoader();
                            loader1.execute(vid1);

                        } catch (MalformedURLException e) {
                            Logger.error(e, "Error getting init");
                        }
                    }
                }
            } catch (MalformedURLException e) {

            }
        } else if (hasMulticastManifest && urlStr.startsWith("http://localhost:9000/capture") && seq != null && seq.length() > 0) {
            // Redirect to video5 if we're local
            try {
                // Requests already aimed at the local capture server on port 9000 are rewritten,
                // video always to the video5 rendition. These start no download.
                if (isVideo) {
                    return new URL("http://localhost:9000/lte/manifest_video5_" + seq + ".mp4");
                } else if (isAudio) {
                    return new URL("http://localhost:9000/lte/manifest_audio_" + seq + ".mp4");
                }
            } catch (MalformedURLException e) {
                Logger.error(e, "URL Broken");
            }
        }

        // null tells the caller to keep the original URL.
        return null;
    }

    /**
     * A new loader is created for each URL because an AsyncTask can execute only once. Only
     * params[0] is used.
     */
    private class URLLoader extends AsyncTask<URL, Integer, Void> {

        @Override
        protected Void doInBackground(URL... params) {
            Logger.debug("Downloading URL %s", params[0].toString());

            downloadUrl(params[0]);

            return null;
        }
    }

    /**
     * Makes up to three attempts to fetch url and save its body into outFolder. It returns null in
     * every case, so callers cannot tell whether it succeeded.
     */
    private String downloadUrl(URL url) {
        InputStream is = null;
        OutputStream os = null;
        HttpURLConnection connection = null;
        String filename = url.toString();
        // The leading slash is kept, so ".../manifest_audio_1234.mp4" becomes
        // "/manifest_audio_1234.mp4", which File resolves as a child of outFolder.
        filename = filename.substring(filename.lastIndexOf('/'));
        // Try up to 3 times
        int attempts = 3;

        Logger.debug("Loading manifest %s",url.toString());
        // A successful copy sets attempts to 0, so the loop's decrement ends it; each caught
        // exception is logged and another attempt follows.
        for (; attempts > 0; attempts--) {
            try {
                connection = (HttpURLConnection) url.openConnection();
                // Six-second connect and read timeouts bound each attempt.
                connection.setReadTimeout(6 * 1000);
                connection.setConnectTimeout(6 * 1000);
                connection.setRequestMethod("GET");
                connection.setDoInput(true);
                // Starts the query
                connection.connect();
                int responseCode = connection.getResponseCode();
                // Any status other than 200 is thrown as an IOException and counts as a failed
                // attempt.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP error code: " + responseCode);
                }
                // Retrieve the response body as an InputStream.
                is = connection.getInputStream();
                // The file is opened again on each attempt, and FileOutputStream truncates it, so
                // a retry rewrites it from the start.
                os = new FileOutputStream(new File(outFolder,filename));

                if (is != null) {
                    // Copies the stream into the file.
                    readStream(is,os, 32767);
                    // We are happy
                    attempts = 0;
                }
            } catch(FileNotFoundException e) {
                Logger.error(e,"Not found, retry just in case %d",attempts);
            } catch (ProtocolException e) {
                Logger.error(e, "Protocaol Exception (TCP), retry just in case %d", attempts);
            } catch (IOException e) {
                Logger.error(e, "IO Exception, retry just in case %d", attempts);
            } finally {
                // Makes sure that the InputStream is closed after the app is
                // finished using it.
                try {
                    // Runs after every attempt, whether it succeeded or failed, releasing the
                    // stream, the file and the connection.
                    if (is != null) {
                        is.close();
                    }
                    if (os != null)
                        os.close();
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    Logger.error(e, "Error closing stream");
                }
            }

        }
        return null;
    }

    /**
     * Copies until end of stream in chunks of at most maxReadSize bytes. The caller passes 32767,
     * which sizes the buffer and does not limit the total.
     */
    public void readStream(InputStream is,OutputStream os, int maxReadSize)
            throws IOException {
        byte[] buf = new byte[maxReadSize];

        int ret = 0;

        while ((ret = is.read(buf, 0, maxReadSize)) != -1) {
            os.write(buf, 0, ret);
        }
    }

    /**
     * Same rule as above: the first digits directly before ".mp4", or an empty string for
     * non-numeric names such as init segments.
     */
    private String getSequence(String url) {
        Pattern pattern = Pattern.compile("([0-9]*)\\.mp4");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * mkdirs also returns false when the folder already exists, so the .nomedia marker, which
     * keeps the media scanner from indexing captures, is created only on first run. The folder is
     * returned either way.
     */
    public File getPublicAlbumStorageDir(String albumName) {
        // Get the directory for the user's public movies directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES), albumName);
        if (!file.mkdirs()) {
            Logger.error("Directory not created");
        } else {
            File nomedia = new File(file,".nomedia");
            try {
                nomedia.createNewFile();
            } catch (IOException e) {
                Logger.error(e,"Unable to create .nomedia");
            }
        }
        return file;
    }
}
