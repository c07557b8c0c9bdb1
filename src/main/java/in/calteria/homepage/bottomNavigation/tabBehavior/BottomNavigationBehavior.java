package in.calteria.homepage.bottomNavigation.tabBehavior;

import androidx.fragment.app.Fragment;

import in.calteria.homepage.bottomNavigation.fragmentBehavior.FragmentBehavior;
import in.calteria.homepage.network.api.DisabledTabData;

import org.jetbrains.annotations.NotNull;

public interface BottomNavigationBehavior {

    @NotNull FragmentBehavior getBehavior();

    @NotNull String getTag();

    void setTag(@NotNull String tag);

    @NotNull Fragment getFragmentBehavior();

    /**
     * Disabled tab data may be null, unlike the tag and behavior, which are NotNull.
     */
    DisabledTabData getDisabledTabData();

    void setDisabledTabData(DisabledTabData disabledTabData);

}
