/*
 * Shows a loading spinner while it automatically enrolls the user in a subscription through a
 * chain of HTTP calls, then tells the host SubscriptionFlow activity which state to move to.
 * launchAnonymousSSOFlow gets an access ticket, signing in anonymously first if needed, and passes
 * it to runMVP2WorkFlow. That method chains RxJava observables: fetch a URL carrying offerId and
 * tpUID, get a client-credentials OAuth token, list offers, pick the matching one, post an order,
 * record the order id and notify the sign-on backend. Intermediate results are kept in mOfferId,
 * mTPUID and mOAuthToken, so later steps rely on earlier doOnNext callbacks having run. Any
 * failure moves the host to LANDING, and success moves it to the verified auto-enroll state.
 */
package com.belravel.nrl.live.subscription;

import android.TMMobile;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.symetia.nrl.R;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.AccountRequestType;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.account.api.base.SSOErrorResponse;
import com.belravel.nrl.live.account.data.AnonymousLoginCredentials;
import com.belravel.nrl.live.account.data.AuthTicketInfo;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.settings.environment.EnvironmentSettingsActivity;
import com.belravel.nrl.live.subscription.model.OAuthToken;
import com.belravel.nrl.live.subscription.model.Offer;
import com.belravel.nrl.live.subscription.model.Order;
import com.belravel.nrl.live.util.Constants;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import static com.belravel.nrl.live.settings.environment.EnvironmentSettingsActivity.Server.PROD;

public class MVP2Fragment extends Fragment
{
    /**
     * Appended to the environment's sign-on base URL; the GET response is JSON whose "Url" field
     * carries the offer and user query parameters.
     */
    private static final String ENDPOINT = "/symetia/oneplace/url?application=NRL_LIVE";
    /**
     * Appended to the same sign-on base URL by updateBackend, which POSTs the receipt notice with
     * the cached ticket.
     */
    private static final String SSO_ENDPOINT = "/subscription/update?application=NRL_LIVE";
    /**
     * Bundle keys only; their text matters just for being distinct within this fragment's
     * arguments.
     */
    private static final String ARG_IS_ONBOARDING = "check if on boarding";
    private static final String UID_KEY = "uid_key";

    /**
     * Built in onCreate with 15-second connect, write and read timeouts; every request goes
     * through its blocking execute() on the io scheduler.
     */
    private OkHttpClient mHttpClient;

    private final Gson mGson = new Gson();
    /**
     * mOfferId and mTPUID are filled by the first workflow step and read later by findOffer and
     * putOrder.
     */
    private String mOfferId;
    private String mTPUID;
    /**
     * Held so onDestroy can unsubscribe a workflow still in flight.
     */
    private Subscription mSubscription;
    /**
     * Loaded in onAttach from preferences; every URL and credential choice compares it with PROD,
     * and anything else selects the test variant.
     */
    private EnvironmentSettingsActivity.Server server;
    private Constants constants;
    private boolean isOnboarding;
    /**
     * Set after the token step; getOffers and putOrder read its access token from this field, not
     * from a parameter, so they must run after it is assigned.
     */
    private OAuthToken mOAuthToken;

