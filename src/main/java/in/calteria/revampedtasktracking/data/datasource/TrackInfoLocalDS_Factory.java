/*
 * Creates TrackInfoLocalDS objects from a TrackInfoDAO supplied by a provider. get() fetches the
 * DAO and hands it to newInstance, while create and the constructor just keep the provider.
 */
package in.calteria.revampedtasktracking.data.datasource;

import in.calteria.revampedtasktracking.data.dao.TrackInfoDAO;

import javax.inject.Provider;

public final class TrackInfoLocalDS_Factory implements Provider {
  private final Provider<TrackInfoDAO> trackInfoDAOProvider;

  public TrackInfoLocalDS_Factory(Provider<TrackInfoDAO> trackInfoDAOProvider) {
    this.trackInfoDAOProvider = trackInfoDAOProvider;
  }

  @Override
  public TrackInfoLocalDS get() {
    // The DAO is requested again on every call, and a new data source wraps it.
    return newInstance(trackInfoDAOProvider.get());
  }

  public static TrackInfoLocalDS_Factory create(Provider<TrackInfoDAO> trackInfoDAOProvider) {
    return new TrackInfoLocalDS_Factory(trackInfoDAOProvider);
  }

  public static TrackInfoLocalDS newInstance(TrackInfoDAO trackInfoDAO) {
    return new TrackInfoLocalDS(trackInfoDAO);
  }
}
