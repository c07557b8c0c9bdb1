/*
 * Static injection helpers for GlobalSearchFragment: one writes a StoreListingApi into its
 * categoryScreenApi field, the other writes a cart database wrapper into
 * globalcartdatabasewrapper. The class is abstract with no injectMembers body, so callers use
 * these methods directly.
 */
package com.calteria.fragments;

import com.calteria.storelisting.http.StoreListingApi;

import dagger.MembersInjector;

import in.calteria.globalCart.GlobalCartDatabaseWrapper;

public abstract class StoreListingFragment_MembersInjector implements MembersInjector<GlobalSearchFragment>
{
	public static void injectStoreListingApi(GlobalSearchFragment instance, StoreListingApi storeListingApi)
	{
		instance.categoryScreenApi = storeListingApi;
	}

	public static void injectGlobalCartDatabaseWrapper(GlobalSearchFragment instance, GlobalCartDatabaseWrapper globalCartDatabaseWrapper)
	{
		instance.globalcartdatabasewrapper = globalCartDatabaseWrapper;
	}
}
