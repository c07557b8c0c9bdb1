/*
 * Sets the four dependencies of a PnDActivity by assigning its fields directly, taking each value
 * from a Provider. create and the constructor only store the providers, and nothing is fetched
 * until injectMembers runs. That method calls get on each provider in a fixed order and hands each
 * result to the matching static inject method. The static methods can also be called one at a time
 * to set a single field.
 */
package in.calteria.pnd;

import dagger.MembersInjector;

import in.calteria.app_navigation.ActionPerformer;
import in.calteria.paymentblocker.data.PendingPaymentsRepository;
import in.calteria.pnd.http.PnDApi;
import in.calteria.revampedorderlisting.data.OrderRepository;

import javax.inject.Provider;

public final class PnDActivity_MembersInjector implements MembersInjector<PnDActivity> {
    /**
     * Providers are held instead of values, so every injectMembers call does its own lookups.
     * Whether get returns a new object or a shared one depends on how the provider is bound.
     */
    private final Provider<PnDApi> pndApiProvider;

    private final Provider<ActionPerformer> actionPerformerProvider;

    private final Provider<PendingPaymentsRepository> pendingPaymentsRepositoryProvider;

    private final Provider<OrderRepository> orderRepositoryProvider;

    public PnDActivity_MembersInjector(Provider<PnDApi> pndApiProvider,
            Provider<ActionPerformer> actionPerformerProvider,
            Provider<PendingPaymentsRepository> pendingPaymentsRepositoryProvider,
            Provider<OrderRepository> orderRepositoryProvider) {
        this.pndApiProvider = pndApiProvider;
        this.actionPerformerProvider = actionPerformerProvider;
        this.pendingPaymentsRepositoryProvider = pendingPaymentsRepositoryProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
    }

    public static MembersInjector<PnDActivity> create(Provider<PnDApi> pndApiProvider,
            Provider<ActionPerformer> actionPerformerProvider,
            Provider<PendingPaymentsRepository> pendingPaymentsRepositoryProvider,
            Provider<OrderRepository> orderRepositoryProvider) {
        return new PnDActivity_MembersInjector(pndApiProvider, actionPerformerProvider, pendingPaymentsRepositoryProvider, orderRepositoryProvider);
    }

    @Override
    public void injectMembers(PnDActivity instance) {
        // Fields are set in this order. If one get call throws, the fields after it stay unset
        // while the earlier ones are already assigned.
        injectPndApi(instance, pndApiProvider.get());
        injectActionPerformer(instance, actionPerformerProvider.get());
        injectPendingPaymentsRepository(instance, pendingPaymentsRepositoryProvider.get());
        injectOrderRepository(instance, orderRepositoryProvider.get());
    }

    public static void injectPndApi(PnDActivity instance, PnDApi pndApi) {
        instance.pndApi = pndApi;
    }

    public static void injectActionPerformer(PnDActivity instance,
            ActionPerformer actionPerformer) {
        instance.actionPerformer = actionPerformer;
    }

    public static void injectPendingPaymentsRepository(PnDActivity instance,
            PendingPaymentsRepository pendingPaymentsRepository) {
        instance.pendingPaymentsRepository = pendingPaymentsRepository;
    }

    public static void injectOrderRepository(PnDActivity instance,
            OrderRepository orderRepository) {
        instance.orderRepository = orderRepository;
    }
}
