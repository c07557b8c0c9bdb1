package delegates

import reflection.StoreData2

class NotNullVarDelegate : ReadWriteDelegate {
    private var value: Any? = null

    public override fun getValue(thisRef: Any?, property: StoreData2): Any {
        // Null means never set; setValue only accepts non-null values, so anything set is
        // returned.
        return this.value ?: throw IllegalStateException(
            "Property " + property.name + " should be initialized before get."
        )
    }

    public override fun setValue(thisRef: Any?, property: StoreData2, value: Any) {
        this.value = value
    }
}
