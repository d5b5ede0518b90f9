package com.symetia.android.streaming;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.galtenex.msp.IMspEngine;
import com.galtenex.msp.rpc.MspControlRpc;
import com.symetia.android.streaming.lteb.exoplayer.dash.manifest.DashManifest;
import com.symetia.android.streaming.lteb.exoplayer.dash.manifest.DashManifestParser;
import com.symetia.android.streaming.lteb.exoplayer.dash.manifest.Representation;
import com.symetia.android.streaming.lteb.exoplayer.dash.manifest.SegmentBase;
import com.symetia.android.streaming.lteb.mapper.TemplateParsingMapper;
import com.symetia.android.streaming.lteb.streamingsdk.events.LifeCycleServiceEvent;
import com.symetia.android.streaming.lteb.streamingsdk.events.MspServerConnectionEvent;
import com.symetia.android.streaming.lteb.streamingsdk.handlers.MspConnectionHandler;
import com.symetia.android.streaming.lteb.streamingsdk.services.LifeCycleService;
import com.symetia.android.streaming.lteb.streamingsdk.utils.VelmenixPlayerLifeCycleOwner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The broadcast streaming session as VelmenixPlayerFragment builds it: the stream session manager, on the
 * player's lifecycle, commands the broadcast session manager, which sends the LifeCycleService its MSP and
 * live-service commands; the service works them through the MSP middleware manager on its own thread.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastSessionTest
{
    private final List<LifeCycleServiceEvent.Action> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onLifeCycleServiceEvent(LifeCycleServiceEvent event) {
        events.add(event.getAction());
    }

    @After
    public void stopListening() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private static Intent nextCommand() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    private static String command(Intent intent) {
        return intent.getStringExtra(LifeCycleService.COMMAND);
    }

    /** A stream session on the broadcast (LTE-B) path, as the player builds it. */
    private static StreamSessionManager newStream() {
        VelmenixPlayerLifeCycleOwner owner = new VelmenixPlayerLifeCycleOwner();
        BroadcastSessionManager broadcast = new BroadcastSessionManager(RuntimeEnvironment.getApplication(), owner.getLifecycle());
        return new StreamSessionManager.Builder()
                .withCustomDataSource()
                .withLifeCycle(owner.getLifecycle())
                .withLTEB(broadcast, true).build();
    }

    @Test
    public void streamSessionStartsAndStopsTheMiddlewareAndTheLiveService() {
        StreamSessionManager stream = newStream();

        stream.setServiceClass("nrl-live");
        Intent start = nextCommand();
        assertEquals(LifeCycleService.class.getName(), start.getComponent().getClassName());
        assertEquals("START_MSP", command(start));
        assertArrayEquals(new String[] {"nrl-live"}, start.getStringArrayExtra(LifeCycleService.SERVICE_CLASS));
        // a session already started is not started twice
        stream.setServiceClass("nrl-live");
        assertNull(nextCommand());

        stream.setServiceId("svc-round26");
        Intent live = nextCommand();
        assertEquals("START_SERVICE", command(live));
        assertEquals("svc-round26", live.getStringExtra(LifeCycleService.SERVICE_ID));

        // stopping the stream stops its live service, then (auto-started) the whole session, once
        stream.stopStream();
        Intent stopLive = nextCommand();
        assertEquals("STOP_SERVICE", command(stopLive));
        assertEquals("svc-round26", stopLive.getStringExtra(LifeCycleService.SERVICE_ID));
        assertEquals("STOP_MSP", command(nextCommand()));
        stream.stopStream();
        assertNull(nextCommand());
    }

    @Test
    public void aNewServiceIdStopsTheRunningStreamAndStartsTheNewOne() {
        StreamSessionManager stream = newStream();
        stream.setServiceId("svc-round26");
        assertEquals("START_SERVICE", command(nextCommand()));

        stream.setServiceId("svc-round27");
        Intent stopOld = nextCommand();
        assertEquals("STOP_SERVICE", command(stopOld));
        assertEquals("svc-round26", stopOld.getStringExtra(LifeCycleService.SERVICE_ID));
        Intent startNew = nextCommand();
        assertEquals("START_SERVICE", command(startNew));
        assertEquals("svc-round27", startNew.getStringExtra(LifeCycleService.SERVICE_ID));
    }

    private static DashManifest manifest(String base, String adaptationSets) throws Exception {
        String mpd = "<MPD type=\"dynamic\"><Period><BaseURL>" + base + "</BaseURL>" + adaptationSets + "</Period></MPD>";
        return new DashManifestParser().parse(Uri.parse(base), new ByteArrayInputStream(mpd.getBytes("UTF-8")));
    }

    @Test
    public void aRepresentationTemplateInheritsTheAdaptationSetTemplate() throws Exception {
        DashManifest manifest = manifest("http://cdn.example/live/",
                "<AdaptationSet mimeType=\"video/mp4\"><SegmentTemplate timescale=\"1000\" duration=\"2000\" media=\"v_$Number$.m4s\"/>"
                        + "<Representation id=\"hd\" bandwidth=\"3000000\"><SegmentTemplate startNumber=\"100\"/></Representation>"
                        + "</AdaptationSet>");
        Representation.MultiSegmentRepresentation hd =
                (Representation.MultiSegmentRepresentation) manifest.getPeriod(0).adaptationSets.get(0).representations.get(0);
        assertEquals(2000000, hd.getSegmentBase().getSegmentDurationUs());
        assertEquals("http://cdn.example/live/v_105.m4s",
                ((SegmentBase.SegmentTemplate) hd.getSegmentBase()).getSegmentUrl(hd, 105).resolveUriString(hd.baseUrl));
    }

    @Test
    public void aSegmentMapsToTheBroadcastTrackOfItsTypeWhateverTheOrderOfTheSets() throws Exception {
        TemplateParsingMapper mapper = new TemplateParsingMapper();
        mapper.setInputManifest(manifest("http://cdn.example/live/",
                "<AdaptationSet mimeType=\"video/mp4\"><SegmentTemplate duration=\"2\" media=\"v_$RepresentationID$_$Number$.m4s\"/>"
                        + "<Representation id=\"hd\" bandwidth=\"3000000\"/></AdaptationSet>"
                        + "<AdaptationSet mimeType=\"audio/mp4\"><SegmentTemplate duration=\"2\" media=\"a_$RepresentationID$_$Number$.m4s\"/>"
                        + "<Representation id=\"en\" bandwidth=\"96000\"/></AdaptationSet>"));
        // the broadcast manifest lists audio first
        mapper.setOutputManifest(manifest("http://localhost:9000/capture/",
                "<AdaptationSet mimeType=\"audio/mp4\"><SegmentTemplate duration=\"2\" media=\"bc_a_$Number$.m4s\"/>"
                        + "<Representation id=\"a1\" bandwidth=\"96000\"/></AdaptationSet>"
                        + "<AdaptationSet mimeType=\"video/mp4\"><SegmentTemplate duration=\"2\" media=\"bc_v_$Number$.m4s\"/>"
                        + "<Representation id=\"v1\" bandwidth=\"3000000\"/></AdaptationSet>"));

        assertEquals("http://localhost:9000/capture/bc_v_42.m4s",
                String.valueOf(mapper.getMappedUrl(new URL("http://cdn.example/live/v_hd_42.m4s"))));
        assertEquals("http://localhost:9000/capture/bc_a_42.m4s",
                String.valueOf(mapper.getMappedUrl(new URL("http://cdn.example/live/a_en_42.m4s"))));
    }

    @Test
    public void serviceLeavesTheMiddlewareOffWithoutBroadcastSupportAndShutsDownOnDestroy() throws Exception {
        EventBus.getDefault().register(this);
        Application app = RuntimeEnvironment.getApplication();
        Intent start = LifeCycleService.createStartMspCommand(app, new String[] {"nrl-live"}, false);
        ServiceController<LifeCycleService> service = Robolectric.buildService(LifeCycleService.class, start).create();
        service.startCommand(0, 1);
        Thread.sleep(500);
        // this device has no broadcast middleware (no operator SIM, no media server): nothing is started
        assertFalse(events.contains(LifeCycleServiceEvent.Action.START));

        service.destroy();
        for (int i = 0; i < 40 && events.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertTrue(events.contains(LifeCycleServiceEvent.Action.SHUTDOWN));
        assertFalse(events.contains(LifeCycleServiceEvent.Action.START));
    }

    @Test
    public void connectionHandlerLeavesTheEngineOnDisconnectionWithoutBreakingTheDispatch() throws Exception {
        // an MSP server that answers one call with an empty result, then closes the connection
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                String request = "";
                Matcher id = Pattern.compile("\"id\":(\\d+)\\}").matcher(request);
                for (int c; !id.reset(request).find() && (c = socket.getInputStream().read()) >= 0; ) request += (char) c;
                String body = "{\"jsonrpc\":\"2.0\",\"id\":" + id.group(1) + ",\"result\":[]}";
                socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length()
                        + "\r\nConnection: close\r\n\r\n" + body).getBytes());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }).start();
        EventBus.getDefault().removeStickyEvent(MspServerConnectionEvent.class);
        try {
            IMspEngine engine = new MspControlRpc().getEngineInterface();
            new MspConnectionHandler(null, engine).subscribeListener();
            // the version check connects, and the closed connection disconnects: the handler unsubscribes in its callback
            engine.connect(new URL("http://127.0.0.1:" + server.getLocalPort() + "/ewmsp"), null);
            assertEquals(MspServerConnectionEvent.DISCONNECTED, EventBus.getDefault().getStickyEvent(MspServerConnectionEvent.class));
        } finally {
            server.close();
            EventBus.getDefault().removeStickyEvent(MspServerConnectionEvent.class);
        }
    }
}
