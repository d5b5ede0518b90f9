/*
 * RecyclerView holder for an ad row. It looks up the row's web view and image view once, so
 * binding code can reach them later without calling findViewById again.
 */
package com.belravel.nrl.live.activity.holder;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;

public class AdViewHolder extends RecyclerView.ViewHolder {

    public View parent;
    public WebView webView;
    public ImageView imageView;

    public AdViewHolder(View itemView) {
        super(itemView);
        parent = itemView;
        webView = itemView.findViewById(R.id.web_ad_view);
        this.imageView = itemView.findViewById(R.id.ad_view);
    }
}
