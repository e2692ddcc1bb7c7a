/*
 * Holds one process-wide list of activities, filled on creation and emptied on destruction through
 * the lifecycle callbacks that register installs, and read from the end for the current and
 * previous screen. All list access goes through the instance's monitor. The finishing methods take
 * what they need under it but call finish outside it, and a finished activity leaves the list only
 * later, when onActivityDestroyed runs.
 */
package stack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

/**
 * Keeps the app's live activities in creation order; the last one is the current (top) activity.
 * The app registers it once with {@link #register(Application)}; addActivity/removeActivity may also
 * be called directly and never store an activity twice.
 */
public final class ActivityStack {
    /**
     * Created eagerly with the class, so getInstance and getAppManager hand out the same object.
     */
    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public static ActivityStack getAppManager() {
        return INSTANCE;
    }

    /** Tracks every activity of the application through its lifecycle callbacks. */
    public void register(Application application) {
        // Each call adds another callback; the duplicate check in addActivity keeps a second
        // registration from storing activities twice.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }
        });
    }

    public synchronized void addActivity(Activity activity) {
        // contains compares with equals; a null activity is dropped rather than stored.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The current activity, typed as the caller expects; null when none is alive. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends Activity> T currentActivity() {
        // The cast is unchecked: asking for the wrong subtype fails with ClassCastException where
        // the caller assigns the result, not here.
        return activities.isEmpty() ? null : (T) activities.get(activities.size() - 1);
    }

    public Activity getCurrentActivity() {
        return currentActivity();
    }

    public Activity getTopActivity() {
        return currentActivity();
    }

    /** The activity below the current one, or null. */
    public synchronized Activity previousActivity() {
        // With [Main, List, Detail] this returns List; fewer than two entries give null.
        return activities.size() < 2 ? null : activities.get(activities.size() - 2);
    }

    public synchronized boolean hasActivity(Class<?> cls) {
        for (Activity activity : activities) {
            // Exact class match: an instance of a subclass of cls does not count.
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    /** Finishes the current activity. */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** Finishes every activity above the first (main) one. */
    public void backToMain() {
        List<Activity> above;
        synchronized (this) {
            // The copy lets finish run without holding the lock and without iterating a list that
            // removeActivity may change; with [Main, A, B] it finishes A and B and leaves Main.
            above = activities.size() < 2 ? new ArrayList<>() : new ArrayList<>(activities.subList(1, activities.size()));
        }
        for (Activity activity : above) {
            activity.finish();
        }
    }

    /** Reports that a loading view stayed up past its limit on the current activity. */
    public void onLoadingTimeout() {
        Activity activity = currentActivity();
        Logger2.w("loading timeout on " + (activity == null ? null : activity.getClass().getSimpleName()));
    }
}
