/*
 * Converts account-deletion models to and from JSON by switching on their "type" string. Reading
 * reads the object into a map, picks the concrete class's Moshi adapter from the shared
 * JsonParserProvider instance, and converts the map; writing picks the adapter from the value's
 * type. "DELETE_ACCOUNT" and "DELETION_REASON" both use AccountSettingsItem, "PRIVACY_POLICY" uses
 * PrivacyPolicyFooter, and any other type falls back to UnknownWidgetAccountDeletion.
 */
package `in`.calteria.profile.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import `in`.calteria.di.JsonParserProvider
import `in`.calteria.profile.accountSettingsPage.model.AccountSettingsItem
import `in`.calteria.profile.accountSettingsPage.model.BaseAccountDeletionModel
import `in`.calteria.profile.accountSettingsPage.model.PrivacyPolicyFooter
import `in`.calteria.profile.accountSettingsPage.model.UnknownWidgetAccountDeletion

class BaseAccountDeletionModelTypeAdapter : JsonAdapter<BaseAccountDeletionModel>() {

    override fun fromJson(reader: JsonReader): BaseAccountDeletionModel? {
        // Reading into a map first lets the type be checked before an adapter is chosen; input
        // that is not a JSON object makes this cast fail.
        val map = reader.readJsonValue() as Map<*, *>
        val type = map["type"]
        val moshi = JsonParserProvider.moshi
        // A missing or null "type" returns null without parsing the rest.
        return type?.let {
            val adapter: JsonAdapter<*> = when (it) {
                "DELETE_ACCOUNT", "DELETION_REASON" -> {
                    moshi.adapter(AccountSettingsItem::class.java)
                }
                "PRIVACY_POLICY" -> {
                    moshi.adapter(PrivacyPolicyFooter::class.java)
                }
                else -> {
                    moshi.adapter(UnknownWidgetAccountDeletion::class.java)
                }
            }
            // For example, {"type":"PRIVACY_POLICY"} is converted by the PrivacyPolicyFooter
            // adapter.
            adapter.fromJsonValue(map) as BaseAccountDeletionModel
        }
    }

    override fun toJson(writer: JsonWriter, value: BaseAccountDeletionModel?) {
        // A null value or a null type writes a JSON null.
        value?.type?.let { type ->
            val moshi = JsonParserProvider.moshi
            when (type) {
                "DELETION_REASON", "DELETE_ACCOUNT" -> {
                    moshi.adapter(AccountSettingsItem::class.java)
                        .toJson(writer, value as? AccountSettingsItem)
                }
                "PRIVACY_POLICY" -> {
                    moshi.adapter(PrivacyPolicyFooter::class.java)
                        .toJson(writer, value as? PrivacyPolicyFooter)
                }
                else -> {
                    moshi.adapter(UnknownWidgetAccountDeletion::class.java)
                        .toJson(writer, value as? UnknownWidgetAccountDeletion)
                }
            }
        } ?: writer.nullValue()
    }
}
