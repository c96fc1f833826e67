// Stand-in for the Baidu search SDK interface OnGetSuggestionResultListener (the vendor's
// place-search server can't be had here): receives SuggestionSearch results.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
