/*
 * Hosts the order listing screen as one fragment tagged "ORDER_LISTING", built from a source
 * string and a back-arrow flag. Callers use startActivity, which packs both values into intent
 * extras. onCreate reads them back, then either reshows a hidden fragment already added under the
 * tag or adds a new one to the container. onActivityResult forwards results to whichever fragment
 * holds that same tag.
 */
package `in`.calteria.revampedorderlisting.activity

import com.calteria.user.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.revampedorderlisting.OrderListingFragment

class OrderListingActivity : AppCompatActivity(R.layout.activity_order_listing), AnalyticsInterface {

    private var showBackArrow: Boolean = false

    override var pageId: String = "order_listing_page_load"
    override var source: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results go to the fragment found under the tag onCreate uses; if none is attached, the
        // safe call drops them.
        supportFragmentManager.findFragmentByTag("ORDER_LISTING")
            ?.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = intent?.extras?.getString(SOURCE_PAGE).orEmpty()
        // A missing extra reads as false, so direct launches without startActivity get no back
        // arrow.
        showBackArrow = intent?.extras?.getBoolean(SHOW_BACK_ARROW) ?: false
        val fragment = supportFragmentManager.findFragmentByTag("ORDER_LISTING")
        // A fragment that is already added but hidden is shown again rather than duplicated.
        if (fragment != null && fragment.isAdded && !fragment.isVisible) {
            supportFragmentManager.beginTransaction()
                .show(fragment)
                .commit()
        } else {
            val orderListingFragment = OrderListingFragment.newInstance(source, showBackArrow)
            supportFragmentManager.beginTransaction()
                .add(R.id.container, orderListingFragment, "ORDER_LISTING")
                .show(orderListingFragment)
                .commit()
        }
    }

    companion object {
        private const val SOURCE_PAGE = "SOURCE_PAGE"
        private const val SHOW_BACK_ARROW = "SHOW_BACK_ARROW"

        fun startActivity(
            context: Context,
            source: String,
            showBackArrow: Boolean? = false
        ) {
            val intent = Intent(context, OrderListingActivity::class.java)
            Bundle().let {
                it.putString(SOURCE_PAGE, source)
                // A null flag is stored as false, so the extra always holds a real boolean.
                it.putBoolean(SHOW_BACK_ARROW, showBackArrow ?: false)
                intent.putExtras(it)
            }
            context.startActivity(intent)
        }
    }
}
