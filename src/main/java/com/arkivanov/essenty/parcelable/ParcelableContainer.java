/*
 * Declares a Parcelable that returns a value of the caller's chosen type, given a factory that can
 * create one.
 */
package com.arkivanov.essenty.parcelable;

import android.os.Parcelable;

import kotlin.jvm.functions.Function0;

public interface ParcelableContainer extends Parcelable {
    public abstract <T extends Parcelable> T getOrCreate(Function0<? extends T> factory);
}
