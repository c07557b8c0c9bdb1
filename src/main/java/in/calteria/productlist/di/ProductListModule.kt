/*
 * Builds the product list data chain, where each provider takes the previous provider's output:
 * Retrofit to ProductListApi, then ProductListRepoDS, then ProductListRepository, all marked with
 * ActivityScope.
 */
package `in`.calteria.productlist.di

import android.content.Context
import `in`.calteria.home.di.ActivityScope
import `in`.calteria.productlist.api.ProductListApi
import `in`.calteria.productlist.repo.ProductListRepoDS
import `in`.calteria.productlist.repo.ProductListRepository
import retrofit2.Retrofit

class ProductListModule(val context: Context) {
    @ActivityScope
    fun providesProductListApi(retrofit: Retrofit): ProductListApi {
        // Retrofit generates the ProductListApi implementation at runtime from the interface's
        // annotations.
        return retrofit.create(ProductListApi::class.java)
    }

    @ActivityScope
    fun providesProductListRepoDS(productListApi: ProductListApi): ProductListRepoDS {
        return ProductListRepoDS(productListApi)
    }

    @ActivityScope
    fun providesProductListRepository(repoDS: ProductListRepoDS): ProductListRepository {
        return ProductListRepository(repoDS)
    }
}
