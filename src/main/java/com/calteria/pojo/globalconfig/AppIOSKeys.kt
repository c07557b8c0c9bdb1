/*
 * Wraps the iOS simpl key block under its property name.
 */
package com.calteria.pojo.globalconfig

data class AppIOSKeys(val simpl: AppIOSSimpleKey)
