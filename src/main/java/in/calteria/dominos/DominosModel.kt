/*
 * Immutable, parcelable state for the combo screen: fetch status, fetched combo data, the screen's
 * input data, two pizza slots, the active tab and the last error. Each transition returns a copy
 * with a few fields changed, so the update logic never mutates a model in place. Saving and
 * restoring go through writeToParcel and CREATOR, which must handle the fields in the same order.
 * Each nullable field is preceded by an int flag, 0 when absent and 1 when present.
 */
package `in`.calteria.dominos

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.sku.ProductItem
import `in`.calteria.dominos.http.ComboData
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.errors.ServerErrorResponse

/**
 * Defaults start the fetch as IN_FLIGHT with no data, pizzas or error, so only screenData has to
 * be supplied.
 */
data class DominosModel(
    val fetchPizzaAsyncOp: AsyncOp = AsyncOp.IN_FLIGHT,
    val data: ComboData? = null,
    val screenData: DominosScreenData,
    val firstPizza: ProductItem?=null,
    val secondPizza: ProductItem?=null,
    val pizzaSelectionMode: PizzaSelectionMode = PizzaSelectionMode.FIRST_PIZZA,
    val error: ServerErrorResponse.ServerError? = null
) : Parcelable {
    companion object {
        fun withScreenData(screenData: DominosScreenData): DominosModel {
            return DominosModel(screenData = screenData)
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; a mismatch would shift
         * every later read. Enum names go back through valueOf, which throws on a name that is not
         * a constant.
         */
        @JvmField
        @SuppressWarnings("unused")
        val CREATOR: Parcelable.Creator<DominosModel> =
            object : Parcelable.Creator<DominosModel> {
                override fun createFromParcel(parcel: Parcel): DominosModel {
                    // Example: a model with no data writes flag 0, so the first readInt() returns
                    // 0, ComboData is skipped, and the next bytes are read as screenData.
                    return DominosModel(
                        AsyncOp.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else ComboData.CREATOR.createFromParcel(parcel),
                        parcelableCreator<DominosScreenData>().createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else ProductItem.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else ProductItem.CREATOR.createFromParcel(parcel),
                        PizzaSelectionMode.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else parcelableCreator<ServerErrorResponse.ServerError>().createFromParcel(parcel)

                    )
                }

                override fun newArray(size: Int): Array<DominosModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    fun comboItemsFetched(data: ComboData): DominosModel {
        // Clears any earlier error so a recovered fetch no longer carries the old failure.
        return copy(fetchPizzaAsyncOp = AsyncOp.SUCCESS, data = data, error = null)
    }

    fun firstPizzaAdded(firstPizza: ProductItem): DominosModel {
        return copy(firstPizza = firstPizza)
    }

    fun secondPizzaAdded(secondPizza: ProductItem): DominosModel {
        return copy(secondPizza = secondPizza)
    }

    fun updatePizzaSelectionTab(pizzaSelectionMode: PizzaSelectionMode): DominosModel {
        return copy(pizzaSelectionMode = pizzaSelectionMode)
    }

    val isFirstPizzaAdded: Boolean get() {
        return firstPizza != null
    }

    val isSecondPizzaAdded: Boolean get() {
        return secondPizza != null
    }

    fun isValidForSummary(): Boolean{
        return isFirstPizzaAdded && isSecondPizzaAdded
    }

    fun pizzaFetchFailed(error: ServerErrorResponse.ServerError?): DominosModel {
        // Keeps previously fetched data and picks; only the status and error change, and the error
        // itself may be null.
        return copy(fetchPizzaAsyncOp = AsyncOp.FAILURE, error = error)
    }

    fun removeFirstPizza(): DominosModel {
        // Clears only the slot; pizzaSelectionMode is left as it was.
        return copy(firstPizza = null)
    }

    fun removeSecondPizza(): DominosModel {
        return copy(secondPizza = null)
    }


    fun retryPizzaFetch(): DominosModel {
        // Only the status flips back to IN_FLIGHT; a previous error stays until the next success
        // or failure replaces it.
        return this.copy(fetchPizzaAsyncOp = AsyncOp.IN_FLIGHT)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Enums are stored by name so the reader can restore them with valueOf.
        out.writeString(fetchPizzaAsyncOp.name)
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            data.writeToParcel(out, flags)
        }
        // screenData is non-null, so it is written with no presence flag, matching the
        // unconditional read in CREATOR.
        screenData.writeToParcel(out, flags)
        if (firstPizza == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            firstPizza.writeToParcel(out, flags)
        }
        if (secondPizza == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            secondPizza.writeToParcel(out, flags)
        }
        out.writeString(pizzaSelectionMode.name)
        // Last field written, matching the final flag-then-object read in createFromParcel.
        if (error == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            error.writeToParcel(out, flags)
        }
    }
}
