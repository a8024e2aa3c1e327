/*
 * Callback pair that reports a request's decrypted text body or its error message.
 */
package com.brisaren.wxwp.api.interactor;

public interface RequestCallback {
    void requestSuccess(String result);

    void requestFailure(String error);
}
