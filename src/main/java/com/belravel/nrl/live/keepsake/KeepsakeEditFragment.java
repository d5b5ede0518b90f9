package com.belravel.nrl.live.keepsake;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import com.symetia.nrl.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.WallpaperCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets the user's photo for a keepsake, from the gallery or the camera as the photo mode
 * argument says, shows it under the keepsake's overlay, and on the activity's submit action writes
 * the finished image to a temp file. The result goes back through
 * KeepsakePickFirstActivity.onFragmentResult with REQUEST_EDIT_KEEPSAKE: RESULT_OK with the
 * keepsake and the temp file path, RESULT_MEMORY_ERROR, RESULT_WRITE_ERROR, or
 * Activity.RESULT_CANCELED when the user backs out of choosing a photo.
 */
public class KeepsakeEditFragment extends Fragment implements ImageCache.ImageCacheListener {

    public static final String EXTRA_SELECTED_KEEPSAKE = "Keepsake Edit Activity extra selected keepsake";
    public static final String EXTRA_PHOTO_MODE = "Keepsake Edit Activity extra photo mode";
    public static final String EXTRA_KEEPSAKE_FILE_URI = "Keepsake Edit Activity extra keepsake file uri";

    private static final String STATE_PHOTO_URI = "Keepsake Edit state photo uri";
    private static final String STATE_CAPTURE_URI = "Keepsake Edit state capture uri";

    private static final int REQUEST_PICK_PHOTO = 10;
    private static final int REQUEST_TAKE_PHOTO = 11;

    /** Longest side, in pixels, of the photo kept in memory and of the image written out. */
    private static final int MAX_IMAGE_SIDE = 1600;

    public enum SelectMode {
        PICK_PHOTO, TAKE_PHOTO
    }

    private Keepsake keepsake;
    private SelectMode mode;
    private Uri photoUri;
    private Uri captureUri;
    private Bitmap photo;
    private Bitmap overlay;
    private boolean submitting;

