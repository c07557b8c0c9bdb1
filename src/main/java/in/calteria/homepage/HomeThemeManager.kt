/*
 * Supplies home page theme colours by keeping one optional HomeThemeColor and overriding the
 * ThemeManager getters to read it first. When no theme is stored, most getters fall back to the
 * base class, while the count colours return null. setLoadingTheme installs a fixed placeholder,
 * and mapHeaderDataToTheme replaces or clears the stored theme from header data. Either must run
 * before the getters reflect a custom theme. toolbarBackground and setDarkStatusBar then apply the
 * resolved values to the drawable and the activity window.
 */
package `in`.calteria.homepage

import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import `in`.core.view.animatableview.StrokeGradientDrawable
import `in`.calteria.extensions.toArgb
import `in`.calteria.homepage.network.api.HeaderData
import `in`.calteria.util.ThemeManager

class HomeThemeManager(lifecycleOwner: LifecycleOwner, context: Context) :
    ThemeManager(lifecycleOwner, context) {

    /**
     * Hex defaults passed to toArgb for the matching header data fields.
     */
    companion object {
        private const val PRIMARY_THEME = "#028353"
        private const val WHITE_COLOR = "#FFFFFF"
        private const val SEARCH_COMPONENTS_COLOR = "#6F7588"
        private const val SEPARATOR_COLOR = "#00A769"
        private const val COUNT_TEXT_COLOR = "#171E30"
        private const val COUNT_BG_COLOR = "#FBCA06"

        /**
         * Returns the instance typed as the base ThemeManager, with the activity as its lifecycle
         * owner.
         */
        fun newInstance(activity: FragmentActivity, context: Context): ThemeManager {
            return HomeThemeManager(activity, context)
        }
    }

    /**
     * Null until a theme is set, and reset to null when the header data has no themeProperties.
     */
    private var homeThemeColor: HomeThemeColor? = null

    override fun getHeaderBgTheme(): Int {
        return homeThemeColor?.headerBgTheme ?: super.getHeaderBgTheme()
    }

    override fun getStatusBarColor(): Int {
        return homeThemeColor?.statusBarColor ?: super.getStatusBarColor()
    }

    override fun getSearchBarBgColor(): Int {
        return homeThemeColor?.searchBarBgColor ?: super.getSearchBarBgColor()
    }

    override fun getDarkStatusBarTheme(): Boolean {
        return homeThemeColor?.darkStatusBarTheme ?: !super.getDarkStatusBarTheme()
    }

    override fun getToolBarComponentColor(): Int {
        return homeThemeColor?.toolBarComponentColor ?: super.getToolBarComponentColor()
    }

    override fun getSearchBarComponentColor(): Int {
        return homeThemeColor?.searchBarComponentColor ?: super.getSearchBarComponentColor()
    }

    override fun getSeparatorColor(): Int {
        return homeThemeColor?.separatorColor ?: super.getSeparatorColor()
    }

    /**
     * There is no base fallback here, so without a stored theme the count colours stay null.
     */
    override fun getCountTextColor(): Int? {
        return homeThemeColor?.countTextColor
    }

    override fun getCountBgColor(): Int? {
        return homeThemeColor?.countBgColor
    }

    /**
     * Example: darkStatusBarTheme false makes setDarkStatusBar set light status bar appearance to
     * true, so the icons draw dark on the white bar.
     */
    override fun setLoadingTheme() {
        homeThemeColor = HomeThemeColor(
            headerBgTheme = Color.WHITE,
            statusBarColor = Color.WHITE,
            toolBarComponentColor = Color.BLACK,
            darkStatusBarTheme = false
        )
    }

    fun mapHeaderDataToTheme(data: HeaderData?) {
        // Missing data or themeProperties clears the theme, so each getter goes back to its base
        // fallback, or to null for the count colours.
        homeThemeColor = if (data == null || data.themeProperties == null) {
            // no theme color present
            null
        } else {
            // Base values are read once here, at mapping time. A separatorColor left null is
            // resolved by getSeparatorColor each time it is read.
            HomeThemeColor(
                headerBgTheme = data.background?.color?.toArgb(PRIMARY_THEME) ?: super.headerBgTheme,
                // image, hybrid and gradient headers draw behind a transparent status bar
                statusBarColor = if (data.background?.type == "IMAGE") {
                    Color.TRANSPARENT
                } else if (data.background?.type == "HYBRID_COLOR") {
                    Color.TRANSPARENT
                } else if (data.background?.type == "GRADIENT") {
                    Color.TRANSPARENT
                } else data.statusBarColor?.toArgb(PRIMARY_THEME) ?: super.statusBarColor,
                searchBarBgColor = data.themeProperties!!.searchBarBgColor?.toArgb(WHITE_COLOR) ?: super.searchBarBgColor,
                darkStatusBarTheme = data.themeProperties!!.darkStatusBarTheme ?: super.getDarkStatusBarTheme(),
                toolBarComponentColor = data.themeProperties!!.toolBarComponentColor?.toArgb(WHITE_COLOR) ?: Color.WHITE,
                searchBarComponentColor = data.themeProperties!!.searchBarComponentColor?.toArgb(SEARCH_COMPONENTS_COLOR) ?: super.searchBarComponentColor,
                separatorColor = data.themeProperties!!.separatorColor?.toArgb(SEPARATOR_COLOR),
                countTextColor = data.themeProperties!!.countTextColor?.toArgb(COUNT_TEXT_COLOR) ?: null,
                countBgColor = data.themeProperties!!.countBgColor?.toArgb(COUNT_BG_COLOR) ?: null
            )
        }
    }

    override fun toolbarBackground(): StrokeGradientDrawable {
        // Changes the base drawable in place, colouring it with the resolved search bar
        // background.
        return drawable.apply {
            setColor(searchBarBgColor)
        }
    }

    override fun setDarkStatusBar(activity: Activity?) {
        if (activity != null) {
            activity.window.statusBarColor = statusBarColor
            val controller =
                WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            // Light status bar appearance is the inverse of darkStatusBarTheme. A null activity
            // leaves the window untouched.
            controller.isAppearanceLightStatusBars = !darkStatusBarTheme
        }
    }
}
