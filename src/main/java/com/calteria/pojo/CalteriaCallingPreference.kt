/*
 * Carries one boolean calling preference as its only field.
 */
package com.calteria.pojo

data class CalteriaCallingPreference(val calteriaCallingPreference: Boolean)
