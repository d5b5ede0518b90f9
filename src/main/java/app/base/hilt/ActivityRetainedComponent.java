/*
 * Implements the Hilt activity-retained component on top of a shared AppComponent. It builds
 * activity components that receive both the app component and this instance, and it exposes a
 * single retained lifecycle object.
 */
package app.base.hilt;

public final class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
    public final ActivityRetainedComponent activityRetainedComponent = this;
    public final AppComponent appComponent;
    public final dagger.internal.Provider retainedLifecycleProvider;

    public ActivityRetainedComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // DoubleCheck memoizes ObjectProvider, so the first getActivityRetainedLifecycle call
        // creates the RetainedLifecycleImpl and every later call returns that same instance.
        retainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new ObjectProvider());
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentImpl.Builder(appComponent, this);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (dagger.hilt.android.ActivityRetainedLifecycle) retainedLifecycleProvider.get();
    }
}
