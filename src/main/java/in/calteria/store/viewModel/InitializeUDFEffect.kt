/*
 * Wraps a UDFDiscount as one effect value shared by several screen loops, each of which accepts it
 * through its own effect interface.
 */
package `in`.calteria.store.viewModel

import `in`.calteria.customPage.mobius.CustomPageEffect
import `in`.calteria.dunzomall.mobius.MallEffect
import `in`.calteria.globalSearch.viewModel.GlobalSearchEffect
import `in`.calteria.homepage.components.HomeEffect
import `in`.calteria.productdetails.effecthandler.ProductDetailsEffect
import `in`.calteria.productlist.mobius.ProductListEffect
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.store.viewModel.storeCategoryPage.StoreCategoryEffect

/**
 * Unlike InitializeSnackbarEffect, this class does not implement StoreCategoryRevampEffect, so
 * that loop cannot receive it.
 */
data class InitializeUDFEffect(val udfDiscount: UDFDiscount) : StoreEffect,MallEffect, StoreCategoryEffect, ProductListEffect, GlobalSearchEffect, HomeEffect, CustomPageEffect, ProductDetailsEffect
