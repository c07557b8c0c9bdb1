/*
 * Logs each throwable it receives at error level through Timber, as one shared instance.
 */
package in.calteria.dunzocashpage.contacts;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class ErrorLogger implements Consumer<Throwable> {
	public static final ErrorLogger INSTANCE = new ErrorLogger();

	private ErrorLogger() {}

	@Override
	public final void accept(Throwable throwable) {
		Timber.e(throwable);
	}
}
