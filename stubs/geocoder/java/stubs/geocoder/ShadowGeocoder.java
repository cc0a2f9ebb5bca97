// Stands in for the device maker's geocoding service behind android.location.Geocoder, which the host here
// lacks: a Robolectric shadow, registered for every run in robolectric.properties, answering from places.tsv.
package stubs.geocoder;

import android.location.Address;
import android.location.Geocoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A lookup by name gives the places whose name or address holds it, in the file's order (the cities
 * first); a lookup by position gives the nearest place that has an address.
 */
@Implements(Geocoder.class)
public class ShadowGeocoder {
    private static final List<String[]> PLACES = load();

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (String[] place : PLACES) {
            if (found.size() < maxResults && (place[0].contains(name) || place[1].contains(name))) {
                found.add(address(place));
            }
        }
        return found;
    }

    @Implementation
    protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
        listener.onGeocode(getFromLocationName(name, maxResults));
    }

    /**
     * Latitudes outside -90..90 and longitudes outside -180..180 are not rejected here, unlike
     * Android's Geocoder, which throws IllegalArgumentException for them.
     */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String[] place : PLACES) {
            double dLat = Double.parseDouble(place[4]) - latitude;
            double dLng = (Double.parseDouble(place[5]) - longitude) * Math.cos(Math.toRadians(latitude));
            double distance = dLat * dLat + dLng * dLng;
            if (!place[1].isEmpty() && distance < best) {
                nearest = place;
                best = distance;
            }
        }
        List<Address> found = new ArrayList<>();
        if (nearest != null && maxResults > 0) {
            found.add(address(nearest));
        }
        return found;
    }

    private static Address address(String[] place) {
        Address address = new Address(Locale.CHINA);
        address.setFeatureName(place[0]);
        if (!place[1].isEmpty()) {
            address.setAddressLine(0, place[1]);
        }
        address.setLocality(place[2]);
        address.setAdminArea(place[3]);
        address.setLatitude(Double.parseDouble(place[4]));
        address.setLongitude(Double.parseDouble(place[5]));
        return address;
    }

    private static List<String[]> load() {
        List<String[]> places = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                ShadowGeocoder.class.getResourceAsStream("/places.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.startsWith("#") && !line.trim().isEmpty()) {
                    places.add(line.split("\t", -1));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return places;
    }
}
