package com.calteria.utils

/**
 * A home page that follows the app's foreground state (see [StateChangeListener]).
 */
interface HomeCallbacks : StateChangeListener
