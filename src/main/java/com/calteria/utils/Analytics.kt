/*
 * Turns each app event into a named set of string params and hands it to the tracker. Every public
 * member fixes an event name (or takes one from the caller), pairs its arguments with fixed keys,
 * and passes them, with any maps or data holders it was given, to the private send. send drops
 * blank names, folds maps and named pairs through text into one ordered map, and builds the event
 * with build. merge joins several maps so that later ones win, and fieldsOf flattens a data holder
 * through Gson into snake-case keys. No state is kept between calls apart from the shared Gson
 * instance, and work leaves the calling thread only through logEventIfEnabled.
 */
package com.calteria.utils

import analytics2.AnalyticsTracker
import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * The app's screen and flow events. Every member builds one event through [AnalyticsEvents] (which
 * adds the session, user and app params and drops the events listed in
 * [AnalyticsEvents.onceEvents]) and records it with the app's tracker ([AnalyticsTracker]).
 *
 * Params go out as strings: a source page as "source_page", the page being landed on as
 * "landing_page", other values under the snake-case form of their name. Maps passed in (event meta,
 * extras) are merged into the params; data holders such as a product-item container add their
 * flat fields. A named value wins over a map entry with the same key; null values are left out.
 */
class Analytics {

    companion object {

        /**
         * One Gson instance with default settings serves text and fieldsOf for every event,
         * including events built on the tracker's executor. With default settings Gson leaves null
         * fields out when it builds a tree, so a holder's null properties never reach the params.
         */
        private val gson = Gson()

        /**
         * Builds and records [eventName]. With [toAll] the event also goes out as a launch event
         * ([AnalyticsEvents.EventBuilder.sendEvent]), which sends it only where that tracker is
         * enabled. A blank name records nothing.
         */
        private fun send(
            eventName: String?,
            data: Map<String, Any?>?,
            vararg fields: Pair<String, Any?>,
            toAll: Boolean = false
        ) {
            // A null, empty or whitespace-only name returns before any map work. Methods that take
            // the name from the caller, or default it to null as logSkuCartEvent does, therefore
            // record nothing when it is missing.
            if (eventName.isNullOrBlank()) return
            // LinkedHashMap keeps keys in the order they were first put: map entries first, then
            // the named pairs in argument order. A named key that repeats a map key replaces the
            // value but keeps the map's position.
            val params = LinkedHashMap<String, String>()
            // Entries whose value text turns to null are skipped, so a null map value never
            // becomes the string "null".
            data?.forEach { (key, value) -> text(value)?.let { params[key] = it } }
            // Named pairs go in after the map, which is why they win on equal keys. A null named
            // value is skipped, not removed, so with data {source_page=home} and source null the
            // event still carries source_page=home.
            fields.forEach { (key, value) -> text(value)?.let { params[key] = it } }
            // The plain recording path, on a builder made just for it.
            build(eventName, params).send()
            // With toAll a second, separate builder is made from the same params and goes through
            // sendEvent, so neither builder is reused after it has been sent.
            if (toAll) {
                build(eventName, params).sendEvent()
            }
        }

        /**
         * Each call makes a fresh builder from AnalyticsEvents.newEvent and puts every param on it
         * as a string, in map order. Nothing is cached, so two calls with the same params give two
         * independent builders.
         */
        private fun build(eventName: String, params: Map<String, String>): AnalyticsEvents.EventBuilder {
            val event = AnalyticsEvents.newEvent(eventName)
            params.forEach { (key, value) -> event.putString(key, value) }
            return event
        }

        /**
         * Strings stay as they are, collections and arrays become JSON, anything else its text.
         */
        private fun text(value: Any?): String? = when (value) {
            // The order of the cases matters: String is checked before Collection and Array, and
            // anything else falls to toString. Examples: listOf("a", "b") gives ["a","b"],
            // arrayOf(1, 2) gives [1,2], true gives "true", 12.5f gives "12.5" and 1500L gives
            // "1500". A Map value is neither a Collection nor an Array, so it becomes its toString
            // form, such as {k=v}.
            null -> null
            is String -> value
            is Collection<*>, is Array<*> -> gson.toJson(value)
            else -> value.toString()
        }

        /**
         * Later maps win on equal keys.
         */
        private fun merge(vararg maps: Map<String, Any?>?): Map<String, Any?> {
            // Each key keeps the position of its first appearance, while its value comes from the
            // last map that has it: merge({a=1,b=2}, null, {a=3}) gives {a=3, b=2}. Null maps are
            // skipped, but null values are kept, so merge({a=1}, {a=null}) gives {a=null} and send
            // then drops a entirely.
            val merged = LinkedHashMap<String, Any?>()
            maps.forEach { map -> map?.let { merged.putAll(it) } }
            return merged
        }

        /**
         * The flat fields of a data holder, keyed in snake case: primitive values as text and lists
         * as JSON. Nested objects are left out; a map is taken as it is.
         */
        private fun fieldsOf(value: Any?): Map<String, Any?> {
            // A null holder adds nothing.
            if (value == null) return emptyMap()
            // A map is copied with each key turned to text by toString and not snake-cased; its
            // values stay as they are for text to format in send. Two keys with the same text,
            // such as 1 and "1", collapse into the later one.
            if (value is Map<*, *>) {
                return value.entries.associate { it.key.toString() to it.value }
            }
            // Any failure in Gson while it builds the tree drops only the holder's fields, not the
            // whole event; the return inside the catch leaves fieldsOf.
            val tree: JsonElement = try {
                gson.toJsonTree(value)
            } catch (e: Exception) {
                return emptyMap()
            }
            // A holder that serialises to something other than an object, such as a plain string,
            // a number or a list, adds no fields.
            if (!tree.isJsonObject) return emptyMap()
            val fields = LinkedHashMap<String, Any?>()
            // Field names are the ones Gson produces, so they follow its naming, including any
            // serialized-name annotations, before they are snake-cased.
            for ((name, element) in tree.asJsonObject.entrySet()) {
                when {
                    // Primitives use asString: the string abc stays abc, true becomes "true", and
                    // a number keeps Gson's form, so a Double 2.0 gives "2.0".
                    element.isJsonPrimitive -> fields[snakeCase(name)] = element.asString
                    // Arrays keep their JSON text, for example ["s1","s2"]. Nested objects match
                    // neither branch and are left out.
                    element.isJsonArray -> fields[snakeCase(name)] = element.toString()
                }
            }
            // Names that snake-case alike, such as skuId and sku_id, collapse into the later
            // field.
            return fields
        }

        /**
         * Inserts an underscore only where a lowercase letter or digit is followed by an uppercase
         * one, then lowercases everything: skuId gives sku_id, areaID gives area_id, item2Count
         * gives item2_count, and URLPath gives urlpath because no lowercase letter comes before P.
         */
        private fun snakeCase(name: String): String =
            name.replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()

        /**
         * Logs [eventName] with [events] as its params. With [logToAll] the event also goes out as
         * a launch event.
         */
        @JvmStatic
        @JvmOverloads
        fun logEvent(eventName: String?, events: Map<String, Any?>? = null, source: String? = null,
            pageId: String? = null, logToAll: Boolean = false) =
            send(eventName, events, "source_page" to source, "landing_page" to pageId, toAll = logToAll)

        /**
         * An item click reported under the name of the item's action, with the action's type and
         * value.
         */
        @JvmStatic
        @JvmOverloads
        fun logEvent(eventMeta: Map<String, Any?>?, actionName: String?, actionType: String?,
            actionValue: String?, source: String?, landingPage: String? = null) =
            send(actionName, eventMeta, "action_type" to actionType, "action_value" to actionValue,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * Logs [eventName] with [data] and the [preLoggedValue] params (which win on equal keys).
         * Events listed as ignored in [AnalyticsEvents.onceEvents] are dropped. With [async] the
         * event is built and recorded on the tracker's executor instead of the calling thread.
         */
        @JvmStatic
        fun logEventIfEnabled(eventName: String?, data: Map<String, Any?>? = null,
            preLoggedValue: Map<String, Any?>? = null, sourcePage: String? = null,
            landingPage: String? = null, async: Boolean = true) {
            // The lambda captures the arguments but calls merge only when it runs. With async, a
            // caller that changes data or preLoggedValue after this method returns can therefore
            // change what is recorded. toAll is never set here, so these events never go out as
            // launch events.
            val record = {
                send(eventName, merge(data, preLoggedValue), "source_page" to sourcePage,
                    "landing_page" to landingPage)
            }
            // async defaults to true. Java sees only the full six-argument form because there is
            // no @JvmOverloads, so Java callers must pass it.
            if (async) {
                // The executor runs record later on its own thread; this code does not order the
                // event against events the caller sends synchronously.
                AnalyticsTracker.executor.execute { record() }
            } else {
                // Runs send on the calling thread before this method returns.
                record()
            }
        }

        /**
         * A Java-facing alias of logEventIfEnabled with every argument spelled out; passing async
         * as false records on the caller's thread.
         */
        @JvmStatic
        fun trackEventWithOptions(eventName: String?, data: Map<String, Any?>?,
            preLoggedValue: Map<String, Any?>?, sourcePage: String?, landingPage: String?, async: Boolean) =
            logEventIfEnabled(eventName, data, preLoggedValue, sourcePage, landingPage, async)

        /**
         * [eventCategory] is the page being landed on. Without [sourceRequired] no source page is
         * sent.
         */
        @JvmStatic
        fun logSourceEventDefaults(eventName: String?, eventData: Map<String, Any?>?,
            extras: Map<String, Any?>? = null, source: String? = null, eventCategory: String? = null,
            sourceRequired: Boolean = true) =
            send(eventName, merge(eventData, extras), "source_page" to source.takeIf { sourceRequired },
                "landing_page" to eventCategory)

        @JvmStatic
        fun trackScreenEvent(eventName: String?, eventProperties: Map<String, Any?>? = null,
            sourcePage: String? = null, landingPage: String? = null, trackOnAll: Boolean = false) =
            send(eventName, eventProperties, "source_page" to sourcePage, "landing_page" to landingPage,
                toAll = trackOnAll)

        @JvmStatic
        @JvmOverloads
        fun track(eventName: String?, eventData: Map<String, Any?>? = null) = send(eventName, eventData)

        /**
         * An item click reported under the name of the item's action, with the action's id and
         * type.
         */
        @JvmStatic
        @JvmOverloads
        fun track(eventMeta: Map<String, Any?>?, actionName: String?, actionId: String?, actionType: String?,
            source: String?, landingPage: String? = null) =
            send(actionName, eventMeta, "action_id" to actionId, "action_type" to actionType,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * Does the same as track(eventName, eventData), sendEvent and logAnyEvent. A Kotlin call
         * with only a name resolves here, because the overload below has no default for
         * sourcePage.
         */
        @JvmStatic
        fun trackEvent(eventName: String?, eventData: Map<String, Any?>? = null) = send(eventName, eventData)

        /**
         * Differs from the name-and-map form by its String second argument and adds only a source
         * page to the map. Java sees only this three-argument form.
         */
        @JvmStatic
        fun trackEvent(eventName: String?, sourcePage: String?, eventData: Map<String, Any?>? = null) =
            send(eventName, eventData, "source_page" to sourcePage)

        /**
         * Shares otp_page_load with the field-by-field overload; here the caller's map is the only
         * source of params.
         */
        @JvmStatic
        fun logOtpPageLoad(params: Map<String, Any?>?) = send("otp_page_load", params)

        /**
         * The code itself is never logged, only whether one was entered.
         */
        @JvmStatic
        fun logOtpPageLoad(phoneNumber: String?, otp: String?, source: String?, landingPage: String?) =
            send("otp_page_load", null, "phone_number" to phoneNumber, "otp_entered" to !otp.isNullOrEmpty(),
                "source_page" to source, "landing_page" to landingPage)

        /**
         * Shares payment_page_load with the long overload, so callers choose between a prepared
         * map and named fields.
         */
        @JvmStatic
        fun logPaymentPageLoad(params: Map<String, Any?>?) = send("payment_page_load", params)

        /**
         * quickPay goes out as "true" or "false", and amount as the Float's text, so 99.5f becomes
         * "99.5". The *Json arguments are already text and are sent as given, not encoded again.
         * analyticsSource becomes source_page and analyticsScreen becomes screen.
         */
        @JvmStatic
        fun logPaymentPageLoad(paymentOptionsJson: String?, savedCardsJson: String?, lastPaymentMode: String?,
            analyticsSource: String?, analyticsScreen: String?, analyticsCategory: String?,
            analyticsSubcategory: String?, itemDetails: String?, walletBalance: String?, quickPay: Boolean?,
            taskId: String?, amount: Float?, offerId: String?, upiApps: String?, errorMessage: String?,
            funnelId: String?, landingPage: String?) =
            send("payment_page_load", null, "payment_options" to paymentOptionsJson,
                "saved_cards" to savedCardsJson, "last_payment_mode" to lastPaymentMode,
                "source_page" to analyticsSource, "screen" to analyticsScreen, "category" to analyticsCategory,
                "sub_category" to analyticsSubcategory, "item_details" to itemDetails,
                "wallet_balance" to walletBalance, "quick_pay" to quickPay, "task_id" to taskId,
                "amount" to amount, "offer_id" to offerId, "upi_apps" to upiApps,
                "error_message" to errorMessage, "funnel_id" to funnelId, "landing_page" to landingPage)

        /**
         * eventMeta is the base map, and the named tag, funnel and event-type fields are laid over
         * it.
         */
        @JvmStatic
        fun addPrescriptionTakePhotoClicked(eventMeta: Map<String, Any?>?, tag: String?, subTag: String?,
            funnelId: String?, eventType: String?, source: String?, landingPage: String?) =
            send("add_prescription_take_photo_clicked", eventMeta, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "event_type" to eventType, "source_page" to source,
                "landing_page" to landingPage)

        @JvmStatic
        fun cartAlertClicked(actionType: String? = null, eventCategory: String? = null,
            cartType: String? = null, flowType: String? = null, src: String? = null, page: String? = null) =
            send("cart_alert_clicked", null, "action_type" to actionType, "event_category" to eventCategory,
                "cart_type" to cartType, "flow_type" to flowType, "source_page" to src,
                "landing_page" to page)

        /**
         * cart_alert_shown is also sent by logCartAlertShown and trackCartAlertShown, which key
         * the stores as cart_dzid and dzid instead of cart_type and flow_type.
         */
        @JvmStatic
        fun cartAlertShown(eventCategory: String?, cartType: String?, flowType: String?, globalTag: String?,
            source: String?, pageId: String?) =
            send("cart_alert_shown", null, "event_category" to eventCategory, "cart_type" to cartType,
                "flow_type" to flowType, "global_tag" to globalTag, "source_page" to source,
                "landing_page" to pageId)

        /**
         * This method adds no landing_page; source alone names a page. referenceId goes out as
         * reference_id.
         */
        @JvmStatic
        fun changeStoreClicked(dzid: String?, showOrderLabel: String?, tag: String?, subTag: String?,
            referenceId: String?, source: String?) =
            send("change_store_clicked", null, "dzid" to dzid, "show_order_label" to showOrderLabel,
                "tag" to tag, "sub_tag" to subTag, "reference_id" to referenceId, "source_page" to source)

        /**
         * storeId goes out as store_id and deliveryAddress as delivery_address. itemCount arrives
         * as text, so its format is the caller's.
         */
        @JvmStatic
        fun checkoutViewed(storeId: String?, eventMeta: Map<String, Any?>?, deliveryAddress: String?,
            itemCount: String?, tag: String?, subTag: String?, funnelId: String?, source: String?,
            landingPage: String?) =
            send("checkout_viewed", eventMeta, "store_id" to storeId, "delivery_address" to deliveryAddress,
                "item_count" to itemCount, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * Shares continue_clicked with logContinueClicked, which sends cart and holder fields
         * instead of quantity and screen type.
         */
        @JvmStatic
        fun continueClicked(dzid: String?, screenType: String?, storeType: String?, quantity: String?,
            quantityType: String?, tag: String?, subTag: String?, referenceId: String?, source: String?) =
            send("continue_clicked", null, "dzid" to dzid, "screen_type" to screenType,
                "store_type" to storeType, "quantity" to quantity, "quantity_type" to quantityType,
                "tag" to tag, "sub_tag" to subTag, "reference_id" to referenceId, "source_page" to source)

        /**
         * This method adds no source page; taskSection and deliveryInstructions are the only
         * context besides the landing page.
         */
        @JvmStatic
        fun couponApplied(deliveryInstructions: String?, taskSection: String?, landingPage: String?) =
            send("coupon_applied", null, "delivery_instructions" to deliveryInstructions,
                "task_section" to taskSection, "landing_page" to landingPage)

        /**
         * With all three arguments null, the event carries only what AnalyticsEvents adds.
         */
        @JvmStatic
        fun dismissed(funnelId: String?, sourcePage: String?, landingPage: String?) =
            send("verify_otp_dismissed", null, "funnel_id" to funnelId, "source_page" to sourcePage,
                "landing_page" to landingPage)

        /**
         * message is sent as the caller's text, untrimmed; this method adds no source page.
         */
        @JvmStatic
        fun finalConfirmationFailed(deliveryInstructions: String?, message: String?, taskSection: String?,
            landingPage: String?) =
            send("final_confirmation_failed", null, "delivery_instructions" to deliveryInstructions,
                "message" to message, "task_section" to taskSection, "landing_page" to landingPage)

        /**
         * isLoaded is sent exactly as the caller formats it. eventMeta is the base map, and this
         * method adds no landing page.
         */
        @JvmStatic
        fun finalConfirmationViewed(isLoaded: String?, tag: String?, subTag: String?, funnelId: String?,
            source: String?, eventMeta: Map<String, Any?>?) =
            send("final_confirmation_viewed", eventMeta, "is_loaded" to isLoaded, "tag" to tag,
                "sub_tag" to subTag, "funnel_id" to funnelId, "source_page" to source)

        /**
         * isFavourite, a nullable Boolean, becomes "true" or "false", or is left out when it is
         * null.
         */
        @JvmStatic
        fun freshbotChannelChatClicked(channelId: String?, taskId: String?, isFavourite: Boolean?,
            source: String?, pageId: String?) =
            send("freshbot_channel_chat_clicked", null, "channel_id" to channelId, "task_id" to taskId,
                "is_favourite" to isFavourite, "source_page" to source, "landing_page" to pageId)

        /**
         * pageId fills landing_page; csatId and state go out under their own names.
         */
        @JvmStatic
        fun freshbotCsatShown(csatId: String?, state: String?, source: String?, pageId: String?) =
            send("freshbot_csat_shown", null, "csat_id" to csatId, "state" to state,
                "source_page" to source, "landing_page" to pageId)

        /**
         * rating becomes its decimal text, so 4 gives "4", and reasons is encoded as a JSON array
         * such as ["late","cold"]. A null list leaves reasons out, while an empty one sends [].
         */
        @JvmStatic
        fun freshbotCsatSubmitted(csatId: String?, rating: Int?, reasons: List<Any?>?, source: String?,
            pageId: String?) =
            send("freshbot_csat_submitted", null, "csat_id" to csatId, "rating" to rating,
                "reasons" to reasons, "source_page" to source, "landing_page" to pageId)

        /**
         * Carries the channel and task ids of the expanded channel, with both pages.
         */
        @JvmStatic
        fun freshbotInactiveChannelExpanded(channelId: String?, taskId: String?, source: String?,
            pageId: String?) =
            send("freshbot_inactive_channel_expanded", null, "channel_id" to channelId, "task_id" to taskId,
                "source_page" to source, "landing_page" to pageId)

        /**
         * The arguments come in the order source, pageId, taskId, which differs from most members
         * where the ids come first.
         */
        @JvmStatic
        fun freshbotSupportPageLoaded(source: String?, pageId: String?, taskId: String?) =
            send("freshbot_support_page_loaded", null, "source_page" to source, "landing_page" to pageId,
                "task_id" to taskId)

        /**
         * eventMetaProperties is merged after eventMeta, so it wins on equal keys, and the named
         * fields win over both. page is sent as screen_name and taskSession as funnel_id. Every
         * argument defaults to null, which only Kotlin callers can use.
         */
        @JvmStatic
        fun homeWidgetClicked(page: String? = null, title: String? = null,
            relatedTaskMetaJson: String? = null, taskSession: String? = null,
            widgetMetaJson: String? = null, cardTag: String? = null, landingPage: String? = null,
            eventMeta: Map<String, Any?>? = null, widgetPosition: String? = null,
            tilePosition: String? = null, rankInTile: String? = null,
            eventMetaProperties: Map<String, Any?>? = null) =
            send("home_widget_clicked", merge(eventMeta, eventMetaProperties), "screen_name" to page,
                "title" to title, "related_task_meta_json" to relatedTaskMetaJson,
                "funnel_id" to taskSession, "widget_meta_json" to widgetMetaJson, "source_page" to cardTag,
                "landing_page" to landingPage, "widget_position" to widgetPosition,
                "tile_position" to tilePosition, "rank_in_tile" to rankInTile)

        /**
         * timestamp is sent as the text the caller gives, and no page params are added.
         */
        @JvmStatic
        fun lockScreenBlockerFinished(userId: String?, taskId: String?, notificationType: String?,
            timestamp: String?, actionType: String?) =
            send("lock_screen_blocker_finished", null, "user_id" to userId, "task_id" to taskId,
                "notification_type" to notificationType, "timestamp" to timestamp,
                "action_type" to actionType)

        /**
         * The same fields as lockScreenBlockerFinished, without action_type.
         */
        @JvmStatic
        fun lockScreenBlockerShown(userId: String?, taskId: String?, notificationType: String?,
            timestamp: String?) =
            send("lock_screen_blocker_shown", null, "user_id" to userId, "task_id" to taskId,
                "notification_type" to notificationType, "timestamp" to timestamp)

        /**
         * Shares add_new_address_clicked with trackAddNewAddressClicked, which sends session_id
         * instead of funnel_id.
         */
        @JvmStatic
        fun logAddNewAddressClicked(tag: String?, subTag: String?, funnelId: String?, source: String?,
            landingPage: String?) =
            send("add_new_address_clicked", null, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to source, "landing_page" to landingPage)

        /**
         * productData is flattened by fieldsOf first; the named pairs then override any of its
         * fields with the same snake-case key, such as a skuId property turned into sku_id.
         */
        @JvmStatic
        fun logAddonPageExit(dzid: String?, skuId: String?, tag: String?, subTag: String?,
            funnelId: String?, globalTag: String?, source: String?, landingPage: String?, areaId: String?,
            cityId: String?, productData: Any?) =
            send("addon_page_exit", fieldsOf(productData), "dzid" to dzid, "sku_id" to skuId, "tag" to tag,
                "sub_tag" to subTag, "funnel_id" to funnelId, "global_tag" to globalTag,
                "source_page" to source, "landing_page" to landingPage, "area_id" to areaId,
                "city_id" to cityId)

        @JvmStatic
        fun logAddonPageView(dzid: String?, skuId: String?, tag: String?, subTag: String?,
            funnelId: String?, globalTag: String?, source: String?, landingPage: String?, addOnIds: String?,
            areaId: String?, cityId: String?, productData: Any?, bxgyOfferIds: String? = null,
            promotionalVariantId: String? = null) =
            send("addon_page_view", fieldsOf(productData), "dzid" to dzid, "sku_id" to skuId, "tag" to tag,
                "sub_tag" to subTag, "funnel_id" to funnelId, "global_tag" to globalTag,
                "source_page" to source, "landing_page" to landingPage, "add_on_ids" to addOnIds,
                "area_id" to areaId, "city_id" to cityId, "bxgy_offer_ids" to bxgyOfferIds,
                "promotional_variant_id" to promotionalVariantId)

        /**
         * The holder's fields are merged after eventMeta, so a holder field beats an eventMeta
         * entry with the same key, and a named pair beats both. trackAddToCart also sends
         * add_to_cart, with a JSON list of sku ids instead.
         */
        @JvmStatic
        fun logAddToCartEvent(dzid: String?, skuId: String?, title: String?, subTitle: String?,
            price: String?, category: String?, subCategory: String?, variantType: String?, tag: String?,
            subTag: String?, funnelId: String?, globalTag: String?, source: String?, landingPage: String?,
            eventMeta: Map<String, Any?>?, selectedVariants: String?, variantId: String?,
            itemPosition: String? = null, pageSource: String? = null, widgetName: String? = null,
            widgetType: String? = null, pageTypeName: String? = null, productData: Any? = null) =
            send("add_to_cart", merge(eventMeta, fieldsOf(productData)), "dzid" to dzid, "sku_id" to skuId,
                "title" to title, "sub_title" to subTitle, "price" to price, "category" to category,
                "sub_category" to subCategory, "variant_type" to variantType, "tag" to tag,
                "sub_tag" to subTag, "funnel_id" to funnelId, "global_tag" to globalTag,
                "source_page" to source, "landing_page" to landingPage,
                "selected_variants" to selectedVariants, "variant_id" to variantId,
                "item_position" to itemPosition, "page_source" to pageSource, "widget_name" to widgetName,
                "widget_type" to widgetType, "page_type_name" to pageTypeName)

        /**
         * Same as sendEvent and trackEvent with one map; the map is the whole param set.
         */
        @JvmStatic
        fun logAnyEvent(eventName: String?, eventData: Map<String, Any?>?) =
            send(eventName, eventData)

        /**
         * One of the senders of error_api_load, with logErrorApiLoad, logErrorEvent,
         * sendFifteenEventDefaults, trackErrorApiLoad and trackPaytmVerificationError. This form
         * has no snooze, user or task fields.
         */
        @JvmStatic
        fun logApiError(errorType: String?, errorSourceApi: String?, httpCode: String?,
            underlyingError: String?, errorTitle: String?, errorMessage: String?, additionalInfo: String?,
            errorPresentationType: String?, source: String?, pageId: String? = null) =
            send("error_api_load", null, "error_type" to errorType, "error_source_api" to errorSourceApi,
                "http_code" to httpCode, "underlying_error" to underlyingError, "error_title" to errorTitle,
                "error_message" to errorMessage, "additional_info" to additionalInfo,
                "error_presentation_type" to errorPresentationType, "source_page" to source,
                "landing_page" to pageId)

        /**
         * additionalAttrs is the base map and keyData is laid over its key_data entry. This method
         * adds no page params.
         */
        @JvmStatic
        fun logAppPushNotifClicked(keyData: String?, additionalAttrs: Map<String, Any?>?) =
            send("app_push_notif_clicked", additionalAttrs, "key_data" to keyData)

        /**
         * Every argument defaults to null, so Kotlin can pass eventMeta alone by name.
         */
        @JvmStatic
        fun logBannerClickEvent(sourcePage: String? = null, landingPage: String? = null,
            eventMeta: Map<String, Any?>? = null) =
            send("banner_click", eventMeta, "source_page" to sourcePage, "landing_page" to landingPage)

        /**
         * Shares banner_scroll with trackBannerScroll, which names the shown banners
         * banner_shown_on_screen instead of seen_ads.
         */
        @JvmStatic
        fun logBannerScroll2(eventMeta: Map<String, Any?>?, seenAds: String?, source: String?,
            landingPage: String?) =
            send("banner_scroll", eventMeta, "seen_ads" to seenAds, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * screenName goes to screen_name alongside the source and landing pages, so three
         * page-like keys can be set at once.
         */
        @JvmStatic
        fun logCalteriaCashButtonClicked(title: String?, expiryTime: String?, sourcePage: String?,
            screenName: String?, landingPage: String?) =
            send("calteria_cash_button_clicked", null, "title" to title, "expiry_time" to expiryTime,
                "source_page" to sourcePage, "screen_name" to screenName, "landing_page" to landingPage)

        /**
         * The same fields as the button click; only the event name differs.
         */
        @JvmStatic
        fun logCalteriaCashImageClicked(title: String?, expiryTime: String?, sourcePage: String?,
            screenName: String?, landingPage: String?) =
            send("calteria_cash_image_clicked", null, "title" to title, "expiry_time" to expiryTime,
                "source_page" to sourcePage, "screen_name" to screenName, "landing_page" to landingPage)

        /**
         * The same event name and fields as trackCalteriaCashSheetViewed.
         */
        @JvmStatic
        fun logCalteriaCashSheetViewed(funnelId: String?, title: String?, expiryTime: String?,
            sourcePage: String?, screenName: String?, landingPage: String?) =
            send("calteria_cash_sheet_viewed", null, "funnel_id" to funnelId, "title" to title,
                "expiry_time" to expiryTime, "source_page" to sourcePage, "screen_name" to screenName,
                "landing_page" to landingPage)

        /**
         * amount is text in the caller's format, and no page params are added.
         */
        @JvmStatic
        fun logCancelRide(pickupAddress: String?, dropAddress: String?, amount: String?, runnerId: String?,
            runnerState: String?) =
            send("cancel_ride", null, "pickup_address" to pickupAddress, "drop_address" to dropAddress,
                "amount" to amount, "runner_id" to runnerId, "runner_state" to runnerState)

        /**
         * comingFrom is the whole param set; a null or empty map sends the event with no params of
         * its own.
         */
        @JvmStatic
        fun logCancelTaskClicked(comingFrom: Map<String, Any?>?) =
            send("cancel_task_clicked", comingFrom)

        /**
         * category, orderType and both pages default to null for Kotlin callers; action goes out
         * as action.
         */
        @JvmStatic
        fun logCartAlertClicked(action: String?, dzid: String?, category: String? = null,
            orderType: String? = null, source: String? = null, pageId: String? = null) =
            send("cart_alert_clicked", null, "action" to action, "dzid" to dzid, "category" to category,
                "order_type" to orderType, "source_page" to source, "landing_page" to pageId)

        /**
         * The event name comes from the caller, so a blank one records nothing whatever the other
         * arguments hold.
         */
        @JvmStatic
        fun logCartAlertEvent(eventName: String?, dzid: String?, source: String? = null,
            page: String? = null, screen: String? = null, pageId: String? = null) =
            send(eventName, null, "dzid" to dzid, "category" to source, "order_type" to page,
                "source_page" to screen, "landing_page" to pageId)

        /**
         * The same event name and fields as trackCartAlertShown.
         */
        @JvmStatic
        fun logCartAlertShown(cartDzid: String?, dzid: String?, category: String?, globalTag: String?,
            source: String?, pageId: String?) =
            send("cart_alert_shown", null, "cart_dzid" to cartDzid, "dzid" to dzid, "category" to category,
                "global_tag" to globalTag, "source_page" to source, "landing_page" to pageId)

        /**
         * variantsCount is the base map and the flat fields of variantInformation are merged after
         * it, so they win on equal keys; a variantInformation that is itself a Map is used as it
         * is.
         */
        @JvmStatic
        fun logCartItemUpdated(addedFromSlp: String? = null, variantId: String? = null,
            productTitle: String? = null, isSlpCustomisable: String? = null, page: String? = null,
            variantsCount: Map<String, Any?>? = null, source: String? = null,
            variantInformation: Any? = null) =
            send("cart_item_updated", merge(variantsCount, fieldsOf(variantInformation)),
                "dzid" to addedFromSlp, "sku_id" to variantId, "title" to productTitle,
                "source_page" to isSlpCustomisable, "landing_page" to page, "store_dzid" to source)

        /**
         * analyticsData is the base map; dzid and category are laid over it.
         */
        @JvmStatic
        fun logCategoryPageLoad(dzid: String?, category: String?, analyticsData: Map<String, Any?>?,
            source: String?, pageId: String?) =
            send("category_page_load", analyticsData, "dzid" to dzid, "category" to category,
                "source_page" to source, "landing_page" to pageId)

        /**
         * The same fields as logCategoryPageLoad under the search-click name.
         */
        @JvmStatic
        fun logCategoryPageSearchClicked(dzid: String?, category: String?,
            analyticsData: Map<String, Any?>?, source: String?, pageId: String?) =
            send("category_page_search_clicked", analyticsData, "dzid" to dzid, "category" to category,
                "source_page" to source, "landing_page" to pageId)

        /**
         * Shares clear_cart_shown with trackClearCartShown, which sends a variant count and a flow
         * instead of the store name and id.
         */
        @JvmStatic
        fun logClearCartShown(intendedStoreName: String?, storeDzId: String?, category: String?,
            globalTag: String?, source: String?, pageId: String?) =
            send("clear_cart_shown", null, "intended_store_name" to intendedStoreName,
                "store_dz_id" to storeDzId, "category" to category, "global_tag" to globalTag,
                "source_page" to source, "landing_page" to pageId)

        /**
         * eventProperties is the base map, and every argument defaults to null for Kotlin callers.
         */
        @JvmStatic
        fun logClickEvent(eventProperties: Map<String, Any?>? = null, tag: String? = null,
            subTag: String? = null, key: String? = null, img: String? = null, source: String? = null,
            landingPage: String? = null) =
            send("popular_store_clicked", eventProperties, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to key, "event_type" to img, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * Sends veg_switch_clicked with no page params; trackSpVegSwitchClicked sends a
         * differently named store-page event with dzid and pages.
         */
        @JvmStatic
        fun logCodedEventDefaults(pageType: String?, funnelId: String?, foodType: String?) =
            send("veg_switch_clicked", null, "page_type" to pageType, "funnel_id" to funnelId,
                "food_type" to foodType)

        /**
         * The *Json arguments are sent as given, and estimatedValue is text in the caller's
         * format.
         */
        @JvmStatic
        fun logConfirmOrderClicked(categoriesJson: String?, estimatedValue: String?, todosJson: String?,
            pickupLocationJson: String?, tag: String?, subTag: String?, funnelId: String?, source: String?,
            landingPage: String?) =
            send("confirm_order_clicked", null, "categories_json" to categoriesJson,
                "estimated_value" to estimatedValue, "todos_json" to todosJson,
                "pickup_location_json" to pickupLocationJson, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to source, "landing_page" to landingPage)

        /**
         * The same fields as logConfirmOrderClicked under the page-load name.
         */
        @JvmStatic
        fun logConfirmOrderPageLoad(categoriesJson: String?, estimatedValue: String?, todosJson: String?,
            pickupLocationJson: String?, tag: String?, subTag: String?, funnelId: String?, source: String?,
            landingPage: String?) =
            send("confirm_order_page_load", null, "categories_json" to categoriesJson,
                "estimated_value" to estimatedValue, "todos_json" to todosJson,
                "pickup_location_json" to pickupLocationJson, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to source, "landing_page" to landingPage)

        /**
         * Only the two page params.
         */
        @JvmStatic
        fun logContactPermissionEvent(sourcePage: String?, landingPage: String?) =
            send("contact_permission", null, "source_page" to sourcePage, "landing_page" to landingPage)

        /**
         * Only the two page params.
         */
        @JvmStatic
        fun logContactsShown(source: String?, landingPage: String?) =
            send("contacts_shown", null, "source_page" to source, "landing_page" to landingPage)

        /**
         * Three sources are merged in the order extras, then skuDetails fields, then
         * productItemDataContainer fields, so the container wins on equal keys; the named pairs
         * override all three.
         */
        @JvmStatic
        fun logContinueClicked(cartDzid: String?, storeChangeEnabled: String?, storeType: String?,
            source: String? = null, extras: Map<String, Any?>? = null, pageId: String? = null,
            cartType: String? = null, cityId: String? = null, areaId: String? = null,
            skuDetails: Any? = null, productItemDataContainer: Any? = null) =
            send("continue_clicked",
                merge(extras, fieldsOf(skuDetails), fieldsOf(productItemDataContainer)),
                "cart_dzid" to cartDzid, "store_change_enabled" to storeChangeEnabled,
                "store_type" to storeType, "source_page" to source, "landing_page" to pageId,
                "cart_type" to cartType, "city_id" to cityId, "area_id" to areaId)

        /**
         * The cp_* ids are sent as given, and this method adds no source page.
         */
        @JvmStatic
        fun logCpDeliveryChargeBreakupDismissed(pricingItemsJson: String?, tag: String?, subTag: String?,
            cpDid: String?, cpTid: String?, cpKid: String?, cpType: String?, landingPage: String?) =
            send("cp_delivery_charge_breakup_dismissed", null, "pricing_items_json" to pricingItemsJson,
                "tag" to tag, "sub_tag" to subTag, "cp_did" to cpDid, "cp_tid" to cpTid, "cp_kid" to cpKid,
                "cp_type" to cpType, "landing_page" to landingPage)

        /**
         * eventData is the base map, and screenSource becomes source_page.
         */
        @JvmStatic
        fun logCurrentOrderClicked(tag: String?, subTag: String?, funnelId: String?, globalTag: String?,
            screenSource: String?, landingPage: String?, eventData: Map<String, Any?>?) =
            send("current_order_clicked", eventData, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "global_tag" to globalTag, "source_page" to screenSource,
                "landing_page" to landingPage)

        /**
         * The same fields as logCurrentOrderClicked under the load name.
         */
        @JvmStatic
        fun logCurrentOrderLoad(tag: String?, subTag: String?, funnelId: String?, globalTag: String?,
            screenSource: String?, landingPage: String?, eventData: Map<String, Any?>?) =
            send("current_order_load", eventData, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "global_tag" to globalTag, "source_page" to screenSource,
                "landing_page" to landingPage)

        /**
         * The link text is sent whole under deep_link, with no landing page.
         */
        @JvmStatic
        fun logDeepLink(deepLink: String?, source: String?) =
            send("deep_link", null, "deep_link" to deepLink, "source_page" to source)

        /**
         * eventName defaults to null, so a Kotlin call that leaves it out records nothing. dzId is
         * keyed store_dzid.
         */
        @JvmStatic
        fun logDeliveryFeeWidgetCompleteEvent(eventName: String? = null, screenName: String? = null,
            dzId: String? = null, channel: String? = null, storeId: String? = null,
            eventMeta: Map<String, Any?>? = null) =
            send(eventName, eventMeta, "screen_name" to screenName, "store_dzid" to dzId,
                "source_page" to channel, "store_id" to storeId)

        /**
         * Same as the complete-event form without store_id; a missing eventName again records
         * nothing.
         */
        @JvmStatic
        fun logDeliveryFeeWidgetEvent(eventName: String? = null, screenName: String? = null,
            dzId: String? = null, channel: String? = null, eventMeta: Map<String, Any?>? = null) =
            send(eventName, eventMeta, "screen_name" to screenName, "store_dzid" to dzId,
                "source_page" to channel)

        /**
         * The full error_api_load form, with snooze flag, action options, user, task and store
         * ids.
         */
        @JvmStatic
        fun logErrorApiLoad(errorType: String?, errorSourceApi: String?, httpCode: String?,
            underlyingError: String?, errorTitle: String?, errorMessage: String?, additionalInfo: String?,
            errorPresentationType: String?, source: String?, snoozeFlag: String?, actionOptions: String?,
            userId: String?, taskId: String?, dzid: String?, landingPage: String?) =
            send("error_api_load", null, "error_type" to errorType, "error_source_api" to errorSourceApi,
                "http_code" to httpCode, "underlying_error" to underlyingError, "error_title" to errorTitle,
                "error_message" to errorMessage, "additional_info" to additionalInfo,
                "error_presentation_type" to errorPresentationType, "source_page" to source,
                "snooze_flag" to snoozeFlag, "action_options" to actionOptions, "user_id" to userId,
                "task_id" to taskId, "dzid" to dzid, "landing_page" to landingPage)

        /**
         * lat and lng are text in the caller's format. The sub tag is keyed subtag, without an
         * underscore, as in the other error_bs_* senders.
         */
        @JvmStatic
        fun logErrorBsClosebyLocationKeepClicked2(lat: String?, lng: String?, title: String?, tag: String?,
            subtag: String?, funnelId: String?, globalTag: String?, source: String?, pageId: String?,
            eventMeta: Map<String, Any?>?) =
            send("error_bs_closeby_location_keep_clicked", eventMeta, "lat" to lat, "lng" to lng,
                "title" to title, "tag" to tag, "subtag" to subtag, "funnel_id" to funnelId,
                "global_tag" to globalTag, "source_page" to source, "landing_page" to pageId)

        /**
         * Like the close-by keep click, but with no eventMeta map.
         */
        @JvmStatic
        fun logErrorBsDifferentCityChangeClicked2(lat: String?, lng: String?, title: String?, tag: String?,
            subtag: String?, funnelId: String?, globalTag: String?, source: String?, pageId: String?) =
            send("error_bs_different_city_change_clicked", null, "lat" to lat, "lng" to lng,
                "title" to title, "tag" to tag, "subtag" to subtag, "funnel_id" to funnelId,
                "global_tag" to globalTag, "source_page" to source, "landing_page" to pageId)

        /**
         * eventMeta is the base map for the location fields.
         */
        @JvmStatic
        fun logErrorBsExactLocationChangeClicked2(lat: String?, lng: String?, title: String?, tag: String?,
            subtag: String?, funnelId: String?, globalTag: String?, source: String?, pageId: String?,
            eventMeta: Map<String, Any?>?) =
            send("error_bs_exact_location_change_clicked", eventMeta, "lat" to lat, "lng" to lng,
                "title" to title, "tag" to tag, "subtag" to subtag, "funnel_id" to funnelId,
                "global_tag" to globalTag, "source_page" to source, "landing_page" to pageId)

        /**
         * eventMeta is the base map for the location fields.
         */
        @JvmStatic
        fun logErrorBsLocationNotServicableChangeClicked2(lat: String?, lng: String?, title: String?,
            tag: String?, subtag: String?, funnelId: String?, globalTag: String?, source: String?,
            pageId: String?, eventMeta: Map<String, Any?>?) =
            send("error_bs_location_not_servicable_change_clicked", eventMeta, "lat" to lat, "lng" to lng,
                "title" to title, "tag" to tag, "subtag" to subtag, "funnel_id" to funnelId,
                "global_tag" to globalTag, "source_page" to source, "landing_page" to pageId)

        /**
         * The trailing arguments default to null for Kotlin callers; sourceTag is the key this
         * error_api_load form adds.
         */
        @JvmStatic
        fun logErrorEvent(errorType: String?, errorSourceApi: String?, httpCode: String?,
            underlyingError: String?, errorTitle: String?, errorMessage: String?, additionalInfo: String?,
            errorPresentationType: String?, source: String?, snoozeFlag: String? = null,
            actionOptions: String? = null, dzid: String? = null, landingPage: String? = null,
            sourceTag: String? = null) =
            send("error_api_load", null, "error_type" to errorType, "error_source_api" to errorSourceApi,
                "http_code" to httpCode, "underlying_error" to underlyingError, "error_title" to errorTitle,
                "error_message" to errorMessage, "additional_info" to additionalInfo,
                "error_presentation_type" to errorPresentationType, "source_page" to source,
                "snooze_flag" to snoozeFlag, "action_options" to actionOptions, "dzid" to dzid,
                "landing_page" to landingPage, "source_tag" to sourceTag)

        /**
         * eventProperties is flattened by fieldsOf. trackErrorShown also sends error_shown,
         * without a holder and with the error's source API and HTTP code.
         */
        @JvmStatic
        fun logErrorShown(pageId: String?, source: String?, errorType: String?, errorTitle: String?,
            errorSubtitle: String?, errorMessage: String?, eventProperties: Any?) =
            send("error_shown", fieldsOf(eventProperties), "landing_page" to pageId,
                "source_page" to source, "error_type" to errorType, "error_title" to errorTitle,
                "error_subtitle" to errorSubtitle, "error_message" to errorMessage)

        /**
         * analyticsData is merged after eventData and wins on equal keys; there are no named
         * pairs.
         */
        @JvmStatic
        fun logEventNew(eventName: String?, eventData: Map<String, Any?>?, analyticsData: Map<String, Any?>?) =
            send(eventName, merge(eventData, analyticsData))

        /**
         * extras is merged after eventData and wins on equal keys; this matches logEventNew and
         * logSnackbarEvent.
         */
        @JvmStatic
        fun logEventWithMaps(eventName: String?, eventData: Map<String, Any?>?, extras: Map<String, Any?>?) =
            send(eventName, merge(eventData, extras))

        /**
         * Only the two page params.
         */
        @JvmStatic
        fun logFindFriendsEvent(sourcePage: String?, landingPage: String?) =
            send("find_friends", null, "source_page" to sourcePage, "landing_page" to landingPage)

        /**
         * extras is the base map for user_id and landing_page; this method adds no source page.
         */
        @JvmStatic
        fun logGenericTeleIssueAuth(userId: String?, landingPage: String?, extras: Map<String, Any?>?) =
            send("generic_tele_issue_auth", extras, "user_id" to userId, "landing_page" to landingPage)

        /**
         * The same fields as logGenericTeleIssueAuth under the response name.
         */
        @JvmStatic
        fun logGenericTeleIssueAuthResponse(userId: String?, landingPage: String?,
            extras: Map<String, Any?>?) =
            send("generic_tele_issue_auth_response", extras, "user_id" to userId,
                "landing_page" to landingPage)

        /**
         * currentCartDzid goes out as current_cart_dzid and dzId as dz_id.
         */
        @JvmStatic
        fun logGlobalCartAlertShown(currentCartDzid: String?, dzId: String?, category: String?,
            globalTag: String?, source: String?, pageId: String?) =
            send("global_cart_alert_shown", null, "current_cart_dzid" to currentCartDzid, "dz_id" to dzId,
                "category" to category, "global_tag" to globalTag, "source_page" to source,
                "landing_page" to pageId)

        /**
         * The counts and position arrive as text; eventMetasJson is sent as given. The same fields
         * go out under search_results_shown from logSearchResultsShown.
         */
        @JvmStatic
        fun logGoogleStoreClicked(searchText: String?, position: String?, storesCount: String?,
            googleStoresCount: String?, eventMetasJson: String?, sessionId: String?, taskId: String?,
            subTaskId: String?, source: String?, landingPage: String?) =
            send("google_store_clicked", null, "search_text" to searchText, "position" to position,
                "stores_count" to storesCount, "google_stores_count" to googleStoresCount,
                "event_metas_json" to eventMetasJson, "session_id" to sessionId, "task_id" to taskId,
                "sub_task_id" to subTaskId, "source_page" to source, "landing_page" to landingPage)

        /**
         * position is text in the caller's format, for example "0" or "1".
         */
        @JvmStatic
        fun logHistoryItemClicked(searchTerm: String?, position: String?, subTaskId: String?,
            source: String?, landingPage: String?) =
            send("history_item_clicked", null, "search_term" to searchTerm, "position" to position,
                "sub_task_id" to subTaskId, "source_page" to source, "landing_page" to landingPage)

        /**
         * searchTerms is sent as one string; ActionTracking.getSearchTerms builds such a
         * comma-joined form from search history.
         */
        @JvmStatic
        fun logHistoryShown(searchTerms: String?, sessionId: String?, taskId: String?, subTaskId: String?,
            source: String?, landingPage: String?) =
            send("history_shown", null, "search_terms" to searchTerms, "session_id" to sessionId,
                "task_id" to taskId, "sub_task_id" to subTaskId, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * eventData is the base map. screenSource becomes source_page and elementType
         * element_type.
         */
        @JvmStatic
        fun logHomeElementClicked(eventData: Map<String, Any?>?, tag: String?, subTag: String?,
            funnelId: String?, globalTag: String?, screenSource: String?, landingPage: String?,
            position: String?, elementType: String?, title: String?, eventType: String?) =
            send("home_element_clicked", eventData, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "global_tag" to globalTag, "source_page" to screenSource,
                "landing_page" to landingPage, "position" to position, "element_type" to elementType,
                "title" to title, "event_type" to eventType)

        /**
         * No page params; only the display text and tag.
         */
        @JvmStatic
        fun logInsuranceClicked(displayText: String?, tag: String?) =
            send("insurance_clicked", null, "display_text" to displayText, "tag" to tag)

        /**
         * The same fields as logInsuranceClicked under the shown name.
         */
        @JvmStatic
        fun logInsuranceShown(displayText: String?, tag: String?) =
            send("insurance_shown", null, "display_text" to displayText, "tag" to tag)

        /**
         * skuIds is encoded as a JSON array, for example ["s1","s2"]; a null list leaves sku_ids
         * out.
         */
        @JvmStatic
        fun logItemsAdded(subTag: String?, dzid: String?, skuIds: List<Any?>?) =
            send("items_added", null, "sub_tag" to subTag, "dzid" to dzid, "sku_ids" to skuIds)

        /**
         * payload is the whole param set.
         */
        @JvmStatic
        fun logLinkWalletAction(payload: Map<String, Any?>?) =
            send("link_wallet_action", payload)

        /**
         * payload is the whole param set.
         */
        @JvmStatic
        fun logLinkWalletPageLoad(payload: Map<String, Any?>?) =
            send("link_wallet_page_load", payload)

        /**
         * searchedText is sent whole, so an empty search gives an empty searched_text rather than
         * leaving the key out.
         */
        @JvmStatic
        fun logLocationGoogleSearchNoResultsFound(searchedText: String?, errorType: String?,
            errorMessage: String?, tag: String?, subTag: String?, funnelId: String?, source: String?,
            landingPage: String?) =
            send("location_google_search_no_results_found", null, "searched_text" to searchedText,
                "error_type" to errorType, "error_message" to errorMessage, "tag" to tag,
                "sub_tag" to subTag, "funnel_id" to funnelId, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * Like the no-results event, but without error_message.
         */
        @JvmStatic
        fun logLocationGoogleSearchResultClickError(searchedText: String?, errorType: String?, tag: String?,
            subTag: String?, funnelId: String?, source: String?, landingPage: String?) =
            send("location_google_search_result_click_error", null, "searched_text" to searchedText,
                "error_type" to errorType, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * type goes out as type, with the order tags and both pages.
         */
        @JvmStatic
        fun logLocationPinPageLoad(type: String?, tag: String?, subTag: String?, funnelId: String?,
            source: String?, landingPage: String?) =
            send("location_pin_page_load", null, "type" to type, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to source, "landing_page" to landingPage)

        /**
         * lat and lng are text in the caller's format.
         */
        @JvmStatic
        fun logLocationPinPageNextClicked(fullAddress: String?, lat: String?, lng: String?, tag: String?,
            subTag: String?, funnelId: String?, source: String?, landingPage: String?) =
            send("location_pin_page_next_clicked", null, "full_address" to fullAddress, "lat" to lat,
                "lng" to lng, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * The same fields as the pin page's next click under the save-address page-load name.
         */
        @JvmStatic
        fun logLocationSaveAddressPageLoad(fullAddress: String?, lat: String?, lng: String?, tag: String?,
            subTag: String?, funnelId: String?, source: String?, landingPage: String?) =
            send("location_save_address_page_load", null, "full_address" to fullAddress, "lat" to lat,
                "lng" to lng, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * Carries the whole entered address, contact name and number included; this method adds no
         * funnel_id.
         */
        @JvmStatic
        fun logLocationSaveAddressPageNextClicked(fullAddress: String?, apartmentAddress: String?,
            landmark: String?, contactName: String?, contactNumber: String?, city: String?, lat: String?,
            lng: String?, addressTag: String?, tag: String?, subTag: String?, source: String?,
            landingPage: String?) =
            send("location_save_address_page_next_clicked", null, "full_address" to fullAddress,
                "apartment_address" to apartmentAddress, "landmark" to landmark,
                "contact_name" to contactName, "contact_number" to contactNumber, "city" to city,
                "lat" to lat, "lng" to lng, "address_tag" to addressTag, "tag" to tag, "sub_tag" to subTag,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * The same fields as logLocationPinPageLoad under the screen-loaded name.
         */
        @JvmStatic
        fun logLocationScreenLoaded(type: String?, tag: String?, subTag: String?, funnelId: String?,
            source: String?, landingPage: String?) =
            send("location_screen_loaded", null, "type" to type, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to source, "landing_page" to landingPage)

        /**
         * savedLocationsCount and isLocationEnabled arrive as text; the *Json arguments are sent
         * as given.
         */
        @JvmStatic
        fun logLocationSearchPageLoad(type: String?, savedLocationsCount: String?, bottomSheetType: String?,
            savedLocationIdsJson: String?, recentLocationsJson: String?, funnelId: String?, source: String?,
            landingPage: String?, isLocationEnabled: String?, lat: String?, lng: String?, areaId: String?,
            cityId: String?) =
            send("location_search_page_load", null, "type" to type,
                "saved_locations_count" to savedLocationsCount, "bottom_sheet_type" to bottomSheetType,
                "saved_location_ids_json" to savedLocationIdsJson,
                "recent_locations_json" to recentLocationsJson, "funnel_id" to funnelId,
                "source_page" to source, "landing_page" to landingPage,
                "is_location_enabled" to isLocationEnabled, "lat" to lat, "lng" to lng, "area_id" to areaId,
                "city_id" to cityId)

        /**
         * pageId fills landing_page.
         */
        @JvmStatic
        fun logLocationSearchPageSearchBarClicked(source: String?, pageId: String?, lat: String?,
            lng: String?) =
            send("location_search_page_search_bar_clicked", null, "source_page" to source,
                "landing_page" to pageId, "lat" to lat, "lng" to lng)

        /**
         * eventMeta is the base map, and this method adds no landing page.
         */
        @JvmStatic
        fun logLocationSearchResultClicked(searchedText: String?, position: String?, fullAddress: String?,
            city: String?, areaId: String?, tag: String?, subTag: String?, funnelId: String?,
            source: String?, eventMeta: Map<String, Any?>?) =
            send("location_search_result_clicked", eventMeta, "searched_text" to searchedText,
                "position" to position, "full_address" to fullAddress, "city" to city, "area_id" to areaId,
                "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId, "source_page" to source)

        /**
         * Carries the saved address's parts and ids along with lat and lng.
         */
        @JvmStatic
        fun logLocationSearchSavedAddressClicked(addressTag: String?, fullAddress: String?,
            apartmentAddress: String?, landmark: String?, city: String?, areaId: String?,
            addressId: String?, lat: String?, lng: String?, tag: String?, subTag: String?,
            funnelId: String?, source: String?, landingPage: String?) =
            send("location_search_saved_address_clicked", null, "address_tag" to addressTag,
                "full_address" to fullAddress, "apartment_address" to apartmentAddress,
                "landmark" to landmark, "city" to city, "area_id" to areaId, "address_id" to addressId,
                "lat" to lat, "lng" to lng, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * results is sent as given, so its format is the caller's.
         */
        @JvmStatic
        fun logLocationTextSearched(searchedText: String?, source: String?, pageId: String?, lat: String?,
            lng: String?, results: String?) =
            send("location_text_searched", null, "searched_text" to searchedText, "source_page" to source,
                "landing_page" to pageId, "lat" to lat, "lng" to lng, "results" to results)

        /**
         * extras is the base map, and every argument defaults to null for Kotlin callers.
         */
        @JvmStatic
        fun logMenuChanged(dzid: String? = null, previousMenu: String? = null, nextMenu: String? = null,
            source: String? = null, funnelId: String? = null, pageId: String? = null,
            extras: Map<String, Any?>? = null) =
            send("menu_changed", extras, "dzid" to dzid, "previous_menu" to previousMenu,
                "next_menu" to nextMenu, "source_page" to source, "funnel_id" to funnelId,
                "landing_page" to pageId)

        /**
         * The same fields as multipleAddressesSameLocationShown under a different event name.
         */
        @JvmStatic
        fun logMultipleAddressesAtLocation(userId: String?, taskId: String?, timestamp: String?,
            addressCount: String?) =
            send("multiple_addresses_at_location", null, "user_id" to userId, "task_id" to taskId,
                "timestamp" to timestamp, "address_count" to addressCount)

        /**
         * params is the whole param set.
         */
        @JvmStatic
        fun logNextEvent(params: Map<String, Any?>?) =
            send("simpl_next_clicked", params)

        /**
         * analyticsData is the base map.
         */
        @JvmStatic
        fun logNextMenuSelected(dzid: String?, previousMenu: String?, nextMenu: String?, source: String?,
            pageId: String?, analyticsData: Map<String, Any?>?) =
            send("next_menu_selected", analyticsData, "dzid" to dzid, "previous_menu" to previousMenu,
                "next_menu" to nextMenu, "source_page" to source, "landing_page" to pageId)

        /**
         * pageId goes out as screen_name, while landingPage fills landing_page.
         */
        @JvmStatic
        fun logNoLocationError(pageId: String?, sectionId: String?, widgetId: String?, errorTitle: String?,
            parentComponentType: String?, source: String?, landingPage: String?) =
            send("no_location_error", null, "screen_name" to pageId, "section_id" to sectionId,
                "widget_id" to widgetId, "error_title" to errorTitle,
                "parent_component_type" to parentComponentType, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * The search ids are sent with the text that found nothing.
         */
        @JvmStatic
        fun logNoSearchResults(searchText: String?, sessionId: String?, taskId: String?, subTaskId: String?,
            source: String?, landingPage: String?) =
            send("no_search_results", null, "search_text" to searchText, "session_id" to sessionId,
                "task_id" to taskId, "sub_task_id" to subTaskId, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * comingFrom is the whole param set.
         */
        @JvmStatic
        fun logOrderDetailsClicked(comingFrom: Map<String, Any?>?) =
            send("order_details_clicked", comingFrom)

        /**
         * eventMeta is the base map, and responsePlacesJson is sent as given.
         */
        @JvmStatic
        fun logOtherStoreCloseSearchResult(responsePlacesJson: String?, eventMeta: Map<String, Any?>?) =
            send("other_store_close_search_result", eventMeta, "response_places_json" to responsePlacesJson)

        /**
         * params is the whole param set.
         */
        @JvmStatic
        fun logOtpAction(params: Map<String, Any?>?) =
            send("otp_action", params)

        /**
         * params is the whole param set.
         */
        @JvmStatic
        fun logOtpScreenEvent(params: Map<String, Any?>?) =
            send("otp_screen", params)

        /**
         * Like logNoLocationError, with lat and lng added.
         */
        @JvmStatic
        fun logOutOfServiceError(lat: String?, lng: String?, pageId: String?, sectionId: String?,
            widgetId: String?, errorTitle: String?, parentComponentType: String?, source: String?,
            landingPage: String?) =
            send("out_of_service_error", null, "lat" to lat, "lng" to lng, "screen_name" to pageId,
                "section_id" to sectionId, "widget_id" to widgetId, "error_title" to errorTitle,
                "parent_component_type" to parentComponentType, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * Shares page_load with trackPageLoad, which adds order tags and more.
         */
        @JvmStatic
        fun logPageLoad(source: String?, landingPage: String?) =
            send("page_load", null, "source_page" to source, "landing_page" to landingPage)

        /**
         * params is the whole param set.
         */
        @JvmStatic
        fun logPageLoadEvent(params: Map<String, Any?>?) =
            send("simpl_page_load", params)

        /**
         * event is the whole param set; trackPartnerMapEvent sends partner_map, a different name.
         */
        @JvmStatic
        fun logPartnerMapTracking(event: Map<String, Any?>?) =
            send("partner_map_tracking", event)

        /**
         * params is the whole param set.
         */
        @JvmStatic
        fun logPaymentAction(params: Map<String, Any?>?) =
            send("payment_action", params)

        /**
         * analyticsScreen becomes screen, analyticsCategory category and analyticsSubcategory
         * sub_category.
         */
        @JvmStatic
        fun logPaymentPageElementClicked(paymentMode: String?, taskId: String?, amount: String?,
            analyticsSource: String?, analyticsScreen: String?, analyticsCategory: String?,
            analyticsSubcategory: String?, landingPage: String?) =
            send("payment_page_element_clicked", null, "payment_mode" to paymentMode, "task_id" to taskId,
                "amount" to amount, "source_page" to analyticsSource, "screen" to analyticsScreen,
                "category" to analyticsCategory, "sub_category" to analyticsSubcategory,
                "landing_page" to landingPage)

        /**
         * buttonText defaults to null for Kotlin callers only; this method adds no landing page.
         */
        @JvmStatic
        fun logPaymentPagePayButtonClicked(paymentMode: String?, taskId: String?, amount: String?,
            analyticsSource: String?, analyticsScreen: String?, analyticsCategory: String?,
            analyticsSubcategory: String?, itemDetails: String?, buttonText: String? = null) =
            send("payment_page_pay_button_clicked", null, "payment_mode" to paymentMode,
                "task_id" to taskId, "amount" to amount, "source_page" to analyticsSource,
                "screen" to analyticsScreen, "category" to analyticsCategory,
                "sub_category" to analyticsSubcategory, "item_details" to itemDetails,
                "button_text" to buttonText)

        /**
         * params is the whole param set.
         */
        @JvmStatic
        fun logPaymentVendorOtpFailed(params: Map<String, Any?>?) =
            send("payment_vendor_otp_failed", params)

        /**
         * params is the whole param set.
         */
        @JvmStatic
        fun logPaymentVendorOtpVerified(params: Map<String, Any?>?) =
            send("payment_vendor_otp_verified", params)

        /**
         * params is the whole param set.
         */
        @JvmStatic
        fun logPaymentVendorPageAction(params: Map<String, Any?>?) =
            send("payment_vendor_page_action", params)

        /**
         * params is the whole param set.
         */
        @JvmStatic
        fun logPaymentVendorPageLoad(params: Map<String, Any?>?) =
            send("payment_vendor_page_load", params)

        /**
         * amountText and amount are both sent, so the displayed text and the raw value can differ.
         */
        @JvmStatic
        fun logPaytmActivatedConfirmClicked(amountText: String?, amount: String?, balance: String?,
            source: String?, landingPage: String?) =
            send("paytm_activated_confirm_clicked", null, "amount_text" to amountText, "amount" to amount,
                "balance" to balance, "source_page" to source, "landing_page" to landingPage)

        /**
         * Only the two page params.
         */
        @JvmStatic
        fun logPaytmLogoutClicked(source: String?, landingPage: String?) =
            send("paytm_logout_clicked", null, "source_page" to source, "landing_page" to landingPage)

        /**
         * phoneNumber is sent as the caller gives it.
         */
        @JvmStatic
        fun logPaytmOtpPageLoad(phoneNumber: String?, source: String?, landingPage: String?) =
            send("paytm_otp_page_load", null, "phone_number" to phoneNumber, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * The same fields as logPaytmOtpPageLoad under the verify name.
         */
        @JvmStatic
        fun logPaytmOtpVerify(phoneNumber: String?, source: String?, landingPage: String?) =
            send("paytm_otp_verify", null, "phone_number" to phoneNumber, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * Only the two page params.
         */
        @JvmStatic
        fun logPaytmPageLoad(source: String?, landingPage: String?) =
            send("paytm_page_load", null, "source_page" to source, "landing_page" to landingPage)

        /**
         * Only the source page.
         */
        @JvmStatic
        fun logPaytmRegisterInitiated(source: String?) =
            send("paytm_register_initiated", null, "source_page" to source)

        /**
         * balance is text in the caller's format.
         */
        @JvmStatic
        fun logPaytmWalletOpened(balance: String?, source: String?, landingPage: String?) =
            send("paytm_wallet_opened", null, "balance" to balance, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * Every argument defaults to null for Kotlin callers. selCatNames goes out as
         * selected_categories and catId as category_id.
         */
        @JvmStatic
        fun logPndCategorySelected(selCatNames: String? = null, catId: String? = null, ele: String? = null,
            tag: String? = null, subTag: String? = null, funnelId: String? = null,
            sourcePage: String? = null) =
            send("pnd_category_selected", null, "selected_categories" to selCatNames,
                "category_id" to catId, "status" to ele, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to sourcePage)

        /**
         * enabled, a nullable Boolean, becomes "true" or "false", or is left out when null.
         */
        @JvmStatic
        fun logPndFtueHelpPage(tag: String? = null, subTag: String? = null, funnelId: String? = null,
            sourcePage: String? = null, enabled: Boolean? = null, globalTag: String? = null,
            landingpage: String? = null) =
            send("pnd_ftue_help_page", null, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to sourcePage, "enabled" to enabled, "global_tag" to globalTag,
                "landing_page" to landingpage)

        /**
         * Every argument defaults to null for Kotlin callers.
         */
        @JvmStatic
        fun logPndFtueWelcomePage(tag: String? = null, subTag: String? = null, funnelId: String? = null,
            globalTag: String? = null, sourcePage: String? = null, landingPage: String? = null) =
            send("pnd_ftue_welcome_page", null, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "global_tag" to globalTag, "source_page" to sourcePage, "landing_page" to landingPage)

        /**
         * isUpfront is sent as the caller's text, not as a Boolean.
         */
        @JvmStatic
        fun logPndIsUpfront(isUpfront: String? = null, tag: String? = null, subTag: String? = null,
            funnelId: String? = null, sourcePage: String? = null, globalTag: String? = null,
            landingPage: String? = null) =
            send("pnd_is_upfront", null, "is_upfront" to isUpfront, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to sourcePage, "global_tag" to globalTag,
                "landing_page" to landingPage)

        /**
         * metaString is sent as given under meta_string.
         */
        @JvmStatic
        fun logPndOrderConfirmed(tag: String? = null, subTag: String? = null, funnelId: String? = null,
            sourcePage: String? = null, metaString: String? = null, globalTag: String? = null,
            landingPage: String? = null) =
            send("pnd_order_confirmed", null, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to sourcePage, "meta_string" to metaString, "global_tag" to globalTag,
                "landing_page" to landingPage)

        /**
         * Every argument defaults to null for Kotlin callers.
         */
        @JvmStatic
        fun logPndPageLoad(tag: String? = null, subTag: String? = null, funnelId: String? = null,
            sourcePage: String? = null, globalTag: String? = null, landingPage: String? = null) =
            send("pnd_page_load", null, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to sourcePage, "global_tag" to globalTag, "landing_page" to landingPage)

        /**
         * analyticsData is the base map; previousMenuName and pageTitle are keyed in snake case.
         */
        @JvmStatic
        fun logPreviousMenuSelected(dzid: String?, previousMenuName: String?, pageTitle: String?,
            source: String?, pageId: String?, analyticsData: Map<String, Any?>?) =
            send("previous_menu_selected", analyticsData, "dzid" to dzid,
                "previous_menu_name" to previousMenuName, "page_title" to pageTitle,
                "source_page" to source, "landing_page" to pageId)

        /**
         * storeName goes out as store_name.
         */
        @JvmStatic
        fun logProductClicked(storeName: String?, dzid: String?, category: String?, globalTag: String?,
            source: String?, landingPage: String?) =
            send("product_clicked", null, "store_name" to storeName, "dzid" to dzid, "category" to category,
                "global_tag" to globalTag, "source_page" to source, "landing_page" to landingPage)

        /**
         * Only the two page params.
         */
        @JvmStatic
        fun logProfileAboutPageLoad(source: String?, landingPage: String?) =
            send("profile_about_page_load", null, "source_page" to source, "landing_page" to landingPage)

        /**
         * Only the two page params.
         */
        @JvmStatic
        fun logProfileAddCardConfirmClicked(source: String?, landingPage: String?) =
            send("profile_add_card_confirm_clicked", null, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * Only the two page params.
         */
        @JvmStatic
        fun logProfileAddCardPageLoad(source: String?, landingPage: String?) =
            send("profile_add_card_page_load", null, "source_page" to source, "landing_page" to landingPage)

        /**
         * Only the two page params.
         */
        @JvmStatic
        fun logProfileLocationAddAddressClicked(source: String?, landingPage: String?) =
            send("profile_location_add_address_clicked", null, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * addressesJson is sent as given.
         */
        @JvmStatic
        fun logProfileLocationEditLocationClicked(position: String?, addressesJson: String?,
            source: String?, landingPage: String?) =
            send("profile_location_edit_location_clicked", null, "position" to position,
                "addresses_json" to addressesJson, "source_page" to source, "landing_page" to landingPage)

        /**
         * savedAddressIdsJson is sent as given.
         */
        @JvmStatic
        fun logProfileLocationPageLoad(savedAddressIdsJson: String?, source: String?, landingPage: String?) =
            send("profile_location_page_load", null, "saved_address_ids_json" to savedAddressIdsJson,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * attributes is the base map.
         */
        @JvmStatic
        fun logProfilePageElementClicked(phoneNumber: String?, element: String?, elementName: String?,
            source: String?, pageId: String?, attributes: Map<String, Any?>?) =
            send("profile_page_element_clicked", attributes, "phone_number" to phoneNumber,
                "element" to element, "element_name" to elementName, "source_page" to source,
                "landing_page" to pageId)

        /**
         * eventMeta is the base map. The user's name, number and email are sent as given.
         */
        @JvmStatic
        fun logProfilePageLoad(userId: String?, fullName: String?, phoneNumber: String?, emailId: String?,
            calteriaCash: String?, elementsJson: String?, source: String?, pageId: String?,
            eventMeta: Map<String, Any?>?) =
            send("profile_page_load", eventMeta, "user_id" to userId, "full_name" to fullName,
                "phone_number" to phoneNumber, "email_id" to emailId, "calteria_cash" to calteriaCash,
                "elements_json" to elementsJson, "source_page" to source, "landing_page" to pageId)

        /**
         * Only the two page params.
         */
        @JvmStatic
        fun logProfileReferPartnerPageLoad(source: String?, landingPage: String?) =
            send("profile_refer_partner_page_load", null, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * status and registrationType go out under their own keys.
         */
        @JvmStatic
        fun logRegistration(status: String?, registrationType: String?, funnelId: String?,
            sourcePage: String?, landingPage: String?) =
            send("registration", null, "status" to status, "registration_type" to registrationType,
                "funnel_id" to funnelId, "source_page" to sourcePage, "landing_page" to landingPage)

        /**
         * Shares retry_clicked with trackRetryClicked, which sends order tags instead of a screen
         * name.
         */
        @JvmStatic
        fun logRetryClicked(screenName: String?, source: String?, pageId: String?) =
            send("retry_clicked", null, "screen_name" to screenName, "source_page" to source,
                "landing_page" to pageId)

        /**
         * Shares saved_address_back_pressed with trackSavedAddressBackPressed, which sends
         * session_id instead of funnel_id.
         */
        @JvmStatic
        fun logSavedAddressBackPressed(tag: String?, subTag: String?, funnelId: String?, source: String?,
            landingPage: String?) =
            send("saved_address_back_pressed", null, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to source, "landing_page" to landingPage)

        /**
         * Shares saved_address_selected with trackSavedAddressSelected, which sends session_id
         * instead of funnel_id; this method adds no landing page.
         */
        @JvmStatic
        fun logSavedAddressSelected(lat: String?, lng: String?, areaId: String?, apartmentAddress: String?,
            streetAddress: String?, fullAddress: String?, tag: String?, subTag: String?, funnelId: String?,
            source: String?) =
            send("saved_address_selected", null, "lat" to lat, "lng" to lng, "area_id" to areaId,
                "apartment_address" to apartmentAddress, "street_address" to streetAddress,
                "full_address" to fullAddress, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source)

        /**
         * cardsJson is sent as given.
         */
        @JvmStatic
        fun logSavedCards(cardsJson: String?, source: String?, landingPage: String?) =
            send("saved_cards", null, "cards_json" to cardsJson, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * underlyingErrorMessage goes out as underlying_error_message, unlike the underlying_error
         * key of error_api_load.
         */
        @JvmStatic
        fun logSearchError(errorSourceApi: String?, errorType: String?, underlyingErrorMessage: String?,
            errorTitle: String?, httpCode: String?, errorMessage: String?, sessionId: String?,
            taskId: String?, subTaskId: String?, source: String?) =
            send("search_error", null, "error_source_api" to errorSourceApi, "error_type" to errorType,
                "underlying_error_message" to underlyingErrorMessage, "error_title" to errorTitle,
                "http_code" to httpCode, "error_message" to errorMessage, "session_id" to sessionId,
                "task_id" to taskId, "sub_task_id" to subTaskId, "source_page" to source)

        /**
         * The trailing four arguments default to null for Kotlin callers only.
         */
        @JvmStatic
        fun logSearchIconClicked(tag: String?, subTag: String?, funnelId: String?, source: String?,
            globalTag: String? = null, pageId: String? = null, cityId: String? = null,
            areaId: String? = null) =
            send("search_icon_clicked", null, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source, "global_tag" to globalTag, "landing_page" to pageId,
                "city_id" to cityId, "area_id" to areaId)

        /**
         * The same fields as logGoogleStoreClicked under search_results_shown, a name also used by
         * searchResultsShown with other keys.
         */
        @JvmStatic
        fun logSearchResultsShown(searchText: String?, position: String?, storesCount: String?,
            googleStoresCount: String?, eventMetasJson: String?, sessionId: String?, taskId: String?,
            subTaskId: String?, source: String?, landingPage: String?) =
            send("search_results_shown", null, "search_text" to searchText, "position" to position,
                "stores_count" to storesCount, "google_stores_count" to googleStoresCount,
                "event_metas_json" to eventMetasJson, "session_id" to sessionId, "task_id" to taskId,
                "sub_task_id" to subTaskId, "source_page" to source, "landing_page" to landingPage)

        /**
         * analyticsData is the base map, and pageId fills landing_page.
         */
        @JvmStatic
        fun logSearchStroke(analyticsData: Map<String, Any?>?, pageId: String?, source: String?,
            strokeType: String?, searchText: String?, areaId: String?, cityId: String?, dzid: String?) =
            send("search_stroke", analyticsData, "landing_page" to pageId, "source_page" to source,
                "stroke_type" to strokeType, "search_text" to searchText, "area_id" to areaId,
                "city_id" to cityId, "dzid" to dzid)

        /**
         * storeDzId goes out as store_dz_id and suggestionId as suggestion_id.
         */
        @JvmStatic
        fun logSelection(storeDzId: String?, storeType: String?, suggestionId: String?, skuId: String?,
            quantity: String?, taskId: String?, tag: String?, subTag: String?, source: String?,
            funnelId: String?, landingPage: String?) =
            send("selection", null, "store_dz_id" to storeDzId, "store_type" to storeType,
                "suggestion_id" to suggestionId, "sku_id" to skuId, "quantity" to quantity,
                "task_id" to taskId, "tag" to tag, "sub_tag" to subTag, "source_page" to source,
                "funnel_id" to funnelId, "landing_page" to landingPage)

        /**
         * The two shimmer times are text in the caller's format, and finalPageId fills
         * landing_page.
         */
        @JvmStatic
        fun logShimmerLoaded(shimmerStartTime: String?, shimmerStopTime: String?, tag: String?,
            subTag: String?, funnelId: String?, source: String?, globalTag: String? = null,
            finalPageId: String? = null) =
            send("shimmer_loaded", null, "shimmer_start_time" to shimmerStartTime,
                "shimmer_stop_time" to shimmerStopTime, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to source, "global_tag" to globalTag,
                "landing_page" to finalPageId)

        /**
         * Sends referral_code_error_shown, with screenName as screen_name.
         */
        @JvmStatic
        fun logShortEventDefaults(error: String?, sourcePage: String?, screenName: String?,
            landingPage: String?) =
            send("referral_code_error_shown", null, "error" to error, "source_page" to sourcePage,
                "screen_name" to screenName, "landing_page" to landingPage)

        /**
         * creditAmount is text in the caller's format.
         */
        @JvmStatic
        fun logSimplActivatedPageLoad(creditAmount: String?, source: String?, landingPage: String?) =
            send("simpl_activated_page_load", null, "credit_amount" to creditAmount,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * phoneNumber is sent as given.
         */
        @JvmStatic
        fun logSimplDeacivatedNextClicked(phoneNumber: String?, source: String?, landingPage: String?) =
            send("simpl_deactivated_next_clicked", null, "phone_number" to phoneNumber,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * Only the two page params.
         */
        @JvmStatic
        fun logSimplDeacivatedPageLoad(source: String?, landingPage: String?) =
            send("simpl_deactivated_page_load", null, "source_page" to source, "landing_page" to landingPage)

        /**
         * phoneNumber is sent as given.
         */
        @JvmStatic
        fun logSimplOtpConfirmClicked(phoneNumber: String?, source: String?, landingPage: String?) =
            send("simpl_otp_confirm_clicked", null, "phone_number" to phoneNumber, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * phoneNumber is sent as given.
         */
        @JvmStatic
        fun logSimplOtpPageLoad(phoneNumber: String?, source: String?, landingPage: String?) =
            send("simpl_otp_page_load", null, "phone_number" to phoneNumber, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * phoneNumber is sent as given.
         */
        @JvmStatic
        fun logSimplOtpVerifiedPageLoad(phoneNumber: String?, source: String?, landingPage: String?) =
            send("simpl_otp_verified_page_load", null, "phone_number" to phoneNumber,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * Carries no params of its own.
         */
        @JvmStatic
        fun logSkipSetupClick() =
            send("skip_setup_click", null)

        /**
         * eventName defaults to null, so a call that omits it records nothing. The fields of data
         * are merged after baseAnalyticsData and win on equal keys.
         */
        @JvmStatic
        fun logSkuCartEvent(businessType: String? = null, storeOpen: String? = null,
            pageTag: String? = null, analyticsMode: String? = null, source: String? = null,
            baseAnalyticsData: Map<String, Any?>? = null, pageId: String? = null, eventName: String? = null,
            cityId: String? = null, areaId: String? = null, data: Any? = null) =
            send(eventName, merge(baseAnalyticsData, fieldsOf(data)), "business_type" to businessType,
                "store_open" to storeOpen, "store_type" to pageTag, "analytics_mode" to analyticsMode,
                "source_page" to source, "landing_page" to pageId, "city_id" to cityId, "area_id" to areaId)

        /**
         * analyticsData is merged after eventData and wins on equal keys.
         */
        @JvmStatic
        fun logSnackbarEvent(eventName: String?, eventData: Map<String, Any?>?,
            analyticsData: Map<String, Any?>?) =
            send(eventName, merge(eventData, analyticsData))

        /**
         * Every argument defaults to null for Kotlin callers. funnelID goes out as funnel_id, and
         * eventMeta is the base map.
         */
        @JvmStatic
        fun logStoreClicked(searchText: String? = null, dzid: String? = null, position: String? = null,
            name: String? = null, eta: String? = null, distance: String? = null, offer: String? = null,
            storeClosingString: String? = null, storeStatus: String? = null, eventMetasJson: String? = null,
            orderTag: String? = null, orderSubTag: String? = null, funnelID: String? = null,
            sourcePage: String? = null, landingPage: String? = null, globalTag: String? = null,
            eventMeta: Map<String, Any?>? = null) =
            send("store_clicked", eventMeta, "search_text" to searchText, "dzid" to dzid,
                "position" to position, "name" to name, "eta" to eta, "distance" to distance,
                "offer" to offer, "store_closing_string" to storeClosingString,
                "store_status" to storeStatus, "event_metas_json" to eventMetasJson,
                "order_tag" to orderTag, "order_sub_tag" to orderSubTag, "funnel_id" to funnelID,
                "source_page" to sourcePage, "landing_page" to landingPage, "global_tag" to globalTag)

        /**
         * storeIds is encoded as a JSON array; the three timing values are text in the caller's
         * format.
         */
        @JvmStatic
        fun logStoreListingLoaded(title: String?, eventMeta: Map<String, Any?>?, tag: String?,
            subTag: String?, funnelId: String?, source: String?, requestTime: String?,
            lastResponseTime: String?, lastRenderTime: String?, globalTag: String? = null,
            pageId: String? = null, storeIds: List<Any?>? = null) =
            send("store_listing_loaded", eventMeta, "title" to title, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to source, "request_time" to requestTime,
                "last_response_time" to lastResponseTime, "last_render_time" to lastRenderTime,
                "global_tag" to globalTag, "landing_page" to pageId, "store_ids" to storeIds)

        /**
         * analyticsHelperData is the base map, and pagelabel fills landing_page.
         */
        @JvmStatic
        fun logStorePageBackwardsScrollEvent(storeId: String?, selectedTitle: String?,
            currentTitle: String?, storeCategoryIds: String? = null,
            analyticsHelperData: Map<String, Any?>? = null, pagelabel: String? = null) =
            send("store_page_backwards_scroll", analyticsHelperData, "store_id" to storeId,
                "selected_title" to selectedTitle, "current_title" to currentTitle,
                "store_category_ids" to storeCategoryIds, "landing_page" to pagelabel)

        /**
         * The same fields as the backwards scroll under store_page_change.
         */
        @JvmStatic
        fun logStorePageChangeEvent(storeId: String?, selectedTitle: String?, currentTitle: String?,
            storeCategoryIds: String? = null, analyticsHelperData: Map<String, Any?>? = null,
            pagelabel: String? = null) =
            send("store_page_change", analyticsHelperData, "store_id" to storeId,
                "selected_title" to selectedTitle, "current_title" to currentTitle,
                "store_category_ids" to storeCategoryIds, "landing_page" to pagelabel)

        /**
         * The same fields as the backwards scroll under store_page_forward_scroll.
         */
        @JvmStatic
        fun logStorePageForwardScrollEvent(storeId: String?, selectedTitle: String?, currentTitle: String?,
            storeCategoryIds: String? = null, analyticsHelperData: Map<String, Any?>? = null,
            pagelabel: String? = null) =
            send("store_page_forward_scroll", analyticsHelperData, "store_id" to storeId,
                "selected_title" to selectedTitle, "current_title" to currentTitle,
                "store_category_ids" to storeCategoryIds, "landing_page" to pagelabel)

        /**
         * runnerId goes out as runner_id.
         */
        @JvmStatic
        fun logTrackOrderChatWithPartnerLoad(taskId: String?, runnerId: String?, tag: String?,
            subTag: String?, funnelId: String?, source: String?, landingPage: String?) =
            send("track_order_chat_with_partner_load", null, "task_id" to taskId, "runner_id" to runnerId,
                "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * state is the base map.
         */
        @JvmStatic
        fun logTrackOrderChatWithPartnerLocationSent(taskId: String?, runnerId: String?, tag: String?,
            subTag: String?, funnelId: String?, source: String?, state: Map<String, Any?>?) =
            send("track_order_chat_with_partner_location_sent", state, "task_id" to taskId,
                "runner_id" to runnerId, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source)

        /**
         * eventMeta is the base map; screen is sent under screen.
         */
        @JvmStatic
        fun logTrackOrderChatWithPartnerMessageSent(taskId: String?, runnerId: String?, tag: String?,
            subTag: String?, source: String?, screen: String?, eventMeta: Map<String, Any?>?) =
            send("track_order_chat_with_partner_message_sent", eventMeta, "task_id" to taskId,
                "runner_id" to runnerId, "tag" to tag, "sub_tag" to subTag, "source_page" to source,
                "screen" to screen)

        /**
         * state is the base map.
         */
        @JvmStatic
        fun logTrackOrderChatWithPartnerPhotoSent(taskId: String?, runnerId: String?, tag: String?,
            subTag: String?, funnelId: String?, source: String?, state: Map<String, Any?>?) =
            send("track_order_chat_with_partner_photo_sent", state, "task_id" to taskId,
                "runner_id" to runnerId, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source)

        /**
         * eventMeta is the base map, and supportChatId is keyed support_chat_id.
         */
        @JvmStatic
        fun logTrackOrderChatWithSupportChatReopened(taskId: String?, runnerId: String?,
            supportChatId: String?, tag: String?, subTag: String?, source: String?, screen: String?,
            eventMeta: Map<String, Any?>?) =
            send("track_order_chat_with_support_chat_reopened", eventMeta, "task_id" to taskId,
                "runner_id" to runnerId, "support_chat_id" to supportChatId, "tag" to tag,
                "sub_tag" to subTag, "source_page" to source, "screen" to screen)

        /**
         * eventMeta is the base map.
         */
        @JvmStatic
        fun logTrackOrderPcItemConfirmationChatClicked(taskId: String?, runnerId: String?, tag: String?,
            subTag: String?, source: String?, screen: String?, eventMeta: Map<String, Any?>?) =
            send("track_order_pc_item_confirmation_chat_clicked", eventMeta, "task_id" to taskId,
                "runner_id" to runnerId, "tag" to tag, "sub_tag" to subTag, "source_page" to source,
                "screen" to screen)

        /**
         * eventMeta is the base map.
         */
        @JvmStatic
        fun logTrackOrderPcItemConfirmationConfirmClicked(taskId: String?, runnerId: String?, tag: String?,
            subTag: String?, source: String?, screen: String?, eventMeta: Map<String, Any?>?) =
            send("track_order_pc_item_confirmation_confirm_clicked", eventMeta, "task_id" to taskId,
                "runner_id" to runnerId, "tag" to tag, "sub_tag" to subTag, "source_page" to source,
                "screen" to screen)

        /**
         * eventMeta is the base map.
         */
        @JvmStatic
        fun logTrackOrderPcItemConfirmationConfirmSuccess(taskId: String?, runnerId: String?, tag: String?,
            subTag: String?, source: String?, screen: String?, eventMeta: Map<String, Any?>?) =
            send("track_order_pc_item_confirmation_confirm_success", eventMeta, "task_id" to taskId,
                "runner_id" to runnerId, "tag" to tag, "sub_tag" to subTag, "source_page" to source,
                "screen" to screen)

        /**
         * orderStatus, itemName and storeName are sent as given.
         */
        @JvmStatic
        fun logTrackOrderPcItemConfirmationLoad(orderId: String?, taskId: String?, orderStatus: String?,
            itemName: String?, storeName: String?, source: String?, landingPage: String?) =
            send("track_order_pc_item_confirmation_load", null, "order_id" to orderId, "task_id" to taskId,
                "order_status" to orderStatus, "item_name" to itemName, "store_name" to storeName,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * The event name comes from the caller; meta is the base map, and dzid is keyed
         * store_dzid.
         */
        @JvmStatic
        fun logUdfCompleteEvent(eventName: String?, dzid: String?, source: String? = null,
            thresholdAmount: String? = null, pagename: String? = null, meta: Map<String, Any?>? = null) =
            send(eventName, meta, "store_dzid" to dzid, "source_page" to source,
                "threshold_amount" to thresholdAmount, "landing_page" to pagename)

        /**
         * eventName defaults to null, so a Kotlin call that leaves it out records nothing.
         */
        @JvmStatic
        fun logUdfWidgetCompletedEvent(eventName: String? = null, dzid: String? = null,
            cartType: String? = null, source: String? = null, pageId: String? = null,
            extras: Map<String, Any?>? = null) =
            send(eventName, extras, "store_dzid" to dzid, "cart_type" to cartType, "source_page" to source,
                "landing_page" to pageId)

        /**
         * analyticsData is the base map, and dzid is keyed store_dzid.
         */
        @JvmStatic
        fun logUdfWidgetCompleteEvent(eventName: String?, dzid: String?, page_name: String? = null,
            qty: String? = null, pageId: String? = null, analyticsData: Map<String, Any?>? = null) =
            send(eventName, analyticsData, "store_dzid" to dzid, "source_page" to page_name,
                "threshold_amount" to qty, "landing_page" to pageId)

        /**
         * extras is the base map, and dzid is keyed store_dzid.
         */
        @JvmStatic
        fun logUdfWidgetEvent(eventName: String?, dzid: String?, source: String? = null,
            pageId: String? = null, extras: Map<String, Any?>? = null) =
            send(eventName, extras, "store_dzid" to dzid, "source_page" to source, "landing_page" to pageId)

        /**
         * metaMap is the base map, and deliverLocationJson is sent as given.
         */
        @JvmStatic
        fun logUpfrontPricingClicked(isUpfrontPricingEnabled: String?, metaMap: Map<String, Any?>?,
            deliverLocationJson: String?, tag: String?, subTag: String?, funnelId: String?, source: String?) =
            send("upfront_pricing_clicked", metaMap,
                "is_upfront_pricing_enabled" to isUpfrontPricingEnabled,
                "deliver_location_json" to deliverLocationJson, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to source)

        /**
         * The flag is text in the caller's format.
         */
        @JvmStatic
        fun logUpfrontPricingEnabled(isUpfrontPricingEnabled: String?, tag: String?, subTag: String?,
            funnelId: String?, source: String?) =
            send("upfront_pricing_enabled", null, "is_upfront_pricing_enabled" to isUpfrontPricingEnabled,
                "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId, "source_page" to source)

        /**
         * productData is flattened by fieldsOf before the named pairs are laid over it; the last
         * three arguments default to null for Kotlin callers.
         */
        @JvmStatic
        fun logVariantClicked(dzid: String?, skuId: String?, customizations: String?, tag: String?,
            subTag: String?, funnelId: String?, globalTag: String?, source: String?, landingPage: String?,
            productData: Any?, variantPrice: String? = null, areaId: String? = null, cityId: String? = null) =
            send("variant_clicked", fieldsOf(productData), "dzid" to dzid, "sku_id" to skuId,
                "customizations" to customizations, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "global_tag" to globalTag, "source_page" to source,
                "landing_page" to landingPage, "variant_price" to variantPrice, "area_id" to areaId,
                "city_id" to cityId)

        /**
         * error is sent as the caller's text.
         */
        @JvmStatic
        fun logVariantErrorShown(dzid: String?, skuId: String?, error: String?, tag: String?,
            subTag: String?, funnelId: String?, source: String?) =
            send("variant_error_shown", null, "dzid" to dzid, "sku_id" to skuId, "error" to error,
                "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId, "source_page" to source)

        /**
         * The fields of cartEventData are merged after meta and win on equal keys; cart_type keeps
         * the argument's own snake-case name.
         */
        @JvmStatic
        fun logViewCartClicked(cartDzid: String?, storeType: String? = null, source: String? = null,
            meta: Map<String, Any?>? = null, pagename: String? = null, cart_type: String? = null,
            cityId: String? = null, areaId: String? = null, screenName: String? = null,
            cartEventData: Any? = null) =
            send("view_cart_clicked", merge(meta, fieldsOf(cartEventData)), "cart_dzid" to cartDzid,
                "store_type" to storeType, "source_page" to source, "landing_page" to pagename,
                "cart_type" to cart_type, "city_id" to cityId, "area_id" to areaId,
                "screen_name" to screenName)

        /**
         * Also sends view_cart_clicked, here with store_dzid and entry_type, while
         * logViewCartClicked sends cart_dzid. The fields of cartIntData win over analyticsData.
         */
        @JvmStatic
        fun logViewCartClickedEvent(store_dzid: String? = null, eventType: String? = null,
            page_name: String? = null, analyticsData: Map<String, Any?>? = null, pageId: String? = null,
            entrytype: String? = null, cityId: String? = null, areaId: String? = null,
            first_vendor_code: String? = null, cartIntData: Any? = null) =
            send("view_cart_clicked", merge(analyticsData, fieldsOf(cartIntData)),
                "store_dzid" to store_dzid, "store_type" to eventType, "source_page" to page_name,
                "landing_page" to pageId, "entry_type" to entrytype, "city_id" to cityId,
                "area_id" to areaId, "first_vendor_code" to first_vendor_code)

        /**
         * Only the two page params.
         */
        @JvmStatic
        fun logWhatsAppClick(source: String?, landingPage: String?) =
            send("whatsapp_clicked", null, "source_page" to source, "landing_page" to landingPage)

        /**
         * eventData is the whole param set.
         */
        @JvmStatic
        fun logWrongOtpErrorViewed(eventData: Map<String, Any?>?) =
            send("wrong_otp_error_viewed", eventData)

        /**
         * onboardingType goes out as onboarding_type.
         */
        @JvmStatic
        fun logOnboardingFlowSelected(onboardingType: String?, source: String?, landingPage: String?, userId: String?) =
            send("onboarding_flow_selected", null, "onboarding_type" to onboardingType,
                "source_page" to source, "landing_page" to landingPage, "user_id" to userId)

        /**
         * The same fields as logMultipleAddressesAtLocation under a different name.
         */
        @JvmStatic
        fun multipleAddressesSameLocationShown(userId: String?, taskId: String?, timestamp: String?,
            addressCount: String?) =
            send("multiple_addresses_same_location_shown", null, "user_id" to userId, "task_id" to taskId,
                "timestamp" to timestamp, "address_count" to addressCount)

        /**
         * url is sent whole.
         */
        @JvmStatic
        fun onbApiLoaderShown(status: String?, url: String?, funnelId: String?, sourcePage: String?,
            landingPage: String?) =
            send("onb_api_loader_shown", null, "status" to status, "url" to url, "funnel_id" to funnelId,
                "source_page" to sourcePage, "landing_page" to landingPage)

        /**
         * Only the two page params.
         */
        @JvmStatic
        fun onbSkipClicked(source: String?, landingPage: String?) =
            send("onb_skip_clicked", null, "source_page" to source, "landing_page" to landingPage)

        /**
         * timeTakenInMillis becomes its decimal text, so 1500L gives "1500"; null leaves it out.
         */
        @JvmStatic
        fun onbSyncSuccessful(successState: String?, sourcePage: String?, funnelId: String?,
            timeTakenInMillis: Long?, status: String?, landingPage: String?) =
            send("onb_sync_successful", null, "success_state" to successState, "source_page" to sourcePage,
                "funnel_id" to funnelId, "time_taken_in_millis" to timeTakenInMillis, "status" to status,
                "landing_page" to landingPage)

        /**
         * taskEventMeta is the base map. trackOrderDetailsLoaded also sends order_details_loaded,
         * with only is_paid_and_completed.
         */
        @JvmStatic
        fun orderDetailsLoaded(taskId: String?, partnerId: String?, tag: String?, subTag: String?,
            funnelId: String?, source: String?, taskEventMeta: Map<String, Any?>?) =
            send("order_details_loaded", taskEventMeta, "task_id" to taskId, "partner_id" to partnerId,
                "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId, "source_page" to source)

        /**
         * eventMeta is the base map, and this method adds no landing page.
         */
        @JvmStatic
        fun orderListingViewed(state: String?, source: String?, tag: String?, subTag: String?,
            eventMeta: Map<String, Any?>?) =
            send("order_listing_viewed", eventMeta, "state" to state, "source_page" to source, "tag" to tag,
                "sub_tag" to subTag)

        /**
         * meta is the base map.
         */
        @JvmStatic
        fun othersCategorySelected(tag: String?, funnelId: String?, source: String?,
            meta: Map<String, Any?>?, globalTag: String?, pageId: String?) =
            send("others_category_selected", meta, "tag" to tag, "funnel_id" to funnelId,
                "source_page" to source, "global_tag" to globalTag, "landing_page" to pageId)

        /**
         * Every argument except meta defaults to null for Kotlin callers.
         */
        @JvmStatic
        fun othersLocationClicked(meta: Map<String, Any?>?, tag: String? = null, funnelId: String? = null,
            source: String? = null, globalTag: String? = null, page: String? = null) =
            send("others_location_clicked", meta, "tag" to tag, "funnel_id" to funnelId,
                "source_page" to source, "global_tag" to globalTag, "landing_page" to page)

        /**
         * data is passed through text, not fieldsOf, so a list becomes JSON while any other object
         * becomes its toString under one data key.
         */
        @JvmStatic
        fun othersPageLoaded(data: Any? = null, tag: String? = null, subTag: String? = null,
            funnelId: String? = null, source: String? = null, eventMeta: Map<String, Any?>? = null,
            globalTag: String? = null, page: String? = null) =
            send("others_page_loaded", eventMeta, "data" to data, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to source, "global_tag" to globalTag,
                "landing_page" to page)

        /**
         * totalAmount is text in the caller's format.
         */
        @JvmStatic
        fun othersPricingFetched(totalAmount: String?, tag: String?, funnelId: String?, source: String?,
            globalTag: String?, pageId: String?) =
            send("others_pricing_fetched", null, "total_amount" to totalAmount, "tag" to tag,
                "funnel_id" to funnelId, "source_page" to source, "global_tag" to globalTag,
                "landing_page" to pageId)

        /**
         * meta is the base map.
         */
        @JvmStatic
        fun othersTodoListUpdated(tag: String?, subTag: String?, funnelId: String?, source: String?,
            meta: Map<String, Any?>?, globalTag: String?, pageId: String?) =
            send("others_todo_list_updated", meta, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to source, "global_tag" to globalTag,
                "landing_page" to pageId)

        /**
         * The last three arguments default to null for Kotlin callers.
         */
        @JvmStatic
        fun pndCartAlertClicked(action: String?, cartType: String?, globalCartDzid: String?,
            tagIncidentalValue: String? = null, landingPage: String? = null, sourcePage: String? = null) =
            send("pnd_cart_alert_clicked", null, "action" to action, "cart_type" to cartType,
                "global_cart_dzid" to globalCartDzid, "category" to tagIncidentalValue,
                "landing_page" to landingPage, "source_page" to sourcePage)

        /**
         * globalCartDzid goes out as global_cart_dzid.
         */
        @JvmStatic
        fun pndCartAlertShown(globalCartDzid: String?, cartType: String?, category: String?,
            globalTag: String?, sourcePage: String?, landingPage: String?) =
            send("pnd_cart_alert_shown", null, "global_cart_dzid" to globalCartDzid,
                "cart_type" to cartType, "category" to category, "global_tag" to globalTag,
                "source_page" to sourcePage, "landing_page" to landingPage)

        /**
         * tagSourcePage fills source_page, and the last three arguments default to null for Kotlin
         * callers.
         */
        @JvmStatic
        fun pndDeliveryAddressClicked(tag: String?, subTag: String?, funnelId: String?,
            tagSourcePage: String? = null, globalTag: String? = null, landingPage: String? = null) =
            send("pnd_delivery_address_clicked", null, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to tagSourcePage, "global_tag" to globalTag,
                "landing_page" to landingPage)

        /**
         * The same fields as the address click under the selected name.
         */
        @JvmStatic
        fun pndDeliveryAddressSelected(tag: String?, subTag: String?, funnelId: String?,
            tagSourcePage: String? = null, globalTag: String? = null, landingPage: String? = null) =
            send("pnd_delivery_address_selected", null, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to tagSourcePage, "global_tag" to globalTag,
                "landing_page" to landingPage)

        /**
         * The same fields as the address click under the estimated-value name.
         */
        @JvmStatic
        fun pndEstimatedValueClicked(tag: String?, subTag: String?, funnelId: String?,
            tagSourcePage: String? = null, globalTag: String? = null, landingPage: String? = null) =
            send("pnd_estimated_value_clicked", null, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to tagSourcePage, "global_tag" to globalTag,
                "landing_page" to landingPage)

        /**
         * The same fields as the address click under the instructions name.
         */
        @JvmStatic
        fun pndInstructionsClicked(tag: String?, subTag: String?, funnelId: String?,
            tagSourcePage: String? = null, globalTag: String? = null, landingPage: String? = null) =
            send("pnd_instructions_clicked", null, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to tagSourcePage, "global_tag" to globalTag,
                "landing_page" to landingPage)

        /**
         * The same fields as the address click under the pickup name.
         */
        @JvmStatic
        fun pndPickupAddressClicked(tag: String?, subTag: String?, funnelId: String?,
            tagSourcePage: String? = null, globalTag: String? = null, landingPage: String? = null) =
            send("pnd_pickup_address_clicked", null, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to tagSourcePage, "global_tag" to globalTag,
                "landing_page" to landingPage)

        /**
         * The same fields as the address click under the pickup-selected name.
         */
        @JvmStatic
        fun pndPickupAddressSelected(tag: String?, subTag: String?, funnelId: String?,
            tagSourcePage: String? = null, globalTag: String? = null, landingPage: String? = null) =
            send("pnd_pickup_address_selected", null, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to tagSourcePage, "global_tag" to globalTag,
                "landing_page" to landingPage)

        /**
         * Sends no global tag or landing page.
         */
        @JvmStatic
        fun pndSelectCategoryClicked(tag: String?, subTag: String?, funnelId: String?,
            tagSourcePage: String? = null) =
            send("pnd_select_category_clicked", null, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to tagSourcePage)

        /**
         * taskEventMeta is the base map.
         */
        @JvmStatic
        fun reorderClicked(taskId: String?, partnerId: String?, tag: String?, subTag: String?,
            funnelId: String?, source: String?, taskEventMeta: Map<String, Any?>?) =
            send("reorder_clicked", taskEventMeta, "task_id" to taskId, "partner_id" to partnerId,
                "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId, "source_page" to source)

        /**
         * eventMeta is the base map.
         */
        @JvmStatic
        fun samplingCheckoutViewed(samplingSource: String?, samplingType: String?, tag: String?,
            subTag: String?, funnelId: String?, source: String?, eventMeta: Map<String, Any?>?) =
            send("sampling_checkout_viewed", eventMeta, "sampling_source" to samplingSource,
                "sampling_type" to samplingType, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source)

        /**
         * This method adds no source page; the messages are sent as given.
         */
        @JvmStatic
        fun savedAddressBottomSheetDismissed(greenAddressMessage: String?, addressTypes: String?,
            message: String?, taskSection: String?, landingPage: String?) =
            send("saved_address_bottom_sheet_dismissed", null,
                "green_address_message" to greenAddressMessage, "address_types" to addressTypes,
                "message" to message, "task_section" to taskSection, "landing_page" to landingPage)

        /**
         * Only the two page params.
         */
        @JvmStatic
        fun searchBannerClicked(source: String?, pageId: String?) =
            send("search_banner_clicked", null, "source_page" to source, "landing_page" to pageId)

        /**
         * Carries the funnel and global tag with both pages.
         */
        @JvmStatic
        fun searchBarFocused(funnelId: String?, globalTag: String?, source: String?, pageId: String?) =
            send("search_bar_focused", null, "funnel_id" to funnelId, "global_tag" to globalTag,
                "source_page" to source, "landing_page" to pageId)

        /**
         * eventMeta is the base map; this method adds no page params.
         */
        @JvmStatic
        fun searchClicked(tag: String?, subTag: String?, eventMeta: Map<String, Any?>?) =
            send("search_clicked", eventMeta, "tag" to tag, "sub_tag" to subTag)

        /**
         * The same fields as searchBarFocused under the retry name.
         */
        @JvmStatic
        fun searchErrorRetryClicked(funnelId: String?, globalTag: String?, source: String?, pageId: String?) =
            send("search_error_retry_clicked", null, "funnel_id" to funnelId, "global_tag" to globalTag,
                "source_page" to source, "landing_page" to pageId)

        /**
         * position is text in the caller's format.
         */
        @JvmStatic
        fun searchHistoryItemClicked(position: String?, searchTerm: String?, funnelId: String?,
            globalTag: String?, source: String?, pageId: String?) =
            send("search_history_item_clicked", null, "position" to position, "search_term" to searchTerm,
                "funnel_id" to funnelId, "global_tag" to globalTag, "source_page" to source,
                "landing_page" to pageId)

        /**
         * The same fields as searchErrorRetryClicked under the no-network name.
         */
        @JvmStatic
        fun searchNoNetworkRetryClicked(funnelId: String?, globalTag: String?, source: String?,
            pageId: String?) =
            send("search_no_network_retry_clicked", null, "funnel_id" to funnelId,
                "global_tag" to globalTag, "source_page" to source, "landing_page" to pageId)

        /**
         * eventMeta is the base map.
         */
        @JvmStatic
        fun searchNoResults(searchText: String?, tag: String?, subTag: String?,
            eventMeta: Map<String, Any?>?) =
            send("search_no_results", eventMeta, "search_text" to searchText, "tag" to tag,
                "sub_tag" to subTag)

        /**
         * historyJson and trendingJson are sent as given; the last three arguments default to null
         * for Kotlin callers.
         */
        @JvmStatic
        fun searchPageLoaded(historyJson: String?, trendingJson: String?, funnelId: String?,
            globalTag: String?, sourcePage: String?, pageId: String?, searchType: String? = null,
            areaId: String? = null, cityId: String? = null) =
            send("search_page_loaded", null, "history_json" to historyJson, "trending_json" to trendingJson,
                "funnel_id" to funnelId, "global_tag" to globalTag, "source_page" to sourcePage,
                "landing_page" to pageId, "search_type" to searchType, "area_id" to areaId,
                "city_id" to cityId)

        /**
         * The two times are text in the caller's format.
         */
        @JvmStatic
        fun searchResultsLoaded(searchStartTime: String?, resultTime: String?, funnelId: String?,
            source: String?) =
            send("search_results_loaded", null, "search_start_time" to searchStartTime,
                "result_time" to resultTime, "funnel_id" to funnelId, "source_page" to source)

        /**
         * names is sent as one string; eventMeta is the base map.
         */
        @JvmStatic
        fun searchResultsShown(searchText: String?, names: String?, tag: String?, subTag: String?,
            eventMeta: Map<String, Any?>?) =
            send("search_results_shown", eventMeta, "search_text" to searchText, "names" to names,
                "tag" to tag, "sub_tag" to subTag)

        /**
         * Sends others_categories_clicked.
         */
        @JvmStatic
        fun sendCategoriesClick(tag: String?, subTag: String?, funnelId: String?, source: String?,
            landingPage: String?) =
            send("others_categories_clicked", null, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to source, "landing_page" to landingPage)

        /**
         * The sub tag is keyed subtag, without an underscore.
         */
        @JvmStatic
        fun sendCloseByLocationPositiveEvent(lat: String?, lng: String?, title: String?, tag: String?,
            subtag: String?, funnelId: String?, globalTag: String?, source: String?, pageId: String?) =
            send("close_by_location_positive", null, "lat" to lat, "lng" to lng, "title" to title,
                "tag" to tag, "subtag" to subtag, "funnel_id" to funnelId, "global_tag" to globalTag,
                "source_page" to source, "landing_page" to pageId)

        /**
         * categories and pickupLocation are sent as given.
         */
        @JvmStatic
        fun sendConfirmClick(categories: String?, expectedCost: String?, todosJson: String?,
            pickupLocation: String?, tag: String?, subTag: String?, funnelId: String?, source: String?,
            landingPage: String?) =
            send("others_confirm_clicked", null, "categories" to categories,
                "expected_cost" to expectedCost, "todos_json" to todosJson,
                "pickup_location" to pickupLocation, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to source, "landing_page" to landingPage)

        /**
         * The sub tag is keyed subtag, without an underscore.
         */
        @JvmStatic
        fun sendDifferentCityPositiveEvent(lat: String?, lng: String?, title: String?, tag: String?,
            subtag: String?, funnelId: String?, globalTag: String?, source: String?, pageId: String?) =
            send("different_city_positive", null, "lat" to lat, "lng" to lng, "title" to title,
                "tag" to tag, "subtag" to subtag, "funnel_id" to funnelId, "global_tag" to globalTag,
                "source_page" to source, "landing_page" to pageId)

        /**
         * The event name comes from the caller, and securedAnalyticsData is the base map.
         */
        @JvmStatic
        fun sendDoubleMapEvent(eventName: String?, dzid: String?, source: String? = null,
            pageid: String? = null, securedAnalyticsData: Map<String, Any?>? = null) =
            send(eventName, securedAnalyticsData, "store_dzid" to dzid, "source_page" to source,
                "landing_page" to pageid)

        /**
         * Same as sendDoubleMapEvent, plus conversionType as threshold_amount.
         */
        @JvmStatic
        fun sendEightEvent(eventName: String?, dzid: String?, source: String? = null,
            conversionType: String? = null, pageid: String? = null,
            securedAnalyticsData: Map<String, Any?>? = null) =
            send(eventName, securedAnalyticsData, "store_dzid" to dzid, "source_page" to source,
                "threshold_amount" to conversionType, "landing_page" to pageid)

        /**
         * Sends others_estimated_value_focused.
         */
        @JvmStatic
        fun sendEstimatedValueFocus(tag: String?, subTag: String?, funnelId: String?, source: String?,
            landingPage: String?) =
            send("others_estimated_value_focused", null, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to source, "landing_page" to landingPage)

        /**
         * Same as trackEvent with a map.
         */
        @JvmStatic
        fun sendEvent(eventName: String?, eventData: Map<String, Any?>?) =
            send(eventName, eventData)

        /**
         * The sub tag is keyed subtag, without an underscore.
         */
        @JvmStatic
        fun sendExactlySameLocationPositiveEvent(lat: String?, lng: String?, title: String?, tag: String?,
            subtag: String?, funnelId: String?, globalTag: String?, source: String?, pageId: String?) =
            send("exactly_same_location_positive", null, "lat" to lat, "lng" to lng, "title" to title,
                "tag" to tag, "subtag" to subtag, "funnel_id" to funnelId, "global_tag" to globalTag,
                "source_page" to source, "landing_page" to pageId)

        /**
         * Kotlin callers may leave the last six arguments out; loadingType fills landing_page.
         */
        @JvmStatic
        fun sendFifteenEventDefaults(errorType: String?, errorSourceApi: String?, httpCode: String?,
            underlyingError: String?, errorTitle: String?, errorMessage: String?, additionalInfo: String?,
            errorPresentationType: String?, source: String?, snoozeFlag: String? = null,
            actionOptions: String? = null, userId: String? = null, taskId: String? = null,
            dzid: String? = null, loadingType: String? = null) =
            send("error_api_load", null, "error_type" to errorType, "error_source_api" to errorSourceApi,
                "http_code" to httpCode, "underlying_error" to underlyingError, "error_title" to errorTitle,
                "error_message" to errorMessage, "additional_info" to additionalInfo,
                "error_presentation_type" to errorPresentationType, "source_page" to source,
                "snooze_flag" to snoozeFlag, "action_options" to actionOptions, "user_id" to userId,
                "task_id" to taskId, "dzid" to dzid, "landing_page" to loadingType)

        /**
         * eventData is the base map, and the event is home_landing.
         */
        @JvmStatic
        fun sendLandingEventDefaults(funnelId: String?, screenSource: String?, landingPage: String?,
            eventData: Map<String, Any?>?) =
            send("home_landing", eventData, "funnel_id" to funnelId, "source_page" to screenSource,
                "landing_page" to landingPage)

        /**
         * Sends location_error_positive.
         */
        @JvmStatic
        fun sendNineMapEventDefaults(lat: String?, lng: String?, title: String?, tag: String?,
            subtag: String?, funnelId: String?, globalTag: String?, source: String?, pageId: String?) =
            send("location_error_positive", null, "lat" to lat, "lng" to lng, "title" to title,
                "tag" to tag, "subtag" to subtag, "funnel_id" to funnelId, "global_tag" to globalTag,
                "source_page" to source, "landing_page" to pageId)

        /**
         * The sub tag is keyed subtag, without an underscore.
         */
        @JvmStatic
        fun sendNonServiceablePositiveEvent(lat: String?, lng: String?, title: String?, tag: String?,
            subtag: String?, funnelId: String?, globalTag: String?, source: String?, pageId: String?) =
            send("non_serviceable_positive", null, "lat" to lat, "lng" to lng, "title" to title,
                "tag" to tag, "subtag" to subtag, "funnel_id" to funnelId, "global_tag" to globalTag,
                "source_page" to source, "landing_page" to pageId)

        /**
         * Sends others_page_load, unlike othersPageLoaded's others_page_loaded.
         */
        @JvmStatic
        fun sendPageLoad(tag: String?, subTag: String?, funnelId: String?, source: String?,
            landingPage: String?) =
            send("others_page_load", null, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * Sends others_pickup_location_clicked.
         */
        @JvmStatic
        fun sendPickupLocationClick(tag: String?, subTag: String?, funnelId: String?, source: String?,
            landingPage: String?) =
            send("others_pickup_location_clicked", null, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to source, "landing_page" to landingPage)

        /**
         * requestTime is text in the caller's format.
         */
        @JvmStatic
        fun sendShortEventDefaults(requestTime: String?, sourcePage: String?, screenName: String?,
            landingPage: String?) =
            send("referral_code_api_time", null, "request_time" to requestTime, "source_page" to sourcePage,
                "screen_name" to screenName, "landing_page" to landingPage)

        /**
         * analytics_data comes first, then the fields of productItem, then those of
         * productItemData, so the latter wins on equal keys.
         */
        @JvmStatic
        fun sendSkuCartEvent(dzid: String? = null, isCalteriaStore: String? = null, type: String? = null,
            screen: String? = null, analytics_data: Map<String, Any?>? = null, pageId: String? = null,
            cartItemType: String? = null, cityId: String? = null, areaId: String? = null,
            productItem: Any? = null, productItemData: Any? = null) =
            send("sku_cart", merge(analytics_data, fieldsOf(productItem), fieldsOf(productItemData)),
                "store_dzid" to dzid, "is_calteria_store" to isCalteriaStore, "store_type" to type,
                "source_page" to screen, "landing_page" to pageId, "cart_type" to cartItemType,
                "city_id" to cityId, "area_id" to areaId)

        /**
         * eventMeta is the base map.
         */
        @JvmStatic
        fun sendStoreWidgetExit(eventMeta: Map<String, Any?>?, storeShownOnScreen: String?, source: String?,
            landingPage: String?) =
            send("store_widget_exit", eventMeta, "store_shown_on_screen" to storeShownOnScreen,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * eventMeta is the base map, and only a source page is added.
         */
        @JvmStatic
        fun sendStoreWidgetLoad(eventMeta: Map<String, Any?>?, source: String?) =
            send("store_widget_load", eventMeta, "source_page" to source)

        /**
         * eventData is the base map, and the event is home_widget_load.
         */
        @JvmStatic
        fun sendTripleEventDefaults(funnelId: String?, screenSource: String?, landingPage: String?,
            eventData: Map<String, Any?>?) =
            send("home_widget_load", eventData, "funnel_id" to funnelId, "source_page" to screenSource,
                "landing_page" to landingPage)

        /**
         * extras is the base map; the last four arguments default to null for Kotlin callers.
         */
        @JvmStatic
        fun spTabChanged(dzid: String?, previousMenu: String?, tabTitle: String?, funnelId: String? = null,
            source: String? = null, pageId: String? = null, extras: Map<String, Any?>? = null) =
            send("sp_tab_changed", extras, "dzid" to dzid, "previous_menu" to previousMenu,
                "tab_title" to tabTitle, "funnel_id" to funnelId, "source_page" to source,
                "landing_page" to pageId)

        /**
         * extras is the base map.
         */
        @JvmStatic
        fun spTabLeftSwiped(dzid: String?, previousMenu: String?, tabTitle: String?, source: String?,
            pageId: String?, extras: Map<String, Any?>?) =
            send("sp_tab_left_swiped", extras, "dzid" to dzid, "previous_menu" to previousMenu,
                "tab_title" to tabTitle, "source_page" to source, "landing_page" to pageId)

        /**
         * extras is the base map.
         */
        @JvmStatic
        fun spTabRightSwiped(dzid: String?, previousMenu: String?, tabTitle: String?, source: String?,
            pageId: String?, extras: Map<String, Any?>?) =
            send("sp_tab_right_swiped", extras, "dzid" to dzid, "previous_menu" to previousMenu,
                "tab_title" to tabTitle, "source_page" to source, "landing_page" to pageId)

        /**
         * eventMetaProperties wins over eventMeta, as in homeWidgetClicked. isWidgetInTile becomes
         * "true" or "false", or is left out when null.
         */
        @JvmStatic
        fun storeListingWidgetClicked(page: String? = null, slotPosition: String? = null,
            tilePosition: String? = null, rankInTile: String? = null, relatedTaskMetaJson: String? = null,
            storeType: String? = null, taskType: String? = null, taskSession: String? = null,
            widgetMetaJson: String? = null, cardTag: String? = null, landingPage: String? = null,
            eventMeta: Map<String, Any?>? = null, isWidgetInTile: Boolean? = null,
            eventMetaProperties: Map<String, Any?>? = null) =
            send("store_listing_widget_clicked", merge(eventMeta, eventMetaProperties),
                "screen_name" to page, "slot_position" to slotPosition, "tile_position" to tilePosition,
                "rank_in_tile" to rankInTile, "related_task_meta_json" to relatedTaskMetaJson,
                "tag" to storeType, "sub_tag" to taskType, "funnel_id" to taskSession,
                "widget_meta_json" to widgetMetaJson, "source_page" to cardTag,
                "landing_page" to landingPage, "is_widget_in_tile" to isWidgetInTile)

        /**
         * eventMeta is the base map.
         */
        @JvmStatic
        fun tagClicked(eventMeta: Map<String, Any?>?, tag: String?, subTag: String?, funnelId: String?,
            eventType: String?, source: String?, landingPage: String?) =
            send("tag_clicked", eventMeta, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "event_type" to eventType, "source_page" to source, "landing_page" to landingPage)

        /**
         * attributes is merged after eventMeta and wins on equal keys; every argument defaults to
         * null for Kotlin callers.
         */
        @JvmStatic
        fun trackActionEvent(action: String? = null, eventMeta: Map<String, Any?>? = null,
            name: String? = null, id: String? = null, actionId: String? = null, taskAddress: String? = null,
            storeId: String? = null, source: String? = null, attributes: Map<String, Any?>? = null) =
            send("action", merge(eventMeta, attributes), "dzid" to action, "name" to name, "id" to id,
                "session_id" to actionId, "task_address" to taskAddress, "store_id" to storeId,
                "source_page" to source)

        /**
         * Carries the session and task type.
         */
        @JvmStatic
        fun trackAddImage(sessionId: String?, taskType: String?, funnelId: String?, source: String?,
            landingPage: String?) =
            send("add_image", null, "session_id" to sessionId, "task_type" to taskType,
                "funnel_id" to funnelId, "source_page" to source, "landing_page" to landingPage)

        /**
         * Shares add_new_address_clicked with logAddNewAddressClicked, which sends funnel_id
         * instead.
         */
        @JvmStatic
        fun trackAddNewAddressClicked(tag: String?, subTag: String?, sessionId: String?, source: String?,
            landingPage: String?) =
            send("add_new_address_clicked", null, "tag" to tag, "sub_tag" to subTag,
                "session_id" to sessionId, "source_page" to source, "landing_page" to landingPage)

        /**
         * addOnId goes out as add_on_id.
         */
        @JvmStatic
        fun trackAddOnSelected(dzid: String?, skuId: String?, addOnId: String?, tag: String?,
            subTag: String?, funnelId: String?, source: String?, landingPage: String?) =
            send("add_on_selected", null, "dzid" to dzid, "sku_id" to skuId, "add_on_id" to addOnId,
                "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * Carries the full entered address and its parts.
         */
        @JvmStatic
        fun trackAddressSavedEdited(fullAddress: String?, lat: String?, lng: String?, orderTag: String?,
            subTag: String?, funnelId: String?, placeId: String?, completeAddress: String?,
            completeInstructions: String?, contactDetails: String?, addressTag: String?, addressId: String?,
            source: String?, landingPage: String?) =
            send("address_saved_edited", null, "full_address" to fullAddress, "lat" to lat, "lng" to lng,
                "order_tag" to orderTag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "place_id" to placeId, "complete_address" to completeAddress,
                "complete_instructions" to completeInstructions, "contact_details" to contactDetails,
                "address_tag" to addressTag, "address_id" to addressId, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * skuIds is encoded as a JSON array, as in logItemsAdded.
         */
        @JvmStatic
        fun trackAddToCart(subTag: String?, dzid: String?, skuIds: List<Any?>?) =
            send("add_to_cart", null, "sub_tag" to subTag, "dzid" to dzid, "sku_ids" to skuIds)

        /**
         * eventMeta is the base map.
         */
        @JvmStatic
        fun trackAnnouncementLoaded(eventMeta: Map<String, Any?>?, message: String?, source: String?) =
            send("announcement_loaded", eventMeta, "message" to message, "source_page" to source)

        /**
         * url is sent whole.
         */
        @JvmStatic
        fun trackApiError(url: String?, source: String?) =
            send("api_error", null, "url" to url, "source_page" to source)

        /**
         * screenName goes out as screen_name.
         */
        @JvmStatic
        fun trackApplyCouponClicked(screenName: String?, source: String?, landingPage: String?) =
            send("apply_coupon_clicked", null, "screen_name" to screenName, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * index is text in the caller's format.
         */
        @JvmStatic
        fun trackBannerClicked(index: String?, source: String?, landingPage: String?,
            eventMeta: Map<String, Any?>?) =
            send("banner_clicked", eventMeta, "index" to index, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * type defaults to null for Kotlin callers.
         */
        @JvmStatic
        fun trackBannerItemClick(eventMeta: Map<String, Any?>?, tag: String?, subTag: String?,
            funnelId: String?, eventType: String?, sourcePage: String?, landingPage: String?,
            type: String? = null) =
            send("banner_item_click", eventMeta, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "event_type" to eventType, "source_page" to sourcePage, "landing_page" to landingPage,
                "type" to type)

        /**
         * eventMeta is the base map.
         */
        @JvmStatic
        fun trackBannerLoad(source: String?, landingPage: String?, eventMeta: Map<String, Any?>?) =
            send("banner_load", eventMeta, "source_page" to source, "landing_page" to landingPage)

        /**
         * Shares banner_scroll with logBannerScroll2.
         */
        @JvmStatic
        fun trackBannerScroll(eventMeta: Map<String, Any?>?, bannerShownOnScreen: String?, source: String?,
            landingPage: String?) =
            send("banner_scroll", eventMeta, "banner_shown_on_screen" to bannerShownOnScreen,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * Sends banner_scrolled, a different name from banner_scroll.
         */
        @JvmStatic
        fun trackBannerScrolled(eventData: Map<String, Any?>?, bannersShown: String?, screenSource: String?,
            landingPage: String?) =
            send("banner_scrolled", eventData, "banners_shown" to bannersShown,
                "source_page" to screenSource, "landing_page" to landingPage)

        /**
         * Shares bottom_error_action with trackErrorEvent, which adds button_text.
         */
        @JvmStatic
        fun trackBottomErrorAction(dzid: String? = null, errorType: String? = null, action: String? = null) =
            send("bottom_error_action", null, "dzid" to dzid, "error_type" to errorType, "action" to action)

        /**
         * The event name comes from the caller; a blank one records nothing.
         */
        @JvmStatic
        fun trackBottomSheetAction(eventName: String?, source: String? = null, landingPage: String? = null) =
            send(eventName, null, "source_page" to source, "landing_page" to landingPage)

        /**
         * index is text in the caller's format.
         */
        @JvmStatic
        fun trackBottomTabClick(tabName: String?, index: String?, source: String?, landingPage: String?) =
            send("bottom_tab_click", null, "tab_name" to tabName, "index" to index, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * onConfirm is text in the caller's format.
         */
        @JvmStatic
        fun trackBreakupClicked(dzid: String?, onConfirm: String?, sessionId: String?, sessionTag: String?,
            funnelId: String?, source: String?, landingPage: String?) =
            send("breakup_clicked", null, "dzid" to dzid, "on_confirm" to onConfirm,
                "session_id" to sessionId, "session_tag" to sessionTag, "funnel_id" to funnelId,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * text is the only param.
         */
        @JvmStatic
        fun trackButtonClick(text: String?) =
            send("button_click", null, "text" to text)

        /**
         * runnerId goes out as runner_id.
         */
        @JvmStatic
        fun trackCallClicked(taskId: String?, runnerId: String?, tag: String?, subTag: String?,
            funnelId: String?, source: String?) =
            send("call_clicked", null, "task_id" to taskId, "runner_id" to runnerId, "tag" to tag,
                "sub_tag" to subTag, "funnel_id" to funnelId, "source_page" to source)

        /**
         * Sends track_order_call_partner_clicked.
         */
        @JvmStatic
        fun trackCallPartnerClicked(taskId: String?, partnerId: String?, tag: String?, subTag: String?,
            funnelId: String?, source: String?) =
            send("track_order_call_partner_clicked", null, "task_id" to taskId, "partner_id" to partnerId,
                "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId, "source_page" to source)

        /**
         * The same fields as the other cash clicks under a different name.
         */
        @JvmStatic
        fun trackCalteriaCashActionClicked(title: String?, expiryTime: String?, sourcePage: String?,
            screenName: String?, landingPage: String?) =
            send("calteria_cash_action_clicked", null, "title" to title, "expiry_time" to expiryTime,
                "source_page" to sourcePage, "screen_name" to screenName, "landing_page" to landingPage)

        /**
         * Only the two page params.
         */
        @JvmStatic
        fun trackCalteriaCashPageView(source: String?, landingPage: String?) =
            send("calteria_cash_page_view", null, "source_page" to source, "landing_page" to landingPage)

        /**
         * The same fields as logCalteriaCashSheetViewed.
         */
        @JvmStatic
        fun trackCalteriaCashSheetViewed(funnelId: String?, title: String?, expiryTime: String?,
            sourcePage: String?, screenName: String?, landingPage: String?) =
            send("calteria_cash_sheet_viewed", null, "funnel_id" to funnelId, "title" to title,
                "expiry_time" to expiryTime, "source_page" to sourcePage, "screen_name" to screenName,
                "landing_page" to landingPage)

        /**
         * The same fields as the other cash clicks.
         */
        @JvmStatic
        fun trackCalteriaCashThumbnailClicked(title: String?, expiryTime: String?, sourcePage: String?,
            screenName: String?, landingPage: String?) =
            send("calteria_cash_thumbnail_clicked", null, "title" to title, "expiry_time" to expiryTime,
                "source_page" to sourcePage, "screen_name" to screenName, "landing_page" to landingPage)

        /**
         * Carries the category, partner and sub-category ids.
         */
        @JvmStatic
        fun trackCameraOpened(categoryId: String?, partnerId: String?, subCategoryId: String?,
            source: String?, landingPage: String?) =
            send("camera_opened", null, "category_id" to categoryId, "partner_id" to partnerId,
                "sub_category_id" to subCategoryId, "source_page" to source, "landing_page" to landingPage)

        /**
         * Every argument defaults to null for Kotlin callers.
         */
        @JvmStatic
        fun trackCancelClick(tag: String? = null, subTag: String? = null, funnelId: String? = null,
            sourcePage: String? = null, globalTag: String? = null, landingPage: String? = null) =
            send("cancel_click", null, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to sourcePage, "global_tag" to globalTag, "landing_page" to landingPage)

        /**
         * Sends cart_alert_clicked with both dzid and cart_dzid.
         */
        @JvmStatic
        fun trackCartAlertClicked(action: String?, dzid: String?, cartDzid: String?, category: String?,
            orderType: String?, source: String?, pageId: String?) =
            send("cart_alert_clicked", null, "action" to action, "dzid" to dzid, "cart_dzid" to cartDzid,
                "category" to category, "order_type" to orderType, "source_page" to source,
                "landing_page" to pageId)

        /**
         * The same fields as logCartAlertShown.
         */
        @JvmStatic
        fun trackCartAlertShown(cartDzid: String?, dzid: String?, category: String?, globalTag: String?,
            source: String?, pageId: String?) =
            send("cart_alert_shown", null, "cart_dzid" to cartDzid, "dzid" to dzid, "category" to category,
                "global_tag" to globalTag, "source_page" to source, "landing_page" to pageId)

        /**
         * areaCode goes out as area_code.
         */
        @JvmStatic
        fun trackCartEvent(lat: String?, lng: String?, areaCode: String?, locationType: String?,
            address: String?, placeId: String?, sessionId: String?, taskAddress: String?, storeId: String?,
            source: String?, landingPage: String?) =
            send("cart", null, "lat" to lat, "lng" to lng, "area_code" to areaCode,
                "location_type" to locationType, "address" to address, "place_id" to placeId,
                "session_id" to sessionId, "task_address" to taskAddress, "store_id" to storeId,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * The holder's fields form the base, and the named pairs are laid over them.
         */
        @JvmStatic
        fun trackCartItemAdded(dzid: String?, skuId: String?, title: String? = null, price: String? = null,
            tag: String? = null, subTag: String? = null, funnelId: String? = null,
            globalTag: String? = null, source: String? = null, landingPage: String? = null,
            pageTypeName: String? = null, productItemDataContainer: Any? = null) =
            send("cart_item_added", fieldsOf(productItemDataContainer), "dzid" to dzid, "sku_id" to skuId,
                "title" to title, "price" to price, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "global_tag" to globalTag, "source_page" to source,
                "landing_page" to landingPage, "page_type_name" to pageTypeName)

        /**
         * The same fields as trackCartItemAdded under the removed name.
         */
        @JvmStatic
        fun trackCartItemRemoved(dzid: String?, skuId: String?, title: String? = null,
            price: String? = null, tag: String? = null, subTag: String? = null, globalTag: String? = null,
            funnelId: String? = null, source: String? = null, landingPage: String? = null,
            pageTypeName: String? = null, productItemDataContainer: Any? = null) =
            send("cart_item_removed", fieldsOf(productItemDataContainer), "dzid" to dzid, "sku_id" to skuId,
                "title" to title, "price" to price, "tag" to tag, "sub_tag" to subTag,
                "global_tag" to globalTag, "funnel_id" to funnelId, "source_page" to source,
                "landing_page" to landingPage, "page_type_name" to pageTypeName)

        /**
         * eventMeta defaults to null for Kotlin callers.
         */
        @JvmStatic
        fun trackCashPageLoad(balance: String?, expiry: String?, referralCode: String?, source: String?,
            landingPage: String?, eventMeta: Map<String, Any?>? = null) =
            send("calteria_cash_page_load", eventMeta, "balance" to balance, "expiry" to expiry,
                "referral_code" to referralCode, "source_page" to source, "landing_page" to landingPage)

        /**
         * Only the two page params.
         */
        @JvmStatic
        fun trackChangeLocation(source: String?, landingPage: String?) =
            send("change_location", null, "source_page" to source, "landing_page" to landingPage)

        /**
         * Sends track_order_chat_with_partner_clicked.
         */
        @JvmStatic
        fun trackChatWithPartnerClicked(taskId: String?, partnerId: String?, tag: String?, subTag: String?,
            funnelId: String?, source: String?, landingPage: String?) =
            send("track_order_chat_with_partner_clicked", null, "task_id" to taskId,
                "partner_id" to partnerId, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * sessionTag goes out as session_tag.
         */
        @JvmStatic
        fun trackCheckoutEvent(sessionId: String?, sessionTag: String?, funnelId: String?, source: String?,
            landingPage: String?) =
            send("checkout_event", null, "session_id" to sessionId, "session_tag" to sessionTag,
                "funnel_id" to funnelId, "source_page" to source, "landing_page" to landingPage)

        /**
         * totalVariantCount is text in the caller's format.
         */
        @JvmStatic
        fun trackClearCartShown(totalVariantCount: String?, flow: String?, category: String?,
            globalTag: String?, source: String?, landingPage: String?) =
            send("clear_cart_shown", null, "total_variant_count" to totalVariantCount, "flow" to flow,
                "category" to category, "global_tag" to globalTag, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * Sends contact_permission_clicked.
         */
        @JvmStatic
        fun trackClick(source: String?, landingPage: String?) =
            send("contact_permission_clicked", null, "source_page" to source, "landing_page" to landingPage)

        /**
         * eventMeta is the base map.
         */
        @JvmStatic
        fun trackCloseByLocationChangeClicked(lat: String?, lng: String?, title: String?, tag: String?,
            subtag: String?, funnelId: String?, globalTag: String?, source: String?, pageId: String?,
            eventMeta: Map<String, Any?>?) =
            send("close_by_location_change_clicked", eventMeta, "lat" to lat, "lng" to lng,
                "title" to title, "tag" to tag, "subtag" to subtag, "funnel_id" to funnelId,
                "global_tag" to globalTag, "source_page" to source, "landing_page" to pageId)

        /**
         * taskType goes out as task_type.
         */
        @JvmStatic
        fun trackClosedStore(dzid: String?, sessionId: String?, taskType: String?, funnelId: String?,
            source: String?, landingPage: String?) =
            send("closed_store", null, "dzid" to dzid, "session_id" to sessionId, "task_type" to taskType,
                "funnel_id" to funnelId, "source_page" to source, "landing_page" to landingPage)

        /**
         * attributes wins over eventMeta on equal keys.
         */
        @JvmStatic
        fun trackConfirmEvent(action: String? = null, eventMeta: Map<String, Any?>? = null,
            addressName: String? = null, actionId: String? = null, taskAddress: String? = null,
            storeId: String? = null, source: String? = null, attributes: Map<String, Any?>? = null) =
            send("confirm", merge(eventMeta, attributes), "dzid" to action, "address_name" to addressName,
                "session_id" to actionId, "task_address" to taskAddress, "store_id" to storeId,
                "source_page" to source)

        /**
         * deliveryInstructions is sent as given.
         */
        @JvmStatic
        fun trackCouponRemovalCancelled(deliveryInstructions: String?, source: String?, landingPage: String?) =
            send("coupon_removal_cancelled", null, "delivery_instructions" to deliveryInstructions,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * The same fields as the removal-cancelled event.
         */
        @JvmStatic
        fun trackCouponRemoved(deliveryInstructions: String?, source: String?, landingPage: String?) =
            send("coupon_removed", null, "delivery_instructions" to deliveryInstructions,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * buttonText defaults to null for Kotlin callers only.
         */
        @JvmStatic
        fun trackCpBottomErrorAction(dzid: String?, errorType: String?, action: String?,
            buttonText: String? = null) =
            send("cp_bottom_error_action", null, "dzid" to dzid, "error_type" to errorType,
                "action" to action, "button_text" to buttonText)

        /**
         * snoozeFlag and actionOptions are text in the caller's format.
         */
        @JvmStatic
        fun trackCpBottomErrorLoad(dzid: String?, errorType: String?, snoozeFlag: String?,
            actionOptions: String?) =
            send("cp_bottom_error_load", null, "dzid" to dzid, "error_type" to errorType,
                "snooze_flag" to snoozeFlag, "action_options" to actionOptions)

        /**
         * eventMeta is the base map, and eventMetaListJson is sent as given.
         */
        @JvmStatic
        fun trackCustomStoreFullScreenClicked(sourceName: String?, position: String?,
            totalStoreCount: String?, googleStoresCount: String?, eventMetaListJson: String?,
            funnelId: String?, actionType: String?, source: String?, landingPage: String?,
            eventMeta: Map<String, Any?>?) =
            send("custom_store_full_screen_clicked", eventMeta, "source_name" to sourceName,
                "position" to position, "total_store_count" to totalStoreCount,
                "google_stores_count" to googleStoresCount, "event_meta_list_json" to eventMetaListJson,
                "funnel_id" to funnelId, "action_type" to actionType, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * Sends deferred_login_page_dismissed.
         */
        @JvmStatic
        fun trackDeferredLoginPageDismissed(funnelId: String?, sourcePage: String?, landingPage: String?) =
            send("deferred_login_page_dismissed", null, "funnel_id" to funnelId,
                "source_page" to sourcePage, "landing_page" to landingPage)

        /**
         * isMinimumTrue becomes "true" or "false", or is left out when null.
         */
        @JvmStatic
        fun trackDeliveryFeeBannerLoaded(source: String?, pageId: String?, isMinimumTrue: Boolean?,
            params: Map<String, Any?>?) =
            send("delivery_fee_banner_loaded", params, "source_page" to source, "landing_page" to pageId,
                "is_minimum_true" to isMinimumTrue)

        /**
         * analyticsData is the base map.
         */
        @JvmStatic
        fun trackDzCashShareReferralClicked(sourcePage: String?, landingPage: String?, userType: String?,
            analyticsData: Map<String, Any?>?) =
            send("dz_cash_share_referral_clicked", analyticsData, "source_page" to sourcePage,
                "landing_page" to landingPage, "user_type" to userType)

        /**
         * Every argument defaults to null for Kotlin callers.
         */
        @JvmStatic
        fun trackError(errorType: String? = null, errorMessage: String? = null, source: String? = null) =
            send("error", null, "error_type" to errorType, "error_message" to errorMessage,
                "source_page" to source)

        /**
         * extras is the base map for the full error_api_load field set; every argument defaults to
         * null.
         */
        @JvmStatic
        fun trackErrorApiLoad(errorType: String? = null, errorSourceApi: String? = null,
            httpCode: String? = null, underlyingError: String? = null, errorTitle: String? = null,
            errorMessage: String? = null, additionalInfo: String? = null,
            errorPresentationType: String? = null, source: String? = null, snoozeFlag: String? = null,
            actionOptions: String? = null, userId: String? = null, taskId: String? = null,
            dzid: String? = null, landingPage: String? = null, extras: Map<String, Any?>? = null) =
            send("error_api_load", extras, "error_type" to errorType, "error_source_api" to errorSourceApi,
                "http_code" to httpCode, "underlying_error" to underlyingError, "error_title" to errorTitle,
                "error_message" to errorMessage, "additional_info" to additionalInfo,
                "error_presentation_type" to errorPresentationType, "source_page" to source,
                "snooze_flag" to snoozeFlag, "action_options" to actionOptions, "user_id" to userId,
                "task_id" to taskId, "dzid" to dzid, "landing_page" to landingPage)

        /**
         * buttonText is the only param.
         */
        @JvmStatic
        fun trackErrorApiLoadClicked(buttonText: String?) =
            send("error_api_load_clicked", null, "button_text" to buttonText)

        /**
         * Shares bottom_error_action with trackBottomErrorAction.
         */
        @JvmStatic
        fun trackErrorEvent(dzid: String?, errorType: String?, action: String?, buttonText: String?) =
            send("bottom_error_action", null, "dzid" to dzid, "error_type" to errorType, "action" to action,
                "button_text" to buttonText)

        /**
         * The last six arguments default to null for Kotlin callers.
         */
        @JvmStatic
        fun trackErrorShown(errorType: String?, errorSourceApi: String?, httpCode: String?,
            errorTitle: String? = null, errorSubtitle: String? = null, errorMessage: String? = null,
            errorPresentationType: String? = null, url: String? = null, surfaceScreenName: String? = null) =
            send("error_shown", null, "error_type" to errorType, "error_source_api" to errorSourceApi,
                "http_code" to httpCode, "error_title" to errorTitle, "error_subtitle" to errorSubtitle,
                "error_message" to errorMessage, "error_presentation_type" to errorPresentationType,
                "url" to url, "surface_screen_name" to surfaceScreenName)

        /**
         * Sends referral_code_sheet_viewed.
         */
        @JvmStatic
        fun trackEventMap(sourcePage: String?, pageId: String?,
            clickEventAttributes: Map<String, Any?>? = null) =
            send("referral_code_sheet_viewed", clickEventAttributes, "source_page" to sourcePage,
                "landing_page" to pageId)

        /**
         * Only the source page.
         */
        @JvmStatic
        fun trackFeedbackDialogShown(source: String?) =
            send("feedback_dialog_shown", null, "source_page" to source)

        /**
         * The same fields as trackCameraOpened under the gallery name.
         */
        @JvmStatic
        fun trackGalleryOpened(categoryId: String?, partnerId: String?, subCategoryId: String?,
            source: String?, landingPage: String?) =
            send("gallery_opened", null, "category_id" to categoryId, "partner_id" to partnerId,
                "sub_category_id" to subCategoryId, "source_page" to source, "landing_page" to landingPage)

        /**
         * quickPay becomes "true" or "false"; payload is sent as given.
         */
        @JvmStatic
        fun trackGpayPaymentRequestLoad(payload: String?, taskId: String?, source: String?,
            quickPay: Boolean?, funnelId: String?) =
            send("gpay_payment_request_load", null, "payload" to payload, "task_id" to taskId,
                "source_page" to source, "quick_pay" to quickPay, "funnel_id" to funnelId)

        /**
         * latitude and longitude keep their full names here.
         */
        @JvmStatic
        fun trackGpsLocationFetch(latitude: String?, longitude: String?, state: String?, source: String?) =
            send("gps_location_fetch", null, "latitude" to latitude, "longitude" to longitude,
                "state" to state, "source_page" to source)

        /**
         * eventMeta is the base map.
         */
        @JvmStatic
        fun trackGridItemClicked(eventMeta: Map<String, Any?>?, tag: String?, subTag: String?,
            funnelId: String?, source: String?, landingPage: String?) =
            send("grid_item_clicked", eventMeta, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * eventMeta is the base map.
         */
        @JvmStatic
        fun trackGridWidgetClicked(eventMeta: Map<String, Any?>?, tag: String?, subTag: String?,
            funnelId: String?, eventType: String?, source: String?, landingPage: String?) =
            send("grid_widget_clicked", eventMeta, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "event_type" to eventType, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * eventMetaMap is the base map; eventId goes out as funnel_id.
         */
        @JvmStatic
        fun trackHomeCurrentOrderClicked(eventMetaMap: Map<String, Any?>? = null, tag: String? = null,
            subTag: String? = null, eventId: String? = null, eventType: String? = null,
            source: String? = null, cardName: String? = null) =
            send("home_current_order_clicked", eventMetaMap, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to eventId, "event_type" to eventType, "source_page" to source,
                "landing_page" to cardName)

        /**
         * Sends more_categories_page_load.
         */
        @JvmStatic
        fun trackHomePageLoad(categoryCount: String?, source: String?) =
            send("more_categories_page_load", null, "category_count" to categoryCount,
                "source_page" to source)

        /**
         * orderValue becomes its Float text, so 250.0f gives "250.0"; itemCount gives "3" for 3,
         * and skuIds is a JSON array.
         */
        @JvmStatic
        fun trackInitiatedCheckout(subTag: String?, dzid: String?, orderValue: Float?, itemCount: Int?,
            skuIds: List<Any?>?) =
            send("initiated_checkout", null, "sub_tag" to subTag, "dzid" to dzid,
                "order_value" to orderValue, "item_count" to itemCount, "sku_ids" to skuIds)

        /**
         * The holder's fields win over eventMetaData. skuVarientJson goes out as sku_variant_json,
         * and source as page_source.
         */
        @JvmStatic
        fun trackItemAddClicked(dzid: String?, skuId: String?, title: String?, subTitle: String?,
            price: String?, category: String?, subCategory: String?, variantType: String?, tag: String?,
            subTag: String?, funnelId: String?, globalTag: String?, sourcePage: String?,
            landingPage: String?, eventMetaData: Map<String, Any?>?, skuVarientJson: String? = null,
            variantId: String? = null, itemPosition: String? = null, source: String? = null,
            pageTypeName: String? = null, productItemDataContainer: Any? = null) =
            send("item_add_clicked", merge(eventMetaData, fieldsOf(productItemDataContainer)),
                "dzid" to dzid, "sku_id" to skuId, "title" to title, "sub_title" to subTitle,
                "price" to price, "category" to category, "sub_category" to subCategory,
                "variant_type" to variantType, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "global_tag" to globalTag, "source_page" to sourcePage, "landing_page" to landingPage,
                "sku_variant_json" to skuVarientJson, "variant_id" to variantId,
                "item_position" to itemPosition, "page_source" to source, "page_type_name" to pageTypeName)

        /**
         * skuIds is a JSON array.
         */
        @JvmStatic
        fun trackItemAdded(subTag: String?, dzid: String?, skuIds: List<Any?>?) =
            send("item_added", null, "sub_tag" to subTag, "dzid" to dzid, "sku_ids" to skuIds)

        /**
         * The holder's fields win over eventMetaData; pageSource goes out as page_source.
         */
        @JvmStatic
        fun trackItemMinusClicked(dzid: String?, skuId: String?, title: String?, skuTitle: String?,
            price: String?, category: String?, subCategory: String?, type: String?, tag: String?,
            subTag: String?, globalTag: String?, funnelId: String?, source: String?, landingPage: String?,
            eventMetaData: Map<String, Any?>?, pageSource: String?, pageTypeName: String? = null,
            productItemDataContainer: Any? = null) =
            send("item_minus_clicked", merge(eventMetaData, fieldsOf(productItemDataContainer)),
                "dzid" to dzid, "sku_id" to skuId, "title" to title, "sku_title" to skuTitle,
                "price" to price, "category" to category, "sub_category" to subCategory, "type" to type,
                "tag" to tag, "sub_tag" to subTag, "global_tag" to globalTag, "funnel_id" to funnelId,
                "source_page" to source, "landing_page" to landingPage, "page_source" to pageSource,
                "page_type_name" to pageTypeName)

        /**
         * The same merge as trackItemMinusClicked, plus item_position.
         */
        @JvmStatic
        fun trackItemPlusClicked(dzid: String?, skuId: String?, title: String?, skuTitle: String?,
            price: String?, category: String?, subCategory: String?, type: String?, tag: String?,
            subTag: String?, funnelId: String?, globalTag: String?, source: String?, landingPage: String?,
            eventMetaData: Map<String, Any?>?, pageSource: String?, pageTypeName: String? = null,
            itemPosition: String? = null, productItemDataContainer: Any? = null) =
            send("item_plus_clicked", merge(eventMetaData, fieldsOf(productItemDataContainer)),
                "dzid" to dzid, "sku_id" to skuId, "title" to title, "sku_title" to skuTitle,
                "price" to price, "category" to category, "sub_category" to subCategory, "type" to type,
                "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId, "global_tag" to globalTag,
                "source_page" to source, "landing_page" to landingPage, "page_source" to pageSource,
                "page_type_name" to pageTypeName, "item_position" to itemPosition)

        /**
         * The merge order is reversed here: eventMeta comes after the fields of productData, so
         * eventMeta wins on equal keys.
         */
        @JvmStatic
        fun trackItemRepeatVariantSelected(dzid: String?, skuId: String?, tag: String?, subTag: String?,
            funnelId: String?, source: String?, productData: Any?, eventMeta: Map<String, Any?>?) =
            send("item_repeat_variant_selected", merge(fieldsOf(productData), eventMeta), "dzid" to dzid,
                "sku_id" to skuId, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source)

        /**
         * productType goes out as product_type.
         */
        @JvmStatic
        fun trackItemSelection(product: String?, dzid: String?, productType: String?, itemId: String?,
            quantity: String?, price: String?, tag: String?, subTag: String?, funnelId: String?,
            source: String?, landingPage: String?) =
            send("item_selection", null, "product" to product, "dzid" to dzid,
                "product_type" to productType, "item_id" to itemId, "quantity" to quantity,
                "price" to price, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * Sends home_loading_time.
         */
        @JvmStatic
        fun trackLoadingTime(loadingTime: String?, source: String?, landingPage: String?) =
            send("home_loading_time", null, "loading_time" to loadingTime, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * address is sent whole.
         */
        @JvmStatic
        fun trackLocationClick(address: String?, source: String?, landingPage: String?) =
            send("location_click", null, "address" to address, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * eventMeta wins over addressMap, and longitude is keyed lng.
         */
        @JvmStatic
        fun trackLocationEvent(lat: String? = null, longitude: String? = null,
            addressMap: Map<String, Any?>? = null, locationType: String? = null, placeId: String? = null,
            address: String? = null, areaCode: String? = null, sessionId: String? = null,
            taskAddress: String? = null, storeId: String? = null, source: String? = null,
            eventMeta: Map<String, Any?>? = null) =
            send("location", merge(addressMap, eventMeta), "lat" to lat, "lng" to longitude,
                "location_type" to locationType, "place_id" to placeId, "address" to address,
                "area_code" to areaCode, "session_id" to sessionId, "task_address" to taskAddress,
                "store_id" to storeId, "source_page" to source)

        /**
         * latitude and longitude keep their full names.
         */
        @JvmStatic
        fun trackLocationNotServiceable(latitude: String?, longitude: String?, errorType: String?,
            type: String?, funnelId: String?, globalTag: String?, source: String?, pageId: String?) =
            send("location_not_serviceable", null, "latitude" to latitude, "longitude" to longitude,
                "error_type" to errorType, "type" to type, "funnel_id" to funnelId,
                "global_tag" to globalTag, "source_page" to source, "landing_page" to pageId)

        /**
         * result is sent as given.
         */
        @JvmStatic
        fun trackLocationPermissionModalClicked(result: String?, source: String?) =
            send("location_permission_modal_clicked", null, "result" to result, "source_page" to source)

        /**
         * Only the source page.
         */
        @JvmStatic
        fun trackLocationPermissionModalLoad(source: String?) =
            send("location_permission_modal_load", null, "source_page" to source)

        /**
         * locationSourceApi goes out as location_source_api.
         */
        @JvmStatic
        fun trackLocationPinNextClicked(fullAddress: String?, lat: String?, lng: String?, tag: String?,
            subTag: String?, funnelId: String?, source: String?, locationSourceApi: String?,
            landingPage: String?) =
            send("location_pin_next_clicked", null, "full_address" to fullAddress, "lat" to lat,
                "lng" to lng, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source, "location_source_api" to locationSourceApi,
                "landing_page" to landingPage)

        /**
         * keyword goes out as keyword.
         */
        @JvmStatic
        fun trackLocationSearchFailed(keyword: String?, errorType: String?, tag: String?, subTag: String?,
            funnelId: String?, source: String?, landingPage: String?) =
            send("location_search_failed", null, "keyword" to keyword, "error_type" to errorType,
                "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * Like trackLocationSearchFailed, plus error_message.
         */
        @JvmStatic
        fun trackLocationSearchNoResult(keyword: String?, errorType: String?, errorMessage: String?,
            tag: String?, subTag: String?, funnelId: String?, source: String?, landingPage: String?) =
            send("location_search_no_result", null, "keyword" to keyword, "error_type" to errorType,
                "error_message" to errorMessage, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * Only the two page params.
         */
        @JvmStatic
        fun trackManualPickLocation(source: String?, landingPage: String?) =
            send("manual_pick_location", null, "source_page" to source, "landing_page" to landingPage)

        /**
         * Carries the funnel with both pages.
         */
        @JvmStatic
        fun trackMobileEnterPageLoad(funnelId: String?, sourcePage: String?, landingPage: String?) =
            send("mobile_enter_page_load", null, "funnel_id" to funnelId, "source_page" to sourcePage,
                "landing_page" to landingPage)

        /**
         * screenName goes out as screen_name.
         */
        @JvmStatic
        fun trackNoNetworkError(screenName: String?, errorType: String?, errorTitle: String?,
            errorSubtitle: String?, errorMessage: String?, funnelId: String?, source: String?) =
            send("no_network_error", null, "screen_name" to screenName, "error_type" to errorType,
                "error_title" to errorTitle, "error_subtitle" to errorSubtitle,
                "error_message" to errorMessage, "funnel_id" to funnelId, "source_page" to source)

        /**
         * flowId goes out as funnel_id.
         */
        @JvmStatic
        fun trackNonSkuItemAdded(product: String?, dzid: String?, type: String?, itemId: String?,
            quantity: String?, price: String?, tag: String?, subTag: String?, flowId: String?,
            source: String?, landingPage: String?) =
            send("non_sku_item_added", null, "product" to product, "dzid" to dzid, "type" to type,
                "item_id" to itemId, "quantity" to quantity, "price" to price, "tag" to tag,
                "sub_tag" to subTag, "funnel_id" to flowId, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * The same fields as trackNonSkuItemAdded under the removed name.
         */
        @JvmStatic
        fun trackNonSkuItemRemoved(product: String?, dzid: String?, type: String?, itemId: String?,
            quantity: String?, price: String?, tag: String?, subTag: String?, flowId: String?,
            source: String?, landingPage: String?) =
            send("non_sku_item_removed", null, "product" to product, "dzid" to dzid, "type" to type,
                "item_id" to itemId, "quantity" to quantity, "price" to price, "tag" to tag,
                "sub_tag" to subTag, "funnel_id" to flowId, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * Carries only the header title and subtitle.
         */
        @JvmStatic
        fun trackNoPaymentOptionsShown(headerTitle: String?, headerSubtitle: String?) =
            send("no_payment_options_shown", null, "header_title" to headerTitle,
                "header_subtitle" to headerSubtitle)

        /**
         * params is the whole param set.
         */
        @JvmStatic
        fun trackOfferFlow(params: Map<String, Any?>?) =
            send("offer_flow", params)

        /**
         * offerLabelAnalytics is the whole param set.
         */
        @JvmStatic
        fun trackOfferLabelClick(offerLabelAnalytics: Map<String, Any?>?) =
            send("offer_label_click", offerLabelAnalytics)

        /**
         * timeTaken is text in the caller's format.
         */
        @JvmStatic
        fun trackOnboardingLoaderShown(timeTaken: String?, status: String?, funnelId: String?,
            sourcePage: String?, landingPage: String?) =
            send("onboarding_loader_shown", null, "time_taken" to timeTaken, "status" to status,
                "funnel_id" to funnelId, "source_page" to sourcePage, "landing_page" to landingPage)

        /**
         * phoneNumber is sent as given.
         */
        @JvmStatic
        fun trackOnboardingMobileContinueClicked(funnelId: String?, sourcePage: String?,
            landingPage: String?, phoneNumber: String?, status: String?) =
            send("onboarding_mobile_continue_clicked", null, "funnel_id" to funnelId,
                "source_page" to sourcePage, "landing_page" to landingPage, "phone_number" to phoneNumber,
                "status" to status)

        /**
         * method goes out as method.
         */
        @JvmStatic
        fun trackOnboardingRegistrationSuccessful(status: String?, method: String?, funnelId: String?,
            sourcePage: String?, landingPage: String?) =
            send("onboarding_registration_successful", null, "status" to status, "method" to method,
                "funnel_id" to funnelId, "source_page" to sourcePage, "landing_page" to landingPage)

        /**
         * Only the two page params.
         */
        @JvmStatic
        fun trackOpenSettings(source: String?, landingPage: String?) =
            send("open_settings", null, "source_page" to source, "landing_page" to landingPage)

        /**
         * The last five arguments default to null for Kotlin callers.
         */
        @JvmStatic
        fun trackOptionsClick(tag: String?, subTag: String?, funnelId: String?, source: String? = null,
            globalTag: String? = null, page: String? = null, areaId: String? = null, cityId: String? = null) =
            send("options_click", null, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source, "global_tag" to globalTag, "landing_page" to page,
                "area_id" to areaId, "city_id" to cityId)

        /**
         * orderSubtag goes out as order_subtag.
         */
        @JvmStatic
        fun trackOrderChatSupportCancelOrderClicked(taskId: String?, runnerId: String?, orderTag: String?,
            orderSubtag: String?, funnelId: String?, sourcePage: String?) =
            send("order_chat_support_cancel_order_clicked", null, "task_id" to taskId,
                "runner_id" to runnerId, "order_tag" to orderTag, "order_subtag" to orderSubtag,
                "funnel_id" to funnelId, "source_page" to sourcePage)

        /**
         * taskEventMeta is the base map.
         */
        @JvmStatic
        fun trackOrderClicked(taskId: String?, partnerId: String?, tag: String?, subTag: String?,
            funnelId: String?, source: String?, taskEventMeta: Map<String, Any?>?) =
            send("order_clicked", taskEventMeta, "task_id" to taskId, "partner_id" to partnerId,
                "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId, "source_page" to source)

        /**
         * Sends track_order_order_details_clicked.
         */
        @JvmStatic
        fun trackOrderDetailsClicked(taskId: String?, runnerId: String?, tag: String?, subTag: String?,
            funnelId: String?, source: String?, landingPage: String?) =
            send("track_order_order_details_clicked", null, "task_id" to taskId, "runner_id" to runnerId,
                "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * Shares order_details_loaded with orderDetailsLoaded; a null flag sends the event with no
         * params of its own.
         */
        @JvmStatic
        fun trackOrderDetailsLoaded(isPaidAndCompleted: Boolean?) =
            send("order_details_loaded", null, "is_paid_and_completed" to isPaidAndCompleted)

        /**
         * The sub tag is keyed subtag here.
         */
        @JvmStatic
        fun trackOrderExpandOrderStatusClicked(taskId: String?, runnerId: String?, orderTag: String?,
            subtag: String?, funnelId: String?, sourcePage: String?, landingPage: String?) =
            send("order_expand_order_status_clicked", null, "task_id" to taskId, "runner_id" to runnerId,
                "order_tag" to orderTag, "subtag" to subtag, "funnel_id" to funnelId,
                "source_page" to sourcePage, "landing_page" to landingPage)

        /**
         * supportChatId goes out as support_chat_id.
         */
        @JvmStatic
        fun trackOrderSupportPageLoad(taskId: String?, runnerId: String?, supportChatId: String?,
            orderTag: String?, orderSubtag: String?, funnelId: String?, sourcePage: String?) =
            send("order_support_page_load", null, "task_id" to taskId, "runner_id" to runnerId,
                "support_chat_id" to supportChatId, "order_tag" to orderTag, "order_subtag" to orderSubtag,
                "funnel_id" to funnelId, "source_page" to sourcePage)

        /**
         * Sends others_cp_confirm_clicked.
         */
        @JvmStatic
        fun trackOthersCpConfirmClicked(taskId: String?, tag: String?, funnelId: String?, source: String?,
            landingPage: String?) =
            send("others_cp_confirm_clicked", null, "task_id" to taskId, "tag" to tag,
                "funnel_id" to funnelId, "source_page" to source, "landing_page" to landingPage)

        /**
         * pageId fills landing_page.
         */
        @JvmStatic
        fun trackPageAction(pageId: String?, source: String?) =
            send("page_action", null, "landing_page" to pageId, "source_page" to source)

        /**
         * The same fields as logShimmerLoaded under page_exit.
         */
        @JvmStatic
        fun trackPageExit(shimmerStartTime: String?, shimmerStopTime: String?, tag: String?,
            subTag: String?, funnelId: String?, source: String? = null, globalTag: String? = null,
            page: String? = null) =
            send("page_exit", null, "shimmer_start_time" to shimmerStartTime,
                "shimmer_stop_time" to shimmerStopTime, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to source, "global_tag" to globalTag,
                "landing_page" to page)

        /**
         * isWhatsappInstalled becomes "true" or "false", or is left out when null.
         */
        @JvmStatic
        fun trackPageLoad(tag: String? = null, subTag: String? = null, funnelId: String? = null,
            sourcePage: String? = null, globalTag: String? = null, landingPage: String? = null,
            isWhatsappInstalled: Boolean? = null, userType: String? = null) =
            send("page_load", null, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to sourcePage, "global_tag" to globalTag, "landing_page" to landingPage,
                "is_whatsapp_installed" to isWhatsappInstalled, "user_type" to userType)

        /**
         * genericCartEventParams is the base map.
         */
        @JvmStatic
        fun trackPageLoadTime(startTime: String? = null, endTime: String? = null, source: String? = null,
            pageId: String? = null, genericCartEventParams: Map<String, Any?>? = null) =
            send("page_load_time", genericCartEventParams, "start_time" to startTime, "end_time" to endTime,
                "source_page" to source, "landing_page" to pageId)

        /**
         * map is the whole param set.
         */
        @JvmStatic
        fun trackPartnerMapEvent(map: Map<String, Any?>?) =
            send("partner_map", map)

        /**
         * The event name comes from the caller.
         */
        @JvmStatic
        fun trackPayLaterEvent(eventName: String?, paymentMethod: String?, failedPaymentMethod: String?) =
            send(eventName, null, "payment_method" to paymentMethod,
                "failed_payment_method" to failedPaymentMethod)

        /**
         * Carries only the title and subtitle.
         */
        @JvmStatic
        fun trackPaymentFailureBottomSheetShown(title: String?, subtitle: String?) =
            send("payment_failure_bottom_sheet_shown", null, "title" to title, "subtitle" to subtitle)

        /**
         * flow goes out as flow.
         */
        @JvmStatic
        fun trackPaymentInitiated(paymentMode: String?, taskId: String?, amount: String?,
            screenName: String?, source: String?, flow: String?, tag: String?, landingPage: String?) =
            send("payment_initiated", null, "payment_mode" to paymentMode, "task_id" to taskId,
                "amount" to amount, "screen_name" to screenName, "source_page" to source, "flow" to flow,
                "tag" to tag, "landing_page" to landingPage)

        /**
         * extras is the base map.
         */
        @JvmStatic
        fun trackPaymentPayButtonClicked(paymentMode: String?, taskId: String?, amount: String?,
            tag: String?, subTag: String?, funnelId: String?, sourcePage: String?,
            extras: Map<String, Any?>?, buttonText: String?) =
            send("payment_pay_button_clicked", extras, "payment_mode" to paymentMode, "task_id" to taskId,
                "amount" to amount, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to sourcePage, "button_text" to buttonText)

        /**
         * errorSource becomes error_source_api, processedErrorMessage error_message,
         * apiErrorMessage error_title and stacktrace additional_info, all under error_api_load.
         */
        @JvmStatic
        fun trackPaytmVerificationError(errorType: String? = null, errorSource: String? = null,
            errorDescription: String? = null, processedErrorMessage: String? = null,
            errorPresentationType: String? = null, sourcePage: String? = null, landingPage: String? = null,
            httpCode: String? = null, apiErrorMessage: String? = null, stacktrace: String? = null) =
            send("error_api_load", null, "error_type" to errorType, "error_source_api" to errorSource,
                "underlying_error" to errorDescription, "error_message" to processedErrorMessage,
                "error_presentation_type" to errorPresentationType, "source_page" to sourcePage,
                "landing_page" to landingPage, "http_code" to httpCode, "error_title" to apiErrorMessage,
                "additional_info" to stacktrace)

        /**
         * flowId goes out as funnel_id.
         */
        @JvmStatic
        fun trackPermissionResult(result: String?, tag: String?, subTag: String?, flowId: String?,
            source: String?, landingPage: String?) =
            send("permission_result", null, "result" to result, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to flowId, "source_page" to source, "landing_page" to landingPage)

        /**
         * partners is sent as given.
         */
        @JvmStatic
        fun trackPillionPartnerShown(partners: String?, latitude: String?, longitude: String?,
            locationType: String?, taskId: String?, tag: String?) =
            send("pillion_partner_shown", null, "partners" to partners, "latitude" to latitude,
                "longitude" to longitude, "location_type" to locationType, "task_id" to taskId, "tag" to tag)

        /**
         * sessionId goes out as session_id.
         */
        @JvmStatic
        fun trackPrescriptionImageRemoved(tag: String?, subTag: String?, sessionId: String?,
            source: String?, landingPage: String?) =
            send("prescription_image_removed", null, "tag" to tag, "sub_tag" to subTag,
                "session_id" to sessionId, "source_page" to source, "landing_page" to landingPage)

        /**
         * taskType goes out as task_type.
         */
        @JvmStatic
        fun trackPrescriptionRemoved(sessionId: String?, taskType: String?, funnelId: String?,
            source: String?, landingPage: String?) =
            send("prescription_removed", null, "session_id" to sessionId, "task_type" to taskType,
                "funnel_id" to funnelId, "source_page" to source, "landing_page" to landingPage)

        /**
         * The same fields as trackPrescriptionRemoved under the sheet name.
         */
        @JvmStatic
        fun trackPrescriptionRemoveSheet(sessionId: String?, taskType: String?, funnelId: String?,
            source: String?, landingPage: String?) =
            send("prescription_remove_sheet", null, "session_id" to sessionId, "task_type" to taskType,
                "funnel_id" to funnelId, "source_page" to source, "landing_page" to landingPage)

        /**
         * The fields of productData win over eventMeta; most arguments default to null for Kotlin
         * callers.
         */
        @JvmStatic
        fun trackProductClick(dzid: String?, skuId: String?, productName: String? = null,
            category: String? = null, productType: String? = null, position: String? = null,
            subTag: String? = null, pageTypeName: String? = null, source: String? = null,
            eventMeta: Map<String, Any?>? = null, landingPage: String? = null, productData: Any? = null) =
            send("product_click", merge(eventMeta, fieldsOf(productData)), "dzid" to dzid,
                "sku_id" to skuId, "product_name" to productName, "category" to category,
                "product_type" to productType, "position" to position, "sub_tag" to subTag,
                "page_type_name" to pageTypeName, "source_page" to source, "landing_page" to landingPage)

        /**
         * Carries both dzid and cart_dzid.
         */
        @JvmStatic
        fun trackProductDetailsCartAlert(cartDzid: String?, dzid: String?, category: String?,
            globalTag: String?, source: String?, landingPage: String?) =
            send("product_details_cart_alert", null, "cart_dzid" to cartDzid, "dzid" to dzid,
                "category" to category, "global_tag" to globalTag, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * Only the two page params.
         */
        @JvmStatic
        fun trackProfileClick(source: String?, landingPage: String?) =
            send("profile_click", null, "source_page" to source, "landing_page" to landingPage)

        /**
         * Carries no params of its own.
         */
        @JvmStatic
        fun trackProfileClicked() =
            send("profile_clicked", null)

        /**
         * The rating data arrive as text and are sent as given.
         */
        @JvmStatic
        fun trackRateOrderDoneClicked(ratingPartnerData: String?, ratingStoreData: String?, tag: String?,
            subTag: String?, screenName: String?, landingPage: String?) =
            send("rate_order_done_clicked", null, "rating_partner_data" to ratingPartnerData,
                "rating_store_data" to ratingStoreData, "tag" to tag, "sub_tag" to subTag,
                "screen_name" to screenName, "landing_page" to landingPage)

        /**
         * Every argument defaults to null for Kotlin callers.
         */
        @JvmStatic
        fun trackRateOrderPageLoad(orderId: String? = null, tag: String? = null, subTag: String? = null,
            screenName: String? = null, calteriaReferrerName: String? = null) =
            send("rate_order_page_load", null, "order_id" to orderId, "tag" to tag, "sub_tag" to subTag,
                "screen_name" to screenName, "calteria_referrer_name" to calteriaReferrerName)

        /**
         * clickEventAttributes is the base map.
         */
        @JvmStatic
        fun trackReferralCodeApplied(referralCode: String?, error: String?, sourcePage: String?,
            pageId: String?, clickEventAttributes: Map<String, Any?>?) =
            send("referral_code_applied", clickEventAttributes, "referral_code" to referralCode,
                "error" to error, "source_page" to sourcePage, "landing_page" to pageId)

        /**
         * error is sent as the caller's text.
         */
        @JvmStatic
        fun trackReferralCodeClaimClicked(referralCode: String?, error: String?, sourcePage: String?,
            pageId: String?) =
            send("referral_code_claim_clicked", null, "referral_code" to referralCode, "error" to error,
                "source_page" to sourcePage, "landing_page" to pageId)

        /**
         * analyticsData is the base map.
         */
        @JvmStatic
        fun trackReferralCodeCopied(sourcePage: String?, landingPage: String?, userType: String?,
            analyticsData: Map<String, Any?>?) =
            send("referral_code_copied", analyticsData, "source_page" to sourcePage,
                "landing_page" to landingPage, "user_type" to userType)

        /**
         * pageId fills landing_page.
         */
        @JvmStatic
        fun trackReferralCodePageLoad(sourcePage: String?, pageId: String?) =
            send("referral_code_page_load", null, "source_page" to sourcePage, "landing_page" to pageId)

        /**
         * taskEventMeta is the base map.
         */
        @JvmStatic
        fun trackReferralMoreClicked(tag: String?, subTag: String?, funnelId: String?, source: String?,
            taskEventMeta: Map<String, Any?>?) =
            send("referral_more_clicked", taskEventMeta, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to source)

        /**
         * screenSource goes out as screen_source, separate from source_page.
         */
        @JvmStatic
        fun trackReferralOrderNow(screenSource: String?, funnelId: String?, source: String?,
            landingPage: String?) =
            send("referral_order_now", null, "screen_source" to screenSource, "funnel_id" to funnelId,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * screenSource goes out as screen_source.
         */
        @JvmStatic
        fun trackReferralShared(screenSource: String?, source: String?, landingPage: String?) =
            send("referral_shared", null, "screen_source" to screenSource, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * analyticsData is the base map.
         */
        @JvmStatic
        fun trackReferralWhatsappClicked(sourcePage: String?, landingPage: String?, userType: String?,
            analyticsData: Map<String, Any?>?) =
            send("referral_whatsapp_clicked", analyticsData, "source_page" to sourcePage,
                "landing_page" to landingPage, "user_type" to userType)

        /**
         * couponCode goes out as coupon_code.
         */
        @JvmStatic
        fun trackRemoveCouponClicked(couponCode: String?, source: String?, landingPage: String?) =
            send("remove_coupon_clicked", null, "coupon_code" to couponCode, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * screenName goes out as screen_name.
         */
        @JvmStatic
        fun trackRemoveCouponSheetShown(screenName: String?, source: String?, landingPage: String?) =
            send("remove_coupon_sheet_shown", null, "screen_name" to screenName, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * address is sent whole.
         */
        @JvmStatic
        fun trackRemoveEvent(sessionId: String?, address: String?, storeId: String?, source: String?,
            landingPage: String?) =
            send("remove_event", null, "session_id" to sessionId, "address" to address,
                "store_id" to storeId, "source_page" to source, "landing_page" to landingPage)

        /**
         * The holder's fields win over eventMeta.
         */
        @JvmStatic
        fun trackRepeatVariantBottomsheetDismissed(dzid: String?, skuId: String?, tag: String?,
            subTag: String?, funnelId: String?, source: String?, eventMeta: Map<String, Any?>?,
            productItemDataContainer: Any? = null) =
            send("repeat_variant_bottomsheet_dismissed",
                merge(eventMeta, fieldsOf(productItemDataContainer)), "dzid" to dzid, "sku_id" to skuId,
                "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId, "source_page" to source)

        /**
         * variantIds is sent as given; the holder's fields win over eventMeta.
         */
        @JvmStatic
        fun trackRepeatVariantBottomsheetLoad(dzid: String?, skuId: String?, variantIds: String?,
            tag: String?, subTag: String?, funnelId: String?, source: String?,
            eventMeta: Map<String, Any?>?, productItemDataContainer: Any? = null) =
            send("repeat_variant_bottomsheet_load", merge(eventMeta, fieldsOf(productItemDataContainer)),
                "dzid" to dzid, "sku_id" to skuId, "variant_ids" to variantIds, "tag" to tag,
                "sub_tag" to subTag, "funnel_id" to funnelId, "source_page" to source)

        /**
         * The same merge as the load event, plus product_price.
         */
        @JvmStatic
        fun trackRepeatVariantBottomsheetSelected(dzid: String?, skuId: String?, variantIds: String?,
            tag: String?, subTag: String?, funnelId: String?, source: String?,
            eventMeta: Map<String, Any?>?, productPrice: String? = null,
            productItemDataContainer: Any? = null) =
            send("repeat_variant_bottomsheet_selected",
                merge(eventMeta, fieldsOf(productItemDataContainer)), "dzid" to dzid, "sku_id" to skuId,
                "variant_ids" to variantIds, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source, "product_price" to productPrice)

        /**
         * Sends retry, a different name from retry_clicked.
         */
        @JvmStatic
        fun trackRetry(screenName: String?, source: String?, pageId: String?) =
            send("retry", null, "screen_name" to screenName, "source_page" to source,
                "landing_page" to pageId)

        /**
         * noPaymentOptions becomes "true" or "false", or is left out when null.
         */
        @JvmStatic
        fun trackRetryAction(paymentMethod: String?, paymentMode: String?, action: String?,
            noPaymentOptions: Boolean?, title: String?, subtitle: String?) =
            send("retry_action", null, "payment_method" to paymentMethod, "payment_mode" to paymentMode,
                "action" to action, "no_payment_options" to noPaymentOptions, "title" to title,
                "subtitle" to subtitle)

        /**
         * Shares retry_clicked with logRetryClicked.
         */
        @JvmStatic
        fun trackRetryClicked(tag: String?, subTag: String?, source: String?) =
            send("retry_clicked", null, "tag" to tag, "sub_tag" to subTag, "source_page" to source)

        /**
         * The fields of paymentMetaData win over those of retryInfo; amount becomes its Double
         * text, for example "120.0".
         */
        @JvmStatic
        fun trackRetryOpen(retryInfo: Any?, paymentMode: String?, paymentMetaData: Any?, taskId: String?,
            amount: Double?) =
            send("retry_open", merge(fieldsOf(retryInfo), fieldsOf(paymentMetaData)),
                "payment_mode" to paymentMode, "task_id" to taskId, "amount" to amount)

        /**
         * Every argument defaults to null for Kotlin callers.
         */
        @JvmStatic
        fun trackRetryPaymentAction(paymentMethod: String? = null, action: String? = null,
            noPaymentOptions: Boolean? = null, title: String? = null, subtitle: String? = null) =
            send("retry_payment_action", null, "payment_method" to paymentMethod, "action" to action,
                "no_payment_options" to noPaymentOptions, "title" to title, "subtitle" to subtitle)

        /**
         * Like trackRetryOpen without payment_mode; every argument defaults to null.
         */
        @JvmStatic
        fun trackRetryPaymentShown(retryPaymentInfo: Any? = null, paymentMetaData: Any? = null,
            taskId: String? = null, amount: Double? = null) =
            send("retry_payment_shown", merge(fieldsOf(retryPaymentInfo), fieldsOf(paymentMetaData)),
                "task_id" to taskId, "amount" to amount)

        /**
         * actionId goes out as session_id.
         */
        @JvmStatic
        fun trackSamplingEvent(sku: String? = null, price: String? = null, locationId: String? = null,
            city: String? = null, locationType: String? = null, actionId: String? = null,
            taskAddress: String? = null, storeId: String? = null, source: String? = null,
            eventMeta: Map<String, Any?>? = null) =
            send("sampling", eventMeta, "sku" to sku, "price" to price, "location_id" to locationId,
                "city" to city, "location_type" to locationType, "session_id" to actionId,
                "task_address" to taskAddress, "store_id" to storeId, "source_page" to source)

        /**
         * addType goes out as add_type.
         */
        @JvmStatic
        fun trackSaveAddressNextClicked(fullAddress: String?, lat: String?, lng: String?, orderTag: String?,
            subTag: String?, funnelId: String?, source: String?, completeAddress: String?,
            completeInstructions: String?, contactDetails: String?, addressTag: String?,
            locationSourceApi: String?, addType: String?, landingPage: String?) =
            send("save_address_next_clicked", null, "full_address" to fullAddress, "lat" to lat,
                "lng" to lng, "order_tag" to orderTag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source, "complete_address" to completeAddress,
                "complete_instructions" to completeInstructions, "contact_details" to contactDetails,
                "address_tag" to addressTag, "location_source_api" to locationSourceApi,
                "add_type" to addType, "landing_page" to landingPage)

        /**
         * Shares saved_address_back_pressed with logSavedAddressBackPressed.
         */
        @JvmStatic
        fun trackSavedAddressBackPressed(tag: String?, subTag: String?, sessionId: String?, source: String?,
            landingPage: String?) =
            send("saved_address_back_pressed", null, "tag" to tag, "sub_tag" to subTag,
                "session_id" to sessionId, "source_page" to source, "landing_page" to landingPage)

        /**
         * The sub tag is keyed subtag, without an underscore.
         */
        @JvmStatic
        fun trackSavedAddressBottomSheet(savedAddressIdsJson: String?, tag: String?, subtag: String?,
            funnelId: String?, globalTag: String?, source: String?, pageId: String?) =
            send("saved_address_bottom_sheet", null, "saved_address_ids_json" to savedAddressIdsJson,
                "tag" to tag, "subtag" to subtag, "funnel_id" to funnelId, "global_tag" to globalTag,
                "source_page" to source, "landing_page" to pageId)

        /**
         * Shares saved_address_selected with logSavedAddressSelected.
         */
        @JvmStatic
        fun trackSavedAddressSelected(lat: String?, lng: String?, areaId: String?,
            apartmentAddress: String?, streetAddress: String?, fullAddress: String?, tag: String?,
            subTag: String?, sessionId: String?, source: String?) =
            send("saved_address_selected", null, "lat" to lat, "lng" to lng, "area_id" to areaId,
                "apartment_address" to apartmentAddress, "street_address" to streetAddress,
                "full_address" to fullAddress, "tag" to tag, "sub_tag" to subTag, "session_id" to sessionId,
                "source_page" to source)

        /**
         * Sends scroll_event.
         */
        @JvmStatic
        fun trackScrollEvent(sessionId: String?, address: String?, storeId: String?, source: String?,
            landingPage: String?) =
            send("scroll_event", null, "session_id" to sessionId, "address" to address,
                "store_id" to storeId, "source_page" to source, "landing_page" to landingPage)

        /**
         * eventProperties is flattened by fieldsOf.
         */
        @JvmStatic
        fun trackSearchPageLoadError(pageId: String?, source: String?, errorType: String?,
            errorTitle: String?, errorSubtitle: String?, errorMessage: String?, eventProperties: Any?) =
            send("search_page_load_error", fieldsOf(eventProperties), "landing_page" to pageId,
                "source_page" to source, "error_type" to errorType, "error_title" to errorTitle,
                "error_subtitle" to errorSubtitle, "error_message" to errorMessage)

        /**
         * eventAttributes is flattened by fieldsOf; every argument defaults to null for Kotlin
         * callers.
         */
        @JvmStatic
        fun trackServerError(screen: String? = null, source: String? = null, errorMessage: String? = null,
            errorCode: String? = null, errorSubCode: String? = null, stackTrace: String? = null,
            eventAttributes: Any? = null) =
            send("server_error", fieldsOf(eventAttributes), "screen" to screen, "source_page" to source,
                "error_message" to errorMessage, "error_code" to errorCode,
                "error_sub_code" to errorSubCode, "stack_trace" to stackTrace)

        /**
         * cartSummary is sent as given.
         */
        @JvmStatic
        fun trackSheetClosed(cartSummary: String?, source: String?, landingPage: String?) =
            send("sheet_closed", null, "cart_summary" to cartSummary, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * skuViewedVariants wins over params, which wins over the fields of skuViewedData; no
         * named pairs are added.
         */
        @JvmStatic
        fun trackSkuViewedVariants(skuViewedData: Any?, params: Map<String, Any?>?,
            skuViewedVariants: Map<String, Any?>?) =
            send("sku_viewed_variants", merge(fieldsOf(skuViewedData), params, skuViewedVariants))

        /**
         * genericCartEventParams is the base map.
         */
        @JvmStatic
        fun trackSpChangeStoreClicked(dzid: String?, enableChangeStore: String?, source: String? = null,
            genericCartEventParams: Map<String, Any?>? = null, pageId: String? = null,
            frontage: String? = null) =
            send("sp_change_store_clicked", genericCartEventParams, "dzid" to dzid,
                "enable_change_store" to enableChangeStore, "source_page" to source,
                "landing_page" to pageId, "frontage" to frontage)

        /**
         * The fields of cartEventData win over those of productItemDataContainer, those win over
         * product's, and all of them win over genericCartEventParams.
         */
        @JvmStatic
        fun trackSpContinueClicked(dzId: String? = null, enableChangeStore: String? = null,
            taskType: String? = null, source: String? = null,
            genericCartEventParams: Map<String, Any?>? = null, pageId: String? = null,
            pageType: String? = null, areaId: String? = null, cityId: String? = null, product: Any? = null,
            productItemDataContainer: Any? = null, cartType: String? = null, eventSource: String? = null,
            cartEventData: Any? = null) =
            send("sp_continue_clicked",
                merge(genericCartEventParams, fieldsOf(product), fieldsOf(productItemDataContainer),
                    fieldsOf(cartEventData)),
                "dz_id" to dzId, "enable_change_store" to enableChangeStore, "task_type" to taskType,
                "source_page" to source, "landing_page" to pageId, "page_type" to pageType,
                "area_id" to areaId, "city_id" to cityId, "cart_type" to cartType,
                "event_source" to eventSource)

        /**
         * minEnabled goes out as threshold_amount.
         */
        @JvmStatic
        fun trackSpDeliveryFeeCompleteEvent(eventName: String?, dzId: String? = null, from: String? = null,
            minEnabled: String? = null, landingPage: String? = null, eventMeta: Map<String, Any?>? = null) =
            send(eventName, eventMeta, "store_dzid" to dzId, "source_page" to from,
                "threshold_amount" to minEnabled, "landing_page" to landingPage)

        /**
         * Same as the complete event without threshold_amount.
         */
        @JvmStatic
        fun trackSpDeliveryFeeEvent(eventName: String?, dzId: String? = null, from: String? = null,
            landingPage: String? = null, eventMeta: Map<String, Any?>? = null) =
            send(eventName, eventMeta, "store_dzid" to dzId, "source_page" to from,
                "landing_page" to landingPage)

        /**
         * label is sent as given.
         */
        @JvmStatic
        fun trackSpLabelShown(dzid: String?, label: String?) =
            send("sp_label_shown", null, "dzid" to dzid, "label" to label)

        /**
         * genericCartEventParams is the base map; the trailing arguments default to null for
         * Kotlin callers.
         */
        @JvmStatic
        fun trackSpPageLoad(dzid: String?, enableChangeStore: String?, storeType: String?,
            storeName: String?, storeLocality: String?, deliveryPriceText: String?, etaText: String?,
            categoryOffer: String?, subTag: String? = null, source: String? = null,
            genericCartEventParams: Map<String, Any?>? = null, cartAmount: String? = null,
            pageId: String? = null) =
            send("sp_page_load", genericCartEventParams, "dzid" to dzid,
                "enable_change_store" to enableChangeStore, "store_type" to storeType,
                "store_name" to storeName, "store_locality" to storeLocality,
                "delivery_price_text" to deliveryPriceText, "eta_text" to etaText,
                "category_offer" to categoryOffer, "sub_tag" to subTag, "source_page" to source,
                "cart_amount" to cartAmount, "landing_page" to pageId)

        /**
         * genericCartEventParams is the base map.
         */
        @JvmStatic
        fun trackSpSearchClicked(dzid: String?, source: String? = null,
            genericCartEventParams: Map<String, Any?>? = null, pageId: String? = null,
            areaId: String? = null, cityId: String? = null) =
            send("sp_search_clicked", genericCartEventParams, "dzid" to dzid, "source_page" to source,
                "landing_page" to pageId, "area_id" to areaId, "city_id" to cityId)

        /**
         * foodType goes out as food_type.
         */
        @JvmStatic
        fun trackSpVegSwitchClicked(dzid: String?, foodType: String?, source: String? = null,
            genericCartEventParams: Map<String, Any?>? = null, pageId: String? = null) =
            send("sp_veg_switch_clicked", genericCartEventParams, "dzid" to dzid, "food_type" to foodType,
                "source_page" to source, "landing_page" to pageId)

        /**
         * widgetTypes is sent as one string.
         */
        @JvmStatic
        fun trackSpWidgetsLoad(dzid: String?, widgetTypes: String?) =
            send("sp_widgets_load", null, "dzid" to dzid, "widget_types" to widgetTypes)

        /**
         * flowId goes out as funnel_id.
         */
        @JvmStatic
        fun trackStoragePermissionGranted(result: String?, tag: String?, subTag: String?, flowId: String?,
            source: String?, landingPage: String?) =
            send("storage_permission_granted", null, "result" to result, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to flowId, "source_page" to source, "landing_page" to landingPage)

        /**
         * eventData is the base map.
         */
        @JvmStatic
        fun trackStoreCollectionItemsScroll(eventData: Map<String, Any?>?, storesShown: String?,
            screenSource: String?, landingPage: String?) =
            send("store_collection_items_scroll", eventData, "stores_shown" to storesShown,
                "source_page" to screenSource, "landing_page" to landingPage)

        /**
         * eventMeta is the base map.
         */
        @JvmStatic
        fun trackStoreItemClicked(eventMeta: Map<String, Any?>?, tag: String?, subTag: String?,
            funnelId: String?, eventType: String?, sourcePage: String?, landingPage: String?) =
            send("store_item_clicked", eventMeta, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "event_type" to eventType, "source_page" to sourcePage,
                "landing_page" to landingPage)

        /**
         * firstFiveDzids is a JSON array; the list is not cut to five here.
         */
        @JvmStatic
        fun trackStoresLoaded(title: String?, eventMeta: Map<String, Any?>?, tag: String?, subTag: String?,
            funnelId: String?, source: String? = null, requestTs: String? = null,
            responseTs: String? = null, renderTs: String? = null, globalTag: String? = null,
            page: String? = null, firstFiveDzids: List<Any?>? = null) =
            send("stores_loaded", eventMeta, "title" to title, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to source, "request_ts" to requestTs,
                "response_ts" to responseTs, "render_ts" to renderTs, "global_tag" to globalTag,
                "landing_page" to page, "first_five_dzids" to firstFiveDzids)

        /**
         * additionalParams is the base map.
         */
        @JvmStatic
        fun trackSupportChatPageLoad(taskId: String? = null, runnerId: String? = null,
            supportChatId: String? = null, orderTag: String? = null, orderSubtag: String? = null,
            funnelId: String? = null, sourcePage: String? = null,
            additionalParams: Map<String, Any?>? = null) =
            send("support_chat_page_load", additionalParams, "task_id" to taskId, "runner_id" to runnerId,
                "support_chat_id" to supportChatId, "order_tag" to orderTag, "order_subtag" to orderSubtag,
                "funnel_id" to funnelId, "source_page" to sourcePage)

        /**
         * state is the base map, and chatText is sent whole.
         */
        @JvmStatic
        fun trackSupportChatStarted(taskId: String?, runnerId: String?, supportChatId: String?,
            chatText: String?, orderTag: String?, orderSubtag: String?, funnelId: String?,
            sourcePage: String?, state: Map<String, Any?>?) =
            send("support_chat_started", state, "task_id" to taskId, "runner_id" to runnerId,
                "support_chat_id" to supportChatId, "chat_text" to chatText, "order_tag" to orderTag,
                "order_subtag" to orderSubtag, "funnel_id" to funnelId, "source_page" to sourcePage)

        /**
         * taskEventMeta is the base map.
         */
        @JvmStatic
        fun trackSupportClicked(taskId: String?, partnerId: String?, tag: String?, subTag: String?,
            funnelId: String?, source: String?, taskEventMeta: Map<String, Any?>?) =
            send("support_clicked", taskEventMeta, "task_id" to taskId, "partner_id" to partnerId,
                "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId, "source_page" to source)

        /**
         * state is the base map, and every argument defaults to null.
         */
        @JvmStatic
        fun trackSupportFaqWebview(taskId: String? = null, runnerId: String? = null,
            channelId: String? = null, title: String? = null, orderTag: String? = null,
            subTag: String? = null, funnelId: String? = null, sourcePage: String? = null,
            state: Map<String, Any?>? = null) =
            send("support_faq_webview", state, "task_id" to taskId, "runner_id" to runnerId,
                "channel_id" to channelId, "title" to title, "order_tag" to orderTag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to sourcePage)

        /**
         * analyticsData is the base map.
         */
        @JvmStatic
        fun trackTabChanged(dzid: String?, previousTitle: String?, newTitle: String?, tag: String?,
            subTag: String?, funnelId: String?, source: String?, globalTag: String?, landingPage: String?,
            analyticsData: Map<String, Any?>?) =
            send("tab_changed", analyticsData, "dzid" to dzid, "previous_title" to previousTitle,
                "new_title" to newTitle, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source, "global_tag" to globalTag, "landing_page" to landingPage)

        /**
         * The same fields as trackTabChanged under the backward name.
         */
        @JvmStatic
        fun trackTabSwipeBackward(dzid: String?, previousTitle: String?, newTitle: String?, tag: String?,
            subTag: String?, funnelId: String?, source: String?, globalTag: String?, landingPage: String?,
            analyticsData: Map<String, Any?>?) =
            send("tab_swipe_backward", analyticsData, "dzid" to dzid, "previous_title" to previousTitle,
                "new_title" to newTitle, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source, "global_tag" to globalTag, "landing_page" to landingPage)

        /**
         * analyticsData comes before landingPage in the argument list here.
         */
        @JvmStatic
        fun trackTabSwipeForward(dzid: String?, previousTitle: String?, newTitle: String?, tag: String?,
            subTag: String?, funnelId: String?, source: String?, globalTag: String?,
            analyticsData: Map<String, Any?>?, landingPage: String?) =
            send("tab_swipe_forward", analyticsData, "dzid" to dzid, "previous_title" to previousTitle,
                "new_title" to newTitle, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source, "global_tag" to globalTag, "landing_page" to landingPage)

        /**
         * taskEventMeta is the base map.
         */
        @JvmStatic
        fun trackTaskCancelled(taskId: String?, partnerId: String?, tag: String?, subTag: String?,
            funnelId: String?, source: String?, taskEventMeta: Map<String, Any?>?) =
            send("task_cancelled", taskEventMeta, "task_id" to taskId, "partner_id" to partnerId,
                "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId, "source_page" to source)

        /**
         * isPaid is text in the caller's format.
         */
        @JvmStatic
        fun trackTaskChatWithSupport(taskId: String?, runnerId: String?, isPaid: String?, orderTag: String?,
            orderSubtag: String?, state: Map<String, Any?>? = null) =
            send("task_chat_with_support", state, "task_id" to taskId, "runner_id" to runnerId,
                "is_paid" to isPaid, "order_tag" to orderTag, "order_subtag" to orderSubtag)

        /**
         * taskEventMeta is the base map.
         */
        @JvmStatic
        fun trackTaskStateChanged(taskId: String?, partnerId: String?, tag: String?, subTag: String?,
            funnelId: String?, source: String?, taskEventMeta: Map<String, Any?>?) =
            send("task_state_changed", taskEventMeta, "task_id" to taskId, "partner_id" to partnerId,
                "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId, "source_page" to source)

        /**
         * Both arguments default to null for Kotlin callers.
         */
        @JvmStatic
        fun trackTermsClicked(source: String? = null, landingPage: String? = null) =
            send("terms_clicked", null, "source_page" to source, "landing_page" to landingPage)

        /**
         * title is sent as given.
         */
        @JvmStatic
        fun trackToastError(title: String?, tag: String?, subTag: String?, source: String?,
            landingPage: String?) =
            send("toast_error", null, "title" to title, "tag" to tag, "sub_tag" to subTag,
                "source_page" to source, "landing_page" to landingPage)

        /**
         * eventMeta is the base map.
         */
        @JvmStatic
        fun trackTooltipButtonClick(lat: String?, lng: String?, areaId: String?, text: String?,
            eventMeta: Map<String, Any?>?, landingPage: String?) =
            send("tooltip_button_click", eventMeta, "lat" to lat, "lng" to lng, "area_id" to areaId,
                "text" to text, "landing_page" to landingPage)

        /**
         * eventMeta is the base map.
         */
        @JvmStatic
        fun trackTooltipShown(lat: String?, lng: String?, areaId: String?, title: String?,
            eventMeta: Map<String, Any?>?, landingPage: String?) =
            send("tooltip_shown", eventMeta, "lat" to lat, "lng" to lng, "area_id" to areaId,
                "title" to title, "landing_page" to landingPage)

        /**
         * time becomes its decimal text, so 1500L gives "1500".
         */
        @JvmStatic
        fun trackTutorialMobileNumberClicked(funnelId: String?, sourcePage: String?, landingPage: String?,
            text: String?, time: Long?) =
            send("tutorial_mobile_number_clicked", null, "funnel_id" to funnelId,
                "source_page" to sourcePage, "landing_page" to landingPage, "text" to text, "time" to time)

        /**
         * entityId goes out as store_dzid.
         */
        @JvmStatic
        fun trackUdfDismissed(entityId: String? = null, taskName: String? = null, taskType: String? = null,
            taskTypeId: String? = null, sourcePage: String? = null) =
            send("udf_dismissed", null, "store_dzid" to entityId, "tag" to taskName, "sub_tag" to taskType,
                "funnel_id" to taskTypeId, "source_page" to sourcePage)

        /**
         * Like trackUdfDismissed, plus sku_id.
         */
        @JvmStatic
        fun trackUdfShown(entityId: String? = null, skuId: String? = null, taskName: String? = null,
            taskType: String? = null, taskTypeId: String? = null, sourcePage: String? = null) =
            send("udf_shown", null, "store_dzid" to entityId, "sku_id" to skuId, "tag" to taskName,
                "sub_tag" to taskType, "funnel_id" to taskTypeId, "source_page" to sourcePage)

        /**
         * minOrderAmount goes out as threshold_amount.
         */
        @JvmStatic
        fun trackUdfThresholdReached(eventName: String?, dzid: String?, source: String? = null,
            minOrderAmount: String? = null, pageId: String? = null,
            genericCartEventParams: Map<String, Any?>? = null) =
            send(eventName, genericCartEventParams, "store_dzid" to dzid, "source_page" to source,
                "threshold_amount" to minOrderAmount, "landing_page" to pageId)

        /**
         * genericCartEventParams is the base map.
         */
        @JvmStatic
        fun trackUdfWidgetEvent(eventName: String?, dzid: String?, source: String? = null,
            pageId: String? = null, genericCartEventParams: Map<String, Any?>? = null) =
            send(eventName, genericCartEventParams, "store_dzid" to dzid, "source_page" to source,
                "landing_page" to pageId)

        /**
         * url is sent whole.
         */
        @JvmStatic
        fun trackUnknownHostError(url: String?, source: String?) =
            send("unknown_host_error", null, "url" to url, "source_page" to source)

        /**
         * Only the two page params.
         */
        @JvmStatic
        fun trackUnlinkScreen(source: String?, landingPage: String?) =
            send("unlink_screen", null, "source_page" to source, "landing_page" to landingPage)

        /**
         * Only the two page params.
         */
        @JvmStatic
        fun trackUnlinkTapped(source: String?, landingPage: String?) =
            send("unlink_tapped", null, "source_page" to source, "landing_page" to landingPage)

        /**
         * flowId goes out as funnel_id.
         */
        @JvmStatic
        fun trackUpfrontPricingResult(taskId: String?, tag: String?, subTag: String?, flowId: String?,
            pageId: String?) =
            send("upfront_pricing_result", null, "task_id" to taskId, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to flowId, "landing_page" to pageId)

        /**
         * flowType goes out as flow_type.
         */
        @JvmStatic
        fun trackUploadPrescription(taskId: String?, storeId: String?, flowType: String?, source: String?,
            landingPage: String?) =
            send("upload_prescription", null, "task_id" to taskId, "store_id" to storeId,
                "flow_type" to flowType, "source_page" to source, "landing_page" to landingPage)

        /**
         * eventMeta is the base map; unitPriceText is sent as given.
         */
        @JvmStatic
        fun trackVariantClick(dzid: String?, skuId: String?, productName: String? = null,
            subTitle: String? = null, unitPriceText: String? = null, category: String? = null,
            subCategory: String? = null, variantItemType: String? = null, source: String? = null,
            eventMeta: Map<String, Any?>? = null, landingPage: String? = null) =
            send("variant_click", eventMeta, "dzid" to dzid, "sku_id" to skuId,
                "product_name" to productName, "sub_title" to subTitle, "unit_price_text" to unitPriceText,
                "category" to category, "sub_category" to subCategory,
                "variant_item_type" to variantItemType, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * productData is flattened by fieldsOf.
         */
        @JvmStatic
        fun trackVariantSelected(dzid: String?, skuId: String?, variantId: String?, tag: String?,
            subTag: String?, funnelId: String?, source: String?, landingPage: String?, cityId: String?,
            areaId: String?, productData: Any?) =
            send("variant_selected", fieldsOf(productData), "dzid" to dzid, "sku_id" to skuId,
                "variant_id" to variantId, "tag" to tag, "sub_tag" to subTag, "funnel_id" to funnelId,
                "source_page" to source, "landing_page" to landingPage, "city_id" to cityId,
                "area_id" to areaId)

        /**
         * Every argument defaults to null for Kotlin callers.
         */
        @JvmStatic
        fun trackVerifyOtpCompletionPageLoad(status: String? = null, source: String? = null,
            landingPage: String? = null) =
            send("verify_otp_completion_page_load", null, "status" to status, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * Every argument defaults to null for Kotlin callers.
         */
        @JvmStatic
        fun trackVerifyOtpScreen(status: String? = null, screenName: String? = null,
            funnelId: String? = null, landingPage: String? = null) =
            send("verify_otp_screen", null, "status" to status, "screen_name" to screenName,
                "funnel_id" to funnelId, "landing_page" to landingPage)

        /**
         * Sends contact_permission_page_load.
         */
        @JvmStatic
        fun trackView(source: String?, landingPage: String?) =
            send("contact_permission_page_load", null, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * Every argument defaults to null for Kotlin callers.
         */
        @JvmStatic
        fun trackWidgetClicked(sourcePage: String? = null, landingPage: String? = null,
            eventMeta: Map<String, Any?>? = null) =
            send("widget_clicked", eventMeta, "source_page" to sourcePage, "landing_page" to landingPage)

        /**
         * widgetsDrawn is sent as one string.
         */
        @JvmStatic
        fun trackWidgetsDrawn(widgetsDrawn: String?, source: String?, landingPage: String?) =
            send("widgets_drawn", null, "widgets_drawn" to widgetsDrawn, "source_page" to source,
                "landing_page" to landingPage)

        /**
         * position is text in the caller's format.
         */
        @JvmStatic
        fun trendingSearchItemClicked(position: String?, searchTerm: String?, funnelId: String?,
            globalTag: String?, source: String?, pageId: String?) =
            send("trending_search_item_clicked", null, "position" to position, "search_term" to searchTerm,
                "funnel_id" to funnelId, "global_tag" to globalTag, "source_page" to source,
                "landing_page" to pageId)

        /**
         * This method adds no landing page.
         */
        @JvmStatic
        fun logOthersInterstitialPageLoad(tag: String?, subTag: String?, funnelId: String?, source: String?) =
            send("others_interstitial_page_load", null, "tag" to tag, "sub_tag" to subTag,
                "funnel_id" to funnelId, "source_page" to source)
    }
}
