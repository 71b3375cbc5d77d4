package com.ixvaza.tapOnPhoneSdk.card;

/**
 * Cryptogram a card returns for a transaction; each constant notes what the card decided.
 */
public enum CryptogramType {
    TC,// In this case we have already been approved. No further authorization is required.
    ARQC,// The card is unwilling to approve the transaction locally and is asking the terminal to go online for an authorization request.
    AAC// In this case card is declining the transaction without communicating with the issuer.
}
