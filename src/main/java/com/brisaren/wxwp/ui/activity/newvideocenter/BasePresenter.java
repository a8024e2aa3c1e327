package com.brisaren.wxwp.ui.activity.newvideocenter;

import android.content.Context;

import com.android.business.adapter.DataAdapteeImpl;
import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * What a video screen's presenter hears from the video platform login.
 */
public interface BasePresenter {
    void videoSuccess();

    void videoError();

    /**
     * The organisation groups of the logged-in video platform, loaded once after login.
     */
    class GroupHelper {
        private static final GroupHelper sInstance = new GroupHelper();
        private Context mContext;
        private final List<GroupInfo> mGroups = new ArrayList<>();

        public static GroupHelper getInstance() {
            return sInstance;
        }

        public void setContext(Context context) {
            mContext = context.getApplicationContext();
        }

        public Context getContext() {
            return mContext;
        }

        public synchronized void LoadAllGroup() {
            try {
                List<GroupInfo> groups = DataAdapteeImpl.getInstance().queryGroup();
                mGroups.clear();
                mGroups.addAll(groups);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }

        public synchronized List<GroupInfo> getGroups() {
            return new ArrayList<>(mGroups);
        }
    }
}
