/*
 * Shows home and away commentary strings as styled text, parsed from HTML into two text views of
 * the inflated layout. Only the Context-only constructor and the constructor that also takes both
 * strings inflate and bind the views. The attribute constructor does neither, so its text view
 * fields stay null. update must follow init, because it writes into the views that init looks up.
 */
package com.belravel.nrl.live.team.view;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetia.nrl.R;

public class CommentaryView extends LinearLayout {

    TextView awayTextView;
    TextView homeTextView;

    public CommentaryView(Context context) {
        super(context);
        init(context);
    }

    public CommentaryView(Context context, String homeCommentary, String awayCommentary) {
        super(context);
        init(context);
        update(homeCommentary, awayCommentary);
    }

    private void update(String homeCommentary, String awayCommentary) {
        // From API 24 the fromHtml overload that takes flags is used; older releases fall back to
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            homeTextView.setText(Html.fromHtml(homeCommentary,Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));
            awayTextView.setText(Html.fromHtml(awayCommentary,Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));
        } else {
            homeTextView.setText(Html.fromHtml(homeCommentary));
            awayTextView.setText(Html.fromHtml(awayCommentary));
        }
    }

    public CommentaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init(Context context){

        LayoutInflater li = LayoutInflater.from(context);
        li.inflate(R.layout.commentary_view, this);

        populateViews();
    }

    private void populateViews() {
        homeTextView = (TextView) findViewById(R.id.home_text_view);
        awayTextView = (TextView) findViewById(R.id.away_text_view);
    }


}
