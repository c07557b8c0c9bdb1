package variants

import com.calteria.pojo.sku.AddOn
import `in`.calteria.home.action.HomeScreenAction

/**
 * Told when a variant's quantity is raised or lowered in the variant selector. [resetAction] puts
 * the count shown back to what it was when the change can't be made.
 */
interface AddOnSelectionListener {

    fun onAddOnSelected(addOn: AddOn, position: Int?, resetAction: () -> Unit)

    fun onAddOnQuantityReduced(addOn: AddOn, position: Int?, resetAction: () -> Unit)

    fun onHomeScreenAction(homeScreenAction: HomeScreenAction)
}
