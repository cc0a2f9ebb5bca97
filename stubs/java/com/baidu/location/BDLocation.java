// Stands in for the Baidu location SDK's BDLocation: one position fix with its address.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private Address address;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Accuracy in metres; the stand-in measures none, so 0 (unknown). */
    public float getRadius() {
        return 0;
    }

    public void setAddr(Address address) {
        this.address = address;
    }

    public String getCity() {
        return address == null ? null : address.city;
    }

    public String getProvince() {
        return address == null ? null : address.province;
    }
}
