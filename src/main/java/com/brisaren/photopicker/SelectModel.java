package com.brisaren.photopicker;

/**
 * 选图模式：单选或多选
 */
public enum SelectModel {
    SINGLE, MULTI
}
