// Stands in for the Baidu map SDK's HttpClient: the stand-in SDK has no key authentication, so its
// token is empty, and the phone information it appends names only the OS.
package com.baidu.mapapi.http;

public class HttpClient {

    public enum HttpStateError {
        NO_ERROR, NETWORK_ERROR, SERVER_ERROR
    }

    public static abstract class ProtoResultCallback {
        public abstract void onSuccess(String response);

        public abstract void onFailed(HttpStateError error);
    }

    public static String getAuthToken() {
        return "";
    }

    public static String getPhoneInfo() {
        return "&os=android";
    }
}
