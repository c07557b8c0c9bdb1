/*
 * Wraps a nullable android value of type Android, with no serialization annotations.
 */
package com.calteria.pojo.globalconfig

data class Security(val android : Android?)
