/*
 * Gives a sub-category view's recycler pair binding and its category screen data.
 */
package in.calteria.store.storeCategoryV3.utils;

import in.calteria.store.data.CategoryFragmentScreenData;

import app.ui.binding.RecyclerPairBinding;

import org.jetbrains.annotations.NotNull;

public interface SubcategoryV3ViewCallback {

    ////////////////////////////////////////////////////Getters///////////////////////////////////////////////////////////////////
    RecyclerPairBinding getViewBinding();
    /**
     * Only the screen data is marked NotNull; the binding getter carries no such mark.
     */
    @NotNull
    CategoryFragmentScreenData getScreenData();
}
