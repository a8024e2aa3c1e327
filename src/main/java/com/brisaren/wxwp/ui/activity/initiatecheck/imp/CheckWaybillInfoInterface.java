/*
 * Receiver for the waybill request: the decrypted reply text, which may be null, or the failed
 * request with its exception.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.imp;

import java.io.IOException;

import okhttp3.Request;

public interface CheckWaybillInfoInterface {

    void getData(String data);
    void requestFaliure(Request request, IOException exception);
}
