package com.calteria.adapters.checkout

import com.calteria.activities.InstructionsListener

/**
 * Payload of the checkout list's special-instructions row: the page id it reports under, who is
 * told of edits, and the action that tracks the row being shown.
 */
class SpecialInstructionsData(
    val pageId: String,
    val instructionsListener: InstructionsListener,
    val trackScreen: () -> Unit
)
