/*
 * Dagger members injector that sets the action dispatcher on a TrackingWidgetLayout.
 */
package in.calteria.home.widgets.tracking;

import dagger.MembersInjector;

import in.calteria.home.action.ActionDispatcher;

import javax.inject.Provider;

public final class TrackingWidgetLayout_MembersInjector implements MembersInjector<TrackingWidgetLayout> {
	private final Provider<ActionDispatcher> actionDispatcherProvider;

	public TrackingWidgetLayout_MembersInjector(Provider<ActionDispatcher> actionDispatcherProvider) {
		this.actionDispatcherProvider = actionDispatcherProvider;
	}

	public static MembersInjector<TrackingWidgetLayout> create(Provider<ActionDispatcher> actionDispatcherProvider) {
		return new TrackingWidgetLayout_MembersInjector(actionDispatcherProvider);
	}

	public void injectMembers(TrackingWidgetLayout instance) {
		// Asks the provider for a value on each injection and writes it into the field.
		injectActionDispatcher(instance, actionDispatcherProvider.get());
	}

	/**
	 * Static so generated components can inject one instance directly without building an
	 * injector.
	 */
	public static void injectActionDispatcher(TrackingWidgetLayout instance, ActionDispatcher actionDispatcher) {
		instance.actionDispatcher = actionDispatcher;
	}
}
