/*
 * Joins the effect types of the store, global search, store category, checkout, mall, home,
 * category revamp, product list, product details and custom page screens into one interface. An
 * instance of it is therefore accepted wherever any of those effect types is expected. It declares
 * no members.
 */
package cart;

import in.calteria.checkout.components.CheckoutEffect;
import in.calteria.customPage.mobius.CustomPageEffect;
import in.calteria.dunzomall.mobius.MallEffect;
import in.calteria.globalSearch.viewModel.GlobalSearchEffect;
import in.calteria.homepage.components.HomeEffect;
import in.calteria.productdetails.effecthandler.ProductDetailsEffect;
import in.calteria.productlist.mobius.ProductListEffect;
import in.calteria.store.viewModel.StoreEffect;
import in.calteria.store.viewModel.storeCategoryPage.StoreCategoryEffect;
import in.calteria.store.viewModel.storecategoryrevamp.StoreCategoryRevampEffect;

public interface StoreEffects extends StoreEffect,GlobalSearchEffect, StoreCategoryEffect,
        CheckoutEffect,MallEffect, HomeEffect, StoreCategoryRevampEffect, ProductListEffect, ProductDetailsEffect,
        CustomPageEffect {
}
