/*
 * Defines the theme values and setup hooks that a screen reads for its status bar, header, search
 * bar, toolbar and separator colours. The two count-colour getters have default bodies that
 * delegate to DefaultImpls, which return null, so an implementer that does not override them
 * reports no colour.
 */
package in.calteria.util;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

public interface ThemeManagerInterface {
    void attachLifeCycleOwner();

    boolean getDarkStatusBarTheme();

    int getHeaderBgTheme();

    void setLoadingTheme();

    void setDarkStatusBar(Activity activity);

    /**
     * Returns Integer and not int so that null can mean "no colour"; callers must check for null
     * before unboxing.
     */
    default Integer getCountBgColor() {
        return DefaultImpls.getCountBgColor(this);
    }

    default Integer getCountTextColor() {
        return DefaultImpls.getCountTextColor(this);
    }

    int getSearchBarBgColor();

    int getStatusBarColor();

    int getToolBarComponentColor();

    int getSearchBarComponentColor();

    int getSeparatorColor();

    /**
     * Holds the shared default bodies as static methods that take the interface instance; both
     * ignore it and return null.
     */
    final class DefaultImpls {
        public static Integer getCountBgColor(@NotNull ThemeManagerInterface tmi) {
            return null;
        }

        public static Integer getCountTextColor(@NotNull ThemeManagerInterface tmi) {
            return null;
        }
    }
}
