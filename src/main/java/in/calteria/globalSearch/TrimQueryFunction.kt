package `in`.calteria.globalSearch

/** Lambda function to trim the user search input */
internal val TrimQueryFunction: (CharSequence) -> String = { it.toString().trim() }
