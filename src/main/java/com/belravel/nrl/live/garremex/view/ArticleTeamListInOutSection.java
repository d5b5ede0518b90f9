/*
 * Lays out two columns of player names with the phase label in the centre. Each home player adds a
 * first-name row and a bold last-name row to the right-aligned home column, and each away player
 * does the same in the left-aligned away column. init binds the views from the inflated layout,
 * and only the constructor that takes lists fills them in.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.FontService;
import com.belravel.nrl.live.team.data.PositionPlayer;
import com.belravel.nrl.live.team.view.TeamListRow;

import java.util.List;

public class ArticleTeamListInOutSection extends ConstraintLayout {

    @BindView(R.id.center_text) TextView centerText;
    @BindView(R.id.home_container) ViewGroup homeContainer;
    @BindView(R.id.away_container) ViewGroup awayContainer;

    ViewFormatter formatter;

    private TeamListRow.TeamListPlayerSelectedInterface mListener;

    public ArticleTeamListInOutSection(Context context) {
        super(context);
        init(context);
    }

    public ArticleTeamListInOutSection(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public ArticleTeamListInOutSection(Context context, List<PositionPlayer> homeList, List<PositionPlayer> awayList, String phase) {
        super(context);
        init(context);
        update(homeList, awayList, phase);
    }

    private void init(Context context)
    {
        // Inflating with this view as root attaches the layout's children to this view and returns
        // this view, so the bind call fills the @BindView fields from those children.
        View view = LayoutInflater.from(context).inflate(R.layout.article_team_list_inout_section, this);

        ButterKnife.bind(view, this);

        formatter = new ViewFormatter();
    }

    /**
     * Both lists must be non-null because the loops dereference them, and an empty list leaves its
     * column empty. Rows are only appended, never cleared.
     */
    private void update(List<PositionPlayer> homeList, List<PositionPlayer> awayList, String phase) {
        for(PositionPlayer player : homeList)
        {
            addTextView(player.firstName, homeContainer,true, false);
            addTextView(player.lastName, homeContainer,true, true);
        }
        for(PositionPlayer player : awayList)
        {
            addTextView(player.firstName, awayContainer,false, false);
            addTextView(player.lastName, awayContainer,false, true);
        }

        formatter.formatTextView(centerText,  phase);
        centerText.setTypeface(FontService.RL2Light(getContext()));
    }

    private void addTextView(String value, ViewGroup container, boolean isHomePlayer, boolean makeLastNameBold) {
        final TextView textView = new TextView(container.getContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setText(value);
        // The flag also sets the spacing: a last-name row gets a bottom margin and a first-name
        // row a top margin, so each player's pair is padded above and below while the two names
        // stay together.
        if(makeLastNameBold)
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.article_teamlist_row_padding);
        else
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.article_teamlist_row_padding);
        // The dimension has already been converted to pixels, so it is applied as PX to avoid
        // scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.article_team_list_font_size));
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.black_3a));
        textView.setGravity(isHomePlayer ? Gravity.END : Gravity.START);
        textView.setTypeface(makeLastNameBold ? FontService.RL2Bold(textView.getContext()) : FontService.RL2Regular(textView.getContext()));
        // generateViewId gives each added row its own unique id.
        textView.setId(generateViewId());
        container.addView(textView, params);
    }


}
