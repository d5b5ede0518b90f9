package com.belravel.nrl.live.account;

import com.google.firebase.FirebaseApp;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric starts the application again for each test, in the same process. The application makes
 * its FirebaseApp by name at each start, and a second app of that name is refused; the real Firebase
 * clears its apps between tests with FirebaseApp.clearInstancesForTest(), which the stand-in lacks,
 * so its registry is cleared here after each test.
 */
public final class AppStarts
{
    private AppStarts() {
    }

    public static void forgetFirebaseApps() {
        try {
            Field apps = FirebaseApp.class.getDeclaredField("apps");
            apps.setAccessible(true);
            Map<?, ?> map = (Map<?, ?>) apps.get(null);
            synchronized (map) {
                map.clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
