/*
 * A function object that sets the given CountItemView's count to zero when it is invoked.
 */
package com.calteria.adapters

import com.calteria.views.CountItemView

class ResetCountAction(private val view : CountItemView) : () -> Unit
{
    override fun invoke() { view.setCount(0) }
}
