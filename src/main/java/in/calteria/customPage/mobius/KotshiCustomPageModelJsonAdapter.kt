/*
 * Converts a CustomPageModel to and from JSON with Moshi. Nested object and list properties go
 * through delegate adapters obtained once in the constructor, while strings, booleans and the page
 * number are read and written directly. Reading walks the object once, matches each key against a
 * fixed name table and stores the value in a local. For properties that have defaults, it also
 * raises a flag saying the key was seen. After the object closes, all missing required values are
 * reported in one JsonDataException; otherwise the model is built and then copied once per flagged
 * property, and writing emits every property name in table order.
 */
package `in`.calteria.customPage.mobius

import com.calteria.pojo.cart.CartItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.customPage.data.CustomPageHeader
import `in`.calteria.customPage.data.CustomPageRequest
import `in`.calteria.customPage.data.CustomPageResponse
import `in`.calteria.customPage.data.CustomPageScreenData
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.NetworkCallState
import `in`.calteria.homepage.network.api.SearchContext
import `in`.calteria.store.data.StoreInfo
import `in`.calteria.store.data.StoreScreenContext
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Holds one delegate adapter per non-primitive property. Each is resolved from the given Moshi
 * when this adapter is constructed, so a property type Moshi cannot adapt makes construction throw
 * rather than the first parse.
 */
class KotshiCustomPageModelJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CustomPageModel>("KotshiJsonAdapter(CustomPageModel)") {
    private val screenDataAdapter: JsonAdapter<CustomPageScreenData> =
        moshi.adapter<CustomPageScreenData>(
            CustomPageScreenData::class.java,
            setOf(),
            "screenData"
        )
    private val networkCallStateAdapter: JsonAdapter<NetworkCallState> =
        moshi.adapter<NetworkCallState>(
            NetworkCallState::class.java,
            setOf(),
            "networkCallState"
        )
    /**
     * response and customPageRe share the type CustomPageResponse but get separate adapters, each
     * looked up with its own property name and an empty annotation set.
     */
    private val responseAdapter: JsonAdapter<CustomPageResponse> = moshi.adapter<CustomPageResponse>(
        CustomPageResponse::class.java, setOf(), "response"
    )
    /**
     * widgets and stickyWidgets both need a List of HomeScreenWidget, built as a parameterized
     * type so Moshi adapts the element type and not a raw List.
     */
    private val widgetsAdapter: JsonAdapter<List<HomeScreenWidget>> =
        moshi.adapter<List<HomeScreenWidget>>(
            Types.newParameterizedType(
                List::class.java,
                HomeScreenWidget::class.java
            ), setOf(), "widgets"
        )
    private val stickyWidgetsAdapter: JsonAdapter<List<HomeScreenWidget>> =
        moshi.adapter<List<HomeScreenWidget>>(
            Types.newParameterizedType(
                List::class.java,
                HomeScreenWidget::class.java
            ), setOf(), "stickyWidgets"
        )
    private val currentCartItemsAdapter: JsonAdapter<List<CartItem>> =
        moshi.adapter<List<CartItem>>(
            Types.newParameterizedType(
                List::class.java,
                CartItem::class.java
            ), setOf(), "currentCartItems"
        )
    private val storeInfoAdapter: JsonAdapter<StoreInfo> = moshi.adapter<StoreInfo>(
        StoreInfo::class.java, setOf(), "storeInfo"
    )
    private val discountOptionsAdapter: JsonAdapter<List<DiscountOptions>> =
        moshi.adapter<List<DiscountOptions>>(
            Types.newParameterizedType(
                List::class.java,
                DiscountOptions::class.java
            ), setOf(), "discountOptions"
        )
    private val storeScreenContextAdapter: JsonAdapter<StoreScreenContext> =
        moshi.adapter<StoreScreenContext>(
            StoreScreenContext::class.java,
            setOf(),
            "storeScreenContext"
        )
    private val searchContextAdapter: JsonAdapter<SearchContext> =
        moshi.adapter<SearchContext>(
            SearchContext::class.java,
            setOf(),
            "searchContext"
        )
    private val headerMediaAdapter: JsonAdapter<CustomPageHeader> =
        moshi.adapter<CustomPageHeader>(
            CustomPageHeader::class.java, setOf(), "headerMedia"
        )
    private val cartContextAdapter: JsonAdapter<CartContext> =
        moshi.adapter<CartContext>(
            CartContext::class.java, setOf(), "cartContext"
        )
    /**
     * errorRes is (de)serialized as a Throwable through whatever adapter the given Moshi supplies
     * for that type.
     */
    private val errorResAdapter: JsonAdapter<Throwable> = moshi.adapter<Throwable>(
        Throwable::class.java, setOf(), "errorRes"
    )
    private val lastRequestAdapter: JsonAdapter<CustomPageRequest> =
        moshi.adapter<CustomPageRequest>(
            CustomPageRequest::class.java, setOf(),
            "lastRequest"
        )
    private val customPageReAdapter: JsonAdapter<CustomPageResponse> =
        moshi.adapter<CustomPageResponse>(
            CustomPageResponse::class.java, setOf(),
            "customPageRe"
        )
    /**
     * selectName returns the position of the matched key in this table, and the when branches in
     * fromJson hard-code those positions (screenData is 0, isRevampSnackbarInitialized is 23).
     * Inserting, removing or reordering a name here needs the branch numbers shifted to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "screenData",
        "networkCallState",
        "response",
        "widgets",
        "stickyWidgets",
        "currentCartItems",
        "currentCartType",
        "globalCartExists",
        "canLoadNext",
        "pageNumber",
        "lastPageIdentifier",
        "storeInfo",
        "discountOptions",
        "flowSubtag",
        "funnelId",
        "storeScreenContext",
        "searchContext",
        "headerMedia",
        "cartContext",
        "comboBottomSheetShown",
        "errorRes",
        "lastRequest",
        "customPageRe",
        "isRevampSnackbarInitialized"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CustomPageModel? {
        // A JSON null for the whole object yields a null model; nextNull consumes the token and
        // returns null.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // Primitive locals start at placeholder values; their Set flags, not these values, decide
        // whether the JSON supplied them.
        var globalCartExists = false
        var pageNumber = 0
        var response: CustomPageResponse? = null
        var widgets: List<HomeScreenWidget>? = null
        var stickyWidgets: List<HomeScreenWidget>? = null
        var canLoadNext = false
        var lastPageIdentifier: String? = null
        var comboBottomSheetShown = false
        var isRevampSnackbarInitialized = false
        var screenData: CustomPageScreenData? = null
        var networkCallState: NetworkCallState? = null
        var currentCartItems: List<CartItem>? = null
        var currentCartType: String? = null
        var storeInfo: StoreInfo? = null
        var discountOptions: List<DiscountOptions>? = null
        var flowSubtag: String? = null
        var funnelId: String? = null
        var storeScreenContext: StoreScreenContext? = null
        var searchContext: SearchContext? = null
        var headerMedia: CustomPageHeader? = null
        var cartContext: CartContext? = null
        var errorRes: Throwable? = null
        var lastRequest: CustomPageRequest? = null
        var customPageRe: CustomPageResponse? = null
        // Flags exist only for the two primitives without a default (globalCartExists, pageNumber)
        // and for properties whose model default must survive when the key is absent.
        var globalCartExistsSet = 0
        var pageNumberSet = 0
        var responseSet = 0
        var widgetsSet = 0
        var stickyWidgetsSet = 0
        var canLoadNextSet = 0
        var lastPageIdentifierSet = 0
        var comboBottomSheetShownSet = 0
        var isRevampSnackbarInitializedSet = 0
        var storeScreenContextSet = 0
        var searchContextSet = 0
        var headerMediaSet = 0
        var cartContextSet = 0
        var errorResSet = 0
        var lastRequestSet = 0
        var customPageReSet = 0
        while (reader.hasNext()) {
            // A repeated key simply overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                // There is no flag here: a null from the delegate leaves screenData null, and the
                // required check after the loop catches it.
                0 -> screenData = screenDataAdapter.fromJson(reader)

                1 -> networkCallState = networkCallStateAdapter.fromJson(reader)

                // The flag is raised even when the adapter returns null, so an explicit
                // "response": null replaces the model default with null, whereas an absent key
                // keeps the default.
                2 -> {
                    response = responseAdapter.fromJson(reader)
                    responseSet = 1
                }

                3 -> {
                    widgets = widgetsAdapter.fromJson(reader)
                    widgetsSet = 1
                }

                4 -> {
                    stickyWidgets = stickyWidgetsAdapter.fromJson(reader)
                    stickyWidgetsSet = 1
                }

                // currentCartItems has no flag and goes straight into the constructor, so an
                // absent key and a JSON null both give null.
                5 -> currentCartItems = currentCartItemsAdapter.fromJson(reader)

                // A JSON null is consumed and ignored, leaving currentCartType null, which the
                // required check then reports.
                6 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    currentCartType = reader.nextString()
                }

                // Null is skipped without setting the flag, so "globalCartExists": null is
                // reported as missing just like an absent key; a non-boolean token makes
                // nextBoolean throw.
                7 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    globalCartExists = reader.nextBoolean()
                    globalCartExistsSet = 1
                }

                // For canLoadNext a null is treated like absence: the flag stays 0 and the model
                // default is kept.
                8 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    canLoadNext = reader.nextBoolean()
                    canLoadNextSet = 1
                }

                // nextInt throws when the number is not a whole value in Int range, such as 2.5. A
                // null leaves pageNumberSet at 0 and leads to the missing-value error.
                9 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    pageNumber = reader.nextInt()
                    pageNumberSet = 1
                }

                10 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        lastPageIdentifier = reader.nextString()
                    }
                    // Unlike the other string keys, the flag is raised outside the null test, so
                    // "lastPageIdentifier": null overrides the default with null.
                    lastPageIdentifierSet = 1
                }

                11 -> storeInfo = storeInfoAdapter.fromJson(reader)

                12 -> discountOptions = discountOptionsAdapter.fromJson(reader)

                // flowSubtag and funnelId have no flags and are passed straight to the
                // constructor, so null and absence both yield null.
                13 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    flowSubtag = reader.nextString()
                }

                14 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    funnelId = reader.nextString()
                }

                15 -> {
                    storeScreenContext = storeScreenContextAdapter.fromJson(reader)
                    storeScreenContextSet = 1
                }

                16 -> {
                    searchContext = searchContextAdapter.fromJson(reader)
                    searchContextSet = 1
                }

                17 -> {
                    headerMedia = headerMediaAdapter.fromJson(reader)
                    headerMediaSet = 1
                }

                18 -> {
                    cartContext = cartContextAdapter.fromJson(reader)
                    cartContextSet = 1
                }

                // As with canLoadNext, a null keeps the default instead of forcing false.
                19 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    comboBottomSheetShown = reader.nextBoolean()
                    comboBottomSheetShownSet = 1
                }

                20 -> {
                    errorRes = errorResAdapter.fromJson(reader)
                    errorResSet = 1
                }

                21 -> {
                    lastRequest = lastRequestAdapter.fromJson(reader)
                    lastRequestSet = 1
                }

                22 -> {
                    customPageRe = customPageReAdapter.fromJson(reader)
                    customPageReSet = 1
                }

                23 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    isRevampSnackbarInitialized = reader.nextBoolean()
                    isRevampSnackbarInitializedSet = 1
                }

                -1 -> {
                    // Keys not in the table, for example a stray "debug", have both name and value
                    // skipped so the loop continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The whole object, unknown keys included, is consumed before any validation, so every
        // missing property is found in one pass.
        reader.endObject()
        // Collect every missing required property before failing
        var builder: StringBuilder? = null
        // Only five properties are checked: the three non-null references and the two primitives
        // without a default. JSON holding just screenData and networkCallState fails with
        // currentCartType, globalCartExists and pageNumber listed together.
        if (screenData == null) {
            builder = builder.appendNullableError("screenData")
        }
        if (networkCallState == null) {
            builder = builder.appendNullableError("networkCallState")
        }
        if (currentCartType == null) {
            builder = builder.appendNullableError("currentCartType")
        }
        if (globalCartExistsSet == 0) {
            builder = builder.appendNullableError("globalCartExists")
        }
        if (pageNumberSet == 0) {
            builder = builder.appendNullableError("pageNumber")
        }
        if (builder != null) {
            // The message ends with the reader's current path, locating the offending object
            // within the larger document.
            throw JsonDataException(builder.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The non-null assertions cannot fail here because each of those values was just checked.
        var result: CustomPageModel =
            CustomPageModel(
                screenData = screenData!!,
                networkCallState = networkCallState!!,
                currentCartItems = currentCartItems,
                currentCartType = currentCartType!!,
                globalCartExists = globalCartExists, pageNumber = pageNumber, storeInfo = storeInfo, discountOptions = discountOptions,
                flowSubtag = flowSubtag,
                funnelId = funnelId,
            )
        // Properties absent from the JSON keep the model's default values
        if (responseSet != 0) {
            // Each flagged property costs one copy, so a payload with all fourteen flagged keys
            // builds the model fifteen times. Every copy sets a distinct field, so the order of
            // copies does not change the result.
            result = result.copy(response = response)
        }
        if (widgetsSet != 0) {
            result = result.copy(widgets = widgets)
        }
        if (stickyWidgetsSet != 0) {
            result = result.copy(stickyWidgets = stickyWidgets)
        }
        if (canLoadNextSet != 0) {
            result = result.copy(canLoadNext = canLoadNext)
        }
        if (lastPageIdentifierSet != 0) {
            result = result.copy(lastPageIdentifier = lastPageIdentifier)
        }
        if (comboBottomSheetShownSet != 0) {
            result = result.copy(comboBottomSheetShown = comboBottomSheetShown)
        }
        if (isRevampSnackbarInitializedSet != 0) {
            result = result.copy(isRevampSnackbarInitialized = isRevampSnackbarInitialized)
        }
        if (storeScreenContextSet != 0) {
            result = result.copy(storeScreenContext = storeScreenContext)
        }
        if (searchContextSet != 0) {
            result = result.copy(searchContext = searchContext)
        }
        if (headerMediaSet != 0) {
            result = result.copy(headerMedia = headerMedia)
        }
        if (cartContextSet != 0) {
            result = result.copy(cartContext = cartContext)
        }
        if (errorResSet != 0) {
            result = result.copy(errorRes = errorRes)
        }
        if (lastRequestSet != 0) {
            result = result.copy(lastRequest = lastRequest)
        }
        if (customPageReSet != 0) {
            result = result.copy(customPageRe = customPageRe)
        }
        return result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CustomPageModel?) {
        // A null model is written as a JSON null, the counterpart of the null check at the start
        // of fromJson.
        if (value == null) {
            writer.nullValue()
            return
        }
        // Every key is written on every call, nullable ones included. For values written with
        // writer.value, whether a null appears as JSON null or its key is dropped is up to the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("screenData")
        screenDataAdapter.toJson(writer, value.screenData)
        writer.name("networkCallState")
        networkCallStateAdapter.toJson(writer, value.networkCallState)
        writer.name("response")
        responseAdapter.toJson(writer, value.response)
        writer.name("widgets")
        widgetsAdapter.toJson(writer, value.widgets)
        writer.name("stickyWidgets")
        stickyWidgetsAdapter.toJson(writer, value.stickyWidgets)
        writer.name("currentCartItems")
        currentCartItemsAdapter.toJson(writer, value.currentCartItems)
        writer.name("currentCartType")
        // currentCartType is non-null in the model, so it is always written as a string, which
        // satisfies the required check when read back.
        writer.value(value.currentCartType)
        // globalCartExists and pageNumber are always written, so output read back by fromJson
        // passes its checks for them.
        writer.name("globalCartExists")
        writer.value(value.globalCartExists)
        writer.name("canLoadNext")
        writer.value(value.canLoadNext)
        writer.name("pageNumber")
        writer.value(value.pageNumber)
        writer.name("lastPageIdentifier")
        // lastPageIdentifier may be null. When that null is emitted, reading it back sets its flag
        // and restores null rather than the model default.
        writer.value(value.lastPageIdentifier)
        writer.name("storeInfo")
        storeInfoAdapter.toJson(writer, value.storeInfo)
        writer.name("discountOptions")
        discountOptionsAdapter.toJson(writer, value.discountOptions)
        writer.name("flowSubtag")
        writer.value(value.flowSubtag)
        writer.name("funnelId")
        writer.value(value.funnelId)
        writer.name("storeScreenContext")
        storeScreenContextAdapter.toJson(writer, value.storeScreenContext)
        writer.name("searchContext")
        searchContextAdapter.toJson(writer, value.searchContext)
        writer.name("headerMedia")
        headerMediaAdapter.toJson(writer, value.headerMedia)
        writer.name("cartContext")
        cartContextAdapter.toJson(writer, value.cartContext)
        writer.name("comboBottomSheetShown")
        writer.value(value.comboBottomSheetShown)
        writer.name("errorRes")
        errorResAdapter.toJson(writer, value.errorRes)
        writer.name("lastRequest")
        lastRequestAdapter.toJson(writer, value.lastRequest)
        writer.name("customPageRe")
        customPageReAdapter.toJson(writer, value.customPageRe)
        // isRevampSnackbarInitialized comes last here as in the name table. Key order only matters
        // for readability, since fromJson matches by name.
        writer.name("isRevampSnackbarInitialized")
        writer.value(value.isRevampSnackbarInitialized)
        writer.endObject()
    }
}
