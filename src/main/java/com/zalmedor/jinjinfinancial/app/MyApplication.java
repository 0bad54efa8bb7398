/*
 * Tracks screens in numbered groups so that a whole flow can be closed at once, and keeps the live
 * main screen so other code can switch its tab. The lifecycle callbacks registered in onCreate
 * feed both. Creating a MainActivity records it. Destroying any screen clears that reference if it
 * matches, and drops the screen from every group. addActivity and finishActivities edit the shared
 * group map, and setCurrentTab reads the main screen reference; all of these rely on onCreate
 * having run first.
 */
package com.zalmedor.jinjinfinancial.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import com.zalmedor.jinjinfinancial.modules.main.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps groups of screens that are closed together (e.g. the deposit flow, group
 * 1) and switches the tab of the running main screen.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null until the application object has been created.
     */
    private static MyApplication instance;

    /**
     * Maps a group id to its screens; a list is made on the first add to that id and removed only
     * by finishActivities.
     */
    private final SparseArray<List<Activity>> activityGroups = new SparseArray<>();
    private MainActivity mainActivity;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof MainActivity) {
                    // If several main screens are created, the latest one is kept.
                    mainActivity = (MainActivity) activity;
                }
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
                if (activity == mainActivity) {
                    mainActivity = null;
                }
                // A screen may sit in several groups, so every list is checked.
                for (int i = 0; i < activityGroups.size(); i++) {
                    activityGroups.valueAt(i).remove(activity);
                }
            }
        });
    }

    public void addActivity(Activity activity, int group) {
        List<Activity> activities = activityGroups.get(group);
        if (activities == null) {
            activities = new ArrayList<>();
            activityGroups.put(group, activities);
        }
        // There is no duplicate check, so adding the same screen twice gives two entries.
        activities.add(activity);
    }

    /**
     * Finishes every screen added to the group.
     */
    public void finishActivities(int group) {
        List<Activity> activities = activityGroups.get(group);
        if (activities == null) {
            return;
        }
        // The group is dropped before finishing, so a later addActivity with the same id starts a
        // new list and the destroy callbacks that follow no longer find these screens here.
        activityGroups.remove(group);
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * Shows the given tab (0 home, 1 message, 2 mine) on the running main
     * screen; does nothing when there is none.
     */
    public void setCurrentTab(int position) {
        if (mainActivity != null) {
            mainActivity.selectTab(position);
        }
    }
}
