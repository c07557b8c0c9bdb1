/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.calteria.store

class SkuStoreActivityMarker
