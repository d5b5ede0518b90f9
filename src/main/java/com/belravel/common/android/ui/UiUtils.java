package com.belravel.common.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * Unit conversions and screen measurements shared by the views and activities.
 */
public class UiUtils {

    /**
     * A size in pixels: the height first, then the width. -1 for either side is
     * ViewGroup.LayoutParams.MATCH_PARENT once cast to int.
     */
    public static class HeightWidth {
        private final double heightPixels;
        private final double widthPixels;

        public HeightWidth(double heightPixels, double widthPixels) {
            this.heightPixels = heightPixels;
            this.widthPixels = widthPixels;
        }

        public double getHeightPixels() {
            return heightPixels;
        }

        public double getWidthPixels() {
            return widthPixels;
        }
    }

    private static DisplayMetrics metrics(Context context) {
        if (context != null) return context.getResources().getDisplayMetrics();
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Dips to whole pixels for the context's display; a null context uses the system display.
     */
    public static int pixelsFromDips(int dips, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, metrics(context)));
    }

    /**
     * Dips to whole pixels on the system display, for callers that have no context.
     */
    public static int dpToPixels(int dips) {
        return pixelsFromDips(dips, null);
    }

    /**
     * Inches to pixels, from the display's mean horizontal and vertical density.
     */
    public static int pixelsFromInches(int inches, Context context) {
        DisplayMetrics dm = metrics(context);
        return Math.round(inches * (dm.xdpi + dm.ydpi) / 2f);
    }

    /**
     * Sets the view's padding, given in dips.
     */
    public static void setPaddinginDips(View view, int left, int top, int right, int bottom) {
        Context context = view.getContext();
        view.setPadding(pixelsFromDips(left, context), pixelsFromDips(top, context),
                pixelsFromDips(right, context), pixelsFromDips(bottom, context));
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    /**
     * The whole display, including the system bars, as height and width in pixels.
     */
    public static HeightWidth getEntireScreenDimensions(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return new HeightWidth(dm.heightPixels, dm.widthPixels);
    }

    /**
     * The screen's diagonal in inches, from its real size and density.
     */
    public static double getScreenDiagonalInches(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        double w = dm.widthPixels / (double) dm.xdpi;
        double h = dm.heightPixels / (double) dm.ydpi;
        return Math.sqrt(w * w + h * h);
    }

    public static boolean isScreenLargerThan(Activity activity, int diagonalInches) {
        return getScreenDiagonalInches(activity) > diagonalInches;
    }

    /**
     * The box with the given diagonal and width/height ratio: width = d * r / sqrt(1 + r^2),
     * height = width / r.
     */
    public static HeightWidth calculateHeightWidthForDiagonal(int diagonalPixels, double aspectRatio) {
        double width = diagonalPixels * aspectRatio / Math.sqrt(1 + aspectRatio * aspectRatio);
        double height = width / aspectRatio;
        return new HeightWidth(height, width);
    }
}
