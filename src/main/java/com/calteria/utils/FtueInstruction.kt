package com.calteria.utils

/**
 * One row of the non-SKU store's first-use screen: its icon's address and its text.
 */
data class FtueInstruction(val imageUrl: String?, val text: String?)
