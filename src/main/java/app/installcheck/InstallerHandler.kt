package app.installcheck

/**
 * Told by InstallerChecker how the installed build compares with the one last seen: upgraded,
 * unchanged, or already handled (onDone).
 */
interface InstallerHandler {

    fun onVersionUpgraded(
        oldVersionCode: Int,
        oldVersionName: String?,
        newVersionCode: Int,
        newAppVersionName: String
    )

    fun onVersionUnchanged(versionCode: Int, appVersionName: String)

    fun onDone()
}
