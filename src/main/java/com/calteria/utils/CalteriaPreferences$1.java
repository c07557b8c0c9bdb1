/*
 * Gson type token that captures Map<String, Object>, so the generic map type survives erasure.
 */
package com.calteria.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class CalteriaPreferences$1 extends TypeToken<Map<String, Object>> {

}
