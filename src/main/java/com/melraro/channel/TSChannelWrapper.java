/*
 * Stub TSChannel that lets RxChannelWrapper run without a real channel behind it.
 */
package com.melraro.channel;

import java.io.IOException;

/**
 * Inert implementation. Actions do nothing, and every int method returns 0, which RxChannelWrapper
 * reads as E_OK, except recvNotify, which reports none pending. Out-array slots are left untouched.
 */
public class TSChannelWrapper implements TSChannel{
    @Override
    public int requestWithResponse(byte dstType, String dstId, String[] requestBody) throws InterruptedException, IOException {
        return 0;
    }

    @Override
    public void stopLoop() throws InterruptedException {
    }

    @Override
    public void startLoop() {
    }

    @Override
    public int recvResponse(int responseId, String[] sResponse) throws IOException {
        // Reports the response as ready without writing sResponse, so a request's msg[0] in
        // RxChannelWrapper still holds the body it sent.
        return 0;
    }

    @Override
    public int recvNotify(String[] notifyBodyOut) throws IOException {
        // 9001 is RxChannelWrapper's default E_WOULDBLOCK (9000 + 1). Being positive, it makes the
        // inner poll loop wait 100 ms and the outer loop tick without emitting a notification.
        return 9001;
    }

    @Override
    public int sendRequest(byte dstType, String dstId, String requestBody, int[] responseId) throws IOException {
        // responseId[0] keeps its value, which is 0 for a freshly allocated array.
        return 0;
    }

    @Override
    public void delete() {
    }

    @Override
    public boolean isPlatform() throws IOException {
        return true;
    }

    @Override
    public String getEPID() throws IOException {
        return "system";
    }

    @Override
    public int getPriority() throws IOException {
        return 1;
    }

    @Override
    public int sendRequestNoResponse(byte dstType, String dstId, String requestBody) throws IOException {
        return 0;
    }
}
