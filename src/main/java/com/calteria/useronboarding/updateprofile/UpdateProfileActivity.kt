/*
 * Hosts the profile-update screen: getIntent packs an optional ScreenData into an extra, and
 * onCreate reads it back and hands it to a new UpdateProfileFragment placed in fragmentContainer.
 */
package com.calteria.useronboarding.updateprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import com.calteria.user.R
import com.calteria.utils.Analytics
import `in`.calteria.extensions.fastLazy

class UpdateProfileActivity : AppCompatActivity() {

  /**
   * Null when the extra is absent or stored as null; otherwise the stored value is cast to
   * ScreenData.
   */
  private val screenData: ScreenData? by fastLazy {
    if (intent.hasExtra(KEY_SCREEN_DATA)) {
      when {
        intent.extras?.get(KEY_SCREEN_DATA) != null -> intent.extras?.get(KEY_SCREEN_DATA) as ScreenData
        else -> null
      }
    } else {
      null
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_complete_onboarding)
    // Uses replace, so when the activity is recreated, whatever fragment sits in the container is
    // swapped for a fresh one.
    showFragment(UpdateProfileFragment.newInstance(screenData),"UpdateProfileFragment")
    Analytics.track("")
  }

  private fun showFragment(fragment: Fragment, tag: String) {
    supportFragmentManager.beginTransaction()
        .replace(R.id.fragmentContainer, fragment, tag)
        .commit()
  }

  companion object {
    const val KEY_SCREEN_DATA = "screenData"
    const val REQUEST_CODE_UPDATE_USER_PROFILE = 12

    @JvmStatic
    fun getIntent(context: Context, data: ScreenData?): Intent {
        return Intent(context, UpdateProfileActivity::class.java).apply {
          putExtra(KEY_SCREEN_DATA, data)
        }
    }
  }
}
