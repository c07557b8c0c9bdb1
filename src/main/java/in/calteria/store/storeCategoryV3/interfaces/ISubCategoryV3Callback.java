/*
 * Combines four interfaces into one type that a single object can implement.
 */
package in.calteria.store.storeCategoryV3.interfaces;

public interface ISubCategoryV3Callback extends IRecyclerViewScrollingPropertyHandler ,
        IFragmentToModelInteractor , ISubCategoryErrorHandler , ITriggerAnalytics {
}
