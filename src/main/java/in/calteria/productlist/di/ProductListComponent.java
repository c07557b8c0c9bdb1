/*
 * Declares the one injection entry point that fills a ProductListActivity's dependencies.
 */
package in.calteria.productlist.di;

import in.calteria.home.di.ActivityScope;
import in.calteria.productlist.ProductListActivity;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public
interface ProductListComponent {
    void inject(@NotNull ProductListActivity productListActivity);
}
