/*
 * Drives Robolectric activities through their lifecycle and checks that the shared ActivityStack,
 * once registered with the application, tracks them: the newest is current and top, the one below
 * is previous, an activity also added by hand is held once, and finishActivity and backToMain end
 * the expected ones.
 */
package stack;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {
    /**
     * One instance serves the whole run, so each test has to leave it empty; destroyAll does that.
     */
    private final ActivityStack stack = ActivityStack.getInstance();
    private final List<ActivityController<Activity>> started = new ArrayList<>();

    @Before
    public void register() {
        stack.register(RuntimeEnvironment.getApplication());
    }

    @After
    public void destroyAll() {
        for (ActivityController<Activity> c : started) {
            // Some tests have already destroyed their activities, and those are skipped here.
            if (!c.get().isDestroyed()) {
                c.destroy();
            }
        }
    }

    private ActivityController<Activity> open() {
        // setup() takes the activity through create, start and resume, so it counts as current at
        // once.
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        started.add(c);
        return c;
    }

    @Test
    public void currentAndPreviousFollowTheLifecycle() {
        Activity first = open().get();
        ActivityController<Activity> second = open();

        assertSame(second.get(), stack.getCurrentActivity());
        assertSame(second.get(), stack.getTopActivity());
        assertSame(first, stack.previousActivity());
        assertTrue(stack.hasActivity(Activity.class));

        second.pause().stop().destroy();
        assertSame(first, stack.getCurrentActivity());
        // With one activity left there is nothing below it.
        assertNull(stack.previousActivity());
    }

    @Test
    public void anActivityAddedByHandAndByCallbacksIsKeptOnceAndRemovedOnDestroy() {
        ActivityController<Activity> only = open();
        // The activity is already on the stack through the callbacks; one destroy still empties
        // the stack, so it was not stored twice.
        stack.addActivity(only.get());

        only.pause().stop().destroy();

        assertNull(stack.getCurrentActivity());
        assertFalse(stack.hasActivity(Activity.class));
    }

    @Test
    public void finishActivityEndsTheCurrentOneAndBackToMainAllAboveTheFirst() {
        Activity main = open().get();
        Activity middle = open().get();
        Activity top = open().get();

        stack.finishActivity();
        // In Robolectric finish() marks the activity finishing without destroying it, so
        // isFinishing shows which ones were ended.
        assertTrue(top.isFinishing());
        assertFalse(middle.isFinishing());

        stack.backToMain();
        assertTrue(middle.isFinishing());
        assertFalse(main.isFinishing());
    }
}
