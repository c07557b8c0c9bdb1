/*
 * Builds bottom-tab labels and icons for the main screen and wraps fragment-manager work for
 * MainActivity. getIconImageAndTitle picks one private helper per tab from the layout flag, tab
 * index and courier flag. Each helper pairs a string resource with a drawable that may be null.
 * clearFragmentStackImmediate routes its removals through performFragmentTransactionImmediate,
 * which opens a transaction, lets the caller fill it and then commits it.
 */
package `in`.calteria.homepage

import com.calteria.user.R
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.calteria.utils.CalteriaUtils
import `in`.calteria.homepage.mainActivity.MainActivity
import `in`.calteria.homepage.mainActivity.TAB

fun MainActivity.clearFragmentStackImmediate() {
    // Each fragment is removed in its own transaction, so n fragments give n commits.
    supportFragmentManager.fragments.forEach { fragment ->
        performFragmentTransactionImmediate {
            it.remove(fragment)
        }
    }
}

private fun getCourierTabUIData(context: Context): Pair<String, Drawable?> {
    return Pair(CalteriaUtils.getStringRes(R.string.courier), ContextCompat.getDrawable(context, R.drawable.ic_courier))
}

private fun getDDTabUIData(context: Context): Pair<String, Drawable?> {
    return Pair(CalteriaUtils.getStringRes(R.string.calteria_daily), ContextCompat.getDrawable(context, R.drawable.ic_dunzodaily))
}

private fun getCalteriaCashTabUIData(context: Context): Pair<String, Drawable?> {
    return Pair(CalteriaUtils.getStringRes(R.string.calteria_cash), ContextCompat.getDrawable(context, R.drawable.ic_calteria_cash))
}

private fun getHomeTabUIData(context: Context): Pair<String, Drawable?> {
    return Pair(CalteriaUtils.getStringRes(R.string.home), ContextCompat.getDrawable(context, R.drawable.ic_home))
}

/**
 * Tabs are matched against TAB entry indexes. Any index other than the first three falls to the
 * else branch, so an out-of-range index still yields the Orders tab (daily layout) or the Calteria
 * Cash tab (default layout).
 */
fun getIconImageAndTitle(
    context: Context,
    isDailyLayout: Boolean,
    tabIndex: Int,
    showCourier: Boolean
): Pair<String, Drawable?> {
    return if (isDailyLayout) {
        when (tabIndex) {
            TAB.FIRST_TAB.index -> {
                getDDTabUIData(context)
            }
            TAB.SECOND_TAB.index -> {
                getStoreTabUIData(context)
            }
            TAB.THIRD_TAB.index -> {
                getCourierTabUIData(context)
            }
            else -> {
                getOrdersTabUIData(context)
            }
        }
    } else {
        // Default layout order: Home, Courier or Search, Orders, then Calteria Cash.
        when (tabIndex) {
            TAB.FIRST_TAB.index -> {
                getHomeTabUIData(context)
            }
            TAB.SECOND_TAB.index -> {
                // Example: default layout, second tab and showCourier false give the search title
                // and icon.
                if (showCourier) {
                    getCourierTabUIData(context)
                } else {
                    getSearchTabUIData(context)
                }
            }
            TAB.THIRD_TAB.index -> {
                getOrdersTabUIData(context)
            }

            else -> {
                getCalteriaCashTabUIData(context)
            }
        }
    }
}

private fun getOrdersTabUIData(context: Context): Pair<String, Drawable?> {
    return Pair(CalteriaUtils.getStringRes(R.string.orders), ContextCompat.getDrawable(context, R.drawable.ic_order))
}

private fun getSearchTabUIData(context: Context): Pair<String, Drawable?> {
    return Pair(CalteriaUtils.getStringRes(R.string.search), ContextCompat.getDrawable(context, R.drawable.ic_search))
}

private fun getStoreTabUIData(context: Context): Pair<String, Drawable?> {
    return Pair(CalteriaUtils.getStringRes(R.string.stores), ContextCompat.getDrawable(context, R.drawable.ic_stores))
}

/**
 * True only if this instance is in supportFragmentManager.fragments at the time of the call.
 */
fun MainActivity.isFragmentAlreadyPresent(fragment: Fragment) =
    supportFragmentManager.fragments.contains(fragment)

fun MainActivity.performFragmentTransactionImmediate(function: (fragmentTransaction: FragmentTransaction) -> Unit) {
    val fragmentTransaction = supportFragmentManager.beginTransaction()
    // The caller's block only adds operations and the commit after it applies them, so committing
    // inside the block would make this second commit throw.
    function(fragmentTransaction)
    fragmentTransaction.commit()
}
