/*
 * Stands in for the platform Geocoder under Robolectric by reading a tab-separated places file on
 * every call and turning each row into an Address. getFromLocation orders all places by an
 * approximate distance from the given point and returns the nearest maxResults.
 * getFromLocationName keeps, in file order, up to maxResults places that match the trimmed,
 * lowercased text. No state is kept between calls, so an edit to the file shows up on the next
 * lookup.
 */
package com.drabevel.ganeshmandi;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The platform Geocoder under Robolectric, answered from the places file stubs/android/location/places.tsv:
 * a name is matched against the typed text, a point gets the nearest places.
 * Registered in robolectric.properties, so the tests and the launcher both get it.
 */
@Implements(Geocoder.class)
public class GeocoderShadow {

    /**
     * A relative path, resolved against the process working directory, so lookups read the file
     * only when run from the directory holding stubs.
     */
    private static final String PLACES = "stubs/android/location/places.tsv";

    @Implementation
    protected static boolean isPresent() {
        // Reports a geocoder as available, so Geocoder.isPresent() checks pass under Robolectric.
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        final List<Address> places = readPlaces();
        // Ascending in squaredDistance, so the nearest place comes first; List.sort is stable, so
        // equally distant places keep file order.
        places.sort(Comparator.comparingDouble(a -> squaredDistance(a, latitude, longitude)));
        // Math.min clips a request larger than the file, e.g. 5 of 3 places returns all 3, and the
        // copy gives the caller its own list rather than a view of this one.
        return new ArrayList<>(places.subList(0, Math.min(maxResults, places.size())));
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        final String text = locationName.trim().toLowerCase(Locale.ROOT);
        final List<Address> found = new ArrayList<>();
        for (Address place : readPlaces()) {
            // Empty text is rejected because every address line contains the empty string and
            // would otherwise match every place.
            if (found.size() < maxResults && !text.isEmpty() && matches(place, text)) {
                found.add(place);
            }
        }
        return found;
    }

    // The typed text names the place when it contains its name, locality or postal code, or is part of its address.
    private static boolean matches(Address place, String text) {
        return text.contains(place.getFeatureName().toLowerCase(Locale.ROOT))
                || text.contains(place.getLocality().toLowerCase(Locale.ROOT))
                || text.contains(place.getPostalCode())
                || place.getAddressLine(0).toLowerCase(Locale.ROOT).contains(text);
    }

    private static double squaredDistance(Address place, double latitude, double longitude) {
        final double dLat = place.getLatitude() - latitude;
        // Scales the longitude gap by the cosine of the query latitude, since degrees of longitude
        // shrink away from the equator: at latitude 60 a 1° gap counts as 0.5°. The result only
        // orders places, so no square root or km conversion is needed.
        final double dLng = (place.getLongitude() - longitude) * Math.cos(Math.toRadians(latitude));
        return dLat * dLat + dLng * dLng;
    }

    private static List<Address> readPlaces() throws IOException {
        final List<Address> places = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(PLACES), StandardCharsets.UTF_8)) {
            // Blank lines and lines starting with # are skipped as comments.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // Nine columns in order: feature name, locality, postal code, sub-admin area, admin
            // area, country code, country name, latitude, longitude.
            final String[] f = line.split("\t");
            final Address address = new Address(new Locale("en", f[5]));
            address.setFeatureName(f[0]);
            // A sub-locality is set only when the place is named apart from its locality; a row
            // whose name equals its locality stands for the town itself.
            if (!f[0].equals(f[1])) {
                address.setSubLocality(f[0]);
            }
            address.setLocality(f[1]);
            address.setPostalCode(f[2]);
            address.setSubAdminArea(f[3]);
            address.setAdminArea(f[4]);
            address.setCountryCode(f[5]);
            address.setCountryName(f[6]);
            address.setLatitude(Double.parseDouble(f[7]));
            address.setLongitude(Double.parseDouble(f[8]));
            // E.g. the row Hebbal, Bangalore, 560024, Bangalore Urban, Karnataka, IN, India gives
            // the line "Hebbal, Bangalore, Karnataka 560024, India".
            address.setAddressLine(0, f[0] + ", " + f[1] + ", " + f[4] + " " + f[2] + ", " + f[6]);
            places.add(address);
        }
        return places;
    }
}
