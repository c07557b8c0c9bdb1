/*
 * Holds a description for adding more address details, with a fallback text.
 */
package com.calteria.pojo

import com.calteria.user.R
import android.content.Context
import android.text.TextUtils
import java.io.Serializable

data class AddressConfigData(val addMoreDetailsDesc: String) : Serializable {

    /**
     * Returns the stored text unless it is empty, in which case the default string resource is
     * used.
     */
    fun getAddMoreDetailsDesc(context : Context) =  if(!TextUtils.isEmpty(addMoreDetailsDesc)){
        addMoreDetailsDesc
    }else{
        context.getString(R.string.add_more_address_details_desc)
    }

}
