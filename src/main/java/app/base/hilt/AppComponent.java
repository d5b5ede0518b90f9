package app.base.hilt;

import android.content.Context;

import com.pl.nrl.NrlApplication;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application's singleton component: one per NrlApplication, made by the application's
 * component manager. It hands out the retained component of each activity, which in turn builds
 * the activity's ActivityComponentImpl.
 */
public final class AppComponent implements ApplicationInjector, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    public final ApplicationContextModule applicationContextModule;
    /** The application context that the module was built with. */
    public final Context applicationContext;

    public AppComponent(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.applicationContextModule = new ApplicationContextModule(applicationContext);
    }

    @Override
    public void injectNrlApplication(NrlApplication application) {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new RetainedBuilder(this);
    }

    /** Builds one ActivityRetainedComponent; the saved-state holder is required, as Hilt asks. */
    static final class RetainedBuilder implements ActivityRetainedComponentBuilder {
        private final AppComponent appComponent;
        private SavedStateHandleHolder savedStateHandleHolder;

        RetainedBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            this.savedStateHandleHolder = dagger.internal.Preconditions.checkNotNull(holder);
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityRetainedComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedComponent(appComponent);
        }
    }
}
