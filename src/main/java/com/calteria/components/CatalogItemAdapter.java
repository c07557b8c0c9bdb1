package com.calteria.components;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin Function1 taking the view to View.OnClickListener: every click invokes it with
 * the clicked view.
 */
final class CatalogItemAdapter implements View.OnClickListener {
    private final Function1 function;

    CatalogItemAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onClick(View view) {
        function.invoke(view);
    }
}
