package com.brisaren.wxwp.ui.activity.video;

import com.android.business.entity.GroupInfo;
import com.brisaren.wxwp.ui.activity.newvideocenter.BasePresenter;
import com.example.dhcommonlib.util.PreferencesHelper;

/**
 * Finds groups among those GroupHelper loaded.
 */
public class GroupFactory {
    private static final GroupFactory sInstance = new GroupFactory();

    public static GroupFactory getInstance() {
        return sInstance;
    }

    /** The vehicles' group is the group of the logged-in account (USER_GROUPID); null if not loaded. */
    public GroupInfo getCarGroupInfo() {
        BasePresenter.GroupHelper helper = BasePresenter.GroupHelper.getInstance();
        if (helper.getContext() == null) {
            return null;
        }
        String groupId = PreferencesHelper.getInstance(helper.getContext()).get("USER_GROUPID");
        for (GroupInfo group : helper.getGroups()) {
            if (group.getGroupId().equals(groupId)) {
                return group;
            }
        }
        return null;
    }
}
