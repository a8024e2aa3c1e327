package com.melraro.client;

public class ResDesc {
    public String mName;
    public String mDesc;
}
