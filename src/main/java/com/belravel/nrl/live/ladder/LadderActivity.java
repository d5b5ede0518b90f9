/*
 * Hosts the ladder screen by placing one LadderFragment, found or created under the tag
 * "LadderFrag", into activity_frame when the activity is created and again on each new intent.
 * Refresh requests and loading-state queries are passed on to that fragment. updateToolbar shows
 * or clears the competition title and the close button, and displayPopup shows a table header's
 * text as a toast near the touch point.
 */
package com.belravel.nrl.live.ladder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentTransaction;

import com.symetia.nrl.R;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.util.config.Config;

public class LadderActivity extends YinzUniversalActivity implements View.OnClickListener {

    /**
     * The fragment placed under "LadderFrag". refresh, isLoading and the toolbar close button all
     * act on it.
     */
    private LadderFragment ladderFragment;
    private View compButton;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this newer intent instead of
        // the one that started the activity.
        this.setIntent(intent);
        ladderFragment =
                (LadderFragment)
                        getSupportFragmentManager().findFragmentByTag("LadderFrag");
        // create a new ladder frag if none exists
        if (ladderFragment == null) {
            ladderFragment = LadderFragment.newInstance();
        }

        // Now replace the current ladder frag
        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
        // Uses the same tag as the lookup above, so the next lookup finds this fragment again.
        transaction.replace(R.id.activity_frame, ladderFragment, "LadderFrag");
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.comp_list_activity);

        // May be null. It reaches the fragment only when a new fragment is built below, under the
        // key "Deep_Link", which the fragment passes on as its starting competition id.
        String deepLink = getIntent().getStringExtra("Deep link");
        ladderFragment =
                (LadderFragment)
                        getSupportFragmentManager().findFragmentByTag("LadderFrag");

        // After a configuration change the fragment manager has already restored the fragment with
        // its own arguments, so it is reused as is.
        if (ladderFragment == null) {
            ladderFragment = LadderFragment.newInstance();

            Bundle fragArgs = new Bundle();
            fragArgs.putString("Deep_Link", deepLink);

            ladderFragment.setArguments(fragArgs);
        }

        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.activity_frame, ladderFragment, "LadderFrag");
        transaction.commit();
    }

    public void updateToolbar(boolean showCompetition) {

        // True shows the competition title and a close button. False clears the title and hides
        // the right frame, which is also what the close button does after it toggles the list.
        if (showCompetition) {
            TMAnalyticsManager.reportClickTracking("Ladder:Competition selection");

            titlebar.setCenterTitle("COMPETITION");

            Drawable compListBtnDrawable = getResources().getDrawable(R.drawable.icon_close);
            // Tints the icon with a colour state list so it follows the toolbar_icon_state colours
            // for each view state.
            DrawableCompat.setTintList(compListBtnDrawable, ContextCompat.getColorStateList(this, R.color.toolbar_icon_state));

            ImageView rightbut = new ImageView(this);
            rightbut.setBackground(compListBtnDrawable);

            rightbut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This toggles rather than closes the list, so the button relies on the list
                    // being open while it is shown.
                    ladderFragment.toggleCompetitionList();
                    titlebar.setCenterTitle("");
                    titlebar.rightFrame.setVisibility(View.INVISIBLE);
                }
            });
            titlebar.setRightView(rightbut);
            titlebar.rightFrame.setVisibility(View.VISIBLE);
        } else {
            titlebar.setCenterTitle("");
            if (titlebar.rightFrame != null) {
                titlebar.rightFrame.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);

    }

    @Override
    protected boolean refresh(boolean force) {
        // The fragment's loaders refresh only when the base class approves the refresh. This
        // method returns false either way.
        if (super.refresh(force)) {
            ladderFragment.dispatchLoadersRefresh(force);
        }

        return false;
    }

    @Override
    protected boolean isLoading() {
        // Reports the standings loader's state through the fragment.
        return ladderFragment.isLoading();
    }

    @Override
    protected boolean isTopLevelActivity() {
        return true;
    }

    @Override
    public String getAnalyticsMajorString() {
        return getResources().getString(R.string.analytics_res_major_standings);
    }

    public void displayPopup (String headerText, float x, float y) {

        // Empty header text shows nothing.
        if (!headerText.equals("") && !headerText.isEmpty()) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.header_item_popup);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.ladder_header_item_popup_layout, layout);

            TextView tv = (TextView)popupView.findViewById(R.id.header_item_popup_text);
            tv.setText(headerText.toUpperCase());

            Toast toast = new Toast(getApplicationContext());

            // Moves the toast up and to the left of the touch point. On a phone, a touch at
            // (300.4, 500.6) rounds to (300, 501) and places the toast at (220, 341). A tablet
            // uses the smaller 40 and 120 offsets.
            if (Config.isTabletApp)
                toast.setGravity(Gravity.TOP | Gravity.LEFT, Math.round(x) - 40, Math.round(y) - 120);
            else
                toast.setGravity(Gravity.TOP | Gravity.LEFT, Math.round(x) - 80, Math.round(y) - 160);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(popupView);
            toast.show();
        }
    }

    @Override
    protected boolean hasOverlayActionBar() {
        return false;
    }
}
