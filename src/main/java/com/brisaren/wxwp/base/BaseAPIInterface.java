package com.brisaren.wxwp.base;

import java.io.IOException;

public interface BaseAPIInterface<T> {
    void onSuccess(T data);

    /**
     * When the response body could not be parsed, e wraps the parse error.
     */
    void onFailure(String message, IOException e);
}
