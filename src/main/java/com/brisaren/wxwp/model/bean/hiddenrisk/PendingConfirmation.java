package com.brisaren.wxwp.model.bean.hiddenrisk;

public class PendingConfirmation {
}
