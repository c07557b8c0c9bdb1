package com.calteria.pojo

/**
 * The code and error every response envelope carries. Open, so responses add their own data; copy
 * is written out because an open class gets none generated.
 */
open class BaseResponse(
    var error: String? = null,
    var code: String? = null
) {
    fun copy(error: String? = this.error, code: String? = this.code): BaseResponse =
        BaseResponse(error, code)
}