    public MVP2Fragment()
    {
        /* Required empty public constructor */
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of MVP2Fragment.
     */
    public static MVP2Fragment newInstance ( String uid, boolean isOnboarding )
    {
        // The uid is read back under UID_KEY by getOAuthToken, and the onboarding flag in
        // onCreate.
        MVP2Fragment fragment = new MVP2Fragment();
        Bundle args = new Bundle();
        args.putString(UID_KEY, uid);
        args.putBoolean(ARG_IS_ONBOARDING, isOnboarding);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach ( Activity activity )
    {
        super.onAttach(activity);
        // The environment name is stored as the Server enum's constant name and defaults to "PROD"
        // when nothing is saved; valueOf throws IllegalArgumentException for a stored string that
        // matches no constant.
        SharedPreferences sharedPreferences = activity.getSharedPreferences( "Environment Settings Preferences Filename", Context.MODE_PRIVATE );
        server = EnvironmentSettingsActivity.Server.valueOf( sharedPreferences.getString( "Environment Settings Preference Server", "PROD" ) );
    }

    @Override
    public void onCreate ( @Nullable Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        constants = new Constants();
        Bundle args = getArguments();
        // Without arguments isOnboarding stays false, so failures are tracked under the
        // non-onboarding label.
        if ( args != null )
        {
            isOnboarding = args.getBoolean(ARG_IS_ONBOARDING, false);
        }

        mHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    }

    @Nullable
    @Override
    public View onCreateView ( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
    {
        View view = inflater.inflate(R.layout.fragment_mvp_2, container, false);

        // The spinner is started here and is not stopped anywhere in this class; the outcome is
        // signalled only through the host's setState.
        ProgressSpinner progressSpinner = view.findViewById(R.id.loading_spinner);
        progressSpinner.setVisibility(View.VISIBLE);
        progressSpinner.startAnimation();

        // The workflow starts every time the view is created, not just once per fragment instance.
        launchAnonymousSSOFlow();
        return view;
    }

    @Override
    public void onResume () {
        super.onResume();

        Bundle params = new Bundle();
        // Reported to Firebase on each resume, so returning to this screen counts as another view.
        params.putString("screen_name", "/my-nrl/livepass-verification" );

        FirebaseManager.reportScreenView(params);
    }

    @Override
    public void onDestroy ()
    {
        super.onDestroy();
        // Unsubscribing stops callbacks that would otherwise cast getActivity() after the fragment
        // is gone.
        if ( mSubscription != null && !mSubscription.isUnsubscribed() )
        {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Each flatMap starts the next request only after the previous one emits; every source is
     * fromCallable and emits one item, so the whole chain runs once and any thrown exception skips
     * the remaining steps and reaches onError.
     */
    private void runMVP2WorkFlow ( String ticket )
    {
        mSubscription = getOfferIdAndTPUID(ticket)
            .doOnNext(new Action1<Pair<String, String>>()
            {
                @Override
                public void call ( Pair<String, String> pair )
                {
                    // pair.first is the offerId and pair.second the tpUID, either of which is null
                    // when missing from the URL.
                    mOfferId = pair.first;
                    mTPUID = pair.second;
                }
            })
            .flatMap(new Func1<Pair<String, String>, Observable<OAuthToken>>()
            {
                @Override
                public Observable<OAuthToken> call ( Pair<String, String> pair )
                {
                    return getOAuthToken();
                }
            })
            .doOnNext(new Action1<OAuthToken>()
            {
                @Override
                public void call ( OAuthToken OAuthToken )
                {
                    // Must be stored before getOffers builds its request, which reads the field.
                    mOAuthToken = OAuthToken;
                }
            })
            .flatMap(new Func1<OAuthToken, Observable<List<Offer>>>()
            {
                @Override
                public Observable<List<Offer>> call ( OAuthToken oAuthToken )
                {
                    return getOffers();
                }
            })
            .map(new Func1<List<Offer>, Offer>()
            {
                @Override
                public Offer call ( List<Offer> offers )
                {
                    // findOffer throws MVP2Exception when nothing matches, which ends the chain in
                    // onError.
                    return findOffer(offers);
                }
            })
            .flatMap(new Func1<Offer, Observable<Order>>()
            {
                @Override
                public Observable<Order> call ( Offer offer )
                {
                    return putOrder(offer);
                }
            })
            .flatMap(new Func1<Order, Observable<Boolean>>()
            {
                @Override
                public Observable<Boolean> call (final Order order)
                {
                    // The order id is stored with the account manager before the backend is told;
                    // this runs on the io thread.
                    BelravelAccountManager.updateOrderId(order.getId());
                    return updateBackend();
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Boolean>()
            {
                @Override
                public void onCompleted ()
                {
                    /* no-op */
                }

                @Override
                public void onError ( Throwable e )
                {
                    // Reached for any failure: IO errors, non-2xx responses, JSON or Gson parse
                    // errors, no matching offer, or a false result from updateBackend.
                    Log.d("AUTOSUBSCRIPTION", "onError() called with: e = [" + e + "]");
                    if (isOnboarding) {
                        TMMobile.tmTrackState("auto:OB:Symetia:Landing Live Pass",null);
                    } else {
                        TMMobile.tmTrackState("auto:MORE:Symetia:Landing Live Pass",null);
                    }
                    ((SubscriptionFlow) getActivity()).setState(SubscriptionState.LANDING);
                }

                @Override
                public void onNext ( Boolean success )
                {
                    // updateBackend emits false for a non-2xx response. The exception thrown here
                    // is caught by the subscriber wrapper RxJava applies in subscribe and routed
                    // to onError, so it ends on the landing state.
                    if ( !success )
                    {
                        throw new MVP2Exception();
                    }
                    ( (SubscriptionFlow) getActivity() ).setState(SubscriptionState.SYMETIA_VERIFIED_AUTO_ENROLL);
                }
            });
    }

    /**
     * With no signed-in user, an anonymous sign-in using the analytics user id and advertising id
     * supplies the ticket; otherwise the cached access ticket is used directly.
     */
    private void launchAnonymousSSOFlow()
    {
        if ( !BelravelAccountManager.isUserAuthenticated() )
        {
            BelravelAccountManager.authenticateUser(AuthenticationType.ANONYMOUS, new BelravelAccountManager.AccountRequestListener() {
                @Override
                public void onSuccess(AccountRequestType ssoRequestType, Object ssoResponse) {
                    // Only an AuthTicketInfo response starts the workflow; any other success
                    // payload leaves the screen as it is.
                    if ( ssoResponse instanceof AuthTicketInfo ) {
                        AuthTicketInfo authTicketInfo = ( AuthTicketInfo ) ssoResponse;
                        runMVP2WorkFlow(authTicketInfo.ticket);
                    }
                }

                @Override
                public void onFailure(AccountRequestType ssoRequestType, int statusCode, SSOErrorResponse errorResponse) {
                    // On failure only the status code is logged; the workflow does not start and
                    // the host's state is not changed.
                    Log.v("SSO", String.valueOf(statusCode));
                }
            }, new AnonymousLoginCredentials(AnalyticsManager.getUserId(getActivity()), AnalyticsManager.getAdvertisingId()));
        } else
        {
            runMVP2WorkFlow(BelravelAccountManager.getCachedAccessTicket());
        }
    }

    /**
     * The response URL's query holds the two values; for example, a Url whose query is
     * offerId=A1&tpUID=X9 yields Pair(A1, X9).
     */
    private Observable<Pair<String, String>> getOfferIdAndTPUID ( final String ticket )
    {
        return Observable.fromCallable(new Callable<Request>()
        {
            @Override
            public Request call () throws Exception
            {
                // getString reads the fragment's resources, so the fragment must still be attached
                // when this callable runs on the io thread.
                return  new Request.Builder()
                    .url(new StringBuilder()
                        .append(server.equals(PROD) ? getString(R.string.signon_server_url) : getString(R.string.signon_server_url_test))
                        .append(ENDPOINT)
                        .toString())
                    .header("X-BelraVel-Ticket", ticket)
                    .header("Accept", "application/json")
                    .build();
            }
        })
        .map(new Func1<Request, Response>()
        {
            @Override
            public Response call ( Request request )
            {
                try
                {
                    // Func1 cannot throw checked exceptions, so the IOException is rethrown as the
                    // unchecked MVP2Exception; the same pattern repeats in every request step
                    // below.
                    return mHttpClient.newCall(request).execute();
                } catch ( IOException e )
                {
                    e.printStackTrace();
                    throw new MVP2Exception();
                }
            }
        })
        .map(new Func1<Response, JSONObject>()
        {
            @Override
            public JSONObject call ( Response response )
            {
                try
                {
                    // Non-2xx responses are rejected before the body is read.
                    if ( !response.isSuccessful() )
                    {
                        throw new MVP2Exception();
                    }
                    String result = response.body().string();
                    return new JSONObject(result);
                } catch ( JSONException | IOException e )
                {
                    e.printStackTrace();
                    throw new MVP2Exception();
                }
            }
        })
        .map(new Func1<JSONObject, String>()
        {
            @Override
            public String call ( JSONObject jsonObject )
            {
                try
                {
                    // A missing "Url" key throws JSONException, which becomes MVP2Exception.
                    return jsonObject.getString("Url");
                } catch ( JSONException e )
                {
                    e.printStackTrace();
                    throw new MVP2Exception();
                }
            }
        })
        .map(new Func1<String, Pair<String, String>>()
        {
            @Override
            public Pair<String, String> call ( String s )
            {
                // getQueryParameter returns null for an absent parameter, and that null is passed
                // on unchanged.
                Uri uri = Uri.parse(s);
                String tpUID = uri.getQueryParameter("tpUID");
                String offerId = uri.getQueryParameter("offerId");

                return new Pair<>(offerId, tpUID);
            }
        });
    }

    /**
     * Requests a client-credentials token with a form-encoded POST to the environment's token URL
     * and parses the JSON reply into OAuthToken with Gson.
     */
    private Observable<OAuthToken> getOAuthToken ()
    {
        return Observable.fromCallable(new Callable<RequestBody>()
        {
            @Override
            public RequestBody call () throws Exception
            {
                String uid;
                // Falls back to an empty uid when there are no arguments, no stored uid, or an
                // empty one, so the x-user-id field is always sent.
                if (getArguments() == null || (uid = getArguments().getString(UID_KEY)) == null || uid.isEmpty()) {
                    uid = "";
                }

                // Client id and secret come from Constants, switched by environment like the URLs.
                return new FormBody.Builder()
                    .add("client_id", server.equals(PROD) ? constants.getMisId() : constants.getMisIdTest())
                    .add("client_secret", server.equals(PROD) ? constants.getMisSec() : constants.getMisSecTest())
                    .add("grant_type", "client_credentials")
                    .add("scope", "MEDIA-COMMERCE-API MEDIA-PRODUCTS-API MEDIA-ENTITLEMENTS-API")
                    .add("x-user-id", uid)
                    .add("x-user-idp","NGP")
                    .build();
            }
        })
        .map(new Func1<RequestBody, Request>()
        {
            @Override
            public Request call ( RequestBody requestBody )
            {
                return new Request.Builder()
                    .url(server.equals(PROD) ? getString(R.string.mis_server_token) : getString(R.string.mis_server_token_test))
                    .post(requestBody)
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .build();
            }
        })
        .map(new Func1<Request, Response>()
        {
            @Override
            public Response call ( Request request )
            {
                try
                {
                    return mHttpClient.newCall(request).execute();
                } catch ( IOException e )
                {
                    e.printStackTrace();
                    throw new MVP2Exception();
                }
            }
        })
        .map(new Func1<Response, OAuthToken>()
        {
            @Override
            public OAuthToken call ( Response response )
            {
                try
                {
                    // Gson parse errors are unchecked and not caught here, but they still reach
                    // the subscriber's onError.
                    if ( !response.isSuccessful() )
                    {
                        throw new MVP2Exception();
                    }

                    String tokenJson = response.body().string();
                    return mGson.fromJson(tokenJson, OAuthToken.class);
                } catch ( IOException e )
                {
                    e.printStackTrace();
                    throw new MVP2Exception();
                }
            }
        });
    }

    /**
     * GETs the offer list with the bearer token; the body is expected as
     * {"data":{"offers":[...]}}.
     */
    private Observable<List<Offer>> getOffers ()
    {
        return Observable.fromCallable(new Callable<Request>()
        {
            @Override
            public Request call () throws Exception
            {
                return new Request.Builder()
                    .url(server.equals(PROD) ? getString(R.string.mis_server_offers) : getString(R.string.mis_server_offers_test))
                    .header("Authorization", "Bearer " + mOAuthToken.getAccessToken())
                    .build();
            }
        })
        .map(new Func1<Request, Response>()
        {
            @Override
            public Response call ( Request request )
            {
                try
                {
                    return mHttpClient.newCall(request).execute();
                } catch ( IOException e )
                {
                    e.printStackTrace();
                    throw new MVP2Exception();
                }
            }
        })
        .map(new Func1<Response, Offer[]>()
        {
            @Override
            public Offer[] call ( Response response )
            {
                try
                {
                    if ( !response.isSuccessful() )
                    {
                        throw new MVP2Exception();
                    }

                    String offersJson = response.body().string();
                    JSONObject full = new JSONObject(offersJson);
                    // The nested array is re-serialized to a string so Gson can map it straight to
                    // Offer[]; a missing "data" or "offers" throws JSONException.
                    String payload = full.getJSONObject("data").getJSONArray("offers").toString();
                    return mGson.fromJson(payload, Offer[].class);
                } catch ( JSONException | IOException e )
                {
                    e.printStackTrace();
                    throw new MVP2Exception();
                }
            }
        })
        .map(new Func1<Offer[], List<Offer>>()
        {
            @Override
            public List<Offer> call ( Offer[] offers )
            {
                // Arrays.asList returns a fixed-size view, which is enough because findOffer only
                // reads it.
                return Arrays.asList(offers);
            }
        });
    }

    /**
     * Returns the first offer whose id equals mOfferId. An empty list, no match or a null
     * mOfferId, which equals nothing, throws MVP2Exception.
     */
    private Offer findOffer ( List<Offer> offers )
    {
        for ( Offer offer : offers )
        {
            if ( offer.getId().equals(mOfferId ) )
            {
                return offer;
            }
        }

        throw new MVP2Exception();
    }

    private Observable<Order> putOrder ( final Offer offer )
    {
        return Observable.fromCallable(new Callable<String>()
        {
            @Override
            public String call () throws Exception
            {
                // Missing attributes leave empty strings; a repeated attribute name keeps the last
                // value found.
                String serviceId = "";
                String serviceType = "";
                for ( Offer.ProductOfferingAttribute att : offer.getProductOfferingAttributes() )
                {
                    if ( "ServiceId".equals(att.getName()) )
                    {
                        serviceId = att.getValue();
                    } else if ( "ServiceType".equals(att.getName()) )
                    {
                        serviceType = att.getValue();
                    }
                }

                // Builds {"serviceId":…,"serviceType":…,"offer":{"id":mOfferId},"pai":mTPUID}.
                // Android's JSONObject.put drops the key when the value is null, so a missing
                // tpUID omits "pai".
                JSONObject fullJson = new JSONObject();
                fullJson.put("serviceId", serviceId);
                fullJson.put("serviceType", serviceType);

                JSONObject offerJson = new JSONObject();
                offerJson.put("id", mOfferId);
                fullJson.put("offer", offerJson);
                fullJson.put("pai", mTPUID);

                return fullJson.toString();
            }
        })
        .map(new Func1<String, RequestBody>()
        {
            @Override
            public RequestBody call ( String json )
            {
                return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            }
        })
        .map(new Func1<RequestBody, Request>()
        {
            @Override
            public Request call ( RequestBody body )
            {
                // Posts to the environment's order URL with the same bearer token used for the
                // offers.
                return new Request.Builder()
                    .url(server.equals(PROD) ? getString(R.string.mis_server_order)
                            : getString(R.string.mis_server_order_test))
                    .post(body)
                    .header("Authorization", "Bearer " + mOAuthToken.getAccessToken())
                    .header("Content-Type", "application/json")
                    .build();
            }
        })
        .map(new Func1<Request, Response>()
        {
            @Override
            public Response call ( Request request )
            {
                try
                {
                    return mHttpClient.newCall(request).execute();
                } catch ( IOException e )
                {
                    e.printStackTrace();
                    throw new MVP2Exception();
                }
            }
        })
        .map(new Func1<Response, Order>()
        {
            @Override
            public Order call ( Response response )
            {
                // Here the status check sits outside the try block; it still throws MVP2Exception
                // for non-2xx.
                if ( !response.isSuccessful() )
                {
                    throw new MVP2Exception();
                }

                try
                {
                    String responseJson = response.body().string();
                    JSONObject jsonObject = new JSONObject(responseJson);
                    // Only the "data" object is handed to Gson; a response without "data" throws
                    // JSONException.
                    return mGson.fromJson(jsonObject.get("data").toString(), Order.class);
                } catch ( JSONException | IOException e )
                {
                    e.printStackTrace();
                    throw new MVP2Exception();
                }
            }
        });
    }

    /**
     * NRL Backend needs to know that the user has enabled their subscription thru Symetia
     */
    private Observable<Boolean> updateBackend ()
    {
        // The body is {"ReceiptInfo":{"Service":…}} with a fixed service name, sent with the
        // ticket currently cached by the account manager.
        return Observable.fromCallable(new Callable<Request>()
        {
            @Override
            public Request call () throws Exception
            {
                JSONObject receiptInfo = new JSONObject();
                receiptInfo.put("Service", "SYMETIA_ONE_PLACE");

                JSONObject body = new JSONObject();
                body.put("ReceiptInfo", receiptInfo);

                return new Request.Builder()
                    .url(new StringBuilder()
                        .append(server.equals(PROD) ? getString(R.string.signon_server_url) : getString(R.string.signon_server_url_test))
                        .append(SSO_ENDPOINT)
                        .toString())
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                    .header("X-BelraVel-Ticket", BelravelAccountManager.getCachedAccessTicket())
                    .build();
            }
        })
        .map(new Func1<Request, Response>()
        {
            @Override
            public Response call ( Request request )
            {
                try
                {
                    return mHttpClient.newCall(request).execute();
                } catch ( IOException e )
                {
                    e.printStackTrace();
                    throw new MVP2Exception();
                }
            }
        })
        .map(new Func1<Response, Boolean>()
        {
            @Override
            public Boolean call ( Response response )
            {
                // A non-2xx status is emitted as false instead of thrown; the subscriber's onNext
                // turns false into a failure.
                return response.isSuccessful();
            }
        });
    }
}
