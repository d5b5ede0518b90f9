package com.belravel.nrl.live.activity.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetia.nrl.R;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nrl.live.activity.MoreMenuActivity;
import com.belravel.nrl.live.util.LogoFactory;
import com.belravel.nrl.live.util.YCUrlResolver;

/**
 * The bottom tab bar: the "my club" tab, the favourite team's logo and name (it opens the team's page)
 * or the plain "My Club" label when no team is chosen (it opens the team list), which TeamHelper keeps
 * in step with the stored favourite; and the More tab, which opens the More menu.
 */
public class YinzBottomTabBar extends LinearLayout implements ImageCache.ImageCacheListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView clubLogo;
    private TextView clubName;

    private String favoriteTeamTricode;
    private String favoriteTeamId;

    public YinzBottomTabBar(Context context) {
        super(context);
        init(context);
    }

    public YinzBottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout clubTab = new LinearLayout(context);
        clubTab.setGravity(Gravity.CENTER);
        clubTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                YCUrlResolver.resolveUrl(new YCUrl(favoriteTeamTricode == null ? "yc://feature/TEAM_LIST"
                        : "yc://feature/TEAM/?id=" + favoriteTeamId), getContext());
            }
        });
        addView(clubTab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        clubLogo = new ImageView(context);
        clubLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        clubLogo.setVisibility(GONE);
        clubTab.addView(clubLogo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        clubName = new TextView(context);
        clubName.setGravity(Gravity.CENTER_VERTICAL);
        clubTab.addView(clubName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView more = new TextView(context);
        more.setGravity(Gravity.CENTER);
        more.setText(R.string.tab_more);
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), MoreMenuActivity.class));
            }
        });
        addView(more, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        removeFavoriteTeam();
    }

    /**
     * Shows the team on the "my club" tab and fetches its logo.
     */
    public void setFavoriteTeam(String name, String tricode, String id) {
        favoriteTeamTricode = tricode;
        favoriteTeamId = id;

        clubName.setText(name == null || name.length() == 0 ? getContext().getString(R.string.tab_my_club) : name);
        clubLogo.setImageDrawable(null);
        clubLogo.setVisibility(GONE);
        if (tricode != null && tricode.length() > 0 && !"-1".equals(tricode))
            LogoFactory.logoForTriCode(tricode, LogoFactory.BackgroundType.DARK, handler, this, tricode);
    }

    /**
     * Back to the plain "My Club" tab.
     */
    public void removeFavoriteTeam() {
        favoriteTeamTricode = null;

        clubName.setText(R.string.tab_my_club);
        clubLogo.setImageDrawable(null);
        clubLogo.setVisibility(GONE);
    }

    @Override
    public void onImageRetreived(String url, final Bitmap image, final Object token) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A logo that arrives after the favourite changed is dropped.
                if (image == null || token == null || !token.equals(favoriteTeamTricode))
                    return;
                clubLogo.setImageBitmap(image);
                clubLogo.setVisibility(VISIBLE);
            }
        });
    }
}
