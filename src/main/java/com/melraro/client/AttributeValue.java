package com.melraro.client;

public class AttributeValue {
    public int Value;
    public int Max;
    public int Min;
    public String Unit;
}
