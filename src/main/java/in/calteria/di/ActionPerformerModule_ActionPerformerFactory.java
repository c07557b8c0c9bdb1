/*
 * Adapts ActionPerformerModule.actionPerformer() to javax.inject.Provider so the injector can get
 * an ActionPerformer on demand. get hands the stored module to the static helper, which calls the
 * module anew each time and rejects a null result.
 */
package in.calteria.di;

import dagger.internal.Preconditions;

import in.calteria.app_navigation.ActionPerformer;

import javax.inject.Provider;

public final class ActionPerformerModule_ActionPerformerFactory implements Provider {
    private final ActionPerformerModule module;

    public ActionPerformerModule_ActionPerformerFactory(ActionPerformerModule actionPerformerModule) {
        this.module = actionPerformerModule;
    }

    @Override // javax.inject.Provider
    public ActionPerformer get() {
        // Nothing is cached, so each get may yield a new ActionPerformer.
        return actionPerformer(this.module);
    }

    public static ActionPerformerModule_ActionPerformerFactory create(ActionPerformerModule actionPerformerModule) {
        return new ActionPerformerModule_ActionPerformerFactory(actionPerformerModule);
    }

    public static ActionPerformer actionPerformer(ActionPerformerModule actionPerformerModule) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so no
        // consumer ever receives null.
        return (ActionPerformer) Preconditions.checkNotNullFromProvides(actionPerformerModule.actionPerformer());
    }
}
