package com.android.business.adapter;

// Stands in for the Dahua DSS SDK's platform interface: server, login, groups, channels, record
// queries and PTZ. DataAdapteeImpl answers from the device table (stubvideo.Devices).

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public interface DataAdapterInterface {
    void createDataAdapter(String className) throws BusinessException;

    void initServer(String ip, int port) throws BusinessException;

    UserInfo login(String account, String password, String loginType, String imei, int clientType) throws BusinessException;

    void logout() throws BusinessException;

    int getDPSDKEntityHandle() throws BusinessException;

    List<GroupInfo> queryGroup() throws BusinessException;

    List<ChannelInfo> queryChannelsByGroup(String groupId) throws BusinessException;

    List<RecordInfo> queryRecord(String channelId, RecordInfo.RecordResource source, RecordInfo.RecordEventType eventType,
                                 long beginSeconds, long endSeconds, RecordInfo.StreamType streamType) throws BusinessException;

    void operatePTZ(ChannelInfo.PtzOperation operation, String channelId, int step, boolean stop) throws BusinessException;
}
