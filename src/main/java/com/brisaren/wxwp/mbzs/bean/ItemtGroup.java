/*
 * Serializable pair of explosive and detonator Strings, stored and returned as set. DetailInfo
 * keeps one as itemGroup, separate from its ItemGroupDesign.
 */
package com.brisaren.wxwp.mbzs.bean;

import java.io.Serializable;

public class ItemtGroup implements Serializable {
    private String explosive;
    private String detonator;

    public String getExplosive() {
        return explosive;
    }

    public void setExplosive(String explosive) {
        this.explosive = explosive;
    }

    public String getDetonator() {
        return detonator;
    }

    public void setDetonator(String detonator) {
        this.detonator = detonator;
    }
}
