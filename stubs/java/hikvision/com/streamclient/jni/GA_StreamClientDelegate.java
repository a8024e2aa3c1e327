package hikvision.com.streamclient.jni;

// Stands in for Hikvision's stream-client callback: stream data by type, and errors.

public interface GA_StreamClientDelegate {
    void streamClientDelegate(int sessionHandle, int dataType, byte[] data, int length);

    void streamClientDelegateError(int sessionHandle, Integer errorCode);
}
