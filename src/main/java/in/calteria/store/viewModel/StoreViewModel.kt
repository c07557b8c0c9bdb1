/*
 * Gives the screen the store repository's sub-category listing calls, passing each request through
 * unchanged and returning the repository's SearchListing directly.
 */
package `in`.calteria.store.viewModel

import androidx.lifecycle.ViewModel

import listing.SearchListing

import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.store.data.StoreSubCategoryRequest
import `in`.calteria.store.repo.StoreRepository
import `in`.calteria.store.viewModel.storecategoryrevamp.data.RevampStoreSubCategoryRequest

import javax.inject.Inject

/**
 * Holds no state of its own; the injected repository does all the work.
 */
class StoreViewModel @Inject constructor(val storeRepository: StoreRepository) :
    ViewModel() {

    /**
     * Returns the repository's listing as is, with the widget list passed by name as list.
     */
    fun getSubCategoryResponse(
        dzid: String,
        category: String,
        subCategory: String,
        subCategoryRequest : StoreSubCategoryRequest,
        widgetsList : List<HomeScreenWidget>?
    ): SearchListing {
        return storeRepository.getSubCategoryResponse(dzid,category,subCategory,subCategoryRequest, list = widgetsList)
    }


    /**
     * Works like the plain sub-category call but takes the revamp request type; the widget list,
     * which may be null, goes to the repository as listOfWidgetModel.
     */
    fun getSubCategoryRevampResponse(
        dzid: String,
        category: String,
        subCategory: String,
        storeSubCategoryRequest: RevampStoreSubCategoryRequest,
        widgetList: List<HomeScreenWidget>?
    ): SearchListing {
        return storeRepository.getStoreSubCategoryRevamp(
            dzid,
            category,
            subCategory,
            storeSubCategoryRequest,
            listOfWidgetModel = widgetList
        )
    }

}
