/*
 * Holds one value, possibly null, as the present case of Option2, and compares and hashes by that
 * value.
 */
package app.functional

class Some(val value: Any?) : Option2() {
    override fun equals(other: Any?): Boolean {
        return this === other || other is Some && value == other.value
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = "Some($value)"
}
