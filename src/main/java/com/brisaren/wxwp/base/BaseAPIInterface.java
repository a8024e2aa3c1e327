package com.brisaren.wxwp.base;

import java.io.IOException;

public interface BaseAPIInterface<T> {
    void onSuccess(T data);

    /**
     * e is null when the response body could not be parsed.
     */
    void onFailure(String message, IOException e);
}
