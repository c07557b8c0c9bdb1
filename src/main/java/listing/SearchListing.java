package listing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import json.adapters.WidgetModel;

/**
 * What a paged listing screen observes: the paged widgets, the network state of their loading, and,
 * where the listing's API answers with a page response (search, mall), that response. The response's
 * type differs by listing, so it is kept untyped.
 */
public class SearchListing {

    @NonNull
    private final LiveData<PagedList<WidgetModel>> pagedList;

    @NonNull
    private final LiveData<NetworkState> networkState;

    @Nullable
    @SuppressWarnings("rawtypes")
    private final LiveData response;

    @SuppressWarnings("rawtypes")
    public SearchListing(
            @NonNull LiveData<PagedList<WidgetModel>> pagedList,
            @NonNull LiveData<NetworkState> networkState,
            @Nullable LiveData response) {
        this.pagedList = pagedList;
        this.networkState = networkState;
        this.response = response;
    }

    public SearchListing(
            @NonNull LiveData<PagedList<WidgetModel>> pagedList,
            @NonNull LiveData<NetworkState> networkState) {
        this(pagedList, networkState, null);
    }

    @NonNull
    public LiveData<PagedList<WidgetModel>> getPagedList() {
        return pagedList;
    }

    @NonNull
    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    @Nullable
    @SuppressWarnings("rawtypes")
    public LiveData getResponse() {
        return response;
    }
}
