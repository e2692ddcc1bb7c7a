package g8;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Stand-in for FloatingX's entry (obfuscated g8.a_2 in this code), for the one app-wide float:
 * p(settings) installs it and returns its control (m8.c), t() tells whether one is installed,
 * i() returns its control, v() removes it. The float moves into the content view of each activity
 * that comes to the front, except the activities the settings keep it off.
 */
public final class a_2 {

    private static i8.a_2 helper;
    private static m8.c control;
    private static Application application;

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            attach(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (control != null && control.getView().getParent() == activity.findViewById(android.R.id.content)) {
                control.detach();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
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
    };

    private a_2() {
    }

    public static m8.c p(i8.a_2 settings) {
        v();
        helper = settings;
        control = new m8.c(settings);
        application = (Application) settings.context;
        application.registerActivityLifecycleCallbacks(CALLBACKS);
        Activity current = resumedActivity();
        if (current != null) {
            attach(current);
        }
        return control;
    }

    public static boolean t() {
        return control != null;
    }

    public static m8.c i() {
        if (control == null) {
            throw new IllegalStateException("no float installed");
        }
        return control;
    }

    public static void v() {
        if (control != null) {
            control.detach();
            application.unregisterActivityLifecycleCallbacks(CALLBACKS);
            control = null;
            helper = null;
        }
    }

    private static void attach(Activity activity) {
        if (control != null && !helper.blockedActivities.contains(activity.getClass())) {
            View content = activity.findViewById(android.R.id.content);
            if (content instanceof ViewGroup) {
                control.attach((ViewGroup) content);
            }
        }
    }

    /** The activity now in front, from the framework's own activity records; null if not found. */
    private static Activity resumedActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activities = threadClass.getDeclaredField("mActivities");
            activities.setAccessible(true);
            for (Object record : ((Map<?, ?>) activities.get(thread)).values()) {
                Field paused = record.getClass().getDeclaredField("paused");
                paused.setAccessible(true);
                Field activity = record.getClass().getDeclaredField("activity");
                activity.setAccessible(true);
                Activity a = (Activity) activity.get(record);
                // A finishing activity that is not paused yet (a host may not pause it at once) is not in front.
                if (!paused.getBoolean(record) && a != null && !a.isFinishing()) {
                    return a;
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
        return null;
    }
}
