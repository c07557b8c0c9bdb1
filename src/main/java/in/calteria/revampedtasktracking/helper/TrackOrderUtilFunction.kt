package `in`.calteria.revampedtasktracking.helper

import `in`.calteria.revampedtasktracking.data.remotemodels.ConfirmItemImageData

/**
 * One image item per URL, each carrying the whole list. Null input gives null rather than an
 * empty list, and an empty input gives an empty list.
 */
fun List<String>?.convertToConfirmItemImages(): List<ConfirmItemImageData>? =
    this?.map { url -> ConfirmItemImageData(url, this, null) }
