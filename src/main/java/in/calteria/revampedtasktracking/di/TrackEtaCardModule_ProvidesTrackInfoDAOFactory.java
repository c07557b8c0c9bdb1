/*
 * Supplies a TrackEtaCardDAO from the module's providesTrackInfoDAO method, which takes no
 * arguments, so this factory holds only the module and no providers.
 */
package in.calteria.revampedtasktracking.di;

import dagger.internal.Preconditions;

import in.calteria.revampedtasktracking.data.dao.TrackEtaCardDAO;

import javax.inject.Provider;

public final class TrackEtaCardModule_ProvidesTrackInfoDAOFactory implements Provider {
  private final TrackEtaCardModule module;

  public TrackEtaCardModule_ProvidesTrackInfoDAOFactory(TrackEtaCardModule module) {
    this.module = module;
  }

  @Override
  public TrackEtaCardDAO get() {
    return providesTrackInfoDAO(module);
  }

  public static TrackEtaCardModule_ProvidesTrackInfoDAOFactory create(TrackEtaCardModule module) {
    return new TrackEtaCardModule_ProvidesTrackInfoDAOFactory(module);
  }

  public static TrackEtaCardDAO providesTrackInfoDAO(TrackEtaCardModule instance) {
    // A null result raises NullPointerException inside checkNotNullFromProvides, and otherwise the
    // value is cast to TrackEtaCardDAO.
    return (TrackEtaCardDAO) Preconditions.checkNotNullFromProvides(instance.providesTrackInfoDAO());
  }
}
