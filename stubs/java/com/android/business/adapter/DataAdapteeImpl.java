package com.android.business.adapter;

// Stands in for the Dahua DSS SDK's platform client. It connects to the server address it is given
// (initServer) at login, checks the account against the device table (stubvideo.Devices), and
// answers groups, channels and records by time window from that table. PTZ commands are written to
// the channel's output file.

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

import stubvideo.Devices;

public class DataAdapteeImpl implements DataAdapterInterface {
    private static final DataAdapteeImpl sInstance = new DataAdapteeImpl();

    private String mIp;
    private int mPort;
    private int mHandle;
    private int mNextHandle = 1;

    public static DataAdapteeImpl getInstance() {
        return sInstance;
    }

    @Override
    public void createDataAdapter(String className) throws BusinessException {
        if (!getClass().getName().equals(className)) {
            throw new BusinessException("no adapter " + className);
        }
    }

    @Override
    public synchronized void initServer(String ip, int port) throws BusinessException {
        mIp = ip;
        mPort = port;
    }

    @Override
    public UserInfo login(String account, String password, String loginType, String imei, int clientType) throws BusinessException {
        String ip;
        int port;
        synchronized (this) {
            ip = mIp;
            port = mPort;
        }
        if (ip == null || !Devices.reach(ip, port)) {
            throw new BusinessException("cannot reach server " + ip + ":" + port);
        }
        Devices.User user = Devices.user(account);
        if (user == null || !user.password.equals(password)) {
            throw new BusinessException("wrong account or password");
        }
        synchronized (this) {
            mHandle = mNextHandle++;
        }
        return new UserInfo(user.group);
    }

    @Override
    public synchronized void logout() throws BusinessException {
        mHandle = 0;
    }

    @Override
    public synchronized int getDPSDKEntityHandle() throws BusinessException {
        if (mHandle == 0) {
            throw new BusinessException("not logged in");
        }
        return mHandle;
    }

    /** The server of the session with this handle, or null when that session is gone. */
    public synchronized String[] server(String handle) {
        return mHandle != 0 && String.valueOf(mHandle).equals(handle) ? new String[]{mIp, String.valueOf(mPort)} : null;
    }

    @Override
    public List<GroupInfo> queryGroup() throws BusinessException {
        getDPSDKEntityHandle();
        List<GroupInfo> out = new ArrayList<>();
        for (Devices.Group g : Devices.groups) {
            out.add(new GroupInfo(g.id, g.name));
        }
        return out;
    }

    @Override
    public List<ChannelInfo> queryChannelsByGroup(String groupId) throws BusinessException {
        getDPSDKEntityHandle();
        List<ChannelInfo> out = new ArrayList<>();
        for (Devices.Camera c : Devices.cameras) {
            if (c.group.equals(groupId)) {
                ChannelInfo info = new ChannelInfo();
                info.setChnSncode(c.id);
                info.setName(c.name);
                out.add(info);
            }
        }
        return out;
    }

    @Override
    public List<RecordInfo> queryRecord(String channelId, RecordInfo.RecordResource source, RecordInfo.RecordEventType eventType,
                                        long beginSeconds, long endSeconds, RecordInfo.StreamType streamType) throws BusinessException {
        getDPSDKEntityHandle();
        Devices.Camera camera = Devices.camera(channelId);
        if (camera == null) {
            throw new BusinessException("no channel " + channelId);
        }
        List<RecordInfo> out = new ArrayList<>();
        for (long[] r : Devices.records(camera, beginSeconds, endSeconds)) {
            out.add(new RecordInfo(channelId, r[0], r[1], source));
        }
        return out;
    }

    @Override
    public void operatePTZ(ChannelInfo.PtzOperation operation, String channelId, int step, boolean stop) throws BusinessException {
        getDPSDKEntityHandle();
        Devices.Camera camera = Devices.camera(channelId);
        if (camera == null || !camera.online) {
            throw new BusinessException("channel offline " + channelId);
        }
        Devices.show(channelId, "PTZ " + operation + (stop ? " stop" : " start") + " step " + step);
    }
}
