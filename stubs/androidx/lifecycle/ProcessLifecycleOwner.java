/*
 * Stand-in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process is served from Google's
 * repository only): called members only. The process counts as started while one of the application's
 * activities is started: when the first one starts, the observers get ON_START, and when the last one
 * stops, ON_STOP (handed on through lifecycle-common's Lifecycling, as the real owner does).
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProcessLifecycleOwner extends Lifecycle implements LifecycleOwner {
    private static ProcessLifecycleOwner instance;
    private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
    private State state = State.CREATED;
    private int started;

    public static synchronized LifecycleOwner get() {
        if (instance == null) {
            instance = new ProcessLifecycleOwner();
            // Counting starts at the first get(), while the library counts from process start.
            ActivityThread.currentApplication().registerActivityLifecycleCallbacks(instance.counter);
        }
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return this;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        LifecycleEventObserver eventObserver = Lifecycling.lifecycleEventObserver(observer);
        observers.put(observer, eventObserver);
        eventObserver.onStateChanged(this, Event.ON_CREATE);
        if (state == State.STARTED) {
            eventObserver.onStateChanged(this, Event.ON_START);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    private void dispatch(Event event) {
        state = event.getTargetState();
        for (LifecycleEventObserver observer : new ArrayList<>(observers.values())) {
            observer.onStateChanged(this, event);
        }
    }

    private final Application.ActivityLifecycleCallbacks counter = new Application.ActivityLifecycleCallbacks() {
        public void onActivityStarted(Activity activity) {
            if (started++ == 0) {
                dispatch(Event.ON_START);
            }
        }

        // ON_STOP goes out at once and ON_RESUME or ON_PAUSE never; the library sends ON_PAUSE and
        // ON_STOP only after a short delay.
        public void onActivityStopped(Activity activity) {
            if (--started == 0) {
                dispatch(Event.ON_STOP);
            }
        }

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        public void onActivityResumed(Activity activity) {
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        public void onActivityDestroyed(Activity activity) {
        }
    };
}
