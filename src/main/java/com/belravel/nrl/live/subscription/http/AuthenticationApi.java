/*
 * Wraps four authenticated calls to the account service as lazy RxJava Observables. Nothing is
 * sent until someone subscribes, and the request then runs synchronously on the subscribing thread
 * unless the caller adds subscribeOn. Each call builds its URL from the shared auth base URL, a
 * fixed path and an application query parameter, and attaches the cached access ticket header. A
 * map step then turns the Response into a result, closes the body, and raises HttpException with
 * the status code so callers can recognise a rejected ticket. The status call also writes the
 * subscriber flags back into the account manager before emitting.
 */
package com.belravel.nrl.live.subscription.http;

import android.net.Uri;

import com.google.gson.Gson;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.subscription.data.ProfileData;
import com.belravel.nrl.live.subscription.data.SubscriptionData;
import com.belravel.nrl.live.util.config.Config;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds no per-call state. The shared Gson instance is safe to reuse from whichever thread runs
 * the map steps.
 */
public class AuthenticationApi {

    private static final AuthenticationApi INSTANCE = new AuthenticationApi();
    /**
     * These paths go through appendEncodedPath, so their slashes stay as segment separators
     * instead of being percent-encoded.
     */
    private static final String UPDATE_ENDPOINT = "subscription/update";
    private static final String STATUS_ENDPOINT = "subscription/status";
    private static final String ONE_PLACE_ENDPOINT = "symetia/oneplace/url";
    private static final String PROFILE_ENDPOINT = "profile2/user/combined/query";

    private Gson gson = new Gson();

    public static AuthenticationApi getInstance() {
        return INSTANCE;
    }

    /**
     * Posts the given JSON and emits true for a 2xx status and false for any other status, except
     * 401 and 403. Those two are thrown as HttpException carrying the code. A network failure
     * inside execute reaches the subscriber as onError with the IOException.
     */
    public Observable<Boolean> subscriptionUpdate(final JSONObject body){
        return Observable.fromCallable(new Callable<Response>() {
            @Override public Response call() throws Exception {

                final Uri uri = Uri.parse(BelravelAccountManager.YC_AUTH_BASE_URL).buildUpon()
                        .appendEncodedPath(UPDATE_ENDPOINT)
                        .appendQueryParameter("application", Config.APP_ID)
                        .build();

                return OkConnectionFactory.getOkHttpClient().newCall(new Request.Builder()
                        .url(uri.toString())
                        .header("Content-Type", "application/json")
                        .header("Accept", "application/json")
                        .header("X-BelraVel-AppID", Config.APP_ID)
                        .header("X-BelraVel-Ticket", BelravelAccountManager.getCachedAccessTicket())
                        .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                        .build()).execute();
            }
        }).map(new Func1<Response, Boolean>() {
            @Override public Boolean call(Response response) {
                // Only the status is used here, so the body is closed first; leaving it open would
                // keep the connection tied up.
                response.body().close();
                if (response.code() == HttpURLConnection.HTTP_FORBIDDEN || response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new HttpException(response.code(), new IOException());
                }
                return response.isSuccessful();
            }
        });
    }

    /**
     * Sends a GET for the status and parses the reply into SubscriptionData. Unlike the update
     * call, any non-2xx status, not just 401 or 403, becomes an HttpException with that code.
     */
    public Observable<SubscriptionData> subscriptionStatus(){
        return Observable.fromCallable(new Callable<Response>() {
            @Override
            public Response call() throws Exception {

                final Uri uri = Uri.parse(BelravelAccountManager.YC_AUTH_BASE_URL).buildUpon()
                        .appendEncodedPath(STATUS_ENDPOINT)
                        .appendQueryParameter("application", Config.APP_ID)
                        .build();

                DLog.v("checkUnsub", uri.toString());

                return OkConnectionFactory.getOkHttpClient().newCall(new Request.Builder()
                        .url(uri.toString())
                        .header("Accept", "application/json")
                        .header("X-BelraVel-AppID", Config.APP_ID)
                        .header("X-BelraVel-Ticket", BelravelAccountManager.getCachedAccessTicket())
                        .build()).execute();
            }
        }).map(new Func1<Response, SubscriptionData>() {
            @Override
            public SubscriptionData call(Response response) {
                // The body is closed on this error path and in the finally below, so it is
                // released whether parsing succeeds or throws.
                if (!response.isSuccessful()) {
                    response.body().close();
                    throw new HttpException(response.code(), new IOException());
                }
                try {
                    return gson.fromJson(response.body().charStream(), SubscriptionData.class);
                } finally {
                    response.body().close();
                }
            }
        })
        .map(new Func1<SubscriptionData, SubscriptionData>() {
            // The live-pass and purchase flags are written on every reply. Product and type are
            // updated only when the strings block is present, so earlier cached values survive a
            // reply without it.
            @Override
            public SubscriptionData call(SubscriptionData subscriptionData) {
                BelravelAccountManager.setIsLivePassSubscriber(subscriptionData.isValid());
                BelravelAccountManager.setIsPost2018Purchase(subscriptionData.isPost2018Purchase());
                if (subscriptionData.getStrings() != null) {
                    BelravelAccountManager.setSubscriptionProduct(subscriptionData.getProduct());
                    BelravelAccountManager.setSubscriptionType(subscriptionData.getStrings().getName());
                }
                return subscriptionData;
            }
        });
    }

