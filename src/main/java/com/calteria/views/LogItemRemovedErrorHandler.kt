/*
 * Function object that passes any Throwable it receives to AppLogger.e.
 */
package com.calteria.views

import logging.AppLogger

internal object LogItemRemovedErrorHandler: (Throwable) -> Unit {
	override fun invoke(e: Throwable) {
		AppLogger.e(e)
	}
}
