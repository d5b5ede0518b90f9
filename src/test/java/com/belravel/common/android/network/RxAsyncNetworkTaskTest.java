package com.belravel.common.android.network;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** One request through RxAsyncNetworkTask, and which of its Callback's methods hears the outcome. */
@RunWith(RobolectricTestRunner.class)
public class RxAsyncNetworkTaskTest {

    @Test
    public void aRefusedConnectionReachesOnFailureNotOnResponse() throws Exception {
        final List<String> calls = new CopyOnWriteArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        new RxAsyncNetworkTask(new Request.Builder().url("http://127.0.0.1:1/").build()).execute(new RxAsyncNetworkTask.Callback() {
            @Override
            public void onFailure(IOException e) {
                calls.add("failure");
                done.countDown();
            }

            @Override
            public void onResponse(Response response) {
                calls.add("response " + response);
                done.countDown();
            }
        });
        // the subscription is posted to the main looper, the request then runs on an io thread
        for (int i = 0; i < 100 && !done.await(100, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(0, done.getCount());
        assertEquals(Collections.singletonList("failure"), calls);
    }
}
