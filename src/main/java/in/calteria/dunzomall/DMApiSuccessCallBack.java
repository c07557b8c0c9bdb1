/*
 * Single-method callback that receives a CalteriaMallHeaderInfo value to set as the header.
 */
package in.calteria.dunzomall;

import in.calteria.dunzomall.data.CalteriaMallHeaderInfo;

public interface DMApiSuccessCallBack {
    void setHeader(CalteriaMallHeaderInfo calteriaMallHeaderInfo);
}
