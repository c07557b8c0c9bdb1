/*
 * Plain holder for total, free and used memory, each as a string.
 */
package `in`.calteria.sherlock.checks

data class Memory(
    val total: String,
    val free: String,
    val used: String
)
