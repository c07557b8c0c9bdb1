/*
 * Holds the app's shared JSON parsers: a Moshi with custom adapters for polymorphic and special
 * types, and a Gson with default settings. The Moshi is built once, when the object is first used.
 * NetworkModule and MoshiConverterModule build on this instance, and parsers copied from it with
 * newBuilder keep every adapter added here. Adding an adapter for a new interface type therefore
 * means adding it in initMoshi so that those parsers also pick it up.
 */
package `in`.calteria.di

import android.os.Bundle
import com.calteria.payment.v2.http.PaymentSectionTypeAdapter
import com.calteria.payment.v2.http.response.IPaymentSection
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import `in`.core.checkout.JsonObjectAdapter
import `in`.core.welvozo.customadapters.ThrowableAdapter
import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.calteria.base.adapters.ArrayListAdapter
import `in`.calteria.dunzocashpage.referral.CalteriaCashCardsTypeAdapter
import `in`.calteria.dunzocashpage.referral.CalteriaCashPageWidget
import `in`.calteria.feedback.model.FeedbackOption
import `in`.calteria.feedback.utils.FeedbackOptionWidgetsTypeAdapter
import `in`.calteria.home.action.executor.http.ActiveTask
import `in`.calteria.home.action.executor.http.ActiveTaskTypeAdapter
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.HomeScreenWidgetsTypeAdapter
import `in`.calteria.home.http.IgnoreTypeInJsonAdapter
import `in`.calteria.layers.http.ApplicationJsonAdapterFactory
import `in`.calteria.pnd.http.GetPndPricingResponse
import `in`.calteria.pnd.http.PricingTypeAdapter
import `in`.calteria.profile.accountSettingsPage.model.BaseAccountDeletionModel
import `in`.calteria.profile.adapters.BaseAccountDeletionModelTypeAdapter

object JsonParserProvider {
    /**
     * Set when the object is initialised, so initMoshi runs only once per process.
     */
    val moshi: Moshi = initMoshi()
    /**
     * Plain Gson with none of the Moshi adapters below. Code that parses with it gets
     * reflection-based behaviour for these types.
     */
    val gson = Gson()

    private fun initMoshi(): Moshi {
        val moshiParser: Moshi = Moshi.Builder().build()

        // One instance serves two types, so HomeScreenWidget and VersionedWidgetInterface values
        // are read and written by the same adapter.
        val adapter = HomeScreenWidgetsTypeAdapter()

        // Moshi tries adapters added through the builder in the order they were added, before its
        // built-in ones, so an earlier factory wins for any type it claims. Each class-keyed entry
        // binds one adapter to exactly that declared type, and Bundle fields go through
        // IgnoreTypeInJsonAdapter.
        return moshiParser.newBuilder()
            .add(ApplicationJsonAdapterFactory)
            .add(ArrayListAdapter.Factory<Any>())
            .add(ArrayListAdapter.Factory<Any>())
            .add(ArrayListAdapter.Factory<Any>())
            .add(FeedbackOption::class.java, FeedbackOptionWidgetsTypeAdapter())
            .add(HomeScreenWidget::class.java, adapter)
            .add(VersionedWidgetInterface::class.java, adapter)
            .add(GetPndPricingResponse.Pricing::class.java, PricingTypeAdapter())
            .add(IPaymentSection::class.java, PaymentSectionTypeAdapter())
            .add(ActiveTask::class.java, ActiveTaskTypeAdapter())
            .add(CalteriaCashPageWidget::class.java, CalteriaCashCardsTypeAdapter())
            .add(BaseAccountDeletionModel::class.java, BaseAccountDeletionModelTypeAdapter())
            .add(Bundle::class.java, IgnoreTypeInJsonAdapter())
            .add(ThrowableAdapter)
            .add(JsonObjectAdapter())
            .build()
    }
}
