package combo

import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.customPage.mobius.CustomPageEvent
import `in`.calteria.dunzomall.mobius.MallEvent
import `in`.calteria.globalSearch.viewModel.GlobalSearchEvent
import `in`.calteria.homepage.components.HomeEvent
import `in`.calteria.productdetails.logic.ProductDetailsEvent
import `in`.calteria.productlist.mobius.ProductListEvent
import `in`.calteria.store.viewModel.StoreEvent
import `in`.calteria.store.viewModel.storeCategoryPage.StoreCategoryEvent
import `in`.calteria.store.viewModel.storecategoryrevamp.StoreCategoryRevampEvent

/**
 * Events of the combo flow. Like cart.StoreEvents it extends every listed screen's event type, so a
 * screen posts it as its own event and hands it to ComboLogic.
 */
interface ComboEvent : StoreEvent, GlobalSearchEvent, StoreCategoryEvent, CheckoutEvent, MallEvent,
    HomeEvent, StoreCategoryRevampEvent, ProductListEvent, ProductDetailsEvent, CustomPageEvent
