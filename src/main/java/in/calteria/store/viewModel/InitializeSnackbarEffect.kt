/*
 * Holds one PresenterRevampSnackBarInfo as an effect value that many separate screen loops can
 * emit. It implements each loop's effect interface, so the same class serves the store, category,
 * product list, search, home, custom page and product details flows without any conversion.
 */
package `in`.calteria.store.viewModel

import `in`.calteria.customPage.mobius.CustomPageEffect
import `in`.calteria.dunzomall.mobius.MallEffect
import `in`.calteria.globalSearch.viewModel.GlobalSearchEffect
import `in`.calteria.homepage.components.HomeEffect
import `in`.calteria.productdetails.effecthandler.ProductDetailsEffect
import `in`.calteria.productlist.mobius.ProductListEffect
import `in`.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo
import `in`.calteria.store.viewModel.storeCategoryPage.StoreCategoryEffect
import `in`.calteria.store.viewModel.storecategoryrevamp.StoreCategoryRevampEffect

/**
 * Being a data class, two instances holding equal snack-bar info compare equal. Its single field
 * is the whole payload.
 */
data class InitializeSnackbarEffect(val presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo) : StoreEffect, MallEffect, StoreCategoryEffect, ProductListEffect, GlobalSearchEffect, HomeEffect, CustomPageEffect, StoreCategoryRevampEffect, ProductDetailsEffect
