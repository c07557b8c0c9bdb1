/*
 * A no-argument callback that, when invoked, shows the shared loading dialog for the given
 * activity.
 */
package com.calteria.activities

import com.calteria.utils.LoadingDialog

class DismissAction(
    private val activity: PaymentsWrapperActivity,
) : Function0<Unit> {
    override fun invoke() {
        LoadingDialog.getInstance(activity).show()
    }
}