    private ImageView photoView;
    private ImageView overlayView;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static KeepsakeEditFragment newInstance(Bundle args) {
        KeepsakeEditFragment fragment = new KeepsakeEditFragment();
        fragment.setArguments(args != null ? args : new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        if (args != null) {
            keepsake = (Keepsake) args.getSerializable(EXTRA_SELECTED_KEEPSAKE);
            String modeName = args.getString(EXTRA_PHOTO_MODE);
            mode = modeName != null ? SelectMode.valueOf(modeName) : SelectMode.PICK_PHOTO;
        } else {
            mode = SelectMode.PICK_PHOTO;
        }

        if (savedInstanceState != null) {
            String saved = savedInstanceState.getString(STATE_PHOTO_URI);
            if (saved != null) photoUri = Uri.parse(saved);
            saved = savedInstanceState.getString(STATE_CAPTURE_URI);
            if (saved != null) captureUri = Uri.parse(saved);
        }

        // The picker opens once, when the fragment is first created without a photo.
        if (savedInstanceState == null && photoUri == null) {
            requestPhoto();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.keepsake_edit_fragment, container, false);
        photoView = (ImageView) rootView.findViewById(R.id.keepsake_edit_photo);
        overlayView = (ImageView) rootView.findViewById(R.id.keepsake_edit_overlay);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (photo != null) {
            photoView.setImageBitmap(photo);
        } else if (photoUri != null) {
            loadPhoto(photoUri);
        }
        loadOverlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSubmitButton();
    }

    @Override
    public void onPause() {
        super.onPause();
        KeepsakePickFirstActivity activity = (KeepsakePickFirstActivity) getActivity();
        if (activity != null) {
            activity.showSubmitButton(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoUri != null) outState.putString(STATE_PHOTO_URI, photoUri.toString());
        if (captureUri != null) outState.putString(STATE_CAPTURE_URI, captureUri.toString());
    }

    private void updateSubmitButton() {
        KeepsakePickFirstActivity activity = (KeepsakePickFirstActivity) getActivity();
        if (activity != null) {
            boolean overlayReady = overlay != null || keepsake == null
                    || keepsake.type != Keepsake.Type.OVERLAY || keepsake.preview_url == null;
            activity.showSubmitButton(photo != null && overlayReady && !submitting);
        }
    }

    /**
     * Opens the gallery or the camera. The camera writes into a new media store entry, whose uri
     * is kept so the photo can be read back when the camera returns.
     */
    private void requestPhoto() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        try {
            if (mode == SelectMode.TAKE_PHOTO) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "keepsake_" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                captureUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (captureUri == null) {
                    deliverResult(KeepsakePickFirstActivity.RESULT_WRITE_ERROR, null);
                    return;
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_PICK_PHOTO);
            }
        } catch (ActivityNotFoundException e) {
            DLog.v("Keepsake", "No activity to provide a photo: " + e.getMessage());
            deleteCaptureEntry();
            deliverResult(Activity.RESULT_CANCELED, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_PHOTO && requestCode != REQUEST_TAKE_PHOTO) {
            return;
        }
        Uri uri = null;
        if (resultCode == Activity.RESULT_OK) {
            uri = requestCode == REQUEST_TAKE_PHOTO ? captureUri : (data != null ? data.getData() : null);
        }
        if (uri == null) {
            deleteCaptureEntry();
            deliverResult(Activity.RESULT_CANCELED, null);
            return;
        }
        photoUri = uri;
        loadPhoto(uri);
    }

    private void deleteCaptureEntry() {
        Context context = getContext();
        if (captureUri != null && context != null) {
            try {
                context.getContentResolver().delete(captureUri, null, null);
            } catch (Exception ignored) {
            }
            captureUri = null;
        }
    }

    /**
     * Decodes the photo off the UI thread, scaled down to MAX_IMAGE_SIDE and turned upright.
     */
    private void loadPhoto(final Uri uri) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        final ContentResolver resolver = context.getContentResolver();
        new Thread() {
            @Override
            public void run() {
                Bitmap decoded = null;
                int failure = 0;
                try {
                    decoded = decodeScaled(resolver, uri);
                    if (decoded == null) {
                        failure = KeepsakePickFirstActivity.RESULT_WRITE_ERROR;
                    }
                } catch (OutOfMemoryError e) {
                    failure = KeepsakePickFirstActivity.RESULT_MEMORY_ERROR;
                } catch (IOException e) {
                    DLog.v("Keepsake", "Unable to read photo: " + e.getMessage());
                    failure = KeepsakePickFirstActivity.RESULT_WRITE_ERROR;
                }
                final Bitmap result = decoded;
                final int error = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error != 0) {
                            deliverResult(error, null);
                            return;
                        }
                        photo = result;
                        if (photoView != null) {
                            photoView.setImageBitmap(photo);
                        }
                        updateSubmitButton();
                    }
                });
            }
        }.start();
    }

    private static Bitmap decodeScaled(ContentResolver resolver, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            return null;
        }
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }

        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) > MAX_IMAGE_SIDE * sample) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = resolver.openInputStream(uri);
        if (in == null) {
            return null;
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            return null;
        }

        int rotation = 0;
        in = resolver.openInputStream(uri);
        if (in != null) {
            try {
                rotation = new ExifInterface(in).getRotationDegrees();
            } catch (IOException ignored) {
            } finally {
                in.close();
            }
        }
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        return bitmap;
    }

    /**
     * Only OVERLAY keepsakes are drawn over the photo here; the other types are finished by the
     * server from the photo alone.
     */
    private void loadOverlay() {
        if (keepsake == null || keepsake.type != Keepsake.Type.OVERLAY || keepsake.preview_url == null) {
            return;
        }
        if (WallpaperCache.containsImageForUrl(keepsake.preview_url)) {
            showOverlay(WallpaperCache.cachedImageForUrl(keepsake.preview_url));
        } else {
            WallpaperCache.retreiveImage(handler, keepsake.preview_url, this, keepsake);
        }
    }

    @Override
    public void onImageRetreived(String url, Bitmap image, Object context) {
        if (image != null) {
            showOverlay(image);
        }
    }

    private void showOverlay(Bitmap image) {
        overlay = image;
        if (overlayView != null && image != null) {
            overlayView.setImageBitmap(image);
        }
        updateSubmitButton();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_submit) {
            submit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submit() {
        final Activity activity = getActivity();
        if (submitting || photo == null || activity == null) {
            return;
        }
        submitting = true;
        updateSubmitButton();
        final Bitmap source = photo;
        final Bitmap top = overlay;
        final Keepsake selected = keepsake;
        new Thread() {
            @Override
            public void run() {
                int resultCode;
                Intent data = null;
                try {
                    Bitmap composed = compose(source, selected != null && selected.type == Keepsake.Type.OVERLAY ? top : null);
                    File file = tempFile(activity);
                    try {
                        writeJpeg(composed, file);
                    } catch (IOException e) {
                        // The media directory may not be writable; the cache directory always is.
                        file = new File(activity.getCacheDir(), file.getName());
                        writeJpeg(composed, file);
                    }
                    if (composed != source) {
                        composed.recycle();
                    }
                    data = new Intent();
                    data.putExtra(EXTRA_SELECTED_KEEPSAKE, selected);
                    data.putExtra(EXTRA_KEEPSAKE_FILE_URI, file.getAbsolutePath());
                    resultCode = Activity.RESULT_OK;
                } catch (OutOfMemoryError e) {
                    resultCode = KeepsakePickFirstActivity.RESULT_MEMORY_ERROR;
                } catch (IOException e) {
                    DLog.v("Keepsake", "Unable to write keepsake image: " + e.getMessage());
                    resultCode = KeepsakePickFirstActivity.RESULT_WRITE_ERROR;
                }
                final int code = resultCode;
                final Intent result = data;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        submitting = false;
                        deliverResult(code, result);
                    }
                });
            }
        }.start();
    }

    /**
     * With an overlay, the photo is cropped to the overlay's shape, centred, and the overlay drawn
     * on top at its own size. Without one, the photo is returned as it is.
     */
    private static Bitmap compose(Bitmap photo, Bitmap overlay) {
        if (overlay == null) {
            return photo;
        }
        int width = overlay.getWidth();
        int height = overlay.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        float scale = Math.max((float) width / photo.getWidth(), (float) height / photo.getHeight());
        int srcWidth = Math.round(width / scale);
        int srcHeight = Math.round(height / scale);
        int left = (photo.getWidth() - srcWidth) / 2;
        int top = (photo.getHeight() - srcHeight) / 2;
        Rect src = new Rect(left, top, left + srcWidth, top + srcHeight);
        canvas.drawBitmap(photo, src, new Rect(0, 0, width, height), paint);
        canvas.drawBitmap(overlay, null, new Rect(0, 0, width, height), paint);
        return result;
    }

    /**
     * The temp file goes in the keepsake media directory, where the result screen later renames it
     * to its saved name; the cache directory is used when that directory cannot be made.
     */
    private static File tempFile(Context context) throws IOException {
        String name = "keepsake_temp_" + System.currentTimeMillis() + ".jpg";
        File file = KeepsakePickFirstActivity.getOutputMediaFile(context, name);
        if (file == null) {
            File dir = context.getCacheDir();
            if (dir == null) {
                throw new IOException("No directory for the keepsake image");
            }
            file = new File(dir, name);
        }
        return file;
    }

    private static void writeJpeg(Bitmap bitmap, File file) throws IOException {
        OutputStream os = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                throw new IOException("JPEG encoding failed");
            }
        } finally {
            os.close();
        }
    }

    private void deliverResult(int resultCode, Intent data) {
        KeepsakePickFirstActivity activity = (KeepsakePickFirstActivity) getActivity();
        if (activity != null) {
            activity.showSubmitButton(false);
            activity.onFragmentResult(KeepsakePickFirstActivity.REQUEST_EDIT_KEEPSAKE, resultCode, data);
        }
    }
}
