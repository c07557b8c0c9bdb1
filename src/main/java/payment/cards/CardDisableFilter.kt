/*
 * Splits saved cards into those blocked by the card status's disabled networks, banks or
 * bank-network pairs and those left usable, and gathers the distinct labels for the blocks that
 * matched. filterDisabledCards runs three matchers on each card, always in the order network,
 * bank, bank-network. Each match writes its reason onto the input SavedCard and may add a label.
 * The matchers share one set of card references. partitionSavedCards then reshapes the result into
 * blocked snapshots, usable saved cards and the label list.
 */
package payment.cards

import com.calteria.payment.v2.http.response.CardStatus
import com.calteria.payment.v2.http.response.DisabledBankNetworkItem
import com.calteria.payment.v2.http.response.DisabledItem
import `in`.calteria.payments.database.SavedCard

fun partitionSavedCards(
    savedCards: List<SavedCard>,
    cardStatus: CardStatus?,
): Pair<Pair<List<CardSnapshot>, List<SavedCard>>, List<String>> {
    // third pairs the matched cards (with reasons) with snapshots of the unmatched ones; fourth is
    // the distinct label list.
    val (third, fourth) = filterDisabledCards(savedCards, cardStatus)
    val (allDisabledCardData, y) = third
    val disabledCards = allDisabledCardData.extractCards()
    // Unmatched cards are rebuilt as SavedCard from their four snapshot fields.
    val enabledCards = y.map { it.toSavedCard() }
    return (disabledCards to enabledCards) to fourth
}

fun filterDisabledCards(
    cardsList: List<SavedCard>,
    cardStatus: CardStatus?,
): Pair<Pair<List<ReasonedCard>, List<CardSnapshot>>, List<String>> {
    // One label list per kind of block, joined in this order at the end.
    val disabledNetworks = mutableListOf<String>()
    val disabledBanks = mutableListOf<String>()
    val disabledNetworkBanks = mutableListOf<String>()

    // Card references that already produced a label; the bank and bank-network matchers skip
    // adding a label for these.
    val usedCards = mutableSetOf<String>()
    val cardsToShow = mutableListOf<SavedCard>()
    val cardsToHide = mutableListOf<SavedCard>()

    cardsList.forEach { card ->
        val networkMismatch = matchDisabledNetwork(
            card = card,
            usedCardsRef = usedCards,
            listNames = disabledNetworks,
            availableDisabledNetrworks = cardStatus?.disabledNetworks
        ) != null
        val bankMismatch = matchDisabledBank(
            card = card,
            usedCardsRef = usedCards,
            listNames = disabledBanks,
            availableDisabledBanks = cardStatus?.disabledBanks
        ) != null
        val bankNetworkMismatch = matchDisabledBankNetwork(
            card = card,
            usedCardsRef = usedCards,
            listNames = disabledNetworkBanks,
            availableDisabledBankNetworks = cardStatus?.disabledBankNetworks
        ) != null
        // Every matcher runs even after an earlier match, so the last one to match sets the
        // reason: a card hit by both network and bank-network keeps the bank-network reason.
        val shouldDisable = networkMismatch || bankMismatch || bankNetworkMismatch
        if (shouldDisable) {
            cardsToShow.add(card)
        } else {
            cardsToHide.add(card)
        }
    }
    // Labels run networks, then banks, then bank-network pairs; distinct keeps the first of each
    // repeat, so two cards on the same disabled network yield one label.
    val disabledText = (disabledNetworks + disabledBanks + disabledNetworkBanks).distinct()
    return (cardsToShow.toReasonedCards() to cardsToHide.map { it.toCardSnapshot() }) to disabledText
}

private fun matchDisabledBank(
    card: SavedCard,
    usedCardsRef: MutableSet<String>,
    listNames: MutableList<String>,
    availableDisabledBanks: List<DisabledItem>?,
): DisabledItem? {
    // Bank names compare ignoring case; a null list of disabled banks gives no match.
    return availableDisabledBanks?.firstOrNull {
        it.name.equals(card.bankName, true)
    }.also {
        if (it != null) {
            card.reason = it.reason
            // For example, a card already labelled by its network match adds no bank label here,
            // though its reason is still overwritten.
            if (!usedCardsRef.contains(card.cardReference)) {
                listNames.add(it.name)
                usedCardsRef.add(card.cardReference)
            }
        }
    }
}

private fun matchDisabledBankNetwork(
    card: SavedCard,
    usedCardsRef: MutableSet<String>,
    listNames: MutableList<String>,
    availableDisabledBankNetworks: List<DisabledBankNetworkItem>?,
): DisabledBankNetworkItem? {
    // Both bank and network must match, each ignoring case.
    return availableDisabledBankNetworks?.find {
        (it.bank.equals(card.bankName, true)) &&
                (it.network.equals(card.cardNetwork, true))
    }.also {
        if (it != null) {
            card.reason = it.reason
            if (!usedCardsRef.contains(card.cardReference)) {
                // The label is the bank and network joined by one space.
                listNames.add("${it.bank} ${it.network}")
                usedCardsRef.add(card.cardReference)
            }
        }
    }
}

private fun matchDisabledNetwork(
    card: SavedCard,
    usedCardsRef: MutableSet<String>,
    listNames: MutableList<String>,
    availableDisabledNetrworks: List<DisabledItem>?,
): DisabledItem? {
    return availableDisabledNetrworks?.find {
        it.name.equals(card.cardNetwork, true)
    }.also {
        if (it != null) {
            card.reason = it.reason
            // This matcher adds a label without checking the shared set; repeats are removed later
            // by distinct.
            listNames.add(it.name)
            usedCardsRef.add(card.cardReference)
        }
    }
}

internal fun List<SavedCard>.toReasonedCards(): List<ReasonedCard> {
    // Reads the reason the matchers wrote, so this must run after filtering.
    return map { ReasonedCard(it.toCardSnapshot(), it.reason) }
}

fun List<ReasonedCard>.extractCards(): List<CardSnapshot> {
    return map { it.card }
}

fun SavedCard.toCardSnapshot(): CardSnapshot {
    return CardSnapshot(cardReference, cardNumber, bankName, cardNetwork)
}

fun CardSnapshot.toSavedCard(): SavedCard {
    return SavedCard(cardReference, cardNumber, bankName, cardNetwork)
}
