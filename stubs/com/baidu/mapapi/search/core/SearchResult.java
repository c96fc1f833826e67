// Stand-in for the Baidu search SDK class SearchResult (the vendor's place-search server can't be
// had here): the base of search results, carrying the error code.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error;
}
