/*
 * Gives several activities one Hilt wiring path, with the branch chosen by the fixed variant each
 * subclass passes in. The constructor registers a context-available listener. The activity
 * component manager is created lazily under double-checked locking and is then shared by
 * generatedComponent, inject and onCreate. inject takes the matching component from
 * generatedComponent, casts it to ActivityComponentImpl and copies bindings into the subclass's
 * fields once. onCreate keeps the saved-state holder when the application is itself a component
 * manager, and onDestroy clears it. Apart from inject, every switch in the class runs the same
 * logic in each branch.
 */
package app.base.hilt;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.article.screen.ArticleComponent;

import dagger.internal.Preconditions;

import com.pl.nrl.SplashActivity;
import com.pl.nrl.article.ArticleActivity;
import com.pl.nrl.game_day.GameDayActivity;
import com.pl.nrl.main.MainActivity;
import com.pl.nrl.match_center.PeltaVioActivity;
import com.pl.nrl.more.MoreActivity;
import com.pl.nrl.onboarding.OnboardingActivity;
import com.pl.nrl.stats.MatchUpsActivity;
import com.pl.nrl.videos.screens.videoplayer.VideoPlayerActivity;
import com.pl.nrl.videos.screens.videoplayer.fullscreen.VideoPlayerFullscreenActivity;

import common.SharedService;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import config.AppConfig;

import content.ContentService;

import data.DataSource;

import factories.ArticleModelFactory;

import fullscreen.VideoPlayerFullscreenComponent;

import app.gameday.state.GameDayComponent;

import listeners.ActivityResultListener;

import main.MainComponent;

import mainscreen.MainScreenHelper;

import app.peltavio.PeltaVioComponent;

import model.ArticleModel;

import more.MoreComponent;

import onboarding.OnboardingComponent;

import repository.ContentRepository;

import stats.MatchUpsComponent;

import ui.videoplayer.VideoPlayerComponent;

/**
 * Abstract base shared by ten activities. Each subclass passes a fixed variant, and every method
 * branches on it. In inject, 0 is SplashActivity, 1 ArticleActivity, 2 GameDayActivity, 3
 * MainActivity, 4 PeltaVioActivity, 5 MoreActivity, 6 OnboardingActivity, 7 MatchUpsActivity
 * and 8 VideoPlayerActivity. Any other value is VideoPlayerFullscreenActivity.
 */
public abstract class BaseHiltActivity extends ComponentActivity implements GeneratedComponentManager {

    /**
     * Created on first use. It is volatile so that the unlocked null checks in the getters see a
     * fully built instance, including one another thread assigned while holding componentLock.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * Fixed per subclass when the object is built, and it picks the branch in every switch. inject
     * casts this to the activity class tied to the value, so a variant that does not match the
     * real subclass throws ClassCastException there.
     */
    public final int variant;
    /**
     * Held only while the manager is being created. Because of this, each activity assigns at most
     * one ActivityComponentManager to componentManager, even when several threads race on first
     * use.
     */
    public final Object componentLock;
    /**
     * Set to true before any field is filled. This limits inject to one run per activity, and a
     * run that throws partway is not tried again on a later call.
     */
    public boolean injected;
    /**
     * The saved-state holder fetched in onCreate, kept so onDestroy can clear it. It stays null
     * when the application does not implement GeneratedComponentManager, or when onCreate has not
     * run.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentExtras;

    /**
     * Only records state and registers the listener. No component or manager is built here; that
     * waits until the first getComponentManager call.
     */
    public BaseHiltActivity(int variant) {
        super();
        this.componentLock = new Object();
        this.injected = false;
        // ComponentActivity calls its context-available listeners from its own onCreate, so the
        // listener registered below fires inside the super.onCreate call in onCreate. For example,
        // variant 9 passes case 10, while variant 0 or an unlisted 12 passes case 1.
        this.variant = variant;
        // Variants 1 to 9 use listener case variant + 1; variant 0 and any other value use case 1.
        addOnContextAvailableListener(new ActivityResultListener(this, variant >= 1 && variant <= 9 ? variant + 1 : 1));
    }

