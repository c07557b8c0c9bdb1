/*
 * Supplies app-wide configuration strings through one shared instance. Ten values come from string
 * resources, read through ChatApplication.getInstance() on every access, and two tamper-check
 * certificate values come straight from ApkTamperCheck constants. Nothing is cached here, so each
 * read fetches the value again.
 */
package com.calteria.utils

import com.calteria.R
import com.calteria.activities.ChatApplication
import `in`.calteria.sherlock.checks.ApkTamperCheck
import config.ConstantProviderInterface

/**
 * The private constructor leaves getInstance as the only way to obtain an instance.
 */
class ConstantProvider private constructor() : ConstantProviderInterface {
    val baseFirebaseUrl: String
        get() = ChatApplication.getInstance().resources.getString(R.string.firebase_url)

    override val serverBaseUrl: String
        get() = ChatApplication.getInstance().resources.getString(R.string.base_url)

    val homeCDNUrl: String
        get() = ChatApplication.getInstance().resources.getString(R.string.home_cdn_url)

    val cleverTapAccountToken: String
        get() = ChatApplication.getInstance().resources.getString(R.string.clevertap_account_token)

    val cleverTapAccountId: String
        get() = ChatApplication.getInstance().resources.getString(R.string.clevertap_account_id)

    val clientId: String
        get() = ChatApplication.getInstance().resources.getString(R.string.clientid)

    val clientSecret: String
        get() = ChatApplication.getInstance().resources.getString(R.string.clientsecret)

    val encryptionAlgo: String
        get() = ChatApplication.getInstance().resources.getString(R.string.algo_name)

    val secretKeyOne: String
        get() = ChatApplication.getInstance().resources.getString(R.string.secret_key_one)

    val secretKeyTwo: String
        get() = ChatApplication.getInstance().resources.getString(R.string.secret_key_two)

    /**
     * Unlike the values above, these two come from ApkTamperCheck rather than from resources.
     */
    val apkTamperCheckForDebug: String
        get() = ApkTamperCheck.DEBUG_CERT

    val apkTamperCheckForProd: String
        get() = ApkTamperCheck.PROD_CERT

    companion object {
        /**
         * This object is created eagerly when the companion is first loaded, so every caller
         * shares it.
         */
        private val instance: ConstantProvider =
            ConstantProvider()

        /**
         * JvmStatic lets Java code call ConstantProvider.getInstance() directly.
         */
        @JvmStatic
        fun getInstance(): ConstantProvider {
            return instance
        }
    }
}
