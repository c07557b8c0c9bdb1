/*
 * Holds a property value that starts unset; reading it before any set throws IllegalStateException
 * naming the property, and each set replaces the stored value.
 */
package delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NotNullVarDelegate : ReadWriteProperty<Any?, Any> {
    private var value: Any? = null

    public override fun getValue(thisRef: Any?, property: KProperty<*>): Any {
        return this.value ?: throw IllegalStateException(
            "Property " + property.name + " should be initialized before get."
        )
    }

    public override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any) {
        this.value = value
    }
}
