/*
 * Single-method contract for handing an Android View to callers.
 */
package in.calteria.store.base;

import android.view.View;

public interface ViewProvider {

    View provideView();
}
