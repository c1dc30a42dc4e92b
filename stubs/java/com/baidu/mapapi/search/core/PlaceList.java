// Stand-in helper for Baidu search and location: the place list (places.csv beside this class) their answers are computed from.
package com.baidu.mapapi.search.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceList {
    private static final double EARTH_RADIUS = 6378137.0;
    private static List<Place> places;

    public static final class Place {
        public final String uid, name, province, city, district, street, streetNumber, phone, postCode;
        public final double latitude, longitude;

        Place(String[] f) {
            uid = f[0];
            name = f[1];
            province = f[2];
            city = f[3];
            district = f[4];
            street = f[5];
            streetNumber = f[6];
            phone = f[7];
            postCode = f[8];
            latitude = Double.parseDouble(f[9]);
            longitude = Double.parseDouble(f[10]);
        }

        /** Full address, the city left out where it repeats the province (Beijing, Shanghai). */
        public String address() {
            return province + (city.equals(province) ? "" : city) + district + street + streetNumber;
        }
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<Place>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    PlaceList.class.getResourceAsStream("places.csv"), StandardCharsets.UTF_8))) {
                in.readLine();
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    if (!line.isEmpty()) {
                        list.add(new Place(line.split(",", -1)));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    public static Place nearest(double latitude, double longitude) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : all()) {
            double d = distance(latitude, longitude, p.latitude, p.longitude);
            if (d < bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.sin(Math.toRadians(lat2 - lat1) / 2);
        double b = Math.sin(Math.toRadians(lng2 - lng1) / 2);
        double h = a * a + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * b * b;
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }
}
