/*
 * Handles a tap on the delivery-address header. It sends ChangeLocationClickEvent to the supplied
 * callback, then logs the edit-location click with the title text shown on screen and the current
 * pickup id.
 */
package `in`.calteria.homepage.fragment

import androidx.lifecycle.LifecycleCoroutineScope
import com.calteria.user.databinding.FragmentHomepageBinding
import `in`.calteria.homepage.components.ChangeLocationClickEvent
import `in`.calteria.homepage.components.state.HomeModel

class DeliverToAddressClickListener constructor(
    private val onClickAction:(ChangeLocationClickEvent)->Unit,
    private val binding: FragmentHomepageBinding,
    private val modelProvider: () -> HomeModel,
    private val lifecycleScope: LifecycleCoroutineScope
): (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        onClickAction(ChangeLocationClickEvent)
        // modelProvider is called twice. When currentPickup is null, a null id is logged.
        HomepageFragmentAnalytics.logHomeEditLocationClicked(
            binding.titleText.text.toString(),
            modelProvider().currentPickup?.id,
            modelProvider(),
            lifecycleScope
        )
    }
}
