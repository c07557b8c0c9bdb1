/*
 * Dagger component contract whose one method fills DeliveryService's injected field;
 * DaggerDeliveryComponent builds the implementation.
 */
package in.calteria.delivery;

import in.calteria.home.di.ActivityScope;

@ActivityScope
public interface DeliveryComponent {
	void inject(DeliveryService service);
}
