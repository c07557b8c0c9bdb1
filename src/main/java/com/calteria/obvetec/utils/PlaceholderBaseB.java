/*
 * Memberless abstract class: it can be extended but never instantiated directly.
 */
package com.calteria.obvetec.utils;

public abstract class PlaceholderBaseB { }
