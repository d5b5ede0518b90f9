/*
 * Fetches media tokens from the auth server. Each public method starts a new thread that builds
 * headers, makes a blocking request through ConnectionFactory, parses the XML reply into a
 * MediaToken and hands it to the listener on that worker thread. The user-data request POSTs a
 * caller-supplied XML node, while the venue, preview and plain media requests are GETs carrying
 * the app ID and the cached SSO ticket. Failures get no separate callback; the listener receives a
 * MediaToken built with no node instead.
 */
package com.belravel.nrl.live.subscription.manager;

import android.content.Context;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.subscription.data.MediaToken;
import com.belravel.nrl.live.subscription.http.model.AuthSubscription;
import com.belravel.nrl.live.util.config.Config;

import java.util.HashMap;
import java.util.Map;

public class YinzTokenAuthenticationManager {

    /**
     * The call comes from the request thread, so implementations that touch views must switch to
     * the main thread themselves.
     */
    public static abstract class MediaTokenResponseListener {
        public abstract void onMediaTokenResponse(MediaToken mediaToken);
    }

    public static abstract class YinzAuthenticationListener {
        public abstract void onAuthenticationResponse(AuthSubscription response);
    }

    /**
     * Paths are relative to BelravelAccountManager.YC_AUTH_BASE_URL. PREVIEW_TOKEN_PATH carries its
     * own query string.
     */
    public static final String PREVIEW_TOKEN_PATH = "/subscription/videotoken?free_preview=true";
    public static final String VENUE_TOKEN_PATH = "/Auth/InVenueToken";
    public static final String MEDIA_TOKEN_PATH = "/subscription/videotoken";
    public static final String USER_DATA_PATH = "/Auth/UserData";

    /**
     * Returns at once; a separate thread is started for every call, with no limit on how many run
     * together.
     */
    public static void getUserDataMediaToken(Context context, Node postData, String videoId, MediaTokenResponseListener listener) {
        UserTokenRequestThread thread = new UserTokenRequestThread(context, postData, videoId, listener);
        thread.start();
    }

    public static void getVenueMediaToken(Context context, String videoId, MediaTokenResponseListener listener) {
        VenueMediaTokenRequestThread thread = new VenueMediaTokenRequestThread(context, videoId, listener);
        thread.start();
    }

    public static void getPreviewMediaToken(Context context, String videoId, MediaTokenResponseListener listener) {
        PreviewMediaTokenRequestThread thread = new PreviewMediaTokenRequestThread(context, videoId, listener);
        thread.start();
    }

    public static void getMediaToken(Context context, String videoId, MediaTokenResponseListener listener) {
        MediaTokenRequestThread thread = new MediaTokenRequestThread(context, MEDIA_TOKEN_PATH, videoId, listener);
        thread.start();
    }

    /**
     * Sends postData as the request body, so it must be non-null. A null node throws inside run,
     * and the listener gets a MediaToken built with no node.
     */
    private static class UserTokenRequestThread extends Thread {
        private Context context;
        private YinzTokenAuthenticationManager.MediaTokenResponseListener listener;
        private String videoId;
        private Node postData;

        public UserTokenRequestThread(Context context, Node postData, String videoId, MediaTokenResponseListener listener) {
            this.context = context;
            this.postData = postData;
            this.listener = listener;
            this.videoId = videoId;
        }

        public void run() {
            try {

                HashMap<String, String> getParams = new HashMap<String, String>();
                // format=XML goes to ConnectionFactory as a separate parameter map, apart from the
                // id already placed in the URL.
                getParams.put("format", "XML");

                Map<String, String> headerParams = new HashMap<String, String>();
                headerParams.put("Content-Type", "application/xml");
                // Length and body both come from toNetworkString().getBytes() with the default
                // charset, so they agree byte for byte. Changing the encoding in one place
                // requires changing the other.
                headerParams.put("Content-Length", String.valueOf(postData.toNetworkString().getBytes().length));

                DLog.v("posting: " + postData.toNetworkString());

                DLog.v("Sending authentication request.");
                // videoId is appended without URL encoding; for example, "abc" gives base +
                // "/Auth/UserData?id=abc".
                String url = BelravelAccountManager.YC_AUTH_BASE_URL + USER_DATA_PATH + "?id=" + videoId;
                DLog.v("Url is: " + url);
                Connection conn = ConnectionFactory.getConnection(
                        url,
                        ConnectionFactory.RequestMethod.POST,
                        postData.toNetworkString().getBytes(),
                        headerParams,
                        getParams,
                        true);

                MediaToken tokenResponse;

                // Success here means only that a body came back; the response code is not checked.
                if (conn.data != null) {
                    DLog.v("Venue Auth Request successful");
                    tokenResponse = new MediaToken(NodeFactory.nodeFromBytes(conn.data));
                } else {
                    DLog.v("Venue Auth Request failed");
                    tokenResponse = new MediaToken();
                }

                DLog.v("Success? " + tokenResponse.isValid());

                listener.onMediaTokenResponse(tokenResponse);
            } catch (Exception e) {
                DLog.v("mis", "Error contacting auth server: " + e.getMessage());
                listener.onMediaTokenResponse(new MediaToken());
            }
        }

    }

    /**
     * Only the path differs from the preview request; both share TrialTokenRequestThread's request
     * and checks.
     */
    private static class VenueMediaTokenRequestThread extends TrialTokenRequestThread {
        public VenueMediaTokenRequestThread(Context context, String videoId, MediaTokenResponseListener listener) {
            super(context, VENUE_TOKEN_PATH, videoId, listener);
        }
    }

