package com.belravel.nrl.live.video;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The floating video thumbnail: a window over other apps that the user drags around, removed with the service. */
@RunWith(RobolectricTestRunner.class)
public class PersistentVideoThumbnailServiceTest
{
    private static ShadowWindowManagerImpl windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return org.robolectric.shadow.api.Shadow.extract(wm);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void thumbnailFollowsTheFingerFromWhereItWasTouchedAndGoesWithTheService() {
        ServiceController<PersistentVideoThumbnailService> service = Robolectric.buildService(PersistentVideoThumbnailService.class).create();
        List<View> views = windows().getViews();
        assertEquals(1, views.size());
        View thumbnail = views.get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) thumbnail.getLayoutParams();
        assertEquals(0, params.x);
        assertEquals(100, params.y);

        // touched at (200,300) and moved to (250,320): the window moves by the finger's offset
        touch(thumbnail, MotionEvent.ACTION_DOWN, 200, 300);
        touch(thumbnail, MotionEvent.ACTION_MOVE, 250, 320);
        params = (WindowManager.LayoutParams) windows().getViews().get(0).getLayoutParams();
        assertEquals(50, params.x);
        assertEquals(120, params.y);
        // a second drag starts from where the first one left it
        touch(thumbnail, MotionEvent.ACTION_UP, 250, 320);
        touch(thumbnail, MotionEvent.ACTION_DOWN, 10, 10);
        touch(thumbnail, MotionEvent.ACTION_MOVE, 0, 30);
        params = (WindowManager.LayoutParams) windows().getViews().get(0).getLayoutParams();
        assertEquals(40, params.x);
        assertEquals(140, params.y);

        service.destroy();
        assertTrue(windows().getViews().isEmpty());
    }
}
