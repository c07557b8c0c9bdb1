/*
 * Creates TrackInfoRepository objects over a TrackInfoLocalDS obtained from a stored provider.
 * get() resolves the data source and newInstance performs the construction.
 */
package in.calteria.revampedtasktracking.data.datasource;

import javax.inject.Provider;

public final class TrackInfoRepository_Factory implements Provider {
  private final Provider<TrackInfoLocalDS> trackInfoLocalDSProvider;

  public TrackInfoRepository_Factory(Provider<TrackInfoLocalDS> trackInfoLocalDSProvider) {
    this.trackInfoLocalDSProvider = trackInfoLocalDSProvider;
  }

  @Override
  public TrackInfoRepository get() {
    return newInstance(trackInfoLocalDSProvider.get());
  }

  public static TrackInfoRepository_Factory create(
      Provider<TrackInfoLocalDS> trackInfoLocalDSProvider) {
    return new TrackInfoRepository_Factory(trackInfoLocalDSProvider);
  }

  /**
   * Static entry point that skips the provider, for callers already holding a TrackInfoLocalDS.
   */
  public static TrackInfoRepository newInstance(TrackInfoLocalDS trackInfoLocalDS) {
    return new TrackInfoRepository(trackInfoLocalDS);
  }
}
