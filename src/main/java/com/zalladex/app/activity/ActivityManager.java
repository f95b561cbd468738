package com.zalladex.app.activity;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities: each screen pushes itself when created and pops when destroyed.
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();

    private final Stack<Activity> activities = new Stack<Activity>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        activities.push(activity);
    }

    /**
     * Removes and returns the most recently pushed activity, or null when none is open.
     */
    public Activity pop() {
        return activities.isEmpty() ? null : activities.pop();
    }
}
