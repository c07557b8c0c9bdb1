/*
 * Intention value carrying a list of package content strings.
 */
package `in`.calteria.pnd

data class PackageContentsSelectedIntention(
    val packageContents: List<String>,
) : PnDIntention()
