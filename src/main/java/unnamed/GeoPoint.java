package unnamed;

/**
 * A place on the map: its coordinates and, for a destination, its address.
 */
public class GeoPoint {
    private final double latitude;
    private final double longitude;
    private String address;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
