/*
 * Keeps a process-wide singleton list of activities that register and unregister themselves;
 * finishAllActivity finishes each one and empties the list.
 */
package com.ixnomex.common.baseui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Live BaseActivity screens, so they can all be finished at once.
 */
public class ActivityContainer {
    private static final ActivityContainer instance = new ActivityContainer();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityContainer() {
    }

    public static ActivityContainer getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // Loops over a copy, so removeActivity calls made while finishing can't cause a
        // ConcurrentModificationException in this loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared right away, because finish only requests destruction and the activities may not
        // have removed themselves yet.
        activities.clear();
    }
}
