/*
 * Constructs TrackEtaCardRepository objects on top of a TrackEtaCardLocalDS taken from a provider.
 * The stored provider is read only in get(), which forwards its result to newInstance for
 * construction.
 */
package in.calteria.revampedtasktracking.data.datasource;

import javax.inject.Provider;

public final class TrackEtaCardRepository_Factory implements Provider {
  private final Provider<TrackEtaCardLocalDS> trackEtaCardLocalDSProvider;

  public TrackEtaCardRepository_Factory(
      Provider<TrackEtaCardLocalDS> trackEtaCardLocalDSProvider) {
    this.trackEtaCardLocalDSProvider = trackEtaCardLocalDSProvider;
  }

  @Override
  public TrackEtaCardRepository get() {
    // Each call creates a new repository, so any sharing of one instance must come from whoever
    // wraps this factory.
    return newInstance(trackEtaCardLocalDSProvider.get());
  }

  public static TrackEtaCardRepository_Factory create(
      Provider<TrackEtaCardLocalDS> trackEtaCardLocalDSProvider) {
    return new TrackEtaCardRepository_Factory(trackEtaCardLocalDSProvider);
  }

  public static TrackEtaCardRepository newInstance(TrackEtaCardLocalDS trackEtaCardLocalDS) {
    return new TrackEtaCardRepository(trackEtaCardLocalDS);
  }
}
