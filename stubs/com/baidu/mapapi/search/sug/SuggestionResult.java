// Stand-in for the Baidu search SDK class SuggestionResult (the vendor's place-search server
// can't be had here): the places suggested for a keyword; an empty list when nothing matched.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class SuggestionResult {
    public static class SuggestionInfo {
        public String key;
        public String address;
        public LatLng pt;
        public String city;
        public String district;
    }

    private final List<SuggestionInfo> allSuggestions;

    SuggestionResult(List<SuggestionInfo> allSuggestions) {
        this.allSuggestions = allSuggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return allSuggestions;
    }
}
