// Stand-in for the Baidu search SDK class SuggestionSearchOption (the vendor's place-search
// server can't be had here): the keyword and city of a suggestion request.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String keyword;
    String city;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }
}
