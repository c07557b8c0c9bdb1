/*
 * Wires the store screen's network and repository layer: Retrofit builds two API interfaces, told
 * apart by @Named qualifiers, which together form the store details data source; that source plus
 * the product repository then make the store repository. It also supplies the shared scheduler
 * object and a new coroutine context provider.
 */
package `in`.calteria.store.di

import `in`.calteria.home.di.ActivityScope
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.store.api.StoresApi
import `in`.calteria.store.repo.StoreDetailsRepoDS
import `in`.calteria.store.repo.StoreRepository
import `in`.calteria.store.viewModel.storecategoryrevamp.api.StoreCategoryRevampApi

import java.util.concurrent.Executors

import javax.inject.Named

import coroutines.CoroutineContextProvider

import retrofit2.Retrofit

import app.product2.ProductItemRepository

class StoreModule {
    @ActivityScope
    @Named("StoresApi")
    fun provideStoreAPI(retrofit: Retrofit): StoresApi {
        return retrofit.create(StoresApi::class.java)
    }

    @ActivityScope
    @Named("StoreCategoryRevampApi")
    fun provideStoreCategoryRevampAPI(retrofit: Retrofit): StoreCategoryRevampApi {
        return retrofit.create(StoreCategoryRevampApi::class.java)
    }

    @ActivityScope
    fun providesStoreDS(
        @Named("StoresApi") storesApi: StoresApi,
        @Named("StoreCategoryRevampApi") storeCategoryRevampApi: StoreCategoryRevampApi
    ): StoreDetailsRepoDS {
        return StoreDetailsRepoDS(storesApi, storeCategoryRevampApi)
    }

    @ActivityScope
    fun providesStoreRepository(
        storeDetailsRepoDS: StoreDetailsRepoDS,
        productItemsRepo: ProductItemRepository
    ): StoreRepository {
        // Each call to this provider makes a new fixed pool of five threads, handed only to the
        // StoreRepository built here.
        val executorService = Executors.newFixedThreadPool(5)
        return StoreRepository(storeDetailsRepoDS, productItemsRepo, executorService)
    }

    @ActivityScope
    fun provideDefaultSchedulersProvider(): DefaultSchedulersProvider {
        // DefaultSchedulersProvider is an object, so the same single instance is returned on every
        // call.
        return DefaultSchedulersProvider
    }

    @ActivityScope
    fun providesCoroutineContextProvider(): CoroutineContextProvider {
        return CoroutineContextProvider()
    }
}
