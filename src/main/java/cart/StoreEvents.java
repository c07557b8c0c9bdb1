/*
 * Joins the event types of the store, global search, store category, checkout, mall, home,
 * category revamp, product list, product details and custom page screens into one interface. An
 * instance of it therefore counts as an event of each of those types. It adds no members.
 */
package cart;

import in.calteria.checkout.components.CheckoutEvent;
import in.calteria.customPage.mobius.CustomPageEvent;
import in.calteria.dunzomall.mobius.MallEvent;
import in.calteria.globalSearch.viewModel.GlobalSearchEvent;
import in.calteria.homepage.components.HomeEvent;
import in.calteria.productdetails.logic.ProductDetailsEvent;
import in.calteria.productlist.mobius.ProductListEvent;
import in.calteria.store.viewModel.StoreEvent;
import in.calteria.store.viewModel.storeCategoryPage.StoreCategoryEvent;
import in.calteria.store.viewModel.storecategoryrevamp.StoreCategoryRevampEvent;

public interface StoreEvents extends StoreEvent, GlobalSearchEvent, StoreCategoryEvent,
        CheckoutEvent, MallEvent, HomeEvent, StoreCategoryRevampEvent, ProductListEvent,
        ProductDetailsEvent, CustomPageEvent {
}
