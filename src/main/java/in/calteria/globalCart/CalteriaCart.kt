package `in`.calteria.globalCart

import com.calteria.pojo.Addresses

interface CalteriaCart {
  fun globalTag(): String

  fun tag(): String

  fun subtag(): String

  /**
   * Null unless the implementer overrides it; the same holds for cartStoreName.
   */
  fun dzId(): String? = null

  fun firstCartItemAddress(): Addresses?

  fun lastCartItemAddress(): Addresses?

  fun funnelId(): String

  val cartTypeString: String

  fun cartStoreName(): String? = null
}
