/*
 * Supplies a TrackInfoDAO by calling the module's argument-free providesTrackInfoDAO, so the
 * factory keeps just the module reference.
 */
package in.calteria.revampedtasktracking.di;

import dagger.internal.Preconditions;

import in.calteria.revampedtasktracking.data.dao.TrackInfoDAO;

import javax.inject.Provider;

public final class TrackInfoModule_ProvidesTrackInfoDAOFactory implements Provider {
  private final TrackInfoModule module;

  public TrackInfoModule_ProvidesTrackInfoDAOFactory(TrackInfoModule module) {
    this.module = module;
  }

  @Override
  public TrackInfoDAO get() {
    return providesTrackInfoDAO(module);
  }

  public static TrackInfoModule_ProvidesTrackInfoDAOFactory create(TrackInfoModule module) {
    return new TrackInfoModule_ProvidesTrackInfoDAOFactory(module);
  }

  public static TrackInfoDAO providesTrackInfoDAO(TrackInfoModule instance) {
    // A null from the module becomes a NullPointerException in checkNotNullFromProvides, and a
    // non-null result is cast to TrackInfoDAO.
    return (TrackInfoDAO) Preconditions.checkNotNullFromProvides(instance.providesTrackInfoDAO());
  }
}
