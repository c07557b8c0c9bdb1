/*
 * Maps the server's support_flow strings to a support scope.
 */
package `in`.calteria.freshbot

enum class FreshbotSupportType (val serverString: String) {
  Global("GLOBAL_LEVEL_SUPPORT"),
  Task("TASK_LEVEL_SUPPORT");

  companion object {
    /**
     * Scans the values in order and returns null when no serverString matches exactly.
     */
    fun getEnum(serverString: String): FreshbotSupportType? {
      FreshbotSupportType.values().forEach { enumObj ->
        if (enumObj.serverString == serverString) {
          return enumObj
        }
      }
      return null
    }
  }
}
