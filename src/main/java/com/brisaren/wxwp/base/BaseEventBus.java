/*
 * Event object sent over EventBus, carrying an int type, a string state, any object and a boolean.
 * Each constructor sets only its own fields, and the rest keep the defaults 0, null and false.
 * Getters with an m prefix read the fields without it.
 */
package com.brisaren.wxwp.base;

public class BaseEventBus {

    private int type;
    private String mState;
    private Object clazz;
    private boolean aBoolean;

    public Object getmClazz() {
        return clazz;
    }

    public void setmClazz(Object mClazz) {
        this.clazz = mClazz;
    }

    public int getmType() {
        return type;
    }

    public void setmType(int mType) {
        this.type = mType;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    public String getmState() {
        return mState;
    }

    public void setmState(String mState) {
        this.mState = mState;
    }

    //单一的int     类型    判断广播跳跃逻辑
    public BaseEventBus(int mType) {
        this.type = mType;
    }

    //单一的Boolean     类型    判断广播逻辑
    public BaseEventBus(boolean mType) {
        this.aBoolean = mType;
    }

    //单一的Object     类型    判断广播逻辑
    public BaseEventBus(Object clazz) {
        this.clazz = clazz;
    }

    //Object、int、String     组合类型    判断广播逻辑
    public BaseEventBus(Object clazz,int type, String state) {
        this.mState = state;
        this.type = type;
        this.clazz = clazz;
    }


}
