/*
 * Abstract base that adds no behaviour to CharMatcherBase; subclasses supply matching.
 */
package com.google.android.gms.internal.transportation_consumer;

abstract class AbstractCharMatcher extends CharMatcherBase {
    public AbstractCharMatcher() {
    }
}
