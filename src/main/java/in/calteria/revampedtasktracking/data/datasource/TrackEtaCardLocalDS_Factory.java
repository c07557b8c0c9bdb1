/*
 * Constructs TrackEtaCardLocalDS objects from a TrackEtaCardDAO obtained through a provider.
 * create and the constructor only store that provider, and get() asks it for a DAO and passes the
 * DAO to newInstance.
 */
package in.calteria.revampedtasktracking.data.datasource;

import in.calteria.revampedtasktracking.data.dao.TrackEtaCardDAO;

import javax.inject.Provider;

public final class TrackEtaCardLocalDS_Factory implements Provider {
  private final Provider<TrackEtaCardDAO> trackEtaCardDAOProvider;

  public TrackEtaCardLocalDS_Factory(Provider<TrackEtaCardDAO> trackEtaCardDAOProvider) {
    this.trackEtaCardDAOProvider = trackEtaCardDAOProvider;
  }

  @Override
  public TrackEtaCardLocalDS get() {
    // Each call builds a new data source around a freshly requested DAO, and nothing is cached
    // here.
    return newInstance(trackEtaCardDAOProvider.get());
  }

  public static TrackEtaCardLocalDS_Factory create(
      Provider<TrackEtaCardDAO> trackEtaCardDAOProvider) {
    return new TrackEtaCardLocalDS_Factory(trackEtaCardDAOProvider);
  }

  public static TrackEtaCardLocalDS newInstance(TrackEtaCardDAO trackEtaCardDAO) {
    return new TrackEtaCardLocalDS(trackEtaCardDAO);
  }
}
