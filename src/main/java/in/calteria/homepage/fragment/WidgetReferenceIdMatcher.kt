/*
 * Compares an old and a new widget: lazily loaded pairs by reference_id, others by hashKey.
 */
package `in`.calteria.homepage.fragment

import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.LazyLoadingSupported
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/* matches reference_id if the widget supports lazy loading */
internal object WidgetReferenceIdMatcher :
    Lambda<Boolean>(2), Function2<BaseCalteriaWidget, BaseCalteriaWidget, Boolean> {
  override fun invoke(
    old: BaseCalteriaWidget,
    new: BaseCalteriaWidget
  ): Boolean {
    // Only old's lazyLoading is null-checked; if new's is null, its reference_id reads as null, so
    // a non-null old id doesn't match.
    if (old is LazyLoadingSupported &&
        new is LazyLoadingSupported && old.lazyLoading != null
    ) {
      return old.lazyLoading?.reference_id == new.lazyLoading?.reference_id
    }
    // Reached when either widget lacks LazyLoadingSupported or old has no lazyLoading.
    return old.hashKey() == new.hashKey()
  }
}
