// Stands in for the QR-scanner library's ZxingConfig: whether bar codes are read besides QR codes
// (the stand-in scanner reads the whole picture, so full-screen scanning needs no setting).
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean decodeBarCode = true;

    public boolean isDecodeBarCode() {
        return decodeBarCode;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
    }
}
