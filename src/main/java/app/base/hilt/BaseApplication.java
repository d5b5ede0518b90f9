/*
 * Base Android Application that owns the Hilt application component manager. On the first onCreate
 * it fetches the generated component and casts it and itself to their injection types, and only
 * then lets the framework's onCreate run.
 */
package app.base.hilt;

import android.app.Application;

import com.pl.nrl.NrlApplication;

import dagger.hilt.internal.GeneratedComponentManager;
import app.holders.StoreHolder;

public abstract class BaseApplication extends Application
    implements GeneratedComponentManager {
    public boolean injected = false;
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new StoreHolder(this,
            10));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection happens only once, before the application starts.
        if (!injected) {
            injected = true;
            ApplicationInjector injector = (ApplicationInjector) componentManager.generatedComponent();
            // The concrete application must be an NrlApplication; any other subclass throws
            // ClassCastException here.
            NrlApplication application = (NrlApplication) this;
            injector.getClass();
        }
        super.onCreate();
    }
}
