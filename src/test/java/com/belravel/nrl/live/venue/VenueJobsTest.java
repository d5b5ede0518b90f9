package com.belravel.nrl.live.venue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belravel.nrl.live.StartProgram;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.belravel.nrl.live.StartProgram.texts;
import static com.belravel.nrl.live.StartProgram.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The venues (yc://feature/VENUE_LIST) and a venue's page, on src/test/resources/feeds/venues.
 */
@RunWith(RobolectricTestRunner.class)
public class VenueJobsTest
{
    @ClassRule
    public static final ExternalResource feeds = StartProgram.feedServer();

    @Test
    public void venuesListOpensAVenueWithItsUpcomingGames() throws Exception {
        Intent intent = StartProgram.linkIntent("yc://feature/VENUE_LIST");
        assertEquals(VenuesListActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = StartProgram.launch(intent);
        List<String> names = texts(list);
        assertTrue(names.toString(), names.contains("Suncorp Stadium") && names.contains("AAMI Park"));

        tapText(list, "Suncorp Stadium");
        Intent venue = shadowOf(list).getNextStartedActivity();
        assertEquals(VenueActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("10", venue.getStringExtra(VenueActivity.EXTRA_VENUE_ACTIVITY_ID));

        List<String> page = texts(StartProgram.launch(venue));
        for (String text : new String[] {"Suncorp Stadium", "52500 Capacity", "Getting there", "Upcoming Fixtures", "Broncos", "Eels"}) {
            assertTrue(text + " in " + page, page.contains(text));
        }
    }

    @Test
    public void aVenueRotatedBeforeItsDataArrivesStillLoads() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VenueActivity.class);
        intent.putExtra(VenueActivity.EXTRA_VENUE_ACTIVITY_ID, "10");
        // its state saved before the venue's feed was asked for, then restored
        Bundle saved = new Bundle();
        Robolectric.buildActivity(VenueActivity.class, intent).create().saveInstanceState(saved);
        Activity restored = Robolectric.buildActivity(VenueActivity.class, intent).setup(saved).get();
        StartProgram.waitForLoad(3000);
        List<String> page = texts(restored);
        assertTrue(page.toString(), page.contains("Suncorp Stadium") && page.contains("Upcoming Fixtures"));
    }
}
