package app.base.hilt;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * (Test helper) Hilt's view model factory on an activity component: the view models that its view model
 * component builds (by their keys), the rest from the given factory.
 */
public final class HiltViewModels {
    private HiltViewModels() {
    }

    public static ViewModelProvider.Factory factory(ActivityComponentImpl component, ViewModelProvider.Factory delegate) {
        return new HiltViewModelFactory(component.viewModelKeys(), delegate,
                new ViewModelComponentImpl.Builder(component.singletonComponent, component.activityRetainedComponent));
    }
}
