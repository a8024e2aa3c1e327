package com.brisaren.wxwp.model.response;

public class BsBaseResponse<T> {

    private String message;
    private T data;

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
