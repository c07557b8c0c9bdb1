package com.velriro;

import android.content.Context;

/**
 * Holds the application context that VelriRoLogger sends its local broadcasts through.
 */
public class VelriRo {
    public static Context appContext;
}
