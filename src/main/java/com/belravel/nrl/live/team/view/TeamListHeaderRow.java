/*
 * Header row for a game's team list, with the home team's logo and tri-code on the left and the
 * away team's on the right. The constructor inflates the layout, binds the four views, and then
 * loads both logos through Picasso from light-background logo URLs.
 */
package com.belravel.nrl.live.team.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.util.LogoFactory;

public class TeamListHeaderRow extends LinearLayout {

    private ImageView leftLogo;
    private ImageView rightLogo;
    private TextView leftTriCode;
    private TextView rightTriCode;

    private ViewFormatter formatter = new ViewFormatter();

    public TeamListHeaderRow(Context context, Game game) {
        super(context);

        LayoutInflater li = LayoutInflater.from(context);
        li.inflate(R.layout.team_list_header_row, this);

        populateViews();

        update(game);
    }



    private void populateViews() {
        leftLogo = (ImageView) findViewById(R.id.team_list_header_left_logo);
        rightLogo = (ImageView) findViewById(R.id.team_list_header_right_logo);
        leftTriCode = (TextView) findViewById(R.id.team_list_header_left_tricode);
        rightTriCode = (TextView) findViewById(R.id.team_list_header_right_tricode);

    }

    /**
     * Can be called again to rebind the row to another game, since the four views are already
     * bound.
     */
    public void update(Game game) {
        Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(leftLogo);
        Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(rightLogo);
        formatter.formatTextView(leftTriCode, game.homeTeam.triCode);
        formatter.formatTextView(rightTriCode, game.awayTeam.triCode);
    }
}
