package in.core.welvozo.base;

import android.os.Parcelable;

import in.calteria.home.http.HomeScreenWidget;

import java.util.List;

/**
 * The live part of a screen's model: the widgets it shows, which live updates are compared with.
 * getWelvoZo may return null when nothing is loaded yet.
 */
public interface BaseLiveDomainModel extends Parcelable {
    List<HomeScreenWidget> getWelvoZo();
}
