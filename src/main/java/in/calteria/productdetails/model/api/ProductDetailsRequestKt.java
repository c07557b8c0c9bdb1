/*
 * Holds the fixed list of widget type names supported on product details, readable only through
 * its static getter.
 */
package in.calteria.productdetails.model.api;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

public final class ProductDetailsRequestKt {

	/**
	 * Built once when the class loads, with seven entries in array order; callers share this one
	 * list instance.
	 */
	@NotNull
	private static final List<String> SUPPORTED_WIDGET_TYPES = CollectionsKt.listOf(new String[]{"PRODUCT_HEADER", "PRODUCT_DESCRIPTION", "PRODUCT_IMP_INFO",
			"SEPARATOR", "BANNER_TYPE_SCROLLABLE_REVAMP_V1", "COMBO_LIST", "RECOMMENDATION_WIDGET_V2"});

	@NotNull
	public static final List<String> getSUPPORTED_WIDGET_TYPES() { return SUPPORTED_WIDGET_TYPES; }
}
