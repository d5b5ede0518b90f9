/*
 * Shows a swipeable full-screen gallery of the photos passed in the launching intent, with ad
 * pages mixed in by FullScreenPhotoAdapter, previous/next arrows and a titlebar share button.
 * onCreate builds the adapter and lets it insert ads and remap the start index. It then wires page
 * changes to adjustBUttonVisibility and updateShare. Taps on a photo page arrive through
 * imageTapped, which flips isChildFragmentFullScreen and hides the arrows and bars. Sharing first
 * checks write-storage permission, then downloads the current photo on an IO thread, saves it to
 * MediaStore and opens a send chooser on the main thread.
 */
package com.belravel.nrl.live.media.gallery;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.nrl.live.activity.YinzUniversalActivity;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FullScreenPhotoActivity extends YinzUniversalActivity implements FullScreenPhotoListener {


    private static final String TAG = FullScreenPhotoActivity.class.getSimpleName();

    /**
     * Intent extra keys read in onCreate: a serializable List of Photo, an optional ad-metadata
     * map, and the start index counted before ads are inserted.
     */
    public static final String EXTRA_PHOTOLIST = "photolist";
    public static final String EXTRA_PHOTOLIST_METADATA = "photolist kvp metadata";
    public static final String EXTRA_START_INDEX = "startidx";
    /**
     * Keys for the saved-state bundle only, written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String EXTRA_PREV_BUTTON_VISIBLE = "prev";
    private static final String EXTRA_NEXT_BUTTON_VISIBLE = "next";
    private static final String EXTRA_IS_CHILD_FULLSCREEN = "ischildfs";
    private static final String EXTRA_AD_VISIBLE = "advisible";
    private ViewPager photoViewPager;

    private ImageView previous;
    private ImageView next;

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult to recognise the
     * storage-permission answer.
     */
    public static final int REQUEST_CODE_WRITE_P = 3;
    /**
     * Ad metadata handed to the adapter for its ad pages; stays an empty map when the intent has
     * no such extra.
     */
    public HashMap<String, HashMap<String, String>> metaData = new HashMap<>();

    private FullScreenPhotoAdapter adapter;

    /**
     * True while a photo page has hidden its details after a tap; while set, both arrows are kept
     * GONE.
     */
    private boolean isChildFragmentFullScreen = false;
    /**
     * One-shot flag set when an ad page is selected; updateShare consumes it, hides the share
     * button and resets it to false.
     */
    private boolean forceFullScreen = false;

    /**
     * Position of the last page whose share data was set; shareImage shares the photo at this
     * index.
     */
    private int currentPos = 0;

    /**
     * Kept so onDestroy can unsubscribe a share still in flight, which stops the chooser from
     * being launched for a destroyed activity.
     */
    private Subscription shareSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_photo);

        photoViewPager = (ViewPager) findViewById(R.id.photo_viewpager);
        next = (ImageView) findViewById(R.id.next);
        previous = (ImageView) findViewById(R.id.previous);

        int startIndex = 0;
        List<Photo> photos = null;
        // If an extra is not of the expected type the cast throws, and onCreate returns with the
        // adapter still null and no listeners attached.
        try {
            photos = (List<Photo>) getIntent().getSerializableExtra(EXTRA_PHOTOLIST);
            if (getIntent().hasExtra(EXTRA_PHOTOLIST_METADATA)) {
                metaData = (HashMap<String, HashMap<String, String>>) getIntent().getSerializableExtra(EXTRA_PHOTOLIST_METADATA);
            }
        } catch (ClassCastException e) {
            Log.e(TAG, "Data must be a list of photos.");
            return;
        }
        startIndex = getIntent().getIntExtra(EXTRA_START_INDEX, 0);

        adapter = new FullScreenPhotoAdapter(getSupportFragmentManager(), photos);
        adapter.setMetaData(metaData);
        // Inserting ads shifts photos, so the start index must be remapped; e.g. 20 photos with
        // start 17 get one ad at 15, and the start photo moves to 18.
        startIndex = adapter.enableAdsFrom(startIndex);

        photoViewPager.setAdapter(adapter);
        // Passing false skips the scroll animation, so the gallery opens directly on the start
        // page.
        photoViewPager.setCurrentItem(startIndex, false);

        photoViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Sets the share-hiding flag only when no photo page has hidden its UI; otherwise
                // the flag becomes false and the share button stays visible.
                if (adapter.isAdPosition(position))
                    forceFullScreen = !isChildFragmentFullScreen;
                adjustBUttonVisibility(position);
                updateShare(position);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrows are recomputed for the target even when it is past the end and the
                // pager does not move.
                int newPos = photoViewPager.getCurrentItem() + 1;
                if (newPos < adapter.getCount())
                    photoViewPager.setCurrentItem(newPos);
                adjustBUttonVisibility(newPos);
            }
        });

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newPos = photoViewPager.getCurrentItem() - 1;
                if (newPos >= 0)
                    photoViewPager.setCurrentItem(newPos);
                adjustBUttonVisibility(newPos);
            }
        });

        // A forceFullScreen saved while an ad was showing is consumed by the updateShare call
        // below, so the share button stays hidden after recreation.
        if (savedInstanceState != null) {
            previous.setVisibility(savedInstanceState.getInt(EXTRA_PREV_BUTTON_VISIBLE, View.VISIBLE));
            next.setVisibility(savedInstanceState.getInt(EXTRA_NEXT_BUTTON_VISIBLE, View.VISIBLE));
            isChildFragmentFullScreen = savedInstanceState.getBoolean(EXTRA_IS_CHILD_FULLSCREEN);
            forceFullScreen = savedInstanceState.getBoolean(EXTRA_AD_VISIBLE, false);
        }

        adjustBUttonVisibility(photoViewPager.getCurrentItem());
        updateShare(startIndex);
    }

    /**
     * With the flag set, this hides share and clears the flag; otherwise it shows share, records
     * the position and passes the photo's social data to setShareData. Ad positions hold null, so
     * no share data is set for them. It relies on shareButton having been created in
     * populateTitlebar.
     */
    private void updateShare(final int position) {
        if (forceFullScreen) {
            // current position is an ad - forgo the share option
            forceFullScreen = false;
            shareButton.setVisibility(View.INVISIBLE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
            currentPos = position;
            Photo photo = adapter.getPhotoAt(position);
            if (photo != null) {
                setShareData(photo.getSocial());
            }
        }
    }

    /**
     * The order of checks matters at the ends: with one page (count 1, position 0), next is hidden
     * by the first check and previous by the last, while a middle position shows both arrows.
     */
    private void adjustBUttonVisibility(int position) {
        if (isChildFragmentFullScreen) {
            previous.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
        } else {
            if (position == adapter.getCount() - 1) {
                next.setVisibility(View.GONE);

            }
            if (position > 0)
                previous.setVisibility(View.VISIBLE);
            if (position < adapter.getCount() - 1)
                next.setVisibility(View.VISIBLE);
            if (position == 0)
                previous.setVisibility(View.GONE);
        }
    }

    @Override
    public void populateTitlebar() {
        super.populateTitlebar();

        // The share icon is tinted with a colour state list so it follows the view's state;
        // updateShare and onClick depend on the button created here.
        Drawable drawableShare = getResources().getDrawable(R.drawable.icon_share);
        DrawableCompat.setTintList(drawableShare, ContextCompat.getColorStateList(this, R.color.toolbar_icon_state));

        shareButton = new ImageView(this);
        shareButton.setBackground(drawableShare);

        // The activity itself is the listener; onClick tells the share button apart from views
        // handled by the superclass.
        shareButton.setOnClickListener(this);

        titlebar.setRightView(shareButton);

        getSupportActionBar().setCustomView(null);

        titlebar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.black));
    }


    @Override
    public void imageTapped(boolean isFullSreen) {
        // The flag flips on every tap instead of copying isFullSreen, while the arrows follow the
        // argument; when the UI returns, the arrows are recomputed for the current page.
        isChildFragmentFullScreen = !isChildFragmentFullScreen;
        if (isFullSreen) {
            previous.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
        } else {
            adjustBUttonVisibility(photoViewPager.getCurrentItem());
        }
        setFullScreen(isFullSreen);
    }

    @Override
    protected boolean lockPortraitOnMobile() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the bottom tab bar 100 ms after resume on the main looper rather than at once. It
        // then reapplies the bars from isChildFragmentFullScreen.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                hideBottomTabBar();
            }
        }, 100);

        setFullScreen(isChildFragmentFullScreen);
    }

    /**
     * Does nothing without a support action bar; hiding also hides the titlebar and turns off
     * overlay, and showing restores the titlebar and resets the toolbar.
     */
    private void setFullScreen(boolean isFullscreen) {
        if (isFullscreen) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
                setTitlebarVisibile(false);
                overlayToolbar(false);
            }
        } else {
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
                setTitlebarVisibile(true);
                resetToolbar();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Raw visibility ints are stored and later passed straight back to setVisibility in
        // onCreate.
        outState.putInt(EXTRA_PREV_BUTTON_VISIBLE, previous.getVisibility());
        outState.putInt(EXTRA_NEXT_BUTTON_VISIBLE, next.getVisibility());
        outState.putBoolean(EXTRA_IS_CHILD_FULLSCREEN, isChildFragmentFullScreen);
        outState.putBoolean(EXTRA_AD_VISIBLE, forceFullScreen);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {

        if (shareButton != null && v.equals(shareButton)) {
            shareImage();
        } else {
            super.onClick(v);
        }
    }

    private void shareImage() {
        // The adapter is null if onCreate returned early, and currentPos must be in range; an ad
        // slot yields a null photo and nothing is shared.
        if (adapter != null && currentPos < adapter.getCount()) {
            Photo photo = adapter.getPhotoAt(currentPos);
            if (photo != null) {
                // Without permission, this either explains first in a dialog or asks at once; the
                // share itself happens when onRequestPermissionsResult calls back into shareImage.
                if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        new AlertDialog.Builder(this)
                                .setMessage("Please accept Write Permission to allow sharing of images")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ActivityCompat.requestPermissions(FullScreenPhotoActivity.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                REQUEST_CODE_WRITE_P);
                                    }
                                })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .create().show();

                    }else {
                        ActivityCompat.requestPermissions(FullScreenPhotoActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUEST_CODE_WRITE_P);
                    }
                }else {
                    requestAndShareImage(photo);
                }
            }
        }
    }

    /**
     * Picasso's get() blocks, so the work runs on Schedulers.io(). insertImage stores the bitmap
     * in MediaStore under the photo title and returns a content URI string or null. On the main
     * thread, a non-null result becomes an ACTION_SEND stream extra shown in a chooser.
     */
    private void requestAndShareImage(final Photo photo){

        shareSubscription = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Any download or insert failure is passed on, so onError logs it.
                try {
                    Bitmap bitmap = Picasso.get().load(photo.getImageUrl()).get();
                    return MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, photo.getTitle(), null);
                } catch (Exception e) {
                    throw e;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                    }

                    @Override
                    public void onNext(String path) {
                        if (path != null) {
                            Uri uri = Uri.parse(path);
                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_STREAM, uri);
                            share.setType("image/*");
                            startActivity(Intent.createChooser(share, getString(R.string.send_to)));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (shareSubscription != null) {
            shareSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0] is read because a single permission is requested; on grant, the
        // share is retried for the same currentPos. The toast appears only once the system stops
        // offering a rationale, e.g. after the user blocks further requests.
        if (requestCode == REQUEST_CODE_WRITE_P) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareImage();
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, "Write permissions required for share", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


}
