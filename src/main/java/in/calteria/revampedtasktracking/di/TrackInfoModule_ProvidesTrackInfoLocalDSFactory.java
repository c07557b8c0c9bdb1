/*
 * Supplies a TrackInfoLocalDS by resolving a TrackInfoDAO from a provider and handing it to the
 * module's providesTrackInfoLocalDS. get() does the lookup at call time, while create and the
 * constructor only store the module and the provider.
 */
package in.calteria.revampedtasktracking.di;

import dagger.internal.Preconditions;

import in.calteria.revampedtasktracking.data.dao.TrackInfoDAO;
import in.calteria.revampedtasktracking.data.datasource.TrackInfoLocalDS;

import javax.inject.Provider;

public final class TrackInfoModule_ProvidesTrackInfoLocalDSFactory implements Provider {
  private final TrackInfoModule module;

  /**
   * Asked once per get() call, and its DAO is passed straight to the module.
   */
  private final Provider<TrackInfoDAO> trackInfoDAOProvider;

  public TrackInfoModule_ProvidesTrackInfoLocalDSFactory(TrackInfoModule module,
      Provider<TrackInfoDAO> trackInfoDAOProvider) {
    this.module = module;
    this.trackInfoDAOProvider = trackInfoDAOProvider;
  }

  @Override
  public TrackInfoLocalDS get() {
    return providesTrackInfoLocalDS(module, trackInfoDAOProvider.get());
  }

  public static TrackInfoModule_ProvidesTrackInfoLocalDSFactory create(TrackInfoModule module,
      Provider<TrackInfoDAO> trackInfoDAOProvider) {
    return new TrackInfoModule_ProvidesTrackInfoLocalDSFactory(module, trackInfoDAOProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides before the cast to TrackInfoLocalDS.
   */
  public static TrackInfoLocalDS providesTrackInfoLocalDS(TrackInfoModule instance,
      TrackInfoDAO trackInfoDAO) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException, and a
    // non-null object of a mismatched type fails the cast with ClassCastException.
    return (TrackInfoLocalDS) Preconditions.checkNotNullFromProvides(instance.providesTrackInfoLocalDS(trackInfoDAO));
  }
}
