package `in`.core.downloader

/**
 * What a finished download is opened as: a bill to view as a PDF, or an app update to install.
 */
enum class DownloadType {
    VIEW_PDF,
    INSTALL_APP
}
