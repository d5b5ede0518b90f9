package com.belravel.common.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Sizes image views to show a bitmap at a given width with its own aspect ratio.
 */
public class ImageFormatter {

    /**
     * The size, in pixels, at which an image was laid out.
     */
    public static class ImageSpecs {
        public final int width;
        public final int height;

        public ImageSpecs(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private ImageFormatter() {
    }

    /**
     * Shows the bitmap in the view, width pixels wide and as tall as its aspect ratio asks.
     * Returns the size used, or null when there is no bitmap or view.
     */
    public static ImageSpecs setImageWithWidth(Bitmap bitmap, ImageView view, int width, Context context) {
        if (bitmap == null || view == null || bitmap.getWidth() == 0) return null;
        if (width <= 0) width = bitmap.getWidth();
        int height = Math.round((float) width * bitmap.getHeight() / bitmap.getWidth());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setImageBitmap(bitmap);
        return new ImageSpecs(width, height);
    }
}
