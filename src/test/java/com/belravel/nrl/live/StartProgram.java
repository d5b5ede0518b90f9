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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nrl.live.home.HomeActivity;
import com.belravel.nrl.live.util.YCUrlResolver;
import com.symetia.nrl.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import com.pl.nrl.NrlApplication;

import feeds.FeedServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the application and an activity from the manifest under Robolectric
 * (the launcher, or -Dstart.activity=CLASS, or the screen that -Dstart.link=URI resolves to), with the
 * stand-in feed server serving -Dfeeds.dir (default src/test/resources/feeds), waits for the screen to load,
 * prints the texts on it and writes a PNG of it (a 411×891 dp phone screen) to -Dscreen.png (default target/screen.png).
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

    /**
     * The stand-in feed server on src/test/resources/feeds for a test class's tests, started before Robolectric
     * creates the application: {@code @ClassRule public static final ExternalResource feeds = StartProgram.feedServer();}
     */
    public static ExternalResource feedServer() {
        return new ExternalResource() {
            private FeedServer feeds;

            @Override
            protected void before() throws Exception {
                feeds = FeedServer.start(new File("src/test/resources/feeds"));
            }

            @Override
            protected void after() {
                feeds.stop();
            }
        };
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")   // a common phone's size
    public void start() throws Exception {
        // Every device has an ANDROID_ID (the push registrations send it); Robolectric's has none.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d3e41");
        Activity activity = launch(startIntent());
        // A link goes through the deep-link handler and the home screen (and onboarding on a first start) to the
        // screen that it names: follow the screens started until none is.
        for (int hop = 0; hop < 10 && !System.getProperty("start.link", "").isEmpty(); hop++) {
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
     * The Kotlin part's start, under its own application: -Dstart.kotlin.activity=CLASS (default its splash screen), or
     * the activity that the manifest resolves -Dstart.link=URI to, then the screen that it opens; prints the screens' names.
     */
    @Test
    @Config(application = NrlApplication.class)
    public void startKotlinPart() throws Exception {
        String name = System.getProperty("start.kotlin.activity", "com.pl.nrl.SplashActivity");
        Activity activity = launch(System.getProperty("start.link", "").isEmpty()
                ? new Intent(RuntimeEnvironment.getApplication(), Class.forName(name)) : startIntent());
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
            assertNotNull("no activity in the manifest takes " + link, info);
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

    /** A copy of the test feeds in a new temporary folder, less the top folders named, for a test to change. */
    public static Path copyOfFeeds(String prefix, String... leftOut) throws IOException {
        Path folder = Files.createTempDirectory(prefix);
        Path shared = new File("src/test/resources/feeds").toPath();
        try (Stream<Path> files = Files.walk(shared)) {
            for (Path from : (Iterable<Path>) files::iterator) {
                Path relative = shared.relativize(from);
                if (relative.getNameCount() > 0 && Arrays.asList(leftOut).contains(relative.getName(0).toString())) continue;
                Path to = folder.resolve(relative.toString());
                if (Files.isDirectory(from)) Files.createDirectories(to);
                else Files.copy(from, to);
            }
        }
        return folder;
    }

    public static void deleteFolder(Path folder) throws IOException {
        try (Stream<Path> files = Files.walk(folder)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    /** The texts of the page that the pager shows. */
    public static List<String> pageTexts(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.tab_segmented_viewpager);
        // the pager's adapter hands back the fragment that it holds for the current page
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return texts(page.getView());
    }

    public static View viewWithText(View view, String text) {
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

    /** Taps the nearest view that takes clicks around the text. */
    public static void tapText(Activity activity, String text) {
        View view = viewWithText(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Follows a link from the home screen, the way the app's menus do, and gives the screen it resolves to.
     * The home screen is only created: its own lists are not what the tests look at.
     */
    public static Intent followFromHome(String link) {
        Activity home = Robolectric.buildActivity(HomeActivity.class).create().get();
        shadowOf(home).clearNextStartedActivities();   // the onboarding of a first start
        YCUrlResolver.resolveUrl(new YCUrl(link), home);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("no screen for " + link, next);
        return next;
    }

    /** The fragment that the screen's frame shows (the onboarding and subscription pages). */
    public static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_frame);
    }

    /** Taps the button of the shown fragment and lets the screen act on it. */
    public static void click(Activity activity, int id) throws InterruptedException {
        View button = shown((FragmentActivity) activity).getView().findViewById(id);
        assertTrue(button.performClick());
        waitForLoad(300);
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
