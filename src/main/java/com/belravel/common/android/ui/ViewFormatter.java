package com.belravel.common.android.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Null-safe setters for row views: a missing view or value is skipped instead of throwing.
 */
public class ViewFormatter {

    public ViewFormatter() {
    }

    /**
     * Sets the text; a null text shows as empty.
     */
    public TextView formatTextView(TextView view, String text) {
        if (view == null) return null;
        view.setText(text == null ? "" : text);
        return view;
    }

    /**
     * Sets the text; with hideIfEmpty a null or empty text hides the view (GONE) and any other
     * text shows it again.
     */
    public TextView formatTextView(TextView view, String text, boolean hideIfEmpty) {
        if (view == null) return null;
        formatTextView(view, text);
        if (hideIfEmpty) {
            view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        }
        return view;
    }

    /**
     * Sets the text of the TextView with the given id inside parent, and returns that view (null
     * when there is none).
     */
    public TextView formatTextView(View parent, int id, String text) {
        if (parent == null) return null;
        View v = parent.findViewById(id);
        return v instanceof TextView ? formatTextView((TextView) v, text) : null;
    }

    public TextView formatTextView(View parent, int id, String text, boolean hideIfEmpty) {
        if (parent == null) return null;
        View v = parent.findViewById(id);
        return v instanceof TextView ? formatTextView((TextView) v, text, hideIfEmpty) : null;
    }

    /**
     * Shows the bitmap; a null bitmap leaves the current image in place.
     */
    public ImageView formatImageView(ImageView view, Bitmap bitmap) {
        if (view == null) return null;
        if (bitmap != null) view.setImageBitmap(bitmap);
        return view;
    }

    /**
     * Shows the bitmap. With hideIfNull a null bitmap hides the view (GONE) and any other bitmap
     * shows it again.
     */
    public ImageView formatImageView(ImageView view, Bitmap bitmap, boolean hideIfNull) {
        formatImageView(view, bitmap);
        if (view != null && hideIfNull) view.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * Shows the drawable resource; 0 leaves the current image in place.
     */
    public ImageView formatImageView(ImageView view, int drawableId) {
        if (view == null) return null;
        if (drawableId != 0) view.setImageResource(drawableId);
        return view;
    }

    public ImageView formatImageView(View parent, int id, Bitmap bitmap) {
        if (parent == null) return null;
        View v = parent.findViewById(id);
        return v instanceof ImageView ? formatImageView((ImageView) v, bitmap) : null;
    }

    /**
     * Shows the bitmap in the ImageView with the given id inside parent. With hideIfNull a null
     * bitmap hides the view (GONE) and any other bitmap shows it again.
     */
    public ImageView formatImageView(View parent, int id, Bitmap bitmap, boolean hideIfNull) {
        ImageView view = formatImageView(parent, id, bitmap);
        if (view != null && hideIfNull) view.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
        return view;
    }

    public View setViewVisibility(View view, int visibility) {
        if (view == null) return null;
        view.setVisibility(visibility);
        return view;
    }

    public View setViewVisibility(View parent, int id, int visibility) {
        if (parent == null) return null;
        return setViewVisibility(parent.findViewById(id), visibility);
    }

    public View setViewVisibility(Activity activity, int id, int visibility) {
        if (activity == null) return null;
        return setViewVisibility(activity.findViewById(id), visibility);
    }
}
