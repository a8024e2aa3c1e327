/*
 * Callbacks through which GA_HIKPlayer reports failures, status codes and data lengths.
 */
package hikvision.com.streamclient;

public interface GA_HIKPlayerDelegate {

    void didPlayFailed(GA_HIKPlayer player, Integer errorCode);

    void didReceivedMessage(GA_HIKPlayer player, Integer messageCode);

    void didReceivedDataLength(GA_HIKPlayer player, Integer dataLength);

}
