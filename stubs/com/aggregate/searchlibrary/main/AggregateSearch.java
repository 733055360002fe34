package com.aggregate.searchlibrary.main;

/**
 * Stand-in for the aggregate search library (not served here): it keeps the search api that its
 * search screen (SearchActivity) calls back.
 */
public class AggregateSearch {
    private static final AggregateSearch INSTANCE = new AggregateSearch();
    private AggregateSearchApi searchApi;

    public static AggregateSearch getInstance() {
        return INSTANCE;
    }

    public void setSearchApi(AggregateSearchApi searchApi) {
        this.searchApi = searchApi;
    }

    public AggregateSearchApi getSearchApi() {
        return searchApi;
    }
}
