package com.google.android.gms.internal.transportation_consumer;

import androidx.lifecycle.f0_2;

public final class zzy extends f0_2 {
    @Override
    public final Object getValue() {
        throw new UnsupportedOperationException("getValue() should never be called on this object");
    }
}
