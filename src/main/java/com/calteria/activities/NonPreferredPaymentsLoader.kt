/*
 * A Function0 whose invoke delegates to the activity's loadNonPreferredPaymentsPage through a
 * bound reference.
 */
package com.calteria.activities

class NonPreferredPaymentsLoader(activity: PaymentsWrapperActivity) : Function0<Unit> by activity::loadNonPreferredPaymentsPage
