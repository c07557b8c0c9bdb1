/*
 * Wires the product-details chain by hand: a Retrofit-built API feeds a remote data source, which
 * in turn feeds the repository.
 */
package `in`.calteria.productdetails.di

import `in`.calteria.productdetails.model.api.ProductDetailsApi
import `in`.calteria.productdetails.model.datasource.ProductDetailsRemoteDS
import `in`.calteria.productdetails.model.repo.ProductDetailsRepository
import retrofit2.Retrofit

class ProductDetailsModule {

    /**
     * Retrofit generates the API implementation at runtime from the interface's annotations.
     */
    fun provideProductDetailApi(retrofit: Retrofit): ProductDetailsApi =
        retrofit.create(ProductDetailsApi::class.java)

    fun provideOrderDetailRemoteDS(productDetailsApi: ProductDetailsApi): ProductDetailsRemoteDS =
        ProductDetailsRemoteDS(productDetailsApi)

    /**
     * Each call builds a new repository, because nothing in this class caches instances.
     */
    fun provideOrderDetailsRepository(productDetailsRemoteDS: ProductDetailsRemoteDS): ProductDetailsRepository =
        ProductDetailsRepository(productDetailsRemoteDS)

}
