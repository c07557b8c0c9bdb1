package in.calteria.delivery;

import ji.a_2;

import ki.o_2;

import x9.y_2;

import yh.v;

/**
 * The shared action passed to LogOutCounterMeasure by DeliveryService; invoke runs clearUser.
 */
final class ClearUserSessionAction extends o_2 implements a_2 {
	public static final ClearUserSessionAction INSTANCE = new ClearUserSessionAction();

	public ClearUserSessionAction() {
		super(0);
	}

	@Override
	public Object invoke() {
		this.clearUser();
		return v.a;
	}

	public final void clearUser() {
		y_2 userStore = y_2.O();
		userStore.t1(null);
	}
}
