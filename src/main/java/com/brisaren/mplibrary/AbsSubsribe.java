package com.brisaren.mplibrary;

/**
 * 请求结果的回调：成功时收到响应，业务出错时收到错误码和信息
 */
public abstract class AbsSubsribe<T> {

    public abstract void onSuccess(T t);

    public abstract void onBusinessError(int code, String message);
}
