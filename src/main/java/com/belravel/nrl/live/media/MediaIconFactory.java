/*
 * Decodes the generic media thumbnail once and keeps it in a static field, so every later call
 * returns the same Bitmap.
 */
package com.belravel.nrl.live.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.symetia.nrl.R;

public class MediaIconFactory {

    private static Bitmap genericThumb = null;
    public static Bitmap getGenericBitmap(Context con) {
        if (genericThumb == null)
            genericThumb = BitmapFactory.decodeResource(con.getResources(), R.drawable.media_thumbnail_generic);
        return genericThumb;
    }

}
