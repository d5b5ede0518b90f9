package com.belravel.nrl.live.ladder;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nrl.live.LiveStreamOrRadioStartedEvent;
import com.belravel.nrl.live.StartProgram;
import com.belravel.nrl.live.activity.CompetitionFilterFragment;
import com.belravel.nrl.live.ladder.data.Division;
import com.belravel.nrl.live.ladder.data.Standing;
import com.symetia.nrl.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.List;

import static com.belravel.nrl.live.StartProgram.linkIntent;
import static com.belravel.nrl.live.StartProgram.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The ladder as the app reaches it (yc://feature/STAND), on src/test/resources/feeds/ladder/standings.xml, and the
 * rank rules that its tables rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class LadderJobsTest
{
    @ClassRule
    public static final ExternalResource feeds = StartProgram.feedServer();

    @Test
    public void ladderLinkShowsTheStandingsInRankOrder() throws Exception {
        Intent intent = linkIntent("yc://feature/STAND");
        assertEquals(LadderActivity.class.getName(), intent.getComponent().getClassName());

        Activity activity = StartProgram.launch(intent);
        List<String> texts = texts(activity.getWindow().getDecorView());

        assertTrue(texts.toString(), texts.contains("TELSTRA PREMIERSHIP"));
        // the feed lists the Broncos first; the table follows ConfRank
        int storm = texts.indexOf("Storm"), broncos = texts.indexOf("Broncos"), raiders = texts.indexOf("Raiders"), eels = texts.indexOf("Eels");
        assertTrue(texts.toString(), storm >= 0 && storm < broncos && broncos < raiders && raiders < eels);
    }

    @Test
    public void competitionSelectorListsTheCompetitionsAndAPickAsksForIt() throws Exception {
        Activity activity = StartProgram.launch(linkIntent("yc://feature/STAND"));
        LadderFragment fragment = (LadderFragment) ((LadderActivity) activity).getSupportFragmentManager().findFragmentByTag("LadderFrag");
        ViewGroup list = activity.findViewById(R.id.competition_selector_frame);
        assertFalse(list.isShown());

        activity.findViewById(R.id.yinz_universal_competition_selector_view).performClick();
        assertTrue(list.isShown());
        assertEquals(2, list.getChildCount());
        assertTrue(texts(list).contains("WOMEN'S PREMIERSHIP"));

        Method params = CompetitionFilterFragment.class.getDeclaredMethod("currentFilterParamValues");
        params.setAccessible(true);
        // The first load sets the ids that its data selects: let it end before the pick (a slow machine takes longer).
        for (int i = 0; i < 200 && !params.invoke(fragment).toString().contains("round=5"); i++) {
            StartProgram.waitForLoad(50);
        }
        list.getChildAt(1).performClick();
        assertFalse(list.isShown());
        assertEquals("compId=161&round=&year=2026", params.invoke(fragment));
    }

    @Test
    public void aReloadOnRadioStartShowsOneAdInEachSlot() throws Exception {
        Activity activity = StartProgram.launch(linkIntent("yc://feature/STAND"));
        ViewGroup top = activity.findViewById(R.id.adContainer1);
        ViewGroup bottom = activity.findViewById(R.id.adContainer2);
        assertEquals(1, top.getChildCount());

        RxBus.getInstance().post(new LiveStreamOrRadioStartedEvent());
        StartProgram.waitForLoad(1500);

        assertEquals(1, top.getChildCount());
        assertEquals(1, bottom.getChildCount());
    }

    private static Standing standing(String confRank, String divRank) {
        return new Standing(NodeFactory.nodeFromString(
                "<Standing Id=\"1\" Team=\"Storm\" TriCode=\"MEL\" ConfRank=\"" + confRank + "\" DivRank=\"" + divRank + "\" />"));
    }

    @Test
    public void ranksTakeATrailingDotAndABadDivisionRankIsZero() {
        Standing standing = standing("3.", "x");
        assertEquals(3, standing.conf_rank);
        assertEquals(0, standing.div_rank);
        assertEquals(12, standing("12", "4.").conf_rank);
        assertEquals(4, standing("12", "4.").div_rank);
        try {
            standing("", "1");
            fail("an empty ConfRank is not a rank");
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void divisionSortsByConferenceRankKeepingFeedOrderOnTies() {
        Node node = NodeFactory.nodeFromString("<StatsSection Heading=\"Ladder\">"
                + "<Standing Id=\"a\" TriCode=\"BRI\" ConfRank=\"2\" DivRank=\"1\" />"
                + "<Standing Id=\"b\" TriCode=\"MEL\" ConfRank=\"1\" DivRank=\"1\" />"
                + "<Standing Id=\"c\" TriCode=\"CAN\" ConfRank=\"2.\" DivRank=\"1\" />"
                + "</StatsSection>");
        Division division = new Division(node);
        assertEquals("Ladder", division.heading);
        assertEquals("b", division.teams.get(0).id);
        assertEquals("a", division.teams.get(1).id);
        assertEquals("c", division.teams.get(2).id);
    }
}
