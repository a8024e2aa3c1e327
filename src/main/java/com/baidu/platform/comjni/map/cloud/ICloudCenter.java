package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.cloud.CloudListener;

/**
 * Cloud search requests: a(listener) sets who gets the results; a, b and c send a cloud search, a
 * detail search and a reverse geocoding request, and return whether the request went out.
 */
public interface ICloudCenter {

    void a(CloudListener listener);

    boolean a(String requestUrl);

    boolean b(String requestUrl);

    boolean c(String requestUrl);
}
