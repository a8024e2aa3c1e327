package com.brisaren.wxwp.ui.activity.video;

import com.android.business.adapter.DataAdapteeImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of a group, from the video platform.
 */
public class ChannelFactory {
    private static final ChannelFactory sInstance = new ChannelFactory();

    public static ChannelFactory getInstance() {
        return sInstance;
    }

    public List<ChannelInfo> getAllChannelInfo(GroupInfo group) {
        if (group == null) {
            return new ArrayList<>();
        }
        try {
            return DataAdapteeImpl.getInstance().queryChannelsByGroup(group.getGroupId());
        } catch (BusinessException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
