package in.calteria.homepage.components;

import org.jetbrains.annotations.NotNull;

/**
 * Despite its name, this is a HomeEffect value with one shared instance, not a handler.
 */
public final class GPayIsReadyToPayWarmUpEffectHandler implements HomeEffect {

    @NotNull
    public static final GPayIsReadyToPayWarmUpEffectHandler INSTANCE = new GPayIsReadyToPayWarmUpEffectHandler();


    private GPayIsReadyToPayWarmUpEffectHandler() {
    }
}
