/*
 * Copies entries from the given CreationExtras, then lets set add or replace values by key; get2
 * casts them unchecked.
 */
package viewmodel

public class MutableCreationExtras : CreationExtras {

    override fun <T> get2(key: Key<T>): T? {
        return extras[key] as T?
    }

    public constructor(initialExtras: CreationExtras = Empty) {
        extras.putAll(initialExtras.extras)
    }

    public operator fun set(key: Key<*>, value: Any?) {
        extras[key] = value
    }
}
