/*
 * Supplies a TrackEtaCardRepository by resolving a TrackEtaCardLocalDS and passing it to the
 * module's trackEtaCardRepository method. Unlike TrackEtaCardRepository_Factory, construction is
 * delegated to the module, so the module controls which repository is returned.
 */
package in.calteria.revampedtasktracking.di;

import dagger.internal.Preconditions;

import in.calteria.revampedtasktracking.data.datasource.TrackEtaCardLocalDS;
import in.calteria.revampedtasktracking.data.datasource.TrackEtaCardRepository;

import javax.inject.Provider;

public final class TrackEtaCardModule_TrackEtaCardRepositoryFactory implements Provider {
  private final TrackEtaCardModule module;

  /**
   * Read only inside get(), once per call, to obtain the data source the repository is built on.
   */
  private final Provider<TrackEtaCardLocalDS> trackEtaCardLocalDSProvider;

  public TrackEtaCardModule_TrackEtaCardRepositoryFactory(TrackEtaCardModule module,
      Provider<TrackEtaCardLocalDS> trackEtaCardLocalDSProvider) {
    this.module = module;
    this.trackEtaCardLocalDSProvider = trackEtaCardLocalDSProvider;
  }

  @Override
  public TrackEtaCardRepository get() {
    // Each call fetches a data source and asks the module again, so whether results are shared
    // depends on the module and the provider.
    return trackEtaCardRepository(module, trackEtaCardLocalDSProvider.get());
  }

  public static TrackEtaCardModule_TrackEtaCardRepositoryFactory create(TrackEtaCardModule module,
      Provider<TrackEtaCardLocalDS> trackEtaCardLocalDSProvider) {
    return new TrackEtaCardModule_TrackEtaCardRepositoryFactory(module, trackEtaCardLocalDSProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides, then is cast to TrackEtaCardRepository.
   */
  public static TrackEtaCardRepository trackEtaCardRepository(TrackEtaCardModule instance,
      TrackEtaCardLocalDS trackEtaCardLocalDS) {
    return (TrackEtaCardRepository) Preconditions.checkNotNullFromProvides(instance.trackEtaCardRepository(trackEtaCardLocalDS));
  }
}
