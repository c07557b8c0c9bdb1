/*
 * Holds the screen theme colours and a rounded toolbar background. They start from colour
 * resources and are overridden from ConfigPreferences when the lifecycle owner reaches onCreate,
 * because the constructor registers the instance as an observer. Primary drives the header and
 * status bar. Secondary drives the search bar background and toolbar components, and foreground
 * drives search bar components. setLoadingTheme temporarily forces white and black and clears
 * themeColor.
 */
package `in`.calteria.util

import com.calteria.user.R
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calteria.preferences.ConfigPreferences
import `in`.core.view.animatableview.StrokeGradientDrawable
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.home.ThemeColor
import logging.CrashlyticsLogger

open class ThemeManager(
    val lifecycleOwner: LifecycleOwner,
    context: Context
) :
    DefaultLifecycleObserver, ThemeManagerInterface {

    var isDarkTheme: Boolean = false
    var themeColor: ThemeColor? = null
    /**
     * Resource defaults stay in effect until preferences supply a non-empty value.
     */
    var secondaryTheme: Int = ContextCompat.getColor(context, R.color.color_secondary)
    var foregroundTheme: Int = ContextCompat.getColor(context, R.color.color_fg)

    var primaryTheme: Int
    var drawable: StrokeGradientDrawable
    private val errorDrawable: StrokeGradientDrawable

    /**
     * The toolbar drawable uses secondary for both fill and stroke, with a 12f radius and a stroke
     * width of 2. The error drawable is white with no radius set.
     */
    init {
        primaryTheme = ContextCompat.getColor(context, R.color.color_primary)

        drawable = StrokeGradientDrawable(GradientDrawable())
        drawable.gradientDrawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(secondaryTheme)
        drawable.setCornerRadius(12f)
        drawable.setStrokeColor(secondaryTheme)
        drawable.setStrokeWidth(2)

        errorDrawable = StrokeGradientDrawable(GradientDrawable())
        errorDrawable.gradientDrawable.shape = GradientDrawable.RECTANGLE
        errorDrawable.setColor(Color.WHITE)
        errorDrawable.setStrokeColor(Color.WHITE)
        errorDrawable.setStrokeWidth(2)

        // An observer added after the owner is already created still receives catch-up events, so
        // onCreate and the preference load run either way.
        attachLifeCycleOwner()
    }

    /**
     * Returns false when the stored ThemeColor equals the current one, leaving everything as it
     * is. Otherwise it stores the new value and returns true. Each non-empty field overrides its
     * colour, and an empty field keeps the previous one. A null value is stored but leaves the
     * colours and drawable unchanged.
     */
    fun initValuesFromPrefs(): Boolean {
        val themeColor: ThemeColor? = ConfigPreferences.getThemeColor()
        // Reset on every call, including when the method returns early.
        isDarkTheme = false
        return if (themeColor == this.themeColor) {
            CrashlyticsLogger.debug("Theme objects are same, not reassigning.")
            false
        } else {
            this.themeColor = themeColor
            val this_ = themeColor
            if (this_ != null) {
                if (this_.primary.isNotNullAndNotEmpty()) {
                    this.primaryTheme = this.themeColor?.primary?.parseColorSafe()!!
                }
                if (this_.secondary.isNotNullAndNotEmpty()) {
                    this.secondaryTheme = this.themeColor?.secondary?.parseColorSafe()!!
                }
                if (this_.foreground.isNotNullAndNotEmpty()) {
                    this.foregroundTheme = this.themeColor?.foreground?.parseColorSafe()!!
                }
                // A new drawable object is built, so callers holding the earlier toolbarBackground
                // reference keep the old colours.
                this.drawable = StrokeGradientDrawable(GradientDrawable())
                drawable.gradientDrawable.shape = GradientDrawable.RECTANGLE
                drawable.setColor(secondaryTheme)
                drawable.setCornerRadius(12f)
                drawable.setStrokeColor(secondaryTheme)
                drawable.setStrokeWidth(2)
            }
            true
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        initValuesFromPrefs()
    }

    override fun setDarkStatusBar(activity: Activity?) {
        activity?.run {
            window.statusBarColor = primaryTheme
            // When isDarkTheme is true, the status bar uses dark icons for a light background.
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                isDarkTheme
        }
    }

    /**
     * Clearing themeColor makes the next initValuesFromPrefs with a non-null stored value reapply
     * it. The drawable is not rebuilt here, so toolbarBackground keeps its previous colours.
     */
    override fun setLoadingTheme() {
        primaryTheme = Color.WHITE
        secondaryTheme = Color.BLACK
        isDarkTheme = false
        themeColor = null
    }


    /**
     * Final because it is called from init, where an override would run before subclass state
     * exists.
     */
    final override fun attachLifeCycleOwner() {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun getDarkStatusBarTheme() = isDarkTheme

    override fun getHeaderBgTheme() = primaryTheme

    override fun getSearchBarBgColor() = secondaryTheme

    override fun getSearchBarComponentColor() = foregroundTheme

    override fun getToolBarComponentColor() = secondaryTheme

    override fun getStatusBarColor() = primaryTheme

    override fun getSeparatorColor() = 0

    open fun toolbarBackground(): StrokeGradientDrawable = drawable

    fun errorToolbarBackground() = errorDrawable
}
