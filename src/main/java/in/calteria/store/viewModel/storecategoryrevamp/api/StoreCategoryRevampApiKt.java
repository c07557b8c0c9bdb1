/*
 * Holds the relative path templates used by StoreCategoryRevampApi, whose brace placeholders are
 * filled by the matching @Path arguments.
 */
package in.calteria.store.viewModel.storecategoryrevamp.api;

import org.jetbrains.annotations.NotNull;

public final class StoreCategoryRevampApiKt {
    /**
     * This template has no leading slash, so Retrofit resolves it under the base URL's path, while
     * the two sub-category templates start with "/" and replace that path.
     */
    @NotNull
    public static final String REVAMP_CATEGORY_PAGE_API = "api/gateway/proxy/page/v1/appui/category/version/v1/{dzid}/category/{categoryName}";

    @NotNull
    public static final String SUB_CATEGORY_V3_PAGE_API = "/api/gateway/proxy/page/v1/page/subcategory/version/v1/{dzid}/category/{categoryName}/subcategory/{id}";

    @NotNull
    public static final String REVAMP_SUB_CATEGORY_PAGE_API = "/api/gateway/proxy/page/v1/page/subcategory/version/v1/{dzid}/category/{categoryName}/subcategory/{subCategoryName}";
}
