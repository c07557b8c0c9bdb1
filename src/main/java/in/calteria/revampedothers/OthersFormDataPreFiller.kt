package `in`.calteria.revampedothers

import `in`.calteria.home.http.CategorySelectorWidget
import `in`.calteria.home.http.LocationSelectorWidget
import `in`.calteria.home.http.MakeYourListWidget
import `in`.calteria.revampedothers.http.OthersFormResponse

object OthersFormDataPreFiller {

    fun preFillDataFromServer(
        othersModel: OthersModel,
        othersFormResponse: OthersFormResponse
    ): OthersModel {
        var newOthersModel: OthersModel = othersModel
        val widgetList: List<Any> = othersFormResponse.widgets
        // Widgets are applied in list order, so if two widgets of one kind appear, the later one's
        // value wins.
        for (widget in widgetList) {
            when  {
                widget is CategorySelectorWidget -> {
                    val prefilledCategories = widget.prefilledCategories ?: emptyList()
                    newOthersModel = newOthersModel.copy(categoryList = prefilledCategories)
                }
                widget is LocationSelectorWidget -> {
                    val locationType = widget.locationType
                    // Location types other than DROP or PICKUP leave the model as it is.
                    if(locationType == "DROP"){
                        newOthersModel = newOthersModel.copy(deliverAddress = widget.location)
                    }
                    else if(locationType == "PICKUP"){
                        newOthersModel = newOthersModel.copy(pickupAddress = widget.location)
                    }
                }
                widget is MakeYourListWidget -> {
                    val prefilledList = widget.prefilledList ?: emptyList()
                    newOthersModel = newOthersModel.copy(
                        todos = prefilledList
                    )
                }
            }
        }
        return newOthersModel

    }

}
