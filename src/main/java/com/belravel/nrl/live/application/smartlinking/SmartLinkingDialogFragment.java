/*
 * Dialog fragment that requests the URL stored in its arguments each time it resumes. The GET runs
 * on the IO scheduler, takes the header value, and the result is delivered on the main thread. A
 * non-null value is passed to YCUrlResolver and the dialog is then dismissed. onPause cancels the
 * pending request, so a paused and resumed dialog starts a new request.
 */
package com.belravel.nrl.live.application.smartlinking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.symetia.nrl.R;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nrl.live.util.YCUrlResolver;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Requests the given URL, reads the BelraVel URL from the X-BelraVel-YCURL response header, opens
 * it, then closes itself.
 */
public class SmartLinkingDialogFragment extends DialogFragment
{
    /**
     * Holds the request started by the latest onResume, so onPause can cancel it.
     */
    private Subscription mSubscription;

    private static final String KEY_URL = "key_url";

    /**
     * The URL is kept in the fragment arguments, which the framework restores when the fragment is
     * recreated.
     */
    public static SmartLinkingDialogFragment newInstance(String url) {

        Bundle args = new Bundle();
        args.putString(KEY_URL, url);

        SmartLinkingDialogFragment fragment = new SmartLinkingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.dialog_smart_linking, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        mSubscription = makeNetworkRequest();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unsubscribing stops any later onNext or onError, so nothing resolves or dismisses while
        // paused.
        if(mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
    }

    private Subscription makeNetworkRequest()
    {
        // fromCallable defers creating the client until subscription, which
        // subscribeOn(Schedulers.io()) moves off the main thread.
        return Observable.fromCallable(new Callable<OkHttpClient>()
        {
            @Override
            public OkHttpClient call() throws Exception
            {
                return new OkHttpClient();
            }
        }).map(new Func1<OkHttpClient, Response>() //make network request and continue the chain with the rx response.
        {
            @Override
            public Response call(OkHttpClient okHttpClient) {

                // The URL is read from the arguments each time the request runs.
                Request request = new Request.Builder()
                        .get()
                        .header("User-Agent", "mobile android")
                        .url(getArguments().getString(KEY_URL))
                        .build();

                try {
                    // On IOException this returns null. The next map then throws, and the chain
                    // ends in onError, which closes the dialog.
                    return okHttpClient.newCall(request).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return null;
            }
        }).map(new Func1<Response, String>()
                {
                    @Override
                    public String call(Response response) {

                        // header() gives null when the header is absent. The response is closed
                        // after that without reading its body.
                        String ycUrl = response.header("X-BelraVel-YCURL");
                        response.close();
                        return ycUrl;
                    }
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(buildYCUrlSubscriber());
    }

    /**
     * An error anywhere in the chain dismisses the dialog. A null header reaches onNext, which
     * does nothing, and onCompleted is empty, so the dialog stays open in that case.
     */
    private Subscriber<String> buildYCUrlSubscriber() {

        return new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismiss();
            }

            @Override
            public void onNext(String ycUrlString) {
                if(ycUrlString != null){

                    // The link is resolved against the hosting activity before the dialog closes.
                    YCUrlResolver.resolveUrl(new YCUrl(ycUrlString), getActivity());
                    dismiss();
                }

            }
        };
    }

}
