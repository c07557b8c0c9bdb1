/*
 * Carries a picked drop-down Category as a ScreenAction. It crosses a Parcel by handing the parcel
 * to Category's own writer and creator.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import `in`.calteria.store.viewModel.storecategoryrevamp.data.Category

/**
 * A tap on a category of the category drop down, carrying the category picked.
 */
data class CategoryDropDownAction(
  val dropDownData: Category
) : ScreenAction(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * No type tag is written, so createFromParcel must read back exactly what Category wrote,
     * through Category.CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        dropDownData.writeToParcel(out, flags)
    }

  class CategoryDropDownActionCreator: Parcelable.Creator<CategoryDropDownAction> {
    override fun createFromParcel(parcel: Parcel) =
      CategoryDropDownAction(
        dropDownData = Category.CREATOR.createFromParcel(parcel)
      )
    override fun newArray(size: Int): Array<CategoryDropDownAction?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<CategoryDropDownAction> = CategoryDropDownActionCreator()
  }
}
