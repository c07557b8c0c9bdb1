/*
 * Dagger field injector for OthersDynamicFormFragment, supplying its form API, task API, action
 * performer, pending payments repository, order repository and global cart database wrapper. The
 * constructor or create stores six Providers, and injectMembers later calls get() on each and
 * writes the results straight into the fragment's fields. Because of these direct writes, those
 * fields must be non-private and visible from this package. Each static inject method assigns one
 * field alone, so a caller can set or replace a single dependency without touching the others.
 */
package in.calteria.revampedothers;

import dagger.MembersInjector;

import in.calteria.app_navigation.ActionPerformer;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.paymentblocker.data.PendingPaymentsRepository;
import in.calteria.revampedorderlisting.data.OrderRepository;
import in.calteria.revampedothers.http.OtherFormApi;
import in.calteria.revampedothers.http.OthersTaskApi;

import javax.inject.Provider;

/**
 * Six Provider fields, each kept for the injector's lifetime and queried only when injectMembers
 * runs.
 */
public final class OthersDynamicFormFragment_MembersInjector implements MembersInjector<OthersDynamicFormFragment> {
  private final Provider<OtherFormApi> othersApiProvider;

  private final Provider<OthersTaskApi> othersTaskApiProvider;

  private final Provider<ActionPerformer> actionPerformerProvider;

  private final Provider<PendingPaymentsRepository> pendingPaymentsRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until injection.
   */
  public OthersDynamicFormFragment_MembersInjector(Provider<OtherFormApi> othersApiProvider,
      Provider<OthersTaskApi> othersTaskApiProvider,
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<PendingPaymentsRepository> pendingPaymentsRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider) {
    this.othersApiProvider = othersApiProvider;
    this.othersTaskApiProvider = othersTaskApiProvider;
    this.actionPerformerProvider = actionPerformerProvider;
    this.pendingPaymentsRepositoryProvider = pendingPaymentsRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.globalCartDatabaseWrapperProvider = globalCartDatabaseWrapperProvider;
  }

  /**
   * Static factory taking the same six providers in the constructor's order; each provider has a
   * distinct type, so arguments cannot be swapped by mistake.
   */
  public static MembersInjector<OthersDynamicFormFragment> create(
      Provider<OtherFormApi> othersApiProvider, Provider<OthersTaskApi> othersTaskApiProvider,
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<PendingPaymentsRepository> pendingPaymentsRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider) {
    return new OthersDynamicFormFragment_MembersInjector(othersApiProvider, othersTaskApiProvider, actionPerformerProvider, pendingPaymentsRepositoryProvider, orderRepositoryProvider, globalCartDatabaseWrapperProvider);
  }

  @Override
  public void injectMembers(OthersDynamicFormFragment instance) {
    // Fields are set in declaration order with one get() per provider; if a provider throws, the
    // fields after it stay unset while earlier ones keep their new values.
    instance.othersApi = othersApiProvider.get();
    instance.othersTaskApi = othersTaskApiProvider.get();
    instance.actionPerformer = actionPerformerProvider.get();
    instance.pendingPaymentsRepository = pendingPaymentsRepositoryProvider.get();
    instance.orderRepository = orderRepositoryProvider.get();
    instance.globalCartDatabaseWrapper = globalCartDatabaseWrapperProvider.get();
  }

  /**
   * Sets only othersApi; the other five fields keep whatever they held before.
   */
  public static void injectOthersApi(OthersDynamicFormFragment instance, OtherFormApi othersApi) {
    instance.othersApi = othersApi;
  }

  public static void injectOthersTaskApi(OthersDynamicFormFragment instance,
      OthersTaskApi othersTaskApi) {
    instance.othersTaskApi = othersTaskApi;
  }

  public static void injectActionPerformer(OthersDynamicFormFragment instance,
      ActionPerformer actionPerformer) {
    instance.actionPerformer = actionPerformer;
  }

  public static void injectPendingPaymentsRepository(OthersDynamicFormFragment instance,
      PendingPaymentsRepository pendingPaymentsRepository) {
    instance.pendingPaymentsRepository = pendingPaymentsRepository;
  }

  public static void injectOrderRepository(OthersDynamicFormFragment instance,
      OrderRepository orderRepository) {
    instance.orderRepository = orderRepository;
  }

  public static void injectGlobalCartDatabaseWrapper(OthersDynamicFormFragment instance,
      GlobalCartDatabaseWrapper globalCartDatabaseWrapper) {
    instance.globalCartDatabaseWrapper = globalCartDatabaseWrapper;
  }
}