    /**
     * Uses double-checked lazy creation for variant 0. The first null test skips the lock once the
     * manager exists. The second test, made inside the lock, stops two threads that both saw null
     * from each assigning their own manager.
     */
    private final dagger.hilt.android.internal.managers.ActivityComponentManager lazyManagerA() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // createComponentManager returns a new manager bound to this activity. Writing
                    // it to the volatile field makes it visible to other threads' unlocked reads.
                    componentManager = createComponentManager();
                }
            }
        }
        // Once the field is set, every later call returns here after a single volatile read and
        // never takes the lock.
        return componentManager;
    }

    /**
     * Performs the same check, lock, check creation as lazyManagerA, and is reached from
     * getComponentManager for variant 1.
     */
    private final dagger.hilt.android.internal.managers.ActivityComponentManager lazyManagerB() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Performs the same double-checked creation, reached for variant 2.
     */
    private final dagger.hilt.android.internal.managers.ActivityComponentManager lazyManagerC() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Performs the same double-checked creation, reached for variant 3.
     */
    private final dagger.hilt.android.internal.managers.ActivityComponentManager lazyManagerD() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Performs the same double-checked creation, reached for variant 4.
     */
    private final dagger.hilt.android.internal.managers.ActivityComponentManager lazyManagerE() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Performs the same double-checked creation, reached for variant 5.
     */
    private final dagger.hilt.android.internal.managers.ActivityComponentManager lazyManagerF() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Returns this activity's single manager and creates it on first use. Variants 0 to 5 go
     * through the lazyManager helpers, and the rest repeat the same code inline. Every path reads
     * and writes the one componentManager field, so whichever branch runs first decides the
     * instance all later calls see.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        switch (variant) {
            case 0:
                return lazyManagerA();
            case 1:
                return lazyManagerB();
            case 2:
                return lazyManagerC();
            case 3:
                return lazyManagerD();
            case 4:
                return lazyManagerE();
            case 5:
                return lazyManagerF();
            // An inline copy of the helper logic for variant 6. Variants 7 and 8 and the default
            // branch repeat it unchanged.
            case 6:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            case 7:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            case 8:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            // Reached for variant 9 and for any value outside 0 to 8.
            default:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
        }
    }

    /**
     * Fills the concrete subclass's fields from its activity component. Each branch reads
     * generatedComponent(), casts it to the variant's component interface and then to
     * ActivityComponentImpl. It copies activityDependency and activityHelper first, then the
     * variant's own bindings. App-wide objects come from the providers on
     * component.singletonComponent.
     */
    public final void inject() {
        switch (variant) {
            case 0:
                if (!injected) {
                    // The flag is raised before any work, so a repeated or nested call returns at
                    // once without touching the fields again.
                    injected = true;
                    // generatedComponent() goes through getComponentManager, so the manager is
                    // created here if no earlier call has built it.
                    SplashComponent splashComponent = (SplashComponent) generatedComponent();
                    SplashActivity activity = (SplashActivity) this;
                    // Both casts must succeed. The component object has to implement the variant's
                    // interface and be an ActivityComponentImpl, or ClassCastException is thrown
                    // with the flag already set.
                    ActivityComponentImpl component = (ActivityComponentImpl) splashComponent;
                    activity.activityDependency = component.activityDependency();
                    activity.activityHelper = component.activityHelper();
                }
                break;
            case 1:
                if (!injected) {
                    injected = true;
                    ArticleComponent articleComponent = (ArticleComponent) generatedComponent();
                    ArticleActivity activity = (ArticleActivity) this;
                    ActivityComponentImpl component = (ActivityComponentImpl) articleComponent;
                    activity.activityDependency = component.activityDependency();
                    activity.activityHelper = component.activityHelper();
                    // All the remaining article bindings come from the app-wide component, reached
                    // through the activity component.
                    AppComponent singleton = component.singletonComponent;
                    activity.sharedService = singleton.sharedServiceProvider.get();
                    // A second get() on the same provider feeds the ArticleModel constructed
                    // below, apart from the value stored in the activity's sharedService field.
                    SharedService sharedService = singleton.sharedServiceProvider.get();
                    ContentService contentService = singleton.contentServiceProvider.get();
                    ContentRepository contentRepository = AppComponent.createContentRepository(singleton);
                    DataSource dataSource = singleton.dataSourceProvider.get();
                    AppConfig appConfig = singleton.appConfigProvider.get();
                    Context context = singleton.contextModule.applicationContext;
                    // Throws NullPointerException when the application context is null, so
                    // ArticleModel is never constructed without a context.
                    Preconditions.checkNotNull(context);
                    ArticleModel articleModel = new ArticleModel(sharedService, contentService, contentRepository,
                            dataSource, appConfig, context);
                    // The factory wraps this one prebuilt ArticleModel instance instead of
                    // building its own.
                    activity.articleModelFactory = new ArticleModelFactory(articleModel);
                    activity.analyticsProvider = singleton.eventReporter();
                    // navigator is filled from apiUrlProvider(), the same source other variants
                    // assign to a field named urlProvider.
                    activity.navigator = singleton.apiUrlProvider();
                    // Builds the store holder from the content mappers of the object the
                    // repositories provider returns.
                    activity.articleRepository = new store.StoreHolder(singleton.repositoriesProvider.get().getContentMappers());
                    // eventReporter() is called again here for the analytics tracker, separately
                    // from the analyticsProvider assignment above.
                    activity.playerComponent = new playback.analytics.AnalyticsTracker(singleton.eventReporter());
                }
                break;
            case 2:
                if (!injected) {
                    injected = true;
                    GameDayComponent gameDayComponent = (GameDayComponent) generatedComponent();
                    GameDayActivity activity = (GameDayActivity) this;
                    ActivityComponentImpl component = (ActivityComponentImpl) gameDayComponent;
                    activity.activityDependency = component.activityDependency();
                    activity.activityHelper = component.activityHelper();
                    activity.sharedService = component.singletonComponent.sharedServiceProvider.get();
                    // Calls this class's own override, so GameDayActivity receives the
                    // Hilt-wrapped view-model factory rather than the plain ComponentActivity
                    // default.
                    activity.viewModelFactory = getDefaultViewModelProviderFactory();
                    activity.userProvider = component.singletonComponent.authSessionManagerProvider.get();
                    activity.analyticsProvider = component.singletonComponent.eventReporter();
                    activity.urlProvider = component.singletonComponent.apiUrlProvider();
                }
                break;
            case 3:
                if (!injected) {
                    injected = true;
                    MainComponent mainComponent = (MainComponent) generatedComponent();
                    MainActivity activity = (MainActivity) this;
                    ActivityComponentImpl component = (ActivityComponentImpl) mainComponent;
                    activity.activityDependency = component.activityDependency();
                    activity.activityHelper = component.activityHelper();
                    activity.sharedService = component.singletonComponent.sharedServiceProvider.get();
                    // MainScreenHelper is constructed directly here, not taken from the component.
                    activity.screenHelper = new MainScreenHelper();
                    activity.analyticsProvider = component.singletonComponent.eventReporter();
                    activity.urlProvider = component.singletonComponent.apiUrlProvider();
                    activity.userProvider = component.singletonComponent.authSessionManagerProvider.get();
                    // Only the main variant receives a dispatcher from the app-wide component.
                    activity.dispatcher = component.singletonComponent.dispatcherProvider.get();
                }
                break;
            case 4:
                if (!injected) {
                    injected = true;
                    PeltaVioComponent peltaVioComponent = (PeltaVioComponent) generatedComponent();
                    PeltaVioActivity activity = (PeltaVioActivity) this;
                    ActivityComponentImpl component = (ActivityComponentImpl) peltaVioComponent;
                    activity.activityDependency = component.activityDependency();
                    activity.activityHelper = component.activityHelper();
                    activity.sharedService = component.singletonComponent.sharedServiceProvider.get();
                    activity.userProvider = component.singletonComponent.authSessionManagerProvider.get();
                    // As in the article branch, navigator is taken from apiUrlProvider().
                    activity.navigator = component.singletonComponent.apiUrlProvider();
                    activity.analyticsProvider = component.singletonComponent.eventReporter();
                }
                break;
            case 5:
                if (!injected) {
                    injected = true;
                    MoreComponent moreComponent = (MoreComponent) generatedComponent();
                    MoreActivity activity = (MoreActivity) this;
                    ActivityComponentImpl component = (ActivityComponentImpl) moreComponent;
                    activity.activityDependency = component.activityDependency();
                    activity.activityHelper = component.activityHelper();
                    activity.sharedService = component.singletonComponent.sharedServiceProvider.get();
                    activity.analyticsProvider = component.singletonComponent.eventReporter();
                    activity.urlProvider = component.singletonComponent.apiUrlProvider();
                    activity.userProvider = component.singletonComponent.authSessionManagerProvider.get();
                }
                break;
            case 6:
                if (!injected) {
                    injected = true;
                    OnboardingComponent onboardingComponent = (OnboardingComponent) generatedComponent();
                    OnboardingActivity activity = (OnboardingActivity) this;
                    ActivityComponentImpl component = (ActivityComponentImpl) onboardingComponent;
                    activity.activityDependency = component.activityDependency();
                    activity.activityHelper = component.activityHelper();
                    AppComponent singleton = component.singletonComponent;
                    activity.sharedService = singleton.sharedServiceProvider.get();
                    AppComponent.createContentRepository(singleton);
                    // Here the auth session manager goes into userUseCase, where the game day,
                    // main, PeltaVio and more variants store it in userProvider.
                    activity.userUseCase = singleton.authSessionManagerProvider.get();
                    activity.navigator = singleton.apiUrlProvider();
                    activity.analyticsProvider = singleton.eventReporter();
                }
                break;
            case 7:
                if (!injected) {
                    injected = true;
                    MatchUpsComponent matchUpsComponent = (MatchUpsComponent) generatedComponent();
                    MatchUpsActivity activity = (MatchUpsActivity) this;
                    ActivityComponentImpl component = (ActivityComponentImpl) matchUpsComponent;
                    activity.activityDependency = component.activityDependency();
                    activity.activityHelper = component.activityHelper();
                    // The match-ups variant receives only the two activity-level bindings plus the
                    // shared service, as do both video player variants below.
                    activity.sharedService = component.singletonComponent.sharedServiceProvider.get();
                }
                break;
            case 8:
                if (!injected) {
                    injected = true;
                    VideoPlayerComponent videoPlayerComponent = (VideoPlayerComponent) generatedComponent();
                    VideoPlayerActivity activity = (VideoPlayerActivity) this;
                    ActivityComponentImpl component = (ActivityComponentImpl) videoPlayerComponent;
                    activity.activityDependency = component.activityDependency();
                    activity.activityHelper = component.activityHelper();
                    activity.sharedService = component.singletonComponent.sharedServiceProvider.get();
                }
                break;
            // Reached for variant 9 or any value outside 0 to 8. The cast below throws unless this
            // object is a VideoPlayerFullscreenActivity.
            default:
                if (!injected) {
                    injected = true;
                    VideoPlayerFullscreenComponent fullscreenComponent =
                            (VideoPlayerFullscreenComponent) generatedComponent();
                    VideoPlayerFullscreenActivity activity = (VideoPlayerFullscreenActivity) this;
                    ActivityComponentImpl component = (ActivityComponentImpl) fullscreenComponent;
                    activity.activityDependency = component.activityDependency();
                    activity.activityHelper = component.activityHelper();
                    activity.sharedService = component.singletonComponent.sharedServiceProvider.get();
                }
                break;
        }
    }

    /**
     * Each branch returns the component held by the manager. getComponentManager is called first,
     * so the manager is created if it does not exist yet.
     */
    @Override
    public final Object generatedComponent() {
        switch (variant) {
            case 0:
                return getComponentManager().generatedComponent();
            case 1:
                return getComponentManager().generatedComponent();
            case 2:
                return getComponentManager().generatedComponent();
            case 3:
                return getComponentManager().generatedComponent();
            case 4:
                return getComponentManager().generatedComponent();
            case 5:
                return getComponentManager().generatedComponent();
            case 6:
                return getComponentManager().generatedComponent();
            case 7:
                return getComponentManager().generatedComponent();
            case 8:
                return getComponentManager().generatedComponent();
            default:
                return getComponentManager().generatedComponent();
        }
    }

    /**
     * Each branch calls super.onCreate first. That lets the context-available listener registered
     * in the constructor fire before the saved-state holder is read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        switch (variant) {
            case 0:
                super.onCreate(savedInstanceState);
                // The holder is fetched only when the application implements
                // GeneratedComponentManager. Otherwise componentExtras stays null, and onDestroy
                // skips clearing it.
                if (getApplication() instanceof GeneratedComponentManager) {
                    dagger.hilt.android.internal.managers.SavedStateHandleHolder extras = getComponentManager().getSavedStateHandleHolder();
                    this.componentExtras = extras;
                    // Extras are set only while the holder reports itself invalid, and they come
                    // from the activity's default view-model creation extras. A holder that
                    // already reports valid is left unchanged.
                    if (extras.isInvalid()) {
                        this.componentExtras.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            // Branches 1 to 8 and the default branch repeat the variant 0 steps unchanged.
            case 1:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager) {
                    dagger.hilt.android.internal.managers.SavedStateHandleHolder extras = getComponentManager().getSavedStateHandleHolder();
                    this.componentExtras = extras;
                    if (extras.isInvalid()) {
                        this.componentExtras.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            case 2:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager) {
                    dagger.hilt.android.internal.managers.SavedStateHandleHolder extras = getComponentManager().getSavedStateHandleHolder();
                    this.componentExtras = extras;
                    if (extras.isInvalid()) {
                        this.componentExtras.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            case 3:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager) {
                    dagger.hilt.android.internal.managers.SavedStateHandleHolder extras = getComponentManager().getSavedStateHandleHolder();
                    this.componentExtras = extras;
                    if (extras.isInvalid()) {
                        this.componentExtras.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            case 4:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager) {
                    dagger.hilt.android.internal.managers.SavedStateHandleHolder extras = getComponentManager().getSavedStateHandleHolder();
                    this.componentExtras = extras;
                    if (extras.isInvalid()) {
                        this.componentExtras.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            case 5:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager) {
                    dagger.hilt.android.internal.managers.SavedStateHandleHolder extras = getComponentManager().getSavedStateHandleHolder();
                    this.componentExtras = extras;
                    if (extras.isInvalid()) {
                        this.componentExtras.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            case 6:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager) {
                    dagger.hilt.android.internal.managers.SavedStateHandleHolder extras = getComponentManager().getSavedStateHandleHolder();
                    this.componentExtras = extras;
                    if (extras.isInvalid()) {
                        this.componentExtras.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            case 7:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager) {
                    dagger.hilt.android.internal.managers.SavedStateHandleHolder extras = getComponentManager().getSavedStateHandleHolder();
                    this.componentExtras = extras;
                    if (extras.isInvalid()) {
                        this.componentExtras.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            case 8:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager) {
                    dagger.hilt.android.internal.managers.SavedStateHandleHolder extras = getComponentManager().getSavedStateHandleHolder();
                    this.componentExtras = extras;
                    if (extras.isInvalid()) {
                        this.componentExtras.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
            default:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager) {
                    dagger.hilt.android.internal.managers.SavedStateHandleHolder extras = getComponentManager().getSavedStateHandleHolder();
                    this.componentExtras = extras;
                    if (extras.isInvalid()) {
                        this.componentExtras.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                break;
        }
    }

    /**
     * Every branch builds a new ActivityComponentManager bound to this activity. Only the lazy
     * getters store the result, so a direct call returns a manager that componentManager does not
     * hold.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        switch (variant) {
            case 0:
                return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 1:
                return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 2:
                return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 3:
                return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 4:
                return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 5:
                return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 6:
                return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 7:
                return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            case 8:
                return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            default:
                return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
    }

    /**
     * Wraps ComponentActivity's default factory with Hilt's activity factory in every branch. Hilt
     * view models are then built from the component, and other view model classes fall back to the
     * wrapped default factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (variant) {
            case 0:
                return DefaultViewModelFactories.getActivityFactory(this,
                        super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getActivityFactory(this,
                        super.getDefaultViewModelProviderFactory());
            case 2:
                return DefaultViewModelFactories.getActivityFactory(this,
                        super.getDefaultViewModelProviderFactory());
            case 3:
                return DefaultViewModelFactories.getActivityFactory(this,
                        super.getDefaultViewModelProviderFactory());
            case 4:
                return DefaultViewModelFactories.getActivityFactory(this,
                        super.getDefaultViewModelProviderFactory());
            case 5:
                return DefaultViewModelFactories.getActivityFactory(this,
                        super.getDefaultViewModelProviderFactory());
            case 6:
                return DefaultViewModelFactories.getActivityFactory(this,
                        super.getDefaultViewModelProviderFactory());
            case 7:
                return DefaultViewModelFactories.getActivityFactory(this,
                        super.getDefaultViewModelProviderFactory());
            case 8:
                return DefaultViewModelFactories.getActivityFactory(this,
                        super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getActivityFactory(this,
                        super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Each branch runs super.onDestroy first and then clears the holder kept from onCreate. The
     * null check covers activities whose application is not a GeneratedComponentManager.
     */
    @Override
    public final void onDestroy() {
        switch (variant) {
            case 0:
                super.onDestroy();
                // Declared in this case but in scope for every later case, each of which assigns
                // it before use. Moving or removing this declaration would stop the later cases
                // from compiling.
                dagger.hilt.android.internal.managers.SavedStateHandleHolder extras = componentExtras;
                if (extras != null) {
                    extras.clear();
                }
                break;
            case 1:
                super.onDestroy();
                extras = componentExtras;
                if (extras != null) {
                    extras.clear();
                }
                break;
            case 2:
                super.onDestroy();
                extras = componentExtras;
                if (extras != null) {
                    extras.clear();
                }
                break;
            case 3:
                super.onDestroy();
                extras = componentExtras;
                if (extras != null) {
                    extras.clear();
                }
                break;
            case 4:
                super.onDestroy();
                extras = componentExtras;
                if (extras != null) {
                    extras.clear();
                }
                break;
            case 5:
                super.onDestroy();
                extras = componentExtras;
                if (extras != null) {
                    extras.clear();
                }
                break;
            case 6:
                super.onDestroy();
                extras = componentExtras;
                if (extras != null) {
                    extras.clear();
                }
                break;
            case 7:
                super.onDestroy();
                extras = componentExtras;
                if (extras != null) {
                    extras.clear();
                }
                break;
            case 8:
                super.onDestroy();
                extras = componentExtras;
                if (extras != null) {
                    extras.clear();
                }
                break;
            // Variant 9 and any unlisted value take the same clearing path.
            default:
                super.onDestroy();
                extras = componentExtras;
                if (extras != null) {
                    extras.clear();
                }
                break;
        }
    }
}
