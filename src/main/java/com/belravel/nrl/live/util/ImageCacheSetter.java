/*
 * Acts as an image-cache callback that shows a fetched bitmap in an ImageView and makes that view
 * visible. The view given to the constructor is used first; otherwise the callback's object
 * argument is used if it is an ImageView. A null bitmap changes nothing.
 */
package com.belravel.nrl.live.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.belravel.common.android.util.ImageCache;

public class ImageCacheSetter implements ImageCache.ImageCacheListener
{
    private ImageView imageView;

    public ImageCacheSetter(){

    }

    public ImageCacheSetter(ImageView imageView){
        this.imageView = imageView;
    }


    @Override
    public void onImageRetreived(String url, final Bitmap bitmap, Object object)
    {
        if (bitmap == null)
            return;

        // In getItemView the object argument is the SubMenuEntry, so there the view passed to the
        // constructor is the one that gets updated.
        if(imageView!=null){
            // Posting to the view runs the update on its UI thread, so the cache may call back
            // from any thread.
            imageView.post(new Runnable() {
                public void run() {
                    if (imageView != null) {
                        imageView.setImageBitmap(bitmap);
                        imageView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        else if (object instanceof ImageView) {
            final ImageView iv = (ImageView) object;
            if (iv != null)
            {
                iv.post(new Runnable() {
                    public void run() {
                        if (iv != null) {
                            iv.setImageBitmap(bitmap);
                            iv.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }



    }
}
