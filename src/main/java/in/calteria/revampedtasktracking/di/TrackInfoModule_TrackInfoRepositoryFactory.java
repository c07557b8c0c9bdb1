/*
 * Supplies a TrackInfoRepository by resolving a TrackInfoLocalDS from a provider and passing it to
 * the module's trackInfoRepository method. Unlike TrackInfoRepository_Factory, which calls the
 * constructor itself, here the module decides which repository to return.
 */
package in.calteria.revampedtasktracking.di;

import dagger.internal.Preconditions;

import in.calteria.revampedtasktracking.data.datasource.TrackInfoLocalDS;
import in.calteria.revampedtasktracking.data.datasource.TrackInfoRepository;

import javax.inject.Provider;

public final class TrackInfoModule_TrackInfoRepositoryFactory implements Provider {
  private final TrackInfoModule module;

  /**
   * Read once per get() call to obtain the data source that is given to the module.
   */
  private final Provider<TrackInfoLocalDS> trackInfoLocalDSProvider;

  public TrackInfoModule_TrackInfoRepositoryFactory(TrackInfoModule module,
      Provider<TrackInfoLocalDS> trackInfoLocalDSProvider) {
    this.module = module;
    this.trackInfoLocalDSProvider = trackInfoLocalDSProvider;
  }

  @Override
  public TrackInfoRepository get() {
    // No result is cached, so every call reaches the provider and the module again, and a null
    // from the module surfaces as NullPointerException.
    return trackInfoRepository(module, trackInfoLocalDSProvider.get());
  }

  public static TrackInfoModule_TrackInfoRepositoryFactory create(TrackInfoModule module,
      Provider<TrackInfoLocalDS> trackInfoLocalDSProvider) {
    return new TrackInfoModule_TrackInfoRepositoryFactory(module, trackInfoLocalDSProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides, then is cast to TrackInfoRepository.
   */
  public static TrackInfoRepository trackInfoRepository(TrackInfoModule instance,
      TrackInfoLocalDS trackInfoLocalDS) {
    return (TrackInfoRepository) Preconditions.checkNotNullFromProvides(instance.trackInfoRepository(trackInfoLocalDS));
  }
}
