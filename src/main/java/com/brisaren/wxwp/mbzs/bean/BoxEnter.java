package com.brisaren.wxwp.mbzs.bean;

public class BoxEnter {
}
