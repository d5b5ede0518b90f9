package app.base.hilt;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;

import app.article.screen.ArticleComponent;
import app.gameday.state.GameDayComponent;
import onboarding.OnboardingComponent;
import app.peltavio.PeltaVioComponent;
import stats.MatchUpsComponent;
import fullscreen.VideoPlayerFullscreenComponent;
import main.MainComponent;
import more.MoreComponent;
import ui.videoplayer.VideoPlayerComponent;

/**
 * One activity's component, built by its retained component for each activity instance. It
 * injects the activity (BaseHiltActivity.inject casts it to the activity's injector) and gives
 * the activity's default view model factory the keys of the view models that the view model
 * component (ViewModelComponentImpl) builds.
 */
public final class ActivityComponentImpl implements dagger.hilt.android.components.ActivityComponent,
        GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, SplashComponent, ArticleComponent,
        GameDayComponent, MainComponent, PeltaVioComponent, MoreComponent, OnboardingComponent, MatchUpsComponent,
        VideoPlayerComponent, VideoPlayerFullscreenComponent {
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;
    public final Activity activity;

    public ActivityComponentImpl(AppComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent,
            Activity activity) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activity = activity;
    }

    /** The activity that this component was built for (its activity binding). */
    public final Activity activityDependency() {
        return activity;
    }

    /** The lifecycle of the activity's retained component: it outlives configuration changes. */
    public final ActivityRetainedLifecycle activityHelper() {
        return activityRetainedComponent.getActivityRetainedLifecycle();
    }

    /** The view model classes that the view model component builds, each marked not assisted. */
    public final Map<Class<?>, Boolean> viewModelKeys() {
        return ViewModelComponentImpl.keys();
    }

    /** The keys and the view model component's builder for Compose's hiltViewModel() (Hilt's ActivityCreatorEntryPoint). */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        return viewModelKeys();
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentImpl.Builder(singletonComponent, activityRetainedComponent);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(),
                new ViewModelComponentImpl.Builder(singletonComponent, activityRetainedComponent));
    }

    /** Hilt's builder: takes the activity, then builds its component. */
    static final class Builder implements ActivityComponentBuilder {
        private final AppComponent singletonComponent;
        private final ActivityRetainedComponent activityRetainedComponent;
        private Activity activity;

        Builder(AppComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = dagger.internal.Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, activity);
        }
    }
}
