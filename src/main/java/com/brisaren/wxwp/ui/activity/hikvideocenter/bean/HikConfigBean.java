package com.brisaren.wxwp.ui.activity.hikvideocenter.bean;

public class HikConfigBean extends HkVideoInfo {
}
