package com.belravel.nrl.live.util;

import android.app.Activity;
import android.content.Context;

import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nrl.live.StartProgram;
import com.belravel.nrl.live.home.data.HomeData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import feeds.FeedServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The rules that every screen's loading rests on: how feed XML becomes Nodes, what a DataLoader does with
 * a served, missing, broken or JSON feed, and where ConfigLoader takes a config from when the server has
 * none.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedLoadingTest
{
    private static final String BASE = "http://" + FeedServer.HOST + ":" + FeedServer.PORT;
    private static Path folder;
    private static FeedServer feeds;

    @BeforeClass
    public static void serveFolder() throws Exception {
        folder = Files.createTempDirectory("loading-feeds");
        // the shared configs, which the application asks for when it starts
        for (String config : new String[] {"shared/config", "shared/home_config", "shared/social_config", "shared/teams_2018",
                "shared/onboarding", "tdi/tdi_in_venue_config_1", "tdi/tdi_login_config_1", "tdi/tdi_subscription_config_1",
                "tdi/tdi_purchase_config_1", "tdi/nrl_config_9"}) {
            write("config/" + config + ".xml", new String(Files.readAllBytes(
                    new File("src/test/resources/feeds/config/" + config + ".xml").toPath()), StandardCharsets.UTF_8));
        }
        write("rules/ok.xml", "<Feed><Item Id=\"1\">first</Item></Feed>");
        write("rules/broken.xml", "<Feed><Item>");
        write("rules/data.json", " {\"items\": []}");
        write("config/rules/served_settings.xml", "<Settings><Mode>served</Mode></Settings>");
        write("config/rules/saved_settings.xml", "<Settings><Mode>broken");
        feeds = FeedServer.start(folder.toFile());
    }

    @AfterClass
    public static void stopServing() {
        feeds.stop();
    }

    @Test
    public void parsesOddXml() {
        Node root = NodeFactory.nodeFromString("<?xml version=\"1.0\"?>\n<Feed a=\"1\" b=\"x &amp; y\">"
                + "  before <Item>  one &lt;two&gt; <![CDATA[<b>three</b>]]>  </Item> after <Empty/></Feed>");
        assertEquals("Feed", root.getName());
        assertEquals("x & y", root.getAttributeWithName("b"));
        // An element's text is its own text only, trimmed; its children keep theirs.
        assertEquals("before  after", root.getText());
        assertEquals("one <two> <b>three</b>", root.getTextForChild("Item"));
        assertSame(root, root.getChildWithName("Empty").parent);

        // Absent values read as "" or the default, an absent element as null.
        assertEquals("", root.getAttributeWithName("missing"));
        assertEquals("", root.getTextForChild("Missing"));
        assertNull(root.getChildWithName("Missing"));
        assertFalse(root.hasChildWithName("Missing"));
        assertEquals(7, root.getIntChildWithName("Item", 7));
        assertFalse(root.getBooleanChildWithName("Empty"));
        assertEquals(1, root.getIntAttributeWithName("a"));

        // Whatever is not one well-formed document gives no root.
        assertNull(NodeFactory.nodeFromString("<Feed><Item></Feed>"));
        assertNull(NodeFactory.nodeFromString("<Feed><Item>cut off"));
        assertNull(NodeFactory.nodeFromString("{\"items\": []}"));
        assertNull(NodeFactory.nodeFromString(""));
        assertNull(NodeFactory.nodeFromBytes(null));
        assertNotNull(NodeFactory.nodeFromBytes("\uFEFF<Feed/>".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void sparseHomeFeedReadsWithItsDefaultsAndOneWithoutItsRequiredSectionsIsRefused() {
        // The optional sections read as absent: without HeadlineItems the hero pager is empty.
        HomeData home = new HomeData(NodeFactory.nodeFromString("<Home><Titlebar/><State>X</State><FreePreview Enabled=\"true\"/>"
                + "<Lists><List>V</List><List Title=\"Clips\">V</List></Lists><Configuration/>"
                + "<Countdown><Timestamp>not a date</Timestamp></Countdown></Home>"));
        assertEquals("", home.toolbarTitle);
        assertEquals(HomeData.HomeState.CURRENT, home.state);
        assertTrue(home.freePreviewEnabled);
        assertEquals(120000, home.previewTime);
        assertEquals(HomeData.ListType.VIDEO, home.default_list_type);
        assertEquals("Clips", home.list_names.get(HomeData.ListType.VIDEO));
        assertNull(home.headlineItems);
        assertNull(home.featureCarousels);
        assertNull(home.homeDate);
        // Titlebar, FreePreview, Lists, Configuration and Countdown are required (HomeActivity keeps its data then).
        try {
            new HomeData(NodeFactory.nodeFromString("<Home/>"));
            fail("a home feed without its sections was read");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void dataLoaderCallsBackOnlyForAReadableFeed() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        List<String> ok = load(host, "/rules/ok.xml");
        assertEquals(Arrays.asList("node Feed", "populate"), ok);
        // A 404, a broken document: neither callback, and the loader is no longer loading.
        assertEquals(new ArrayList<String>(), load(host, "/rules/missing.xml"));
        assertEquals(new ArrayList<String>(), load(host, "/rules/broken.xml"));
        assertEquals(Arrays.asList("json {\"items\": []}", "populate"), load(host, "/rules/data.json"));
    }

    @Test
    public void configComesFromTheServerElseTheSavedElseTheBundledCopy() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File saved = new File(context.getFilesDir(), "configs/saved_settings.xml");
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), "<Settings><Mode>saved</Mode></Settings>".getBytes(StandardCharsets.UTF_8));

        ConfigLoader.init(context, Arrays.asList(new ConfigLoader.Batch(BASE + "/config/rules",
                new ArrayList<>(Arrays.asList("served_settings", "saved_settings", "navigation_menu", "nowhere_settings")))));
        ConfigLoader.loadConfigs();

        assertEquals("served", ConfigLoader.retrieveConfig("served_settings").getTextForChild("Mode"));
        assertEquals("<Settings><Mode>served</Mode></Settings>",
                new String(Files.readAllBytes(new File(context.getFilesDir(), "configs/served_settings.xml").toPath()), StandardCharsets.UTF_8));
        // served but broken: the copy saved at the last good fetch stands
        assertEquals("saved", ConfigLoader.retrieveConfig("saved_settings").getTextForChild("Mode"));
        // not served, never saved: the copy bundled in res/raw
        assertEquals("Menu", ConfigLoader.retrieveConfig("navigation_menu").getName());
        assertTrue(ConfigLoader.hasConfig("navigation_menu"));
        // nowhere at all: an empty element, so lookups on it find nothing
        Node nowhere = ConfigLoader.retrieveConfig("nowhere_settings");
        assertEquals(0, nowhere.getChildren().size());
        assertFalse(ConfigLoader.hasConfig("nowhere_settings"));
    }

    private static List<String> load(Activity host, final String path) throws InterruptedException {
        final List<String> calls = new ArrayList<>();
        DataLoader loader = new DataLoader(1, host, false) {
            @Override
            protected String getLoadingUrl() {
                return BASE + path;
            }
        };
        loader.dispatchLoad(new DataLoader.LoadFunctionWrapper() {
            @Override
            public void loadCallback(Node node) {
                calls.add("node " + node.getName());
            }

            @Override
            public void loadJSONCallback(String json) {
                calls.add("json " + json.trim());
            }

            @Override
            public void populateCallback() {
                calls.add("populate");
            }
        }, false);
        long end = System.currentTimeMillis() + 5000;
        while (loader.isLoading() && System.currentTimeMillis() < end) {
            StartProgram.waitForLoad(50);
        }
        assertFalse(path, loader.isLoading());
        return calls;
    }

    private static void write(String path, String text) throws Exception {
        Path file = folder.resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }
}
