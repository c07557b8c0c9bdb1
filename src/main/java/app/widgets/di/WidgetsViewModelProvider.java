/*
 * Produces the OrderTrackingApiSource that SyncPusherModule builds from eleven inputs, and turns a
 * null result into an exception. Its WidgetsRepository, WidgetsApiSource, SyncApi, PillionSyncApi
 * and ConfirmItemsApi parameters have the types returned by other providers in this package. That
 * puts this method at the end of two chains: DAO to local source to repository, and component API
 * to service.
 */
package app.widgets.di;

import androidx.annotation.NonNull;

import app.welvozo.WidgetsApiSource;

import app.ordertracking.OrderTrackingApiSource;

import app.widgets.repository.WidgetsRepository;

import dagger.internal.Preconditions;

import in.core.welvozo.api.SyncApi;
import in.calteria.pillion.network.PillionSyncApi;
import in.calteria.revampedorderdetails.api.OrderDetailsApi;
import in.calteria.revampedorderlisting.data.OrderRepository;
import in.calteria.revampedorderlisting.data.RunnerRepository;
import in.calteria.revampedtasktracking.data.api.ConfirmItemsApi;
import in.calteria.revampedtasktracking.data.api.TaskTrackingAPI;
import in.calteria.revampedtasktracking.data.datasource.TrackEtaCardRepository;
import in.calteria.revampedtasktracking.data.datasource.TrackInfoRepository;

import javax.inject.Provider;

public abstract class WidgetsViewModelProvider implements Provider {
    @NonNull
    public static OrderTrackingApiSource provideWidgetsViewModel(
            @NonNull SyncPusherModule syncPusherModule,
            @NonNull WidgetsRepository widgetsRepository,
            @NonNull WidgetsApiSource widgetsApi,
            @NonNull TrackInfoRepository trackInfoRepository,
            @NonNull TrackEtaCardRepository etaCardRepository,
            @NonNull OrderRepository orderRepository,
            @NonNull RunnerRepository runnerRepo,
            @NonNull SyncApi api1,
            @NonNull PillionSyncApi api2,
            @NonNull OrderDetailsApi api3,
            @NonNull TaskTrackingAPI api4,
            @NonNull ConfirmItemsApi api5
    ) {
        // Arguments pass through in declared order; api1 to api5 are the SyncApi, PillionSyncApi,
        // OrderDetailsApi, TaskTrackingAPI and ConfirmItemsApi inputs, handed to the module as
        // given.
        return Preconditions.checkNotNullFromProvides(syncPusherModule.provideWidgetsViewModel(widgetsRepository, widgetsApi,trackInfoRepository,etaCardRepository,orderRepository,runnerRepo,api1,api2,api3
        ,api4,api5));
    }
}
