/*
 * Lists checkout error and warning type names, each constant returning its own name as a string
 * through StringValues.
 */
package `in`.calteria.checkout.pojo

/**
 * Each getValue returns text identical to the constant's name, so renaming a constant without its
 * string makes the two differ.
 */
enum class ErrorStringConstants: StringValues{
    WEIGHT_EXCEEDED {override fun getValue(): String{ return "WEIGHT_EXCEEDED" }},
    ALL_ITEMS_STOCKOUT {override fun getValue(): String{ return "ALL_ITEMS_STOCKOUT" }},
    PARTIAL_ITEM_STOCKOUT {override fun getValue(): String{ return "PARTIAL_ITEM_STOCKOUT" }},
    FULL_ITEM_STOCKOUT { override fun getValue(): String{ return "FULL_ITEM_STOCKOUT" } },
    ITEM_QUANTITY_STOCKOUT { override fun getValue(): String{ return "ITEM_QUANTITY_STOCKOUT"} },
    PRICE_CHANGE { override fun getValue(): String{ return "PRICE_CHANGE" }},
    ITEM_COUNT_WARNING { override fun getValue(): String{ return "ITEM_COUNT_WARNING" } },
    WEIGHT_EXCEEDED_WARNING { override fun getValue(): String{ return "WEIGHT_EXCEEDED_WARNING" } },
    /**
     * Entries keep their listed order, so inserting one before another shifts the ordinals that
     * follow.
     */
    DISABLE_ADD_BUTTON { override fun getValue(): String{ return "DISABLE_ADD_BUTTON" } }
}
