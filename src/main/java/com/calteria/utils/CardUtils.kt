/*
 * Classifies a card number into a network code string from its leading six characters and maps
 * those codes, or debit/credit strings, to Android string, drawable and color resources.
 * detectCardType runs ordered private checks and returns the first that matches, so the order
 * decides any overlap between networks. The public helpers call it and compare or look up its
 * result. Codes are plain strings such as "VISA", "MAST" and "AMEX"; the resource lookups compare
 * them case-insensitively, but isCardTypeUnsupported compares them exactly.
 */
package com.calteria.utils

import com.calteria.user.R
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

object CardUtils {
    @DrawableRes
    @JvmStatic
    fun getCardIconForNumber(card: String): Int {
        val cardType = detectCardType(card)
        return getCardIconRes(cardType)
    }

    @StringRes
    @JvmStatic
    fun getCardTypeLabel(cardType: String?): Int {
        // A null type becomes empty and, like any unknown value, falls through to the debit label.
        return when (NullUtils.ifNullReturnEmpty(cardType).uppercase()) {
            "DEBIT" -> R.string.word_debit
            "CREDIT" -> R.string.word_credit
            else -> R.string.word_debit
        }
    }

    @JvmStatic
    fun getCardGroupSize(card: String): Int {
        // The group size is 4 only for AMEX; every other result, including UNDEFINED, gives 3.
        return if (detectCardType(card).equals(
                other = "AMEX",
                ignoreCase = true
            )
        ) {
            4
        } else {
            3
        }
    }

    @StringRes
    @JvmStatic
    fun getCardNameRes(card: String): Int {
        // Any result other than AMEX, including MAST or UNDEFINED, yields the Visa label.
        return if (detectCardType(card).equals(
                other = "AMEX",
                ignoreCase = true
            )
        ) {
            R.string.label_amex
        } else {
            R.string.label_visa
        }
    }

    @JvmStatic
    fun isCardTypeUnsupported(card: String, supportedCardTypes: List<String>?): Boolean {
        // A null or empty supported list marks every card as unsupported.
        if (supportedCardTypes.isNullOrEmpty()) return true
        // contains is case-sensitive, so the list must hold codes exactly as detectCardType
        // returns them, e.g. "MAES" and not "maes".
        return !supportedCardTypes.contains(detectCardType(card))
    }

    // Detects the card network from the first six digits of the card number
    fun detectCardType(card: String): String {
        // Input shorter than six characters is used whole; an empty string matches no check and
        // gives UNDEFINED.
        val num = card.take(6)
        when {
            num.startsWith("4") -> {
                return "VISA"
            }

            // RuPay and Laser are tested before Maestro because Maestro's check accepts any prefix
            // of 50, 56 to 58 or 6 followed by a digit; e.g. 608001 is RuPay, 630400 is Laser and
            // 650000 falls through to Maestro.
            isRuPayCard(num) -> {
                return "RUPAY"
            }

            isLaserCard(num) -> {
                return "LASER"
            }

            isMaestroCard(num) -> {
                return "MAES"
            }

            // MasterCard is reached only for 51 to 55 and 2-series prefixes, since prefixes 50 and
            // 56 to 58 are already taken by Maestro.
            isMasterCard(num) -> {
                return "MAST"
            }

            isAmericanExpress(num) -> {
                return "AMEX"
            }

            isDMEN(num) -> {
                return "DINR"
            }

            isJCB(num) -> {
                return "JCB"
            }

            else -> {
                return "UNDEFINED"
            }
        }
    }

    private fun isRuPayCard(num: CharSequence): Boolean {
        var isRuPay = false
        // Every alternative spans exactly six digits and num has at most six, so a match means num
        // is exactly a six-digit value in one of these ranges; the lookahead excludes only 608000,
        // so 608001 still matches.
        val re = "^508[5-9][0-9][0-9]|" +
            "60698[5-9]|" +
            "60699[0-9]|" +
            "607[0-8][0-9][0-9]|" +
            "6079[0-7][0-9]|" +
            "60798[0-4]|" +
            "(?!608000)608[0-4][0-9][0-9]|" +
            "608500|" +
            "6521[5-9][0-9]|" +
            "652[2-9][0-9][0-9]|" +
            "6530[0-9][0-9]|" +
            "6531[0-4][0-9]"
        val cardTypeReg = Regex(re)
        if (cardTypeReg.containsMatchIn(num)) {
            isRuPay = true
        }
        return isRuPay
    }

