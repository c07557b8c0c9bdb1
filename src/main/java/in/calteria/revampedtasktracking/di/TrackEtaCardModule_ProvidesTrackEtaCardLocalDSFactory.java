/*
 * Supplies a TrackEtaCardLocalDS by resolving a TrackEtaCardDAO from a provider and passing it to
 * the module's providesTrackEtaCardLocalDS. The module decides how the data source is built,
 * unlike TrackEtaCardLocalDS_Factory, which calls the constructor directly.
 */
package in.calteria.revampedtasktracking.di;

import dagger.internal.Preconditions;

import in.calteria.revampedtasktracking.data.dao.TrackEtaCardDAO;
import in.calteria.revampedtasktracking.data.datasource.TrackEtaCardLocalDS;

import javax.inject.Provider;

public final class TrackEtaCardModule_ProvidesTrackEtaCardLocalDSFactory implements Provider {
  private final TrackEtaCardModule module;

  /**
   * Queried once per get() call for the DAO that is handed to the module.
   */
  private final Provider<TrackEtaCardDAO> trackEtaCardDAOProvider;

  public TrackEtaCardModule_ProvidesTrackEtaCardLocalDSFactory(TrackEtaCardModule module,
      Provider<TrackEtaCardDAO> trackEtaCardDAOProvider) {
    this.module = module;
    this.trackEtaCardDAOProvider = trackEtaCardDAOProvider;
  }

  @Override
  public TrackEtaCardLocalDS get() {
    return providesTrackEtaCardLocalDS(module, trackEtaCardDAOProvider.get());
  }

  public static TrackEtaCardModule_ProvidesTrackEtaCardLocalDSFactory create(
      TrackEtaCardModule module, Provider<TrackEtaCardDAO> trackEtaCardDAOProvider) {
    return new TrackEtaCardModule_ProvidesTrackEtaCardLocalDSFactory(module, trackEtaCardDAOProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides before being cast to TrackEtaCardLocalDS.
   */
  public static TrackEtaCardLocalDS providesTrackEtaCardLocalDS(TrackEtaCardModule instance,
      TrackEtaCardDAO trackEtaCardDAO) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException, and a
    // non-null object of another type fails the cast with ClassCastException.
    return (TrackEtaCardLocalDS) Preconditions.checkNotNullFromProvides(instance.providesTrackEtaCardLocalDS(trackEtaCardDAO));
  }
}
