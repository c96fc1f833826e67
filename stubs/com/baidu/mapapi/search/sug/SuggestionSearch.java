// Stand-in for the Baidu search SDK class SuggestionSearch (the vendor's place-search server
// can't be had here). requestSuggestion looks through the places in the classpath resource
// /baidu-places.csv for those in the given city whose name contains the keyword, in file order;
// the SuggestionResult is posted to the main looper. A place with no coordinates has no pt.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Drops the listener; a result still on its way is not delivered. */
    public void destroy() {
        listener = null;
    }

    public void requestSuggestion(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> matches = new ArrayList<>();
        for (String[] row : PoiSearch.loadPlaces()) {
            // name,address,city,district,latitude,longitude,tags
            if (!row[2].equals(option.city) || !row[0].contains(option.keyword)) {
                continue;
            }
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = row[0];
            info.address = row[1];
            info.city = row[2];
            info.district = row[3];
            info.pt = row[4].isEmpty() ? null : new LatLng(Double.parseDouble(row[4]), Double.parseDouble(row[5]));
            matches.add(info);
        }
        final SuggestionResult result = new SuggestionResult(matches);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetSuggestionResult(result);
        });
    }
}
