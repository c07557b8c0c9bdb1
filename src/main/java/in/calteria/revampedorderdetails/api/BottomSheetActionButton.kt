package `in`.calteria.revampedorderdetails.api

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import kotlinx.parcelize.Parcelize

/*
* Data Holder for Bottom sheet Call to action button
* */
@Parcelize
data class BottomSheetActionButton(
    @Json(name = "text")
    val text: SpanText,
    @Json(name = "background_color")
    val backgroundColor: String?,
    @Json(name = "border_color")
    val borderColor: String?,
    @Json(name = "action")
    val action: HomeScreenAction?
) : Parcelable
