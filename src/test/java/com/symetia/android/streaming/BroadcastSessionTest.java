package com.symetia.android.streaming;

import android.app.Application;
import android.content.Intent;

import com.symetia.android.streaming.lteb.streamingsdk.events.LifeCycleServiceEvent;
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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

    @Test
    public void streamSessionStartsAndStopsTheMiddlewareAndTheLiveService() {
        Application app = RuntimeEnvironment.getApplication();
        VelmenixPlayerLifeCycleOwner owner = new VelmenixPlayerLifeCycleOwner();
        BroadcastSessionManager broadcast = new BroadcastSessionManager(app, owner.getLifecycle());
        StreamSessionManager stream = new StreamSessionManager.Builder()
                .withCustomDataSource()
                .withLifeCycle(owner.getLifecycle())
                .withLTEB(broadcast, true).build();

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
}
