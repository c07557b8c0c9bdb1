/*
 * Wraps a product item as a parcelable card model that the home screen's adapter can render. The
 * companion's toCardSkuItemUiModel extension chooses a color palette from the item's layout type
 * and the theme, then copies the item's event metadata and styling into the model. The model and
 * its nested palette class write and read Parcels by hand, so each writer and its matching reader
 * must list fields in the same order. Adding, removing or reordering a field in one without the
 * other shifts every later read.
 */
package `in`.calteria.home.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.sku.ProductItem
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.ItemCardWidget
import java.util.LinkedHashMap

/**
 * viewTypeForBaseAdapter defaults to TYPE unless a caller passes another value.
 * cardItemColorContainer is null when the layout type matched neither palette.
 */
data class CardSkuItemUiModel(
    val productItem: ProductItem,
    val noOfItems: Float,
    val aspectRatio: Float,
    val themeStyle: ItemCardWidget.ThemeStyle,
    val cardItemColorContainer: CardItemColorContainer?,
    override val viewTypeForBaseAdapter: String? = TYPE,
    override val eventMeta: Map<String, String>?,
    val styling: CustomStyling?
): Parcelable, BaseCalteriaWidget{

    override fun enabled(): Boolean {
        return true
    }

    override fun styling(): CustomStyling {
        // When no styling was given, a new CustomStyling with all five arguments null is built on
        // each call, so callers never receive null.
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a marker: 0 for null, 1 for present
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This sequence is the wire format, and createFromParcel reads it back step for step.
        // productItem and themeStyle are non-null types and are written with no presence marker.
        productItem.writeToParcel(dest, flags)
        dest.writeFloat(noOfItems)
        dest.writeFloat(aspectRatio)
        themeStyle.writeToParcel(dest, flags)
        // Copying the property into a local lets the null check and the write use one non-null
        // reference.
        val cardItemColorContainer = this.cardItemColorContainer
        if (cardItemColorContainer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cardItemColorContainer.writeToParcel(dest, flags)
        }
        // writeString accepts null by itself, so this field needs no presence marker.
        dest.writeString(viewTypeForBaseAdapter)
        val eventMeta = this.eventMeta
        if (eventMeta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The map is written as its size, then alternating keys and values in iteration order.
            // For example, {a=1, b=2} becomes 1, 2, a, 1, b, 2 after the marker.
            dest.writeInt(eventMeta.size)
            for ((key, value) in eventMeta) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        val styling = this.styling
        if (styling == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styling.writeToParcel(dest, flags)
        }
    }

    companion object {
        const val TYPE = "ITEM_CARD_SKU"
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardSkuItemUiModel> {
            override fun createFromParcel(parcel: Parcel): CardSkuItemUiModel {
                val productItem = ProductItem.CREATOR.createFromParcel(parcel)
                val noOfItems = parcel.readFloat()
                val aspectRatio = parcel.readFloat()
                val themeStyle = ItemCardWidget.ThemeStyle.CREATOR.createFromParcel(parcel)
                // A marker of 0 means null, and any other value means a container follows.
                val cardItemColorContainer = if (parcel.readInt() == 0) null
                    else CardItemColorContainer.CREATOR.createFromParcel(parcel)
                val viewTypeForBaseAdapter = parcel.readString()
                val eventMeta = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // A LinkedHashMap keeps entries in the order they were read, which is the
                    // writer's iteration order. It is pre-sized with the count that was read.
                    val map = LinkedHashMap<String?, String?>(size)
                    for (i in 0 until size) {
                        // The key expression is evaluated before the value, matching the writer's
                        // key-then-value order.
                        map[parcel.readString()] = parcel.readString()
                    }
                    map
                }
                val styling = if (parcel.readInt() != 0) CustomStyling.CREATOR.createFromParcel(parcel) else null
                // readString returns String?, so the map is built with nullable types and then
                // cast to the declared type. Because of generic erasure, this cast is not checked
                // at runtime.
                @Suppress("UNCHECKED_CAST")
                return CardSkuItemUiModel(
                    productItem,
                    noOfItems,
                    aspectRatio,
                    themeStyle,
                    cardItemColorContainer,
                    viewTypeForBaseAdapter,
                    eventMeta as Map<String, String>?,
                    styling
                )
            }

            override fun newArray(size: Int): Array<CardSkuItemUiModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Palette for the "BIG_ITEM" layout. The when has no else branch, so these two branches
         * cover every ThemeStyle value. Neither theme sets horizontalSeparatorColor.
         */
        private fun getBigCardSkuColor(themeStyle: ItemCardWidget.ThemeStyle): CardItemColorContainer {
            return when (themeStyle) {
                ItemCardWidget.ThemeStyle.LIGHT -> CardItemColorContainer(
                    taglineColor = BLACK_WITH_80_PERCENT,
                    titleColor = DARK_BLUE_COLOR,
                    pricingColor = DARK_BLUE_COLOR,
                    singleVariantColor = SECONDARY_GREY_COLOR,
                    multipleVariantColor = GREEN_COLOR,
                    customizableTextColor = SECONDARY_GREY_COLOR,
                    sponsoredLabelColor = SECONDARY_GREY_COLOR,
                    strikeOffTextColor = SECONDARY_GREY_COLOR,
                    sponsoredSeparatorColor = BLACK_WITH_33_PERCENT,
                    horizontalSeparatorColor = null
                )
                ItemCardWidget.ThemeStyle.DARK -> CardItemColorContainer(
                    taglineColor = WHITE_COLOR_WITH_80,
                    titleColor = WHITE_COLOR,
                    pricingColor = WHITE_COLOR,
                    singleVariantColor = WHITE_COLOR,
                    multipleVariantColor = WHITE_COLOR,
                    customizableTextColor = WHITE_COLOR,
                    sponsoredLabelColor = WHITE_COLOR_WITH_80,
                    strikeOffTextColor = WHITE_COLOR_WITH_80,
                    sponsoredSeparatorColor = GREY_COLOR,
                    horizontalSeparatorColor = null
                )
            }
        }

        /**
         * Palette for the "SMALL_ITEM" layout. Unlike the big palette, it leaves taglineColor and
         * customizableTextColor null in both themes and sets a horizontal separator color.
         */
        private fun getSmallCardSkuColor(themeStyle: ItemCardWidget.ThemeStyle): CardItemColorContainer {
            return when (themeStyle) {
                ItemCardWidget.ThemeStyle.LIGHT -> CardItemColorContainer(
                    singleVariantColor = BLACK_WITH_80_PERCENT,
                    titleColor = DARK_BLUE_COLOR,
                    pricingColor = DARK_BLUE_COLOR,
                    multipleVariantColor = GREEN_COLOR,
                    customizableTextColor = null,
                    taglineColor = null,
                    strikeOffTextColor = BLACK_WITH_80_PERCENT,
                    sponsoredLabelColor = SECONDARY_GREY_COLOR,
                    sponsoredSeparatorColor = BLACK_WITH_33_PERCENT,
                    horizontalSeparatorColor = BLACK_WITH_33_PERCENT
                )
                ItemCardWidget.ThemeStyle.DARK -> CardItemColorContainer(
                    singleVariantColor = WHITE_COLOR_WITH_80,
                    titleColor = WHITE_COLOR,
                    pricingColor = WHITE_COLOR,
                    multipleVariantColor = WHITE_COLOR,
                    customizableTextColor = null,
                    taglineColor = null,
                    strikeOffTextColor = WHITE_COLOR_WITH_80,
                    sponsoredSeparatorColor = WHITE_WITH_80_PERCENT,
                    sponsoredLabelColor = WHITE_COLOR_WITH_80,
                    horizontalSeparatorColor = WHITE_WITH_33_PERCENT
                )
            }
        }

        /**
         * Because this extension is declared inside the companion, callers outside the class need
         * the companion in scope to call it. One way is to import
         * CardSkuItemUiModel.Companion.toCardSkuItemUiModel.
         */
        fun ProductItem.toCardSkuItemUiModel(
            noOfItems: Float,
            aspectRatio: Float,
            themeStyle: ItemCardWidget.ThemeStyle,
            viewTypeForBaseAdapter: String?
        ): CardSkuItemUiModel {
            // The match is exact and case-sensitive. For example, "BIG_ITEM" with DARK yields
            // WHITE_COLOR titles. Any other layoutType, including null, yields no palette.
            val cardItemColorContainer = when {
                layoutType == "BIG_ITEM" -> getBigCardSkuColor(themeStyle)
                layoutType == "SMALL_ITEM" -> getSmallCardSkuColor(themeStyle)
                else -> null
            }

            // eventMeta and styling come from the product item itself, not from the caller.
            return CardSkuItemUiModel(
                this,
                noOfItems,
                aspectRatio,
                themeStyle,
                cardItemColorContainer,
                viewTypeForBaseAdapter,
                this.eventMeta,
                this.styling
            )
        }

        /**
         * These color strings are shared by both palette builders and are private to this
         * companion.
         */
        private const val BLACK_WITH_33_PERCENT = "#33000000"
        private const val BLACK_WITH_80_PERCENT = "#80000000"
        private const val WHITE_WITH_33_PERCENT = "#33FFFFFF"
        private const val WHITE_WITH_80_PERCENT = "#80FFFFFF"
        private const val GREEN_COLOR = "#028353"
        private const val DARK_BLUE_COLOR = "#171E30"
        private const val GREY_COLOR = "#E1E3EA"
        private const val SECONDARY_GREY_COLOR = "#6F7588"
        private const val WHITE_COLOR = "#FFFFFF"
        private const val WHITE_COLOR_WITH_80 = "#CCFFFFFF"
    }

    /**
     * Each property is an optional color string for one text or separator element of the card. A
     * null entry means the palette sets no color for that element.
     */
    data class CardItemColorContainer(
        val taglineColor: String?,
        val titleColor: String?,
        val pricingColor: String?,
        val strikeOffTextColor: String?,
        val multipleVariantColor: String?,
        val singleVariantColor: String?,
        val customizableTextColor: String?,
        val sponsoredLabelColor: String?,
        val sponsoredSeparatorColor: String?,
        val horizontalSeparatorColor: String?
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Fields are written in constructor order because createFromParcel passes ten
            // readString results by position. Reordering the properties or these writes would
            // silently move colors to the wrong slots.
            dest.writeString(taglineColor)
            dest.writeString(titleColor)
            dest.writeString(pricingColor)
            dest.writeString(strikeOffTextColor)
            dest.writeString(multipleVariantColor)
            dest.writeString(singleVariantColor)
            dest.writeString(customizableTextColor)
            dest.writeString(sponsoredLabelColor)
            dest.writeString(sponsoredSeparatorColor)
            dest.writeString(horizontalSeparatorColor)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CardItemColorContainer> {
                // There are no presence markers here, since writeString and readString carry nulls
                // themselves.
                override fun createFromParcel(parcel: Parcel): CardItemColorContainer {
                    return CardItemColorContainer(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<CardItemColorContainer?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }
}
