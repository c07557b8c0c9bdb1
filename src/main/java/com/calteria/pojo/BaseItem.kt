/*
 * Base class whose equality and hash depend only on type, so items of different subclasses with
 * equal types compare equal.
 */
package com.calteria.pojo

open class BaseItem {

    /**
     * Must be set before equals or hashCode runs, or lateinit throws.
     */
    lateinit var type: String

    @Override
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseItem) return false

        if (type != other.type) return false

        return true
    }

    @Override
    override fun hashCode(): Int {
        return type.hashCode()
    }

}
