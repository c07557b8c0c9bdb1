package addon.adapter

import com.calteria.pojo.sku.AddOn
import `in`.calteria.home.action.HomeScreenAction

/**
 * Told when the user picks or drops an add-on or variant on the customisation screen, and when an
 * add-on's label action is tapped.
 */
interface AddOnSelectionListener {

    fun onAddonSelected(addon: AddOn)

    fun onAddonDeselected(addon: AddOn)

    fun onAction(action: HomeScreenAction)

    /** A variant is taken out of its level's selection; only nested listeners keep one. */
    fun removeVariant(addon: AddOn) {}

    /** The add-on is bound while its add limit is reached; the row itself shows the limit text. */
    fun onMaxAddLimitReached(addon: AddOn) {}

    fun onAddonDismissed(addon: AddOn) {}
}
