package com.aggregate.searchlibrary.main;

/** Part of the aggregate search stand-in: what the search screen tells its caller. */
public interface AggregateSearchApi {
    void onFinishSearch(String newQuery);

    void onExitSearch();
}
