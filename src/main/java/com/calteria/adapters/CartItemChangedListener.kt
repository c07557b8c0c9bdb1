package com.calteria.adapters

/**
 * Set on a CartView by the screen that wants to hear of changes to its cart's items; the view only
 * keeps it.
 */
interface CartItemChangedListener
