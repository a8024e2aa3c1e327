// Stands in for com.jzxiang.pickerview's Type: which fields the picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY
}
