package com.belravel.nrl.live.media;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belravel.nrl.live.StartProgram;
import com.belravel.nrl.live.home.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import feeds.FeedServer;

import static org.robolectric.Shadows.shadowOf;

/** Scratch: follows a link from the home screen to the screen it opens (-Dlink=...), prints it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaExplore
{
    private static FeedServer feeds;

    @BeforeClass
    public static void startFeeds() throws Exception {
        feeds = MediaFeeds.start();
    }

    @AfterClass
    public static void stopFeeds() {
        feeds.stop();
    }

    @org.junit.Before
    public void picasso() {
        MediaFeeds.setUpHost();
    }

    @Test
    public void explore() throws Exception {
        for (String target : System.getProperty("targets").split(" ")) {
            System.out.println("=== " + target);
            try {
                show(target);
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
        }
    }

    private void show(String target) throws Exception {
        Activity activity;
        if (target.contains("://")) {
            Intent home = new Intent(Intent.ACTION_VIEW, Uri.parse(target)).setClass(RuntimeEnvironment.getApplication(), HomeActivity.class);
            Activity h = StartProgram.launch(home);
            Intent next = shadowOf(h).getNextStartedActivity();
            System.out.println("started: " + next);
            activity = StartProgram.launch(next);
        } else {
            activity = StartProgram.launch(new Intent(RuntimeEnvironment.getApplication(), Class.forName(target)));
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("then started: " + next + (next != null ? " " + next.getExtras() : ""));
        List<String> texts = new ArrayList<>();
        StartProgram.collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        for (String text : texts) System.out.println("  " + text);
        StartProgram.writePicture(activity, new File("target/" + activity.getClass().getSimpleName() + ".png"));
    }
}
