/*
 * Launcher entry screen: it shows the system splash, injects a view-model factory from its own
 * Dagger component and asks the view model for a Lottie URL. When that URL arrives through
 * LiveData, it starts SplashActivity with the URL and any non-empty incoming "deeplink_url" extra,
 * then finishes itself.
 */
package `in`.calteria.splashScreen.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.revampedageverification.finalverification.di.ViewModelFactory
import `in`.calteria.splashScreen.di.DaggerLauncherActivityComponent
import `in`.calteria.splashScreen.di.LauncherActivityComponent
import `in`.calteria.splashScreen.ui.viewModel.LauncherViewModel
import javax.inject.Inject

class LauncherActivity : AppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: LauncherViewModel

    private val dagger: LauncherActivityComponent by lazy {
        DaggerLauncherActivityComponent.builder().build()
    }

    private fun startSplashActivity(lottieUrl: String) {
        val deepLinkAction = intent?.getStringExtra("deeplink_url")

        val splashActivity = Intent(this, SplashActivity::class.java)
        // The deep link is forwarded only when it is neither null nor empty, so SplashActivity
        // sees the extra only when there is a real value.
        if (isNotNullAndNotEmpty(deepLinkAction)) {
            splashActivity.putExtra("deeplink_url", deepLinkAction)
        }
        splashActivity.putExtra("lottie_url", lottieUrl)
        startActivity(splashActivity)
        // Finishing keeps the launcher out of the back stack, so Back from SplashActivity does not
        // return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash-screen library needs this before super.onCreate.
        installSplashScreen()
        dagger.inject(this)
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(LauncherViewModel::class.java)
        // Every emitted value starts SplashActivity, including the empty string the view model
        // uses when no URL is valid.
        viewModel.lottieUrlLiveData.observe(this) {
            startSplashActivity(it)
        }
        viewModel.getSplashScreenUrl()
    }
}
