/*
 * Adapts a View.OnClickListener to a Kotlin one-argument function. invoke casts its argument to
 * View, passes it to the listener's onClick and returns Unit. The name, owner and signature
 * overrides describe the referenced onClick method for Kotlin reflection.
 */
package com.calteria.components;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ClickListenerFunction extends FunctionReference implements Function1 {
    @Override
    public final Object invoke(Object argument) {
        View view = (View)argument;
        ((View.OnClickListener)this.receiver).onClick(view);
        return Unit.INSTANCE;
    }

    ClickListenerFunction(View.OnClickListener receiver) {
        // Arity 1 matches the single View argument; the listener is kept as the reference's
        // receiver.
        super(1, receiver);
    }

    @Override
    public final String getName() {
        return "onClick";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(View.OnClickListener.class);
    }

    @Override
    public final String getSignature() {
        return "onClick(Landroid/view/View;)V";
    }
}
