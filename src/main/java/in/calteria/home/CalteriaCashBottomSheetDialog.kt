/*
 * Shows a bottom sheet built from CalteriaCashDialogScreenData. On create it inflates the card
 * layout, clears the stored cash-added data, fills the texts and click handlers, logs a view event
 * and flags the sheet as visible to ObveTecWrapper. Either click dismisses the sheet and logs an
 * analytics event, and every dismiss resets that visibility flag.
 */
package `in`.calteria.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.CardBinding2
import com.calteria.preferences.ConfigPreferences
import com.calteria.user.R
import com.calteria.useronboarding.CalteriaCashDialogScreenData
import com.calteria.utils.Analytics
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.calteria.obvetec.ObveTecWrapper

class CalteriaCashBottomSheetDialog(
    context: Context,
    val screenData: CalteriaCashDialogScreenData
) : BottomSheetDialog(context, R.style.BottomSheetTheme) { // bottom sheet theme style resource
    /**
     * Set in onCreate. setViews must not run before it, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CardBinding2

    companion object{
        const val CALTERIA_CASH_SCREEN_DATA = "calteriaCashScreenData"
    }

    private fun setViews(){
        with(binding){
            screenData.data.apply{
                titleText.text = title
                actionButton.text = buttonTitle
                primaryText.text = description
                // Falls back to a fixed label when subtext is null. The expiry time goes in the
                // next text view.
                secondaryText.text = subtext ?: "Your calteria cash will expire in"
                tertiaryText.text = expirytime
                actionButton.setOnClickListener {
                    // Calls the dismiss override below, so the visibility flag is cleared before
                    // the click is logged.
                    this@CalteriaCashBottomSheetDialog.dismiss()
                    Analytics.logCalteriaCashButtonClicked(title,expirytime, "home_page_load", "home_page_load", "profile_dz_cash_page_load")
                }
                thumbnailImage.setOnClickListener {
                    this@CalteriaCashBottomSheetDialog.dismiss()
                    Analytics.logCalteriaCashImageClicked(title,expirytime, "home_page_load", "home_page_load", "profile_dz_cash_page_load")
                }
            }
        }
    }

    override fun dismiss() {
        ObveTecWrapper.isBottomSheetDialogVisible(false)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = CardBinding2.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        // Clears the stored cash-added data each time the sheet is created.
        clearPreviousData()
        setViews()
        Analytics.logCalteriaCashSheetViewed(null,screenData.data.title,screenData.data.expirytime,"home_page_load","home_page_load", "profile_dz_cash_page_load")
        ObveTecWrapper.isBottomSheetDialogVisible(true)
    }
    private fun clearPreviousData(){
        ConfigPreferences.storeCalteriaCashAddedData(null);
    }
}
