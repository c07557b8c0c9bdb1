/*
 * Injects an OrderRepository into an OrderListingFragment field. injectMembers fetches the
 * repository from the provider and passes it to injectOrderRepository, which assigns the field
 * directly. The field therefore has to stay non-private and visible from this package. The
 * provider is queried again on each injectMembers call.
 */
package in.calteria.revampedorderlisting;

import dagger.MembersInjector;

import in.calteria.revampedorderlisting.data.OrderRepository;

import javax.inject.Provider;

public final class OrderListingFragment_MembersInjector implements MembersInjector<OrderListingFragment> {
    private final Provider<OrderRepository> orderRepositoryProvider;

    public OrderListingFragment_MembersInjector(Provider<OrderRepository> orderRepositoryProvider) {
        this.orderRepositoryProvider = orderRepositoryProvider;
    }

    @Override
    public void injectMembers(OrderListingFragment instance) {
        injectOrderRepository(instance, orderRepositoryProvider.get());
    }

    public static MembersInjector<OrderListingFragment> create(Provider<OrderRepository> orderRepositoryProvider) {
        return new OrderListingFragment_MembersInjector(orderRepositoryProvider);
    }

    public static void injectOrderRepository(OrderListingFragment instance,
                                             OrderRepository orderRepository) {
        // Plain field assignment with no null check; whatever the provider returned is stored as
        // is.
        instance.orderRepository = orderRepository;
    }
}
