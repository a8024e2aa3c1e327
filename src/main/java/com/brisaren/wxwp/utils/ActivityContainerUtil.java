package com.brisaren.wxwp.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 记录打开的 Activity，便于一次全部关闭
 */
public class ActivityContainerUtil {
    private static ActivityContainerUtil instance;
    private List<Activity> activities = new ArrayList<>();

    public static ActivityContainerUtil getInstance() {
        if (instance == null) {
            instance = new ActivityContainerUtil();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity old = iterator.next();
            if (old.isFinishing() || old.isDestroyed()) {
                iterator.remove();
            }
        }
        activities.add(activity);
    }

    public void finishAllActivitys() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
