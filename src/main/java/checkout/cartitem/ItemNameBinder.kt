/*
 * Fills a freebie item row: the label is hidden for an empty title, the title is tinted with the
 * item's parsed color, and the checkbox follows the item's checked state.
 */
package checkout.cartitem

import app.shared.textWithColor
import app.ui.binding.FreebieItemBinding
import hd.ItemData
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility

class ItemNameBinder(val binding: FreebieItemBinding) {
    fun bind(data: ItemData) {
        binding.labelText.setVisibility(data.title().isNotEmpty())
        binding.labelText.text = data.title().textWithColor(data.color().parseColorSafe())
        binding.checkbox.isChecked = data.isChecked()
    }
}
