/*
 * Binds a list of FeatureCarousel entries to cards of a single view type, each showing a
 * background SVG and a logo SVG fetched from URLs. onBindViewHolder decides per URL whether to
 * show the view and call loadSVG. loadSVG downloads and parses the SVG on an io-thread Observable
 * and delivers it on the main thread. The view's tag links binding and delivery: loadSVG stores
 * the expected URL there, the empty-URL branch clears it, and delivery drops any result whose URL
 * no longer matches. That check stops a recycled card from showing another item's image.
 */
package com.belravel.nrl.live.media.adapter;

import android.TMMobile;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;
import com.symetia.nrl.R;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nrl.live.media.data.FeatureCarousel;
import com.belravel.nrl.live.media.paging.MediaDataSourceInterface;
import com.belravel.nrl.live.util.YCUrlResolver;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExploreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = ExploreAdapter.class.getSimpleName();

    Activity activity;
    /**
     * Held by reference exactly as passed in, so the caller's later changes to this list change
     * what getItemCount and onBindViewHolder see.
     */
    ArrayList<FeatureCarousel> featureList;

    int TEST = 1;

    ArrayList<String> testList = new ArrayList<>();

    private MediaDataSourceInterface dataSourceInterface;


    public ExploreAdapter(Activity activity, ArrayList<FeatureCarousel> featureList) {

        this.activity = activity;
        this.featureList = featureList;
    }


    public void addItem(String s) {
        testList.add(s);

    }

    @Override
    public int getItemCount() {
        return featureList.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Every position reports the same type, so onCreateViewHolder ignores viewType and always
        // inflates the explore card.
        return TEST;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself; true would
        // add it to parent twice.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_card_layout, parent, false);
        RecyclerView.ViewHolder vh = new ExampleViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int i) {
        final FeatureCarousel item = featureList.get(i);
        if (holder instanceof ExampleViewHolder) {
            final ExampleViewHolder vh = (ExampleViewHolder) holder;

            // A new listener is set on every bind and captures that bind's item, so a recycled
            // holder opens the click-through URL of the item it now shows.
            vh.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TMMobile.tmTrackState("home:explore:<fantasy/tipping/casualty ward/etc >", null);

                    YCUrlResolver.resolveUrl(new YCUrl(item.getExplorerClickthroughUrl()),activity);
                }
            });

            // An empty URL hides the view with INVISIBLE rather than GONE, so the card keeps its
            // layout space. A non-empty URL sets it back to VISIBLE.
            if (!TextUtils.isEmpty(item.getExplorerBackgroundImageUrl())) {
                vh.imageView.setVisibility(View.VISIBLE);
                loadSVG(item.getExplorerBackgroundImageUrl(), vh.imageView);
            } else {
                // Clearing the tag makes any download still running for this view's previous URL
                // fail the tag check in onNext, so it cannot draw onto a card that should now be
                // blank.
                vh.imageView.setTag(null);
                vh.imageView.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(item.getExplorerLogoUrl())) {
                vh.cardLogo.setVisibility(View.VISIBLE);
                loadSVG(item.getExplorerLogoUrl(), vh.cardLogo);
            } else {
                vh.cardLogo.setTag(null);
                vh.cardLogo.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Does nothing when the URL is empty or the view is null; otherwise starts one download per
     * call, with no caching between calls for the same URL.
     */
    private void loadSVG(final String svgUrl, final SVGImageView imageView) {

        if (!TextUtils.isEmpty(svgUrl) && (imageView != null)) {
            // The view remembers which URL it currently expects.
            imageView.setTag(svgUrl);
            // The OnSubscribe emits at most one SVG and calls neither onCompleted nor onError; any
            // exception from opening, parsing or closing is caught inside it.
            // subscribeOn(Schedulers.io()) runs the network read off the main thread, and
            // observeOn(mainThread) brings onNext back to it so setSVG touches the view on the UI
            // thread.
            rx.Observable.create(new rx.Observable.OnSubscribe<SVG>() {
                @Override
                public void call(rx.Subscriber<? super SVG> subscriber) {
                    SVG svg = null;
                    try {
                        URL url = new URL(svgUrl);
                        InputStream is = url.openStream();
                        try {
                            // The finally closes the stream whether parsing succeeds or throws.
                            svg = SVG.getFromInputStream(is);
                        } finally {
                            is.close();
                        }
                        subscriber.onNext(svg);
                    } catch (Exception e) {
                        // failures emit nothing
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new Subscriber<SVG>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.e(TAG, "Failed loading SVG");
                }

                @Override
                public void onNext(SVG svg) {
                    // A view rebound to another URL meanwhile ignores this result.
                    if (!svgUrl.equals(imageView.getTag())) {
                        return;
                    }
                    // Only a non-null result is drawn; a null one is logged and the view keeps
                    // whatever it already showed.
                    if (svg != null) {
                        imageView.setSVG(svg);
                    } else {
                        Log.e(TAG, "Failed loading SVG");
                    }
                }
            });
        }
    }

    /**
     * Looks up the background and logo views once per inflated card so each bind reuses them.
     */
    static class ExampleViewHolder extends RecyclerView.ViewHolder {
        SVGImageView imageView, cardLogo;


        public ExampleViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.explore_image_card_view);
            cardLogo = v.findViewById(R.id.explore_card_logo);
        }
    }

}
