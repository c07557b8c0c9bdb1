/*
 * Hosts the cash page: the companion `startActivity` packs a `TaskSession`, a source, an optional
 * dzid and a back-arrow flag into the launching Intent, and `onCreate` reads them back and passes
 * them to `CalteriaCashPageFragment`. The activity also keeps the status bar coloured with the
 * theme's primary colour. It does this on creation and again on every resume.
 */
package `in`.calteria.dunzocashpage.view

import com.calteria.user.R
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import `in`.calteria.dunzocashpage.referral.CalteriaCashPageFragment
import `in`.calteria.task.TaskSession
import `in`.calteria.util.ThemeManager
import logging.CrashlyticsLogger

class CalteriaCashActivity : AppCompatActivity()  {

    private lateinit var themeManager : ThemeManager
    companion object {
        const val CALTERIA_CASH_FRAGMENT ="CALTERIA_CASH_FRAGMENT"
        const val TASK_SESSION ="TASK_SESSION"
        const val DZID ="DZID"
        const val SHOW_BACK_ARROW = "SHOW_BACK_ARROW"
        const val SOURCE ="SOURCE"
        /**
         * Each extra is stored under a key constant whose value matches the string literals
         * `onCreate` reads, so renaming a constant's value without the literals would silently
         * drop that extra.
         */
        @JvmStatic
        fun  startActivity(context: Context, taskSession: TaskSession, source:String, dzid:String?=null, isShowBackArrow : Boolean) {
            val intent =  Intent(context , CalteriaCashActivity::class.java)
            intent.putExtra(TASK_SESSION , taskSession)
            intent.putExtra(SOURCE , source)
            // A null dzid is still put, so `getStringExtra("DZID")` on the receiving side yields
            // null rather than a missing-key default.
            intent.putExtra(DZID , dzid)
            intent.putExtra(SHOW_BACK_ARROW , isShowBackArrow)
            context.startActivity(intent)
        }
    }

    /**
     * Looks the fragment up by tag first so that, when the fragment manager has already restored
     * it (for example after a configuration change), it is only shown instead of a second copy
     * being stacked into `cash_fragment_layout`.
     */
    private fun openCalteriaCashFragment(taskSession : TaskSession, source: String, dzid:String?=null, isShowBackArrow : Boolean) {
        if(supportFragmentManager.findFragmentByTag(CALTERIA_CASH_FRAGMENT)!=null){
            val fragment = supportFragmentManager.findFragmentByTag(CALTERIA_CASH_FRAGMENT)
            supportFragmentManager.beginTransaction().show(fragment!!).commit()
        } else {
                val fragment = CalteriaCashPageFragment.newInstance(taskSession, source, dzid,isShowBackArrow)
                supportFragmentManager.beginTransaction().add(R.id.cash_fragment_layout , fragment, CALTERIA_CASH_FRAGMENT).commit()

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before `changeStatusBarColor()`, because `themeManager` is lateinit and reading
        // it earlier would throw.
        themeManager = ThemeManager(this, this)
        setContentView(R.layout.activity_calteria_cash)
        changeStatusBarColor()
        intent?.let {
            // From API 33 the typed `getParcelableExtra` overload is used; older releases fall
            // back to the untyped call plus a safe cast, which yields null if the extra is absent
            // or of another type.
            val taskSession = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("TASK_SESSION", TaskSession::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("TASK_SESSION") as? TaskSession
            }
            val source = intent.getStringExtra("SOURCE")
            val dzid = intent.getStringExtra("DZID")
            // Defaults to true, so a launch without this extra still shows the back arrow.
            val isShowBackArrow = intent.getBooleanExtra("SHOW_BACK_ARROW", true)
            // Both the session and the source are required; missing either is logged as a
            // non-fatal error and the screen closes without adding a fragment.
            if (taskSession != null && source != null) {
                openCalteriaCashFragment(taskSession, source, dzid, isShowBackArrow)
            } else {
                CrashlyticsLogger.recordError(Throwable("CalteriaCashActivity - Activity finished due to empty task session and source"))
                finish()
            }

        } ?: finish()
    }

    /**
     * The colour is re-applied on resume so the status bar matches the theme again after returning
     * from another screen.
     */
    override fun onResume() {
        super.onResume()
        changeStatusBarColor()
    }

    private fun changeStatusBarColor() {
        val window = window
        window.statusBarColor = themeManager.primaryTheme
    }
}
