/*
 * Builds a FragmentInjector that sets an action performer on addons fragments and variant selector
 * fragments. Callers get a builder from builder(), set both an ActionPerformerModule and an
 * AppSubComponent, then call build. The injector keeps only the module. On each injection it gets
 * a performer from the module's factory and passes it to the fragment's setter.
 */
package store;

import com.calteria.store.sku.AddonsFragment;
import com.calteria.store.sku.VariantSelectorBottomSheetFragment;

import dagger.internal.Preconditions;

import in.calteria.di.ActionPerformerModule;
import in.calteria.di.ActionPerformerModule_ActionPerformerFactory;
import in.calteria.pillion.dependencies.AppSubComponent;

public abstract class ActionPerformerComponent {

    public static ActionPerformerComponentBuilder builder(){
        return new ActionPerformerComponentBuilder();
    }

    public static final class  ActionPerformerComponentBuilder{
        public ActionPerformerModule actionPerformerModule;
        public AppSubComponent appSubComponent;

        public ActionPerformerComponentBuilder(){}

        public ActionPerformerComponentBuilder setActionPerformerModule(ActionPerformerModule actionPerformerModule) {
            // Dagger's checkNotNull throws NullPointerException on null, so a bad argument fails
            // here and not later in build.
            this.actionPerformerModule = Preconditions.checkNotNull(actionPerformerModule);
            return this;
        }

        public ActionPerformerComponentBuilder setAppSubComponent(AppSubComponent appSubComponent){
            this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
            return this;
        }

        public FragmentInjector build(){
            // checkBuilderRequirement throws IllegalStateException naming the class when its
            // setter was never called, so both setters must run before build.
            Preconditions.checkBuilderRequirement(actionPerformerModule, ActionPerformerModule.class);
            Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
            return new ActionPerformerInjector(actionPerformerModule, appSubComponent);
        }
    }

    public static final class ActionPerformerInjector implements FragmentInjector
    {
        public final ActionPerformerInjector self = this;
        public final ActionPerformerModule actionPerformerModule;


        public ActionPerformerInjector(ActionPerformerModule actionPerformerModule, AppSubComponent appSubComponent) {
            this.actionPerformerModule = actionPerformerModule;

        }

        /**
         * Both interface methods delegate to the typed inject methods, which also return the
         * instance they filled.
         */
        @Override
        public void injectAddons(AddonsFragment fragment) {
            injectAddonsFragment(fragment);
        }

        @Override
        public void injectVariantSelector(VariantSelectorBottomSheetFragment fragment) {
            injectVariantSelectorFragment(fragment);
        }

        public final AddonsFragment injectAddonsFragment(AddonsFragment instance) {
            // The injector caches no performer, so every fragment injected triggers a fresh
            // factory call against the stored module.
            instance.setActionPerformer(ActionPerformerModule_ActionPerformerFactory.actionPerformer(actionPerformerModule));
            return instance;
        }

        public final VariantSelectorBottomSheetFragment injectVariantSelectorFragment(VariantSelectorBottomSheetFragment instance) {
            instance.setActionPerformer(ActionPerformerModule_ActionPerformerFactory.actionPerformer(actionPerformerModule));
            return instance;
        }

    }
}
