/*
 * MutableLiveData whose getValue always throws UnsupportedOperationException, so values can be set
 * through inherited methods but any direct read fails.
 */
package com.google.android.gms.internal.transportation_consumer;

import androidx.lifecycle.MutableLiveData;

public final class zzy extends MutableLiveData {
    @Override
    public final Object getValue() {
        throw new UnsupportedOperationException("getValue() should never be called on this object");
    }
}
