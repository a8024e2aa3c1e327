package com.brisaren.wxwp.ui.activity.initiatecheck;

public class AreaSelectUtil {
}
