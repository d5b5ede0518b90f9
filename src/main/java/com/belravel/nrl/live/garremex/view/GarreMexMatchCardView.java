/*
 * Shows one recent result as a card with two team logos and either a description line or a score
 * and name. setResult stores the result and calls populate, which inflates the card, binds the
 * fields and loads logos through Picasso from LogoFactory URLs for a light background. A null
 * result leaves the view empty, and each non-null call adds another card.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.nrl.live.garremex.data.RecentResult;
import com.belravel.nrl.live.util.LogoFactory;

public class GarreMexMatchCardView extends LinearLayout {

    private ImageView homeLogo;
    private ImageView awayLogo;
    private TextView gameDate;
    private TextView gameScore;
    private TextView gameDesc;
    private RecentResult result;
    private Context context;

    public GarreMexMatchCardView(@NonNull Context context) {
        this(context,null);
    }

    public GarreMexMatchCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarreMexMatchCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    private void populate(){
        if (result == null)
            return;

        View view = inflate(context, R.layout.match_centre_match_card, null);
        // The inflated card gets 5dp top and bottom margins. This view's own params are then
        // replaced with match-parent width and wrap-content height, overriding any params the
        // parent set.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, UiUtils.dpToPixels(5), 0,UiUtils.dpToPixels(5));
        view.setLayoutParams(params);
        super.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.addView(view);

        homeLogo = findViewById(R.id.match_card_home_logo);
        awayLogo = findViewById(R.id.match_card_away_logo);
        gameDate = findViewById(R.id.garremex_match_card_game_date);
        gameScore = findViewById(R.id.garremex_match_card_game_score);
        gameDesc = findViewById(R.id.garremex_match_card_game_desc);

        // An empty result string means there is no score. With both tricodes present, the name and
        // both logos are shown; if either is empty, the game is shown as a bye. For example, name
        // "Round 5" with homeTri "" becomes "Round 5 BYE". The result, homeTri and awayTri fields
        // must be non-null, or equals throws.
        if(result.result.equals("")){
            if (!result.homeTri.equals("") && !result.awayTri.equals("")
                    ) {
                gameDesc.setText(result.name);
                Picasso.get().load(LogoFactory.logoUrl(result.homeTri, LogoFactory.BackgroundType.LIGHT)).into(homeLogo);
                Picasso.get().load(LogoFactory.logoUrl(result.awayTri, LogoFactory.BackgroundType.LIGHT)).into(awayLogo);
            } else {
                gameDesc.setText(result.name + " " +
                        "BYE");
            }
            gameDesc.setVisibility(View.VISIBLE);
        } else {
            if(!result.homeTri.equals(""))
                Picasso.get().load(LogoFactory.logoUrl(result.homeTri, LogoFactory.BackgroundType.LIGHT)).into(homeLogo);

            if (!result.awayTri.equals(""))
                Picasso.get().load(LogoFactory.logoUrl(result.awayTri, LogoFactory.BackgroundType.LIGHT)).into(awayLogo);

            gameScore.setText(result.result);
            gameDate.setText(result.name);

            // Only the views for the branch taken are made visible; the other branch's views keep
            // the visibility set by the layout.
            gameDate.setVisibility(View.VISIBLE);
            gameScore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call inflates and adds another card.
     */
    public void setResult(RecentResult result){
        this.result = result;
        populate();
    }
}
