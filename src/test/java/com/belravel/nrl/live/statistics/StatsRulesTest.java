package com.belravel.nrl.live.statistics;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nrl.live.StartProgram;
import com.belravel.nrl.live.roster.RosterFragment;
import com.belravel.nrl.live.statistics.heatmap.data.HeatMapData;
import com.belravel.nrl.live.statistics.heatmap.data.Selector;
import com.belravel.nrl.live.statistics.data.Stat;
import com.belravel.nrl.live.statistics.player.PlayerActivity;
import com.belravel.nrl.live.team.TeamActivity;
import com.belravel.nrl.live.team.TeamHelper;
import com.symetia.nrl.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.belravel.nrl.live.StartProgram.texts;
import static com.belravel.nrl.live.statistics.StatsJobsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and branches that the stats and team screens rest on, on the same feed files as the jobs. */
@RunWith(RobolectricTestRunner.class)
public class StatsRulesTest
{
    @ClassRule
    public static final ExternalResource feeds = StartProgram.feedServer();

    @Test
    public void teamMatesLeaveOutThePlayerAndTheCoaches() throws Exception {
        FragmentActivity activity = (FragmentActivity) open("yc://feature/PLAYER?id=600101");
        ((ViewPager) activity.findViewById(R.id.player_view_pager)).setCurrentItem(2);
        StartProgram.waitForLoad(1500);
        RosterFragment roster = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RosterFragment) roster = (RosterFragment) f;
        }
        List<String> texts = texts(roster.getView());
        assertTrue(texts.contains("Ray Cole"));
        assertTrue(texts.contains("Jack Mason"));
        assertFalse(texts.contains("Sam Walker"));
        assertFalse(texts.contains("Paul Grant"));
    }

    @Test
    public void anUnknownPlayerBuildsNoTabs() throws Exception {
        Activity activity = open("yc://feature/PLAYER?id=999999");
        assertNull(((ViewPager) activity.findViewById(R.id.player_view_pager)).getAdapter());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void clubsButtonReloadsTheLeadersAsClubs() throws Exception {
        Activity activity = open("yc://feature/NRL_STATS");
        TextView headline = activity.findViewById(R.id.league_stat_headline_text);
        assertEquals("Player stat leaders", headline.getText().toString());
        activity.findViewById(R.id.button_segmented_right).performClick();
        StartProgram.waitForLoad(1500);
        assertEquals("Club stat leaders", headline.getText().toString());
    }

    @Test
    public void aLeaderOpensThePlayerWithHisClub() throws Exception {
        Activity activity = open("yc://feature/NRL_STATS");
        activity.findViewById(R.id.top_stat_card).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("600101", next.getStringExtra(PlayerActivity.EXTRA_ID));
        assertEquals("BRI", next.getStringExtra(PlayerActivity.EXTRA_TRICODE));
    }

    @Test
    public void pickingAClubInTheGridMakesItTheFavouriteAndOpensIt() throws Exception {
        StatsJobsTest.signInVerifiedNrlUser();
        Activity activity = open("yc://feature/TEAM_LIST");
        GridView grid = activity.findViewById(R.id.team_grid_view);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("500011", next.getStringExtra(TeamActivity.EXTRA_ID));
        assertEquals("500011", new TeamHelper(activity, null).getFavoriteTeamId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void heatMapSelectorsPickTheirDefaultOption() {
        HeatMapData map = new HeatMapData(NodeFactory.nodeFromString("<HeatMap Name=\"Runs\" Path=\"/h\"><ExtraParameters/>"
                + "<Row><Selectors>"
                + "<Selector QueryParameter=\"half\" Type=\"RADIO\"><Options><Option Id=\"1\"/><Option Id=\"2\"/></Options><DependentUponOptions/></Selector>"
                + "<Selector QueryParameter=\"zone\" Type=\"OPTIONAL_RADIO\"><Options><Option Id=\"a\"/></Options><DependentUponOptions/></Selector>"
                + "<Selector QueryParameter=\"player\" Type=\"Carousel\" DependentUpon=\"half\"><Options><Option Id=\"p1\"/></Options>"
                + "<DependentUponOptions><DependentUponOption DependentSelectedId=\"2\"><Options><Option Id=\"p9\" Default=\"true\"/></Options></DependentUponOption></DependentUponOptions></Selector>"
                + "</Selectors></Row></HeatMap>"));
        // a radio starts on its first option, an optional radio on none, a dependent default wins
        assertEquals("1", map.selectorForQueryParam("half").selectedOption.id);
        assertNull(map.selectorForQueryParam("zone").selectedOption);
        Selector player = map.selectorForQueryParam("player");
        assertEquals(Selector.Type.CAROUSEL, player.type);
        assertTrue(player.isDependent());
        assertEquals("p9", player.selectedOption.id);
        assertEquals("p9", player.dependentOptions.get("2").options.get(0).id);
        assertEquals(60000, map.refreshRate);
    }

    @Test
    public void statTypesFollowTheirOneLetterCodes() {
        assertEquals(Stat.StatType.PCT_ARC, Stat.StatType.fromString("p"));
        assertEquals(Stat.StatType.LIN_REL, Stat.StatType.fromString("R"));
        assertEquals(Stat.StatType.HEADER, Stat.StatType.fromString("header"));
        assertEquals(Stat.StatType.LIN_ABS, Stat.StatType.fromString("X"));
    }
}
