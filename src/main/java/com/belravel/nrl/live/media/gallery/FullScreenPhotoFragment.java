/*
 * Shows one gallery photo with its title, description and an n/total counter, and hides or shows a
 * details panel when the page is tapped. Values arrive in the arguments bundle built by
 * newInstance and are read in onCreate. uiHidden survives recreation through saved state. A tap
 * flips uiHidden, tells the host through FullScreenPhotoListener and posts a FullscreenChangeEvent
 * on RxBus. While resumed, the fragment listens for that event and applies its state, so other
 * resumed pages can follow the same mode.
 */
package com.belravel.nrl.live.media.gallery;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.RxBus;

import rx.Subscription;
import rx.functions.Action1;

public class FullScreenPhotoFragment extends Fragment {

    private static final String EXTRA_IS_FULL_SCREEN = "isfullscreen";
    private static final String TAG = FullScreenPhotoFragment.class.getSimpleName();
    private static final String ARG_IMAGE_URL = "imageurl";
    private static final String ARG_IMAGE_TITLE = "imagetitle";
    private static final String ARG_IMAGE_DESCR = "imagedescr";
    private static final String ARG_CURRENT_POS = "fragcurrentpos";
    private static final String ARG_COUNT = "fragcount";

    private String imageUrl;
    private String imageTitle;
    private String imageDescr;

    private int currentPos;
    private int count;

    private TextView tvImageTitle;
    private TextView tvImageDescr;
    private ImageView image;

    ViewGroup photoDetailsContainer;
    private FullScreenPhotoListener listener;

    /**
     * True while the details panel is hidden; set by taps, by the bus event and from saved state.
     */
    private boolean uiHidden;
    private Subscription sub;

    private View.OnClickListener embedClickListener;

    public void setEmbedClickListener(View.OnClickListener embedClickListener) {
        this.embedClickListener = embedClickListener;
    }

    /**
     * Position and total are stored with putSerializable as Integer and read back with getInt in
     * onCreate.
     */
    public static FullScreenPhotoFragment newInstance(String imageUrl, String title, String description, int currentPos, int total) {
        FullScreenPhotoFragment fragment = new FullScreenPhotoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, imageUrl);
        args.putString(ARG_IMAGE_TITLE, title);
        args.putString(ARG_IMAGE_DESCR, description);
        args.putSerializable(ARG_CURRENT_POS, currentPos);
        args.putSerializable(ARG_COUNT, total);
        fragment.setArguments(args);
        return fragment;
    }

    public FullScreenPhotoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageUrl = getArguments().getString(ARG_IMAGE_URL);
            imageTitle = getArguments().getString(ARG_IMAGE_TITLE);
            imageDescr = getArguments().getString(ARG_IMAGE_DESCR);
            // A missing position or total falls back to -1.
            currentPos = getArguments().getInt(ARG_CURRENT_POS, -1);
            count = getArguments().getInt(ARG_COUNT, -1);
        }
        if (savedInstanceState != null) {
            uiHidden = savedInstanceState.getBoolean(EXTRA_IS_FULL_SCREEN, false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching fails; toggleHideUi calls listener
        // without a null check.
        if (context instanceof FullScreenPhotoListener) {
            listener = (FullScreenPhotoListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement FullScreenPhotoListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_full_screen_photo, container, false);

        tvImageTitle = (TextView) rootView.findViewById(R.id.image_title);
        tvImageDescr = (TextView) rootView.findViewById(R.id.image_descr);
        image = (ImageView) rootView.findViewById(R.id.imageview);
        photoDetailsContainer = (ViewGroup) rootView.findViewById(R.id.photo_detail_container);

        // Picasso loads asynchronously, so the view is returned before the image arrives.
        Picasso.get().load(imageUrl).into(image);

        // A null or empty title removes the title view from layout, while the description is set
        // as given.
        if (TextUtils.isEmpty(imageTitle)) {
            tvImageTitle.setVisibility(View.GONE);
        } else {
            tvImageTitle.setVisibility(View.VISIBLE);
            tvImageTitle.setText(imageTitle);
        }

        tvImageDescr.setText(imageDescr);
        ((TextView)rootView.findViewById(R.id.image_counter)).setText(getCounterString());

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleHideUi();
            }
        });
        // Applies the restored uiHidden so a recreated page opens in the same mode.
        if (uiHidden) {
            enterFullScreen();
        } else {
            exitFullScreen();
        }

        tvImageTitle.setTypeface(FontService.RL2Bold(tvImageTitle.getContext()));
        tvImageDescr.setTypeface(FontService.RL2Regular(tvImageTitle.getContext()));

        return rootView;
    }

    /**
     * The host is notified first, then the bus event is posted, then this page's own panel is
     * updated.
     */
    private void toggleHideUi() {
        uiHidden = !uiHidden;
        listener.imageTapped(uiHidden);
        RxBus.getInstance().post(new FullscreenChangeEvent(uiHidden));
        if (uiHidden)
            enterFullScreen();
        else
            exitFullScreen();
    }

    /**
     * e.g. position 17 and count 20 give "17/20"; missing arguments give "-1/-1".
     */
    private String getCounterString() {
        return String.valueOf(currentPos) + "/" + String.valueOf(count);
    }

    private void exitFullScreen() {
        photoDetailsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the panel's layout space, so the image does not shift when the details hide.
     */
    private void enterFullScreen() {
        photoDetailsContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(EXTRA_IS_FULL_SCREEN, uiHidden);
        super.onSaveInstanceState(outState);
    }

    /**
     * Registering here and unsubscribing in onPause means only resumed pages react, with a new
     * subscription on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        sub = RxBus.getInstance().register(FullscreenChangeEvent.class, new Action1<FullscreenChangeEvent>() {
            @Override
            public void call(FullscreenChangeEvent fullscreenChangeEvent) {
                uiHidden = fullscreenChangeEvent.fullscreen;
                if (uiHidden)
                    enterFullScreen();
                else
                    exitFullScreen();
            }
        });
    }

    @Override
    public void onPause() {
        if (sub != null)
            sub.unsubscribe();
        super.onPause();
    }
}
