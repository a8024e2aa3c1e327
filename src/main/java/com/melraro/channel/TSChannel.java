/*
 * Channel contract that RxChannelWrapper drives: sendRequest hands back a transaction id through
 * responseId[0], recvResponse and recvNotify write their bodies into slot 0 of the given array,
 * and int results are status codes.
 */
package com.melraro.channel;

import java.io.IOException;

public interface TSChannel {
    int requestWithResponse(byte dstType, String dstId, String[] requestBody) throws InterruptedException, IOException;
    void stopLoop() throws InterruptedException;
    void startLoop();
    int recvResponse(int responseId, String[] sResponse) throws IOException;
    int recvNotify(String[] notifyBodyOut) throws IOException;
    int sendRequest(byte dstType, String dstId, String requestBody, int[] responseId) throws IOException;
    void delete();
    boolean isPlatform() throws IOException;
    String getEPID() throws IOException;
    int getPriority() throws IOException;
    int sendRequestNoResponse(byte dstType, String dstId, String requestBody) throws IOException;
}
