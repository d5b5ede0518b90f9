package com.belravel.common.android.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * The app's typefaces. The primary and title families are handed in at start-up (setters);
 * the named faces are loaded once from assets/fonts and cached. A face that cannot be loaded
 * falls back to the system default of the same weight.
 */
public class FontService {

    private static Typeface primaryRegular, primaryBold, primaryItalic, primaryBoldItalic;
    private static Typeface titleRegular, titleBold, titleItalic, titleBoldItalic;

    private static final HashMap<String, Typeface> cache = new HashMap<String, Typeface>();

    public static void setPrimaryRegular(Typeface tf) { primaryRegular = tf; }
    public static void setPrimaryBold(Typeface tf) { primaryBold = tf; }
    public static void setPrimaryItalic(Typeface tf) { primaryItalic = tf; }
    public static void setPrimaryBoldItalic(Typeface tf) { primaryBoldItalic = tf; }
    public static void setTitleRegular(Typeface tf) { titleRegular = tf; }
    public static void setTitleBold(Typeface tf) { titleBold = tf; }
    public static void setTitleItalic(Typeface tf) { titleItalic = tf; }
    public static void setTitleBoldItalic(Typeface tf) { titleBoldItalic = tf; }

    public static Typeface primaryRegular() { return primaryRegular != null ? primaryRegular : Typeface.DEFAULT; }
    public static Typeface primaryBold() { return primaryBold != null ? primaryBold : Typeface.DEFAULT_BOLD; }
    public static Typeface primaryItalic() { return primaryItalic != null ? primaryItalic : Typeface.defaultFromStyle(Typeface.ITALIC); }
    public static Typeface primaryBoldItalic() { return primaryBoldItalic != null ? primaryBoldItalic : Typeface.defaultFromStyle(Typeface.BOLD_ITALIC); }
    public static Typeface titleRegular() { return titleRegular != null ? titleRegular : primaryRegular(); }
    public static Typeface titleBold() { return titleBold != null ? titleBold : primaryBold(); }
    public static Typeface titleItalic() { return titleItalic != null ? titleItalic : primaryItalic(); }
    public static Typeface titleBoldItalic() { return titleBoldItalic != null ? titleBoldItalic : primaryBoldItalic(); }

    /**
     * The primary or title face for a Typeface style (NORMAL, BOLD, ITALIC, BOLD_ITALIC).
     */
    public static Typeface primaryForStyle(int style) {
        switch (style) {
            case Typeface.BOLD: return primaryBold();
            case Typeface.ITALIC: return primaryItalic();
            case Typeface.BOLD_ITALIC: return primaryBoldItalic();
            default: return primaryRegular();
        }
    }

    public static Typeface titleForStyle(int style) {
        switch (style) {
            case Typeface.BOLD: return titleBold();
            case Typeface.ITALIC: return titleItalic();
            case Typeface.BOLD_ITALIC: return titleBoldItalic();
            default: return titleRegular();
        }
    }

    public static Typeface RL2Regular(Context context) { return load(context, "fonts/RL2-Regular.otf", Typeface.NORMAL); }
    public static Typeface RL2Medium(Context context) { return load(context, "fonts/RL2-Medium.otf", Typeface.NORMAL); }
    public static Typeface RL2Light(Context context) { return load(context, "fonts/RL2-Light.otf", Typeface.NORMAL); }
    public static Typeface RL2Bold(Context context) { return load(context, "fonts/RL2-Bold.otf", Typeface.BOLD); }

    public static Typeface HeeboMedium(Context context) { return load(context, "fonts/Heebo-Medium.ttf", Typeface.NORMAL); }
    public static Typeface HeeboBold(Context context) { return load(context, "fonts/Heebo-Bold.ttf", Typeface.BOLD); }
    public static Typeface HeeboExtraBold(Context context) { return load(context, "fonts/Heebo-ExtraBold.ttf", Typeface.BOLD); }

    public static Typeface NSRegular(Context context) { return load(context, "fonts/NotoSerif-Regular.ttf", Typeface.NORMAL); }
    public static Typeface NSBold(Context context) { return load(context, "fonts/NotoSerif-Bold.ttf", Typeface.BOLD); }
    public static Typeface NSBoldItalic(Context context) { return load(context, "fonts/NotoSerif-BoldItalic.ttf", Typeface.BOLD_ITALIC); }

    public static Typeface SourceSansProSemiBold(Context context) { return load(context, "fonts/SourceSansPro-SemiBold.ttf", Typeface.BOLD); }

    private static synchronized Typeface load(Context context, String asset, int fallbackStyle) {
        Typeface tf = cache.get(asset);
        if (tf != null) return tf;
        if (context != null) {
            try {
                tf = Typeface.createFromAsset(context.getApplicationContext() != null
                        ? context.getApplicationContext().getAssets() : context.getAssets(), asset);
            } catch (RuntimeException e) {
                android.util.Log.e("FontService", "cannot load " + asset, e);
            }
        }
        if (tf == null) return Typeface.defaultFromStyle(fallbackStyle);
        cache.put(asset, tf);
        return tf;
    }
}
