package app.base.hilt;

import android.app.Application;

import com.pl.nrl.NrlApplication;

import ag.b_2;
import app.holders.StoreHolder;

public abstract class BaseApplication extends Application
    implements b_2 {
    /**
     * Set before injection starts; Application.onCreate runs on the main thread, so a plain field
     * is enough.
     */
    public boolean injected = false;
    public final dagger.hilt.android.internal.managers.g_2 componentManager = new dagger.hilt.android.internal.managers.g_2(new StoreHolder(this,
            10));

    @Override
    public final Object a() {
        return componentManager.a();
    }

    @Override
    public void onCreate() {
        // Injection happens only once, before the application starts.
        if (!injected) {
            injected = true;
            ApplicationInjector injector = (ApplicationInjector) componentManager.a();
            // Throws ClassCastException unless this application is an NrlApplication.
            NrlApplication application = (NrlApplication) this;
            // getClass() here only forces a NullPointerException when the component is null.
            injector.getClass();
        }
        // Called after injection, so the framework's own startup runs with the component already
        // in place.
        super.onCreate();
    }
}
