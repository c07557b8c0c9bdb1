/*
 * Holds one object in a final field, fixed at construction.
 */
package com.calteria.utils;

public class ValueHolder {

    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return value;
    }
}
