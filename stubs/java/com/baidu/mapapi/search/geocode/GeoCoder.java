// Stands in for the Baidu map SDK's geocoding server. It answers from a table of places: the file that
// the system property "stub.places" names, by default stubs/data/places.txt (lines "lat<TAB>lng<TAB>
// address", bd09ll). An address is found when it and a place's address contain one another; a point
// is found when a place lies within 1000 m of it (the nearest). Otherwise the result's error is
// RESULT_NOT_FOUND. Answers reach the listener on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public boolean geocode(final GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        for (String[] place : places()) {
            if (option.address != null && !option.address.isEmpty()
                    && (option.address.contains(place[2]) || place[2].contains(option.address))) {
                result.error = SearchResult.ERRORNO.NO_ERROR;
                result.location = new LatLng(Double.parseDouble(place[0]), Double.parseDouble(place[1]));
                result.address = place[2];
                break;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        double best = 1000;
        for (String[] place : places()) {
            double lat = Double.parseDouble(place[0]), lng = Double.parseDouble(place[1]);
            double d = distance(option.location, lat, lng);
            if (d <= best) {
                best = d;
                result.error = SearchResult.ERRORNO.NO_ERROR;
                result.location = option.location;
                result.address = place[2];
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    private static double distance(LatLng a, double lat, double lng) {
        double dLat = Math.toRadians(lat - a.latitude), dLng = Math.toRadians(lng - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static List<String[]> places() {
        List<String[]> places = new ArrayList<>();
        String path = System.getProperty("stub.places", "stubs/data/places.txt");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] place = line.split("\t");
                if (!line.startsWith("#") && place.length == 3) {
                    places.add(place);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in geocoder: cannot read " + path, e);
        }
        return places;
    }
}
