/*
 * Shows the keepsakes passed in as a grid of thumbnails, two per row, and lets the user pick one
 * to start editing with a photo. The list comes from the arguments or saved state in onCreate, and
 * populateViews builds the rows. It also fills two maps: keepsake to thumbnail view, and view to
 * keepsake. loadImages then fetches each thumbnail asynchronously, draws it on the UI thread, and
 * counts pending fetches so the host spinner hides when the last one returns. A click looks up the
 * keepsake, opens a pick-or-take-photo popup that requests the edit screen with code 2, and
 * onResult forwards that result to the host activity.
 */
package com.belravel.nrl.live.keepsake;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.util.WallpaperCache;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class KeepsakePickFragment extends YinzFragment implements android.view.View.OnClickListener {

	/**
	 * Bundle key for the serialized keepsake list, used both in the arguments and in saved
	 * instance state.
	 */
	public static final String ARG_KEEPSAKE_DATA = "Keepsake Pick Activity extra keepsake data";
	public static final String ARG_KEEPSAKE_SELECTED = "Keepsake Pick Activity extra selected keepsake";

	private ArrayList<Keepsake> keepsakes;
	private Keepsake selectedKeepsake;
	/**
	 * Maps each keepsake to the ImageView its thumbnail is drawn into; both maps are rebuilt in
	 * populateViews and set to null in onPause.
	 */
	private HashMap<Keepsake, ImageView> thumbMap = new HashMap<Keepsake, ImageView>();
	private HashMap<View, Keepsake> buttonMap = new HashMap<View, Keepsake>();
    private View rootView;
    /**
     * paused is what makes onResume rebuild the views, because onPause drops the maps and frame.
     */
    private boolean paused, resumed;
	private LinearLayout frame;
    /**
     * Volatile because it is cleared from the thumbnail callback, which posts its drawing back to
     * the UI thread and so may run elsewhere.
     */
    private volatile boolean loading;
    /**
     * Number of thumbnail requests not yet answered; when it drops to zero the spinner is hidden.
     */
    private final AtomicInteger pendingThumbs = new AtomicInteger();

    public KeepsakePickFragment() {
		super();
	}


    /**
     * With a null bundle no arguments are set, so onCreate finds no list and populateViews returns
     * without building rows.
     */
    public static KeepsakePickFragment newInstance(Bundle bundle) {
        KeepsakePickFragment frag = new KeepsakePickFragment();
        if(bundle != null) {
            frag.setArguments(bundle);
        }
        return frag;
    }


	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Saved state is preferred over the arguments, so a recreated fragment uses the list it
		// saved.
		if(savedInstanceState != null) {
            keepsakes = (ArrayList<Keepsake>) savedInstanceState.getSerializable(ARG_KEEPSAKE_DATA);
        } else {
            Bundle args = getArguments();
            if(args != null) {
                keepsakes = (ArrayList<Keepsake>) args.getSerializable(ARG_KEEPSAKE_DATA);
            }
        }

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// When the list is null nothing is saved, and a restored fragment falls back to its
		// arguments.
		if(keepsakes != null) {
			outState.putSerializable(ARG_KEEPSAKE_DATA, keepsakes);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.keepsake_pick_fragment, container, false);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Assumes the host is a KeepsakePickFirstActivity; another host would throw
        // ClassCastException.
        KeepsakePickFirstActivity a = (KeepsakePickFirstActivity) getActivity();
		if(a != null) {
			a.showSubmitButton(false);
		}
        // On the first resume paused is false, so populateViews is not called from here.
        if(paused) {
            populateViews();
        }
        resumed = true;
        paused = false;
    }
	
	
	@Override
	public void onPause() {
		super.onPause();
        // Dropping these references lets the row views and the bitmaps they show be collected
        // while paused.
        thumbMap= null;
        buttonMap = null;
        frame = null;
        System.gc();
        resumed = false;
        paused = true;
	}
	
	@Override
	protected void populateViews() {
		if(keepsakes == null)
			return;
		
		thumbMap = new HashMap<Keepsake, ImageView>();
        buttonMap = new HashMap<View, Keepsake>();

		frame = (LinearLayout) rootView.findViewById(R.id.keepsake_pick_activity_frame);
		frame.removeAllViews();
		// Steps by two, one row per pair. For example, 5 keepsakes give rows at i = 0, 2 and 4,
		// and the last row only gets its left thumb bound.
		for(int i = 0; i < keepsakes.size(); i+=2) {
			View row = inflate.inflate(R.layout.keepsake_selection_row, null);
			frame.addView(row);
			
			Keepsake k = keepsakes.get(i);
			ImageView v = (ImageView) row.findViewById(R.id.keepsake_selection_row_thumb_left);
			thumbMap.put(k, v);
            v.setOnClickListener(this);
            buttonMap.put(v, k);
			if(i+1 < keepsakes.size()) {
				k = keepsakes.get(i+1);
				v = (ImageView) row.findViewById(R.id.keepsake_selection_row_thumb_right);
				thumbMap.put(k, v);
                v.setOnClickListener(this);

				buttonMap.put(v, k);
			}			
		}	
		loadImages();
	}
	
	private void loadImages() {
        // Adds rather than sets, so a refresh started while a load is running keeps counting the
        // earlier requests too.
        pendingThumbs.addAndGet(keepsakes.size());
        for(Keepsake k: keepsakes) {
            // The keepsake is passed as the token and comes back in the callback, which is how the
            // result finds its ImageView.
            ThumbnailCache.retreiveImage(handler, k.thumb_url, new ImageCache.ImageCacheListener() {
                @Override
                public void onImageRetreived(String imagePath, Bitmap b, Object token) {
                    Keepsake k = (Keepsake) token;
                    // The count is decremented before the null check, so it still reaches zero and
                    // hides the spinner when results arrive after onPause.
                    if(pendingThumbs.decrementAndGet() == 0) {
                        loading = false;
                        postHideSpinner();
                    }
                    // Null after onPause, in which case the bitmap is dropped without being drawn.
                    if(thumbMap == null)
                        return;
                    final ImageView v = thumbMap.get(k);
					final Bitmap bitmap = b;
					postOnUiThread(new Runnable() {
						@Override
						public void run() {
							// A null bitmap leaves the ImageView as inflated.
							if(bitmap != null) {
								format.formatImageView(v, bitmap);
							}
						}
					});
                }
            }, k);
        }
        // An empty list produces no callbacks, so the spinner is hidden here instead; this only
        // happens when no earlier request is still pending.
        if(keepsakes.isEmpty() && pendingThumbs.get() == 0) {
            loading = false;
            postHideSpinner();
        }
	}

    /**
     * Shows the spinner and refetches every thumbnail into the existing views without rebuilding
     * the rows.
     */
    public void refresh() {
        loading = true;
        postShowSpinner();
        loadImages();
    }
    public boolean isLoading() {
        return loading;
    }


	@Override
	public void onClick(View clickedView) {
		if(buttonMap.containsKey(clickedView)) {
			selectedKeepsake = buttonMap.get(clickedView);
            DLog.v("Keepsake", "Selected keepsake: " + selectedKeepsake.type.name());
            FragmentActivity a = getActivity();
            if(a != null) {
				getUserPhoto(a, selectedKeepsake);
			}
			// Tag video board and overlay
			if (TMAnalyticsManager.OMNITURE_ENABLED) {
				// Every type other than OVERLAY is reported as a video board.
				if (selectedKeepsake.type == Keepsake.Type.OVERLAY) {
					TMAnalyticsManager.reportKeepsakeOverlay();
				} else {
					TMAnalyticsManager.reportKeepsakeVideoBoard();
				}
			}
		} else {
            DLog.v("Keepsake", "View not in thumb map.  Thumb map size: " + thumbMap.size());
		}
	}
	
	
	/**
	 * Offers three choices: the first two build the same request for code 2 and differ only in the
	 * photo mode, and cancel does nothing.
	 */
	public static void getUserPhoto(final Activity a, final Keepsake keepsake) {
		Popup.actionPopup(a, "Choose an image", "Would you like to take a new picture or select one from your photo library?",
				new Runnable() {
					@Override
					public void run() {
                        Bundle args = new Bundle();
						args.putSerializable("Keepsake Edit Activity extra selected keepsake", keepsake);
						args.putString("Keepsake Edit Activity extra photo mode", KeepsakeEditFragment.SelectMode.PICK_PHOTO.name());
						((KeepsakePickFirstActivity)a).requestFragmentForResult(2, args);
					}

				}, "Pick Image", new Runnable() {

					@Override
					public void run() {
                        Bundle args = new Bundle();
						args.putSerializable("Keepsake Edit Activity extra selected keepsake", keepsake);
						args.putString("Keepsake Edit Activity extra photo mode", KeepsakeEditFragment.SelectMode.TAKE_PHOTO.name());
                        ((KeepsakePickFirstActivity)a).requestFragmentForResult(2, args);
					}

				}, "Take image", new Runnable() {
					@Override
					public void run() {
//						nothing
					}

				}, "Cancel");
	}

    /**
     * Code 2 is the request made by getUserPhoto; the result is passed on to the activity under
     * code 1 after the wallpaper cache is cleared.
     */
    protected void onResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 2) {
            WallpaperCache.clearCache();
            KeepsakePickFirstActivity a = (KeepsakePickFirstActivity) getActivity();
		    if(a != null) {
                DLog.v("Keepsake", "found activity for PickFragment and calling onFragmentResult");
			    a.onFragmentResult(1, resultCode, data);
		    }
        }
    }
    /**
     * Calls the activity directly on the current thread, unlike postShowSpinner, which defers the
     * call to the UI thread.
     */
    private void showSpinner() {
        YinzUniversalActivity a = (YinzUniversalActivity) getActivity();
        if(a != null) {
            a.postShowSpinner();
        }
    }
    private void hideSpinner() {
        YinzUniversalActivity a = (YinzUniversalActivity) getActivity();
        if(a != null) {
            a.postHideSpinner();
        }
    }

    private void postShowSpinner() {
        // The activity is captured when posting, so the runnable uses that activity, or does
        // nothing if the fragment was detached at that moment.
        final YinzUniversalActivity a = (YinzUniversalActivity) getActivity();
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(a != null) {
                    a.postShowSpinner();
                }
            }
        });
    }
    private void postHideSpinner() {
        final YinzUniversalActivity a = (YinzUniversalActivity) getActivity();
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(a != null) {
                    a.postHideSpinner();
                }
            }
        });
    }

	@Override
	protected int getLayoutId() {
		return R.layout.keepsake_pick_fragment;
	}

}
