package com.calteria.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calteria.dialogfragments.PriceBreakdownFragment
import com.calteria.pojo.createtask.Estimate

/**
 * The full fare screen of a per-km priced estimate (screen type PER_KM_PRICING), opened from a
 * chat card with the estimate in the "estimate" extra.
 *
 * It shows the estimate's pricing slabs and breakdown in a full-screen PriceBreakdownFragment and
 * finishes when that is closed, so Back from it returns to the chat.
 */
class FareBreakupActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_ESTIMATE = "estimate"
        private const val TAG_BREAKDOWN = "PriceBreakdownFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is PriceBreakdownFragment && !isChangingConfigurations) {
                    finish()
                }
            }
        }, false)
        // After a re-creation the fragment manager restores the shown breakdown itself.
        if (savedInstanceState == null) {
            val estimate = intent.getSerializableExtra(EXTRA_ESTIMATE) as Estimate
            PriceBreakdownFragment.newInstance(estimate).show(supportFragmentManager, TAG_BREAKDOWN)
        }
    }
}
