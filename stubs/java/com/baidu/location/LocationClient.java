// Stands in for the Baidu location SDK's LocationClient, a device. Setting: the SharedPreferences file
// "stub_location", keys "lat" and "lng" (bd09ll degrees, as strings or floats), "addr" (the address)
// and "describe" (the location description). start() reports one fix to every registered listener on
// the main looper: a network fix (161) at that point, or a failed one (167) when lat/lng are not set.
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = read();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation read() {
        SharedPreferences sp = context.getSharedPreferences("stub_location", Context.MODE_PRIVATE);
        BDLocation location = new BDLocation();
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        Object lat = sp.getAll().get("lat"), lng = sp.getAll().get("lng");
        location.setLocType(BDLocation.TypeServerError);
        if (lat != null && lng != null) {
            location.setLocType(BDLocation.TypeNetWorkLocation);
            location.setLatitude(Double.parseDouble(String.valueOf(lat)));
            location.setLongitude(Double.parseDouble(String.valueOf(lng)));
            location.setAddrStr(sp.getString("addr", null));
            location.setLocationDescribe(sp.getString("describe", null));
        }
        return location;
    }
}
