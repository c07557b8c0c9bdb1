/*
 * One row of a pricing breakdown: type, title, value, an optional action and nested breakdown
 * items, all mutable and null by default.
 */
package com.calteria.pojo.checkout

data class PricingBreakdownItem (

	@set:JvmName("setType")
	var type : String? = null,
	@set:JvmName("setTitle")
    var title : String? = null,
	@set:JvmName("setValue")
    var value : String? = null,
	@set:JvmName("setAction")
    var action : BreakdownAction? = null,
    @set:JvmName("setBreakDown")
    var breakDown :ArrayList<BreakDownItem>? =null
)
