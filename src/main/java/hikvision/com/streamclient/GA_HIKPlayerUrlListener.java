/*
 * Supplies a fallback play URL when GA_HIKPlayer has none stored.
 */
package hikvision.com.streamclient;

public interface GA_HIKPlayerUrlListener {
    String getPlayUrl();
}
