/*
 * Hosts the account settings navigation graph. startActivity puts a source string and an address
 * into the launch intent. onCreate reads them back, and setupNavigation wraps both in an
 * AccountSettingScreenData that the graph exposes as its screenData argument.
 */
package `in`.calteria.profile

import com.calteria.user.R
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavArgument
import androidx.navigation.Navigation
import app.ui.binding.RootLayoutBinding
import com.calteria.pojo.Addresses
import `in`.calteria.profile.accountSettingsPage.model.AccountSettingScreenData

class AccountSettingsActivity : AppCompatActivity() {

    private lateinit var viewBinding: RootLayoutBinding
    /**
     * Set by parseIntent, which must run before setupNavigation reads it; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var source: String
    companion object {
        const val ARG_HOMEPAGE_ADDRESS = "argument_home_address"
        const val ARG_SOURCE = "source"
        const val SCREEN_DATA = "screenData"

        fun startActivity(activity: Activity, source: String, addresses: Addresses?) {
            val intent = Intent(activity, AccountSettingsActivity::class.java)
            intent.putExtra(ARG_SOURCE, source)
            // A null or non-Parcelable address is swapped for an empty Addresses, so the extra is
            // always put.
            intent.putExtra(ARG_HOMEPAGE_ADDRESS, addresses as? Parcelable ?: Addresses())
            activity.apply {
                startActivity(intent)
                // Uses the no_change enter animation and no exit animation for this launch.
                this.overridePendingTransition(R.anim.no_change, 0)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = RootLayoutBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        parseIntent()
        setupNavigation()
    }

    private fun setupNavigation() {
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment_container)
        val navGraph = navController.navInflater.inflate(R.xml.account_settings_naivgation_graph)
        // The screen data travels as the argument's default value, so destinations get it without
        // a Bundle from a navigate call.
        val args = NavArgument.Builder().setDefaultValue(
            AccountSettingScreenData(source, intent.getHomeAddressParcelable())
        ).build()
        navGraph.addArgument(SCREEN_DATA, args)
        navController.graph = navGraph
    }

    private fun Intent.getHomeAddressParcelable(): Addresses? {
        val intent = intent
        // The typed getParcelableExtra overload is only available from API 33 on.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            intent.getParcelableExtra(ARG_HOMEPAGE_ADDRESS, Addresses::class.java)
        } else {
            // Below API 33 the untyped call is used, and a value of another type becomes null
            // through the safe cast.
            intent.getParcelableExtra<Parcelable>(ARG_HOMEPAGE_ADDRESS) as? Addresses
        }
    }

    private fun parseIntent() {
        // A missing extra becomes an empty string.
        source = intent?.extras?.getString(ARG_SOURCE) ?: ""
    }
}
