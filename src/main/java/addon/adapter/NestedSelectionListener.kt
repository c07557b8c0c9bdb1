package addon.adapter

/**
 * Told when the variant at [index] of a variant [level] is picked, so the levels below it can be
 * rebuilt.
 */
interface NestedSelectionListener {

    fun onVariantSelected(level: Int, index: Int)
}
