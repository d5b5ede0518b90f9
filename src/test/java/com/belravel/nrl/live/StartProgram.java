package com.belravel.nrl.live;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nrl.live.home.HomeActivity;
import com.belravel.nrl.live.util.YCUrlResolver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.pl.nrl.NrlApplication;

import feeds.FeedServer;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the application and an activity from the manifest under Robolectric
 * (the launcher, or -Dstart.activity=CLASS, or the screen that -Dstart.link=URI resolves to), with the
 * stand-in feed server serving -Dfeeds.dir (default src/test/resources/feeds), waits for the screen to load,
 * prints the texts on it and writes a PNG of it to -Dscreen.png (default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram
{
    private static FeedServer feeds;

    @Rule
    public final SignOnServer signOn = new SignOnServer();

    /** Runs before Robolectric creates the application, whose start already asks the servers for its config. */
    @BeforeClass
    public static void startFeeds() throws Exception {
        feeds = FeedServer.start(new File(System.getProperty("feeds.dir", "src/test/resources/feeds")));
    }

    @AfterClass
    public static void stopFeeds() {
        feeds.stop();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch(startIntent());
        // A link goes through the deep-link handler and the home screen to the screen that it names: follow it.
        for (int hop = 0; hop < 3 && !System.getProperty("start.link", "").isEmpty(); hop++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = launch(next);
        }
        // Images are set a moment after they arrive (Picasso): let the main looper's clock move on for them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> texts = texts(activity);
        System.out.println("screen: " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        writePicture(activity, new File(System.getProperty("screen.png", "target/screen.png")));
        assertFalse(activity.isFinishing() && texts.isEmpty());
    }

    /**
     * The Kotlin part's start, under its own application: -Dstart.kotlin.activity=CLASS (default its splash screen),
     * then the screen that it opens; prints the screens' names.
     */
    @Test
    @Config(application = NrlApplication.class)
    public void startKotlinPart() throws Exception {
        String name = System.getProperty("start.kotlin.activity", "com.pl.nrl.SplashActivity");
        Activity activity = launch(new Intent(RuntimeEnvironment.getApplication(), Class.forName(name)));
        System.out.println("screen: " + activity.getClass().getName());
        // The splash moves on after its delay, on the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForLoad(1000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            System.out.println("screen: " + launch(next).getClass().getName());
        }
        assertFalse(activity.isDestroyed());
    }

    public static Intent startIntent() throws ClassNotFoundException {
        String link = System.getProperty("start.link");
        String name = System.getProperty("start.activity");
        if (link != null && !link.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            return intent.setClassName(RuntimeEnvironment.getApplication(), info.activityInfo.name);
        }
        Class<?> cls = name != null && !name.isEmpty() ? Class.forName(name) : HomeActivity.class;
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        waitForLoad(Long.getLong("start.wait.ms", 3000));
        return controller.get();
    }

    /** Lets the feed requests on background threads finish and their results reach the screen. */
    public static void waitForLoad(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    /** The screen that the program's own router opens for a link, not launched. */
    public static Intent linkIntent(String link) {
        return YCUrlResolver.resolveUrl(new YCUrl(link), RuntimeEnvironment.getApplication(), URLResolver.LaunchType.DO_NOT_LAUNCH);
    }

    public static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    public static void writePicture(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getPath());
    }
}
