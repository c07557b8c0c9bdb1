/*
 * A function object with no arguments that logs the user out locally by setting the stored auth
 * token to null. DeliveryService hands the shared INSTANCE to LogOutCounterMeasure.
 */
package in.calteria.delivery;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.calteria.utils.AppPreferences;

import kotlin.Unit;

final class ClearUserSessionAction extends Lambda implements Function0 {
	public static final ClearUserSessionAction INSTANCE = new ClearUserSessionAction();

	public ClearUserSessionAction() {
		super(0);
	}

	@Override
	public Object invoke() {
		this.clearUser();
		return Unit.INSTANCE;
	}

	/**
	 * Only the auth token is cleared. Other AppPreferences values, such as the user id, stay as
	 * they are.
	 */
	public final void clearUser() {
		AppPreferences userStore = AppPreferences.getInstance();
		userStore.setUserAuthToken(null);
	}
}
