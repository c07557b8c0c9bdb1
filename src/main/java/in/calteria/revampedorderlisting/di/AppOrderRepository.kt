package `in`.calteria.revampedorderlisting.di

import app.widgets.di.ComponentsModule
import com.calteria.activities.ChatApplication
import `in`.calteria.revampedorderlisting.data.OrderRepository

/**
 * The order repository for screens that Dagger does not inject (the old checkout, the "get anything"
 * confirmation), built as the Dagger components build it, from the app's shared HTTP client and
 * converter.
 */
fun appOrderRepository(): OrderRepository {
    val appSubComponent = ChatApplication.appComponent.baseSubcomponent
    val orderListingModule = OrderListingModule()
    val componentsModule = ComponentsModule()
    return orderListingModule.provideOrderRepository(
        OrdersLocalDSModule().provideOrderLocalDS(),
        orderListingModule.provideOrderRemoteDS(orderListingModule.provideOrderAPI(appSubComponent.okHttpClient(), appSubComponent.converterFactory())),
        componentsModule.provideWidgetsService(componentsModule.provideWidgetsComponentApi(appSubComponent.okHttpClient(), appSubComponent.converterFactory()))
    )
}
