// Stand-in for the Baidu search SDK class PoiSearch (the vendor's place-search server can't be
// had here). searchNearby looks through the places in the classpath resource /baidu-places.csv:
// keyword in the name or a tag, nearest first (haversine), within the radius (with
// radiusLimit(false) not strictly: up to ten times it), one page of pageCapacity; the PoiResult
// is posted to the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Drops the listener; a result still on its way is not delivered. */
    public void destroy() {
        listener = null;
    }

    public void searchNearby(final PoiNearbySearchOption option) {
        List<PoiInfo> matches = new ArrayList<>();
        for (String[] row : loadPlaces()) {
            // name,address,city,district,latitude,longitude,tags (tags separated by ';')
            boolean hit = row[0].contains(option.keyword)
                    || Arrays.asList(row[6].split(";")).contains(option.keyword);
            // A place with no coordinates (empty latitude) can't be near anything.
            if (!hit || row[4].isEmpty()) {
                continue;
            }
            PoiInfo poi = new PoiInfo();
            poi.name = row[0];
            poi.address = row[1];
            poi.city = row[2];
            poi.area = row[3];
            poi.location = new LatLng(Double.parseDouble(row[4]), Double.parseDouble(row[5]));
            if (distance(option.location, poi.location) > (option.radiusLimit ? 1 : 10) * option.radius) {
                continue;
            }
            matches.add(poi);
        }
        matches.sort(Comparator.comparingDouble(p -> distance(option.location, p.location)));
        int from = Math.min(option.pageNum * option.pageCapacity, matches.size());
        int to = Math.min(from + option.pageCapacity, matches.size());
        List<PoiInfo> page = new ArrayList<>(matches.subList(from, to));
        final PoiResult result = new PoiResult(
                page.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR,
                page);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
    }

    /** The rows of /baidu-places.csv, header left out; SuggestionSearch reads them too. */
    public static List<String[]> loadPlaces() {
        List<String[]> rows = new ArrayList<>();
        try (InputStream in = PoiSearch.class.getResourceAsStream("/baidu-places.csv");
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            reader.readLine(); // header
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) {
                    rows.add(line.split(","));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rows;
    }

    // Great-circle distance in metres.
    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
