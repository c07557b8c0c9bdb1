/*
 * Error body fields, where predictions is typed Any, so its shape goes unchecked.
 */
package com.calteria.pojo.places

data class GoogleKeyBody(val error_message:String,val predictions:Any,val status:String)
