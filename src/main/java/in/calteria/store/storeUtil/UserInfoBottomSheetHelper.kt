/*
 * Builds the user-info bottom sheet from a banner click action's data and shows it with the
 * activity's support fragment manager, tagged with this class's canonical name.
 */
package `in`.calteria.store.storeUtil

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import `in`.calteria.home.action.UserInfoBannerClickAction

class UserInfoBottomSheetHelper {
    companion object {
        private val TAG = UserInfoBottomSheetHelper::class.java.canonicalName

        fun createAndShowUserInfoBottomSheet(
            action: UserInfoBannerClickAction,
            context: Context
        ) {
            // Throws ClassCastException if the context is not an AppCompatActivity.
            UserInfoBottomSheet.getInstance(action.data)
                .show((context as AppCompatActivity).supportFragmentManager, TAG)
        }
    }
}
