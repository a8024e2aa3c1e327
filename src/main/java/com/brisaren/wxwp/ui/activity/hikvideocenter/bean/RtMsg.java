package com.brisaren.wxwp.ui.activity.hikvideocenter.bean;

public class RtMsg extends com.brisaren.wxwp.mbzs.bean.RtMsg {
}
