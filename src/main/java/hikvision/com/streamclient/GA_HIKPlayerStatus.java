/*
 * Status codes the player sends through didReceivedMessage, each paired with a description.
 */
package hikvision.com.streamclient;

public enum GA_HIKPlayerStatus {

    DX_PLAYER_REALPLAY_START("预览开始", 1),

    DX_PLAYER_PLAYBACK_START("录像回放开始", 11),
    DX_PLAYER_PLAYBACK_END("录像回放结束", 12),
    DX_PLAYER_PLAYBACK_PAUSE("录像回放暂停", 14);

    GA_HIKPlayerStatus(String des, int statue) {
        this.des = des;
        this.statue = statue;
    }

    private String des;

    private int statue;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getStatue() {
        return statue;
    }

    /**
     * These setters change the shared enum constant for every caller.
     */
    public void setStatue(int statue) {
        this.statue = statue;
    }
}
