package `in`.core.appupdater.api

/**
 * The app update API, built by Retrofit for the app update dialog. The dialog calls none of its
 * requests yet, so it declares none.
 */
interface GetAppUrlApi
