/*
 * Static method with an empty body; calling it has no effect.
 */
package com.calteria.obvetec.utils;

public abstract class NoOpHelper {
    public static void performNoOp() { }
}
