package com.belravel.nrl.live.venue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravel.nrl.live.StartProgram;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import feeds.FeedServer;

import static com.belravel.nrl.live.StartProgram.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The venues (yc://feature/VENUE_LIST) and a venue's page, on src/test/resources/feeds/venues.
 */
@RunWith(RobolectricTestRunner.class)
public class VenueJobsTest
{
    private static FeedServer feeds;

    @BeforeClass
    public static void startFeeds() throws Exception {
        feeds = FeedServer.start(new File("src/test/resources/feeds"));
    }

    @AfterClass
    public static void stopFeeds() {
        feeds.stop();
    }


    static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void venuesListOpensAVenueWithItsUpcomingGames() throws Exception {
        Intent intent = StartProgram.linkIntent("yc://feature/VENUE_LIST");
        assertEquals(VenuesListActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = StartProgram.launch(intent);
        List<String> names = texts(list);
        assertTrue(names.toString(), names.contains("Suncorp Stadium") && names.contains("AAMI Park"));

        View row = viewWithText(list.getWindow().getDecorView(), "Suncorp Stadium");
        assertNotNull(row);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent venue = shadowOf(list).getNextStartedActivity();
        assertEquals(VenueActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("10", venue.getStringExtra(VenueActivity.EXTRA_VENUE_ACTIVITY_ID));

        List<String> page = texts(StartProgram.launch(venue));
        for (String text : new String[] {"Suncorp Stadium", "52500 Capacity", "Getting there", "Upcoming Fixtures", "Broncos", "Eels"}) {
            assertTrue(text + " in " + page, page.contains(text));
        }
    }

}
