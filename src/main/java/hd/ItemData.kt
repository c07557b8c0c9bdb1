package hd

/**
 * A selectable item line: its title, the colour it is drawn in and whether it is checked.
 */
interface ItemData {
    fun color(): String

    fun isChecked(): Boolean

    fun title(): String
}
