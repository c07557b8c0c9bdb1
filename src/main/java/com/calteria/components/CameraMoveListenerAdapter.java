package com.calteria.components;

import com.google.android.gms.maps.GoogleMap;

import kotlin.jvm.functions.Function0;

/**
 * Adapts a Kotlin Function0 to GoogleMap.OnCameraMoveListener: every camera move invokes it.
 */
final class CameraMoveListenerAdapter implements GoogleMap.OnCameraMoveListener {
    private final Function0 function;

    CameraMoveListenerAdapter(Function0 function) {
        this.function = function;
    }

    @Override
    public final void onCameraMove() {
        function.invoke();
    }
}