    private fun isLaserCard(num: CharSequence): Boolean {
        var isLaser = false
        var cardTypeReg = Regex("^((6304)|(6706)|(6771)|(6709))[\\d]+")
        if (cardTypeReg.containsMatchIn(num)) {
            isLaser = true
        }

        cardTypeReg = Regex("6(?:011|5[0-9]{2})[0-9]{12}[\\d]+")
        if (cardTypeReg.containsMatchIn(num)) {
            isLaser = true
        }

        return isLaser
    }

    private fun isJCB(num: CharSequence): Boolean {
        // Accepts prefixes 3528 through 3589 followed by at least one more digit.
        val cardTypeReg = Regex("^35(2[89]|[3-8][0-9])[\\d]+")
        return cardTypeReg.containsMatchIn(num)
    }

    private fun isMaestroCard(num: CharSequence): Boolean {
        var isMaestro = false

        var cardTypeReg = Regex("(5[06-8]|6\\d)\\d{14}(\\d{2,3})?[\\d]+")
        if (cardTypeReg.containsMatchIn(num)) {
            isMaestro = true
        }

        cardTypeReg = Regex("^(5[06-8]|6\\d)[\\d]+")
        if (cardTypeReg.containsMatchIn(num)) {
            isMaestro = true
        }

        cardTypeReg = Regex("^((504([435|645|774|775|809|993]))|(60([0206]|[3845]))|(622[018])\\d)[\\d]+")
        if (cardTypeReg.containsMatchIn(num)) {
            isMaestro = true
        }

        val numSplit = num.take(6).toString()
        // The length check keeps subSequence(0, 6) from throwing on shorter input, and the BIN
        // must equal one entry exactly.
        if (numSplit.length >= 6) {
            if (knownBins.contains(num.subSequence(0, 6).toString())) {
                isMaestro = true
            }
        }

        return isMaestro
    }

    private fun isMasterCard(num: CharSequence): Boolean {
        var isMaster = false
        var cardTypeReg = Regex("^5[1-5][\\d]+")
        if (cardTypeReg.containsMatchIn(num)) {
            isMaster = true
        }

        // Covers six-digit prefixes 222100 through 272099; the trailing $ allows only digits after
        // the prefix.
        cardTypeReg = Regex("^(222[1-9][0-9]{2}|22[3-9][0-9]{3}|2[3-6][0-9]{4}|27[0-1][0-9]{3}|2720[0-9]{2})[\\d]*\$")
        if (cardTypeReg.containsMatchIn(num)) {
            isMaster = true
        }

        return isMaster
    }

    private fun isAmericanExpress(num: CharSequence): Boolean {
        return when {
            // Matches 34 or 37 followed by at least one more digit.
            Regex("^3[47][\\d]+").containsMatchIn(num) -> true
            else -> false
        }
    }

    private fun isDMEN(num: CharSequence): Boolean {
        return when {
            num.startsWith("36") -> true
            // Prefixes 300 to 305 need a fourth digit; the 2014/2149 pattern on the next line has
            // no anchor and can match anywhere in num.
            Regex("^30[0-5][\\d]+").containsMatchIn(num) -> true
            Regex("2(014|149)[\\d]+").containsMatchIn(num) -> true
            else -> false
        }
    }

    @ColorRes
    @JvmStatic
    fun getCardColorRes(cardType: String?): Int {
        // Null or unrecognised types, including RUPAY, fall back to the MasterCard color.
        return when (NullUtils.ifNullReturnEmpty(cardType).uppercase()) {
            "VISA" -> R.color.card_visa
            "MAST" -> R.color.card_master
            "AMEX" -> R.color.card_american_express
            else -> R.color.card_master
        }
    }

    @DrawableRes
    @JvmStatic
    fun getCardIconRes(cardType: String?): Int {
        // Beyond VISA and AMEX, only RUPAY has its own icon; MAST and unknown types share ic_card.
        return when (NullUtils.ifNullReturnEmpty(cardType).uppercase()) {
            "VISA" -> R.drawable.ic_visa_icon
            "MAST" -> R.drawable.ic_card
            "AMEX" -> R.drawable.ic_american_card
            "RUPAY" -> R.drawable.ic_rupay_icon
            else -> R.drawable.ic_card
        }
    }

    /**
     * Exact six-digit BINs that isMaestroCard accepts even when none of its patterns match.
     */
    private val knownBins = setOf(
        "504435",
        "504645",
        "504775",
        "504809",
        "504993",
        "600206",
        "603845",
        "622018",
        "504774"
    )
}
