package in.calteria.delivery;

import in.calteria.sherlock.threading.SchedulersProvider;

import ki.m_2;

import wg.t;

import wh.a_2;

/**
 * Holds no state, so DeliveryService creates a new one every time it is asked.
 */
public final class SchedulersProviderImpl implements SchedulersProvider {
	@Override
	public t getIo() {
		t scheduler = a_2.b();
		m_2.d(scheduler, "io()");
		return scheduler;
	}

	@Override
	public t getComputation() {
		t scheduler = a_2.a();
		m_2.d(scheduler, "computation()");
		return scheduler;
	}

	@Override
	public t getUi() {
		t scheduler = zg.a_2.a();
		m_2.d(scheduler, "mainThread()");
		return scheduler;
	}
}
