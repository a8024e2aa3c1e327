package com.brisaren.wxwp.model.bean.plan;

public class HiddenDanger {
}
