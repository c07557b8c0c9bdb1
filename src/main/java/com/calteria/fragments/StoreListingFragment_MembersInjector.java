package com.calteria.fragments;

import com.calteria.storelisting.http.StoreListingApi;

import ec.a_2;

import in.calteria.globalCart.GlobalCartDatabaseWrapper;

public abstract class StoreListingFragment_MembersInjector implements a_2<GlobalSearchFragment>
{
	public static void injectStoreListingApi(GlobalSearchFragment instance, StoreListingApi storeListingApi)
	{
		instance.storeListingApi = storeListingApi;
	}

	public static void injectGlobalCartDatabaseWrapper(GlobalSearchFragment instance, GlobalCartDatabaseWrapper globalCartDatabaseWrapper)
	{
		instance.globalCartDatabaseWrapper = globalCartDatabaseWrapper;
	}
}
