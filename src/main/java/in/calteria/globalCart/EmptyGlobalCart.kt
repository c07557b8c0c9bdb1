package `in`.calteria.globalCart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.calteria.user.R

/**
 * The screen shown when the user opens the global cart and no cart of any kind (sku, pick-up and
 * drop, others) is saved. Its one button leaves the screen.
 */
class EmptyGlobalCart : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty_global_cart)
        findViewById<View>(R.id.emptyCartBack).setOnClickListener { finish() }
    }

    companion object {
        /** The page the screen was opened from; may be null. */
        const val EXTRA_PAGE_ID = "page_id"

        @JvmStatic
        fun start(context: Context, pageId: String?) {
            val intent = Intent(context, EmptyGlobalCart::class.java)
            intent.putExtra(EXTRA_PAGE_ID, pageId)
            context.startActivity(intent)
        }
    }
}
