package app.base.hilt;

public final class ActivityRetainedComponent implements wf.a, dagger.hilt.android.internal.managers.a,
        dagger.hilt.android.internal.managers.e_2, ag.a {
    /**
     * Points to itself, so code reaching this field gets this component.
     */
    public final ActivityRetainedComponent activityRetainedComponent = this;
    public final AppComponent appComponent;
    public final bg.d_2 retainedLifecycleProvider;

    public ActivityRetainedComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // Wrapped once at construction, so each retained component keeps its own provider.
        retainedLifecycleProvider = bg.a.b(new ObjectProvider());
    }
}
