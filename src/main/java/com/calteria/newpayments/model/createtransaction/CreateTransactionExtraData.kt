/*
 * Sealed base type for extra data passed when creating a transaction.
 */
package com.calteria.newpayments.model.createtransaction

sealed class CreateTransactionExtraData