    /**
     * Posts a fixed list of field names and parses the combined profile into ProfileData. Any
     * non-2xx status becomes an HttpException with its code.
     */
    public Observable<ProfileData> nrlProfileData() {
        return Observable.fromCallable(new Callable<Response>() {
            @Override
            public Response call() throws Exception {

                final Uri uri = Uri.parse(BelravelAccountManager.YC_AUTH_BASE_URL).buildUpon()
                        .appendEncodedPath(PROFILE_ENDPOINT)
                        .appendQueryParameter("application", Config.APP_ID)
                        .build();

                OkHttpClient client = OkConnectionFactory.getOkHttpClient();

                // The field list is a literal JSON string. Asking for another profile field means
                // adding its name to this Field array.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        "{\"Field\":[\"name\", \"first_name\", \"last_name\", \"email\", \"birth_date\", \"nrl_favorite_nrl_team\", \"nrl_favorite_state_team\", \"nrl_favorite_national_team\", \"timestamp_create\", \"verified\", \"birth_year\",\"gender\",\"nrl_id\"]}");

                return client.newCall(new Request.Builder()
                        .header("Content-Type", "application/json")
                        .header("Accept", "application/json")
                        .header("X-BelraVel-AppID", Config.APP_ID)
                        .header("X-BelraVel-Ticket", BelravelAccountManager.getCachedAccessTicket())
                        .url(uri.toString())
                        .post(body)
                        .build()).execute();
            }
        }).map(new Func1<Response, ProfileData>() {
            @Override
            public ProfileData call(Response response) {
                if (!response.isSuccessful()) {
                    response.body().close();
                    throw new HttpException(response.code(), new IOException());
                }
                try {
                    return gson.fromJson(response.body().charStream(), ProfileData.class);
                } finally {
                    response.body().close();
                }
            }
        });
    }

    /**
     * Sends a GET and emits the string under the "Url" key of the JSON reply. A malformed body or
     * a read failure is printed and rethrown as a bare RuntimeException. A 401 or 403 becomes an
     * HttpException, and any other error status a bare RuntimeException, so only auth failures can
     * be told apart by type.
     */
    public Observable<String> onePlaceUrl() {
        return Observable.fromCallable(new Callable<Response>() {
            @Override
            public Response call() throws Exception {
                final Uri uri = Uri.parse(BelravelAccountManager.YC_AUTH_BASE_URL).buildUpon()
                        .appendEncodedPath(ONE_PLACE_ENDPOINT)
                        .appendQueryParameter("application", Config.APP_ID)
                        .build();
                // Unlike the other three calls, this request sends no app-id or Content-Type
                // header.
                Request request = new Request.Builder()
                        .url(uri.toString())
                        .header("X-BelraVel-Ticket", BelravelAccountManager.getCachedAccessTicket())
                        .header("Accept", "application/json")
                        .build();
                return OkConnectionFactory.getOkHttpClient().newCall(request).execute();
            }
        }).map(new Func1<Response, String>() {
            @Override
            public String call(Response response) {
                if (response.isSuccessful()) {
                    try {
                        // ResponseBody.string reads the whole body and closes it, so the success
                        // path needs no separate close.
                        return new JSONObject(response.body().string()).getString("Url");
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        throw new RuntimeException();
                    }
                }
                // Reached only for non-2xx responses; the body is released before throwing.
                response.body().close();
                if(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED
                        || response.code() == HttpURLConnection.HTTP_FORBIDDEN){ // bad token
                    throw new HttpException(response.code(), new IOException());
                } else {
                    throw new RuntimeException();
                }
            }
        });
    }
}
