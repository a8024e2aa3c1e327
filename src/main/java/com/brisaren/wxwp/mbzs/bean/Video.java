package com.brisaren.wxwp.mbzs.bean;

import java.io.Serializable;

public class Video implements Serializable {
}
