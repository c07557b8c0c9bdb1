/*
 * String copies of the three endpoint paths in StoresApi's annotations; the annotations do not
 * refer to these constants, so changing one side leaves the other out of step.
 */
package in.calteria.store.api;

import org.jetbrains.annotations.NotNull;

public final class StoresApiKt {
    @NotNull
    public static final String STORE_PAGE_API = "/api/gateway/proxy/messenger/v8/store/{dzid}";
    @NotNull
    public static final String SUB_CATEGORY_PAGE_API = "/api/gateway/proxy/messenger/v8/sku/listing/{dzid}/category/{category}/subCategory/{subCategory}";
    @NotNull
    public static final String CATEGORY_PAGE_API = "/api/gateway/proxy/messenger/v8/sku/listing/{dzid}/category/{category}";
}
