/*
 * Keeps one app-wide list of open activities as weak references, so an entry here never keeps a
 * destroyed activity in memory. Callers register and unregister entries. finishActivity and
 * containsActivity look entries up by exact runtime class. Stale entries whose activity was
 * collected are pruned during removal.
 */
package com.talnolin.pet.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 打开的Activity栈, 弱引用保存, 不阻止回收
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(WeakReference<Activity> activity) {
        activities.add(activity);
    }

    /**
     * Removes every entry that holds the same activity as the given reference, and the cleared ones.
     */
    public void removeActivity(WeakReference<Activity> activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            // Matches on the identity of the referent, not of the WeakReference, so a fresh
            // reference to the same activity still matches.
            if (a == null || a == activity.get()) {
                it.remove();
            }
        }
    }

    public void finishActivity(Class<?> cls) {
        // Iterates a copy because removeActivity edits the live list; looping over activities
        // directly would throw ConcurrentModificationException.
        for (WeakReference<Activity> ref : new ArrayList<>(activities)) {
            Activity a = ref.get();
            if (a != null && a.getClass() == cls) {
                a.finish();
                removeActivity(ref);
            }
        }
    }

    public boolean containsActivity(Class<?> cls) {
        for (WeakReference<Activity> ref : activities) {
            Activity a = ref.get();
            if (a != null && a.getClass() == cls && !a.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
