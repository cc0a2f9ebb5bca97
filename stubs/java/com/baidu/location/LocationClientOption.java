// Stands in for the Baidu location SDK's LocationClientOption: how a LocationClient reports fixes.
package com.baidu.location;

public class LocationClientOption {
    boolean isNeedAddress;
    boolean openGps;
    String coorType;
    int scanSpan;

    /** Without it, fixes carry no city or province. */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Recorded only: the stand-in reports the configured coordinates as they are. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between fixes; 0 gives one fix per start(). */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