    private static class PreviewMediaTokenRequestThread extends TrialTokenRequestThread {
        public PreviewMediaTokenRequestThread(Context context, String videoId, MediaTokenResponseListener listener) {
            super(context, PREVIEW_TOKEN_PATH, videoId, listener);
        }
    }

    /**
     * Issues an authenticated GET to the path given by a subclass. Unlike MediaTokenRequestThread,
     * it judges the reply by successfulResponse rather than by whether a body is present.
     */
    private static abstract class TrialTokenRequestThread extends Thread {

        private Context context;
        private YinzTokenAuthenticationManager.MediaTokenResponseListener listener;
        private String videoId;
        private String path;

        public TrialTokenRequestThread(Context context, String path, String videoId, MediaTokenResponseListener listener) {
            this.context = context;
            this.listener = listener;
            this.videoId = videoId;
            this.path = path;
        }

        public void run() {
            try {

                HashMap<String, String> getParams = new HashMap<String, String>();
                getParams.put("format", "XML");

                Map<String, String> headerParams = new HashMap<String, String>();

                headerParams.put("Content-Type", "application/xml");
                headerParams.put("Accept", "application/xml");

                // The ticket may be null. It is logged only as present or not, and the header
                // entry is put anyway because HashMap accepts null values.
                String ssoTicket = BelravelAccountManager.getCachedAccessTicket();

                DLog.v("VIDEO_TOKEN", "SSO Ticket Header present: " + (ssoTicket != null));

                headerParams.put("X-BelraVel-AppID", Config.APP_ID);

                headerParams.put("X-BelraVel-Ticket", ssoTicket);

                // For example, with videoId "abc" the venue URL ends in
                // "/Auth/InVenueToken?embed_code=abc" and the preview URL in
                // "/subscription/videotoken?free_preview=true&embed_code=abc".
                DLog.v("Sending authentication request.");
                // The id is joined with "&" when the path already carries a query string (as
                // PREVIEW_TOKEN_PATH does with free_preview=true), otherwise with "?".
                Connection conn = ConnectionFactory.getConnection(
                        BelravelAccountManager.YC_AUTH_BASE_URL + path + (path.contains("?") ? "&" : "?") + "embed_code=" + videoId,
                        ConnectionFactory.RequestMethod.GET,
                        null,
                        headerParams,
                        getParams,
                        true);

                MediaToken tokenResponse;

                // On a failed response the body, if any, is logged as text and discarded, and the
                // listener gets a MediaToken built with no node.
                if (conn.successfulResponse()) {
                    DLog.v("Preview Auth Request successful.");
                    tokenResponse = new MediaToken(NodeFactory.nodeFromBytes(conn.data));
                } else {
                    DLog.v("Preview Auth Request failed.  Response code: " + conn.code);

                    if (conn.data != null)
                        DLog.v("Failed preview auth request response data: " + new String(conn.data));

                    tokenResponse = new MediaToken();
                }

                DLog.v("Success? " + tokenResponse.isValid());

                listener.onMediaTokenResponse(tokenResponse);
            } catch (Exception e) {
                DLog.v("mis", "Error contacting auth server: " + e.getMessage());
                listener.onMediaTokenResponse(new MediaToken());
            }
        }
    }

    /**
     * Uses the same headers as TrialTokenRequestThread, but the id is always joined with "?", so
     * the path must carry no query string. Any non-null body counts as success.
     */
    private static class MediaTokenRequestThread extends Thread {
        private String videoId;
        private String path;
        private Context context;
        private MediaTokenResponseListener listener;

        public MediaTokenRequestThread(Context context, String path, String videoId, MediaTokenResponseListener listener) {
            this.context = context;
            this.listener = listener;
            this.videoId = videoId;
            this.path = path;
        }

        public void run() {
            try {

                HashMap<String, String> getParams = new HashMap<String, String>();
                getParams.put("format", "XML");

                Map<String, String> headerParams = new HashMap<String, String>();

                headerParams.put("Content-Type", "application/xml");
                headerParams.put("Accept", "application/xml");

                String ssoTicket = BelravelAccountManager.getCachedAccessTicket();

                DLog.v("VIDEO_TOKEN", "SSO Ticket Header present: " + (ssoTicket != null));

                headerParams.put("X-BelraVel-AppID", Config.APP_ID);

                headerParams.put("X-BelraVel-Ticket", ssoTicket);

                DLog.v("Sending authentication request.");
                // With MEDIA_TOKEN_PATH and videoId "abc", this requests base +
                // "/subscription/videotoken?embed_code=abc".
                Connection conn = ConnectionFactory.getConnection(
                        BelravelAccountManager.YC_AUTH_BASE_URL + path + "?embed_code=" + videoId,
                        ConnectionFactory.RequestMethod.GET,
                        null,
                        headerParams,
                        getParams,
                        true);

                MediaToken tokenResponse;

                // A body returned with an error status is still parsed as a token here.
                if (conn.data != null) {
                    DLog.v("Auth Request successful");
                    tokenResponse = new MediaToken(NodeFactory.nodeFromBytes(conn.data));
                } else {
                    tokenResponse = new MediaToken();
                }

                DLog.v("Success? " + tokenResponse.isValid());

                listener.onMediaTokenResponse(tokenResponse);
            } catch (Exception e) {
                // Parse failures of such a body land here too, yielding a MediaToken built with no
                // node.
                DLog.v("mis", "Error contacting auth server: " + e.getMessage());
                listener.onMediaTokenResponse(new MediaToken());
            }
        }
    }
}
