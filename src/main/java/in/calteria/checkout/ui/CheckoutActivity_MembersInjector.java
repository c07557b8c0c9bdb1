/*
 * Sets the eight dependency fields of a CheckoutActivity from Dagger providers. The constructor or
 * create stores one Provider per dependency. Each injectMembers call then asks every provider for
 * a value with get() and passes it to a static setter that writes the matching field. The setters
 * write the fields directly, so those fields must be visible from this package. Each call fetches
 * the values afresh, so whether two activities share an instance depends on how each provider is
 * bound.
 */
package in.calteria.checkout.ui;

import dagger.MembersInjector;

import in.calteria.app_navigation.ActionPerformer;
import in.calteria.checkout.repository.CheckoutRepository;
import in.calteria.checkout.sampling.SamplingRepoImpl;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.paymentblocker.data.PendingPaymentsRepository;
import in.calteria.revampedorderlisting.data.OrderRepository;
import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;

import javax.inject.Provider;

import app.product2.CartItemsRepo;

/**
 * Holds only final provider references and keeps no state between calls, so one injector can serve
 * any number of activities.
 */
public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
  /**
   * Each provider field feeds exactly one field of the activity, and the field name mirrors the
   * setter it is paired with.
   */
  private final Provider<ActionPerformer> actionPerformerProvider;

  private final Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider;

  private final Provider<CheckoutRepository> checkoutRepositoryProvider;

  private final Provider<CartItemsRepo> cartItemsRepoProvider;

  private final Provider<PendingPaymentsRepository> pendingPaymentsRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<SamplingRepoImpl> getSamplingCartItemImplProvider;

  private final Provider<RevampedUDFPopUpLayoutManager> udfPopupLayoutManagerProvider;

  /**
   * Only stores the providers and never calls get(), so no dependency is built until injectMembers
   * runs; null providers are not rejected here and fail later at get().
   */
  public CheckoutActivity_MembersInjector(Provider<ActionPerformer> actionPerformerProvider,
      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider,
      Provider<CheckoutRepository> checkoutRepositoryProvider,
      Provider<CartItemsRepo> cartItemsRepoProvider,
      Provider<PendingPaymentsRepository> pendingPaymentsRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<SamplingRepoImpl> getSamplingCartItemImplProvider,
      Provider<RevampedUDFPopUpLayoutManager> udfPopupLayoutManagerProvider) {
    this.actionPerformerProvider = actionPerformerProvider;
    this.globalCartDatabaseWrapperProvider = globalCartDatabaseWrapperProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.cartItemsRepoProvider = cartItemsRepoProvider;
    this.pendingPaymentsRepositoryProvider = pendingPaymentsRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.getSamplingCartItemImplProvider = getSamplingCartItemImplProvider;
    this.udfPopupLayoutManagerProvider = udfPopupLayoutManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the MembersInjector interface
   * type.
   */
  public static MembersInjector<CheckoutActivity> create(
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider,
      Provider<CheckoutRepository> checkoutRepositoryProvider,
      Provider<CartItemsRepo> cartItemsRepoProvider,
      Provider<PendingPaymentsRepository> pendingPaymentsRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<SamplingRepoImpl> getSamplingCartItemImplProvider,
      Provider<RevampedUDFPopUpLayoutManager> udfPopupLayoutManagerProvider) {
    // All eight provider types differ, so passing the arguments in the wrong order fails to
    // compile rather than crossing wires.
    return new CheckoutActivity_MembersInjector(actionPerformerProvider, globalCartDatabaseWrapperProvider, checkoutRepositoryProvider, cartItemsRepoProvider, pendingPaymentsRepositoryProvider, orderRepositoryProvider, getSamplingCartItemImplProvider, udfPopupLayoutManagerProvider);
  }

  @Override
  public void injectMembers(CheckoutActivity instance) {
    injectActionPerformer(instance, actionPerformerProvider.get());
    injectGlobalCartDatabaseWrapper(instance, globalCartDatabaseWrapperProvider.get());
    injectCheckoutRepository(instance, checkoutRepositoryProvider.get());
    injectCartItemsRepo(instance, cartItemsRepoProvider.get());
    injectPendingPaymentsRepository(instance, pendingPaymentsRepositoryProvider.get());
    injectOrderRepository(instance, orderRepositoryProvider.get());
    injectGetSamplingCartItemImpl(instance, getSamplingCartItemImplProvider.get());
    injectUdfPopupLayoutManager(instance, udfPopupLayoutManagerProvider.get());
  }

  /**
   * Like every setter here, it overwrites any earlier value, accepts null, and can be called alone
   * to replace a single dependency, for example in a test.
   */
  public static void injectActionPerformer(CheckoutActivity instance,
      ActionPerformer actionPerformer) {
    instance.actionPerformer = actionPerformer;
  }

  public static void injectGlobalCartDatabaseWrapper(CheckoutActivity instance,
      GlobalCartDatabaseWrapper globalCartDatabaseWrapper) {
    instance.globalCartDatabaseWrapper = globalCartDatabaseWrapper;
  }

  public static void injectCheckoutRepository(CheckoutActivity instance,
      CheckoutRepository checkoutRepository) {
    instance.checkoutRepository = checkoutRepository;
  }

  public static void injectCartItemsRepo(CheckoutActivity instance, CartItemsRepo cartItemsRepo) {
    instance.cartItemsRepo = cartItemsRepo;
  }

  public static void injectPendingPaymentsRepository(CheckoutActivity instance,
      PendingPaymentsRepository pendingPaymentsRepository) {
    instance.pendingPaymentsRepository = pendingPaymentsRepository;
  }

  public static void injectOrderRepository(CheckoutActivity instance,
      OrderRepository orderRepository) {
    instance.orderRepository = orderRepository;
  }

  /**
   * The parameter and field keep the name getSamplingCartItemImpl even though the value is a
   * SamplingRepoImpl object, not a getter.
   */
  public static void injectGetSamplingCartItemImpl(CheckoutActivity instance,
      SamplingRepoImpl getSamplingCartItemImpl) {
    instance.getSamplingCartItemImpl = getSamplingCartItemImpl;
  }

  public static void injectUdfPopupLayoutManager(CheckoutActivity instance,
      RevampedUDFPopUpLayoutManager udfPopupLayoutManager) {
    instance.udfPopupLayoutManager = udfPopupLayoutManager;
  }
}
