/*
 * Holds a bank card's name, number and type as plain strings.
 */
package com.calteria.dataclasses

data class BankCard(

        val cardName: String,
        val cardNum: String,
        val cardType: String
)
