package app.base.hilt;


import androidx.activity.ComponentActivity;
import org.robolectric.RuntimeEnvironment;

import com.pl.nrl.NrlApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * The Kotlin part's start: NrlApplication builds its singleton component, and an activity of it gets
 * its components through Hilt's own managers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NrlApplication.class)
public class HiltComponentsTest {

    @Test
    public void applicationStartsItsSingletonComponentOnce() {
        NrlApplication application = (NrlApplication) RuntimeEnvironment.getApplication();
        assertTrue(application.injected);
        Object component = application.generatedComponent();
        assertTrue(component instanceof AppComponent);
        assertSame(application, ((AppComponent) component).applicationContext);
        assertSame(component, application.generatedComponent());
    }

    @Test
    public void activityComponentKeepsItsRetainedComponentAcrossRecreation() {
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        ActivityComponentImpl first = (ActivityComponentImpl) new ActivityComponentManager(controller.get()).generatedComponent();
        assertSame(controller.get(), first.activityDependency());
        assertTrue(first.activityHelper() instanceof RetainedLifecycleImpl);

        controller.recreate();
        ActivityComponentImpl second = (ActivityComponentImpl) new ActivityComponentManager(controller.get()).generatedComponent();
        assertNotSame(first, second);
        assertSame(controller.get(), second.activityDependency());
        assertSame(first.activityRetainedComponent, second.activityRetainedComponent);
        assertSame(first.singletonComponent, second.singletonComponent);
    }

    @Test
    public void retainedLifecycleIsClearedWhenTheActivityFinishesNotWhenItIsRecreated() {
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        ActivityComponentImpl component = (ActivityComponentImpl) new ActivityComponentManager(controller.get()).generatedComponent();
        int[] cleared = {0};
        component.activityHelper().addOnClearedListener(() -> cleared[0]++);

        controller.recreate();
        assertEquals(0, cleared[0]);

        controller.get().finish();
        controller.pause().stop().destroy();
        assertEquals(1, cleared[0]);
    }

    @Test
    public void baseApplicationRefusesAnApplicationOtherThanNrlApplication() {
        BaseApplication other = new BaseApplication() {
        };
        assertThrows(ClassCastException.class, other::onCreate);
        // The injection is marked done before the cast, so it is not tried again.
        assertTrue(other.injected);
    }
}
