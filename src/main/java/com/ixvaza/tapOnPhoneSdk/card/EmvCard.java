/*
 * Serializable record of one card read, holding card info, encrypted data, the required cardholder
 * verification method, the EMV application and the brand. Every field is public and is set only by
 * the constructor here, so this record has no validation or defaults and any argument may be null.
 */
package com.ixvaza.tapOnPhoneSdk.card;

import com.ixvaza.tapOnPhoneSdk.cipher.EncryptedData;
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.Brand;

import java.io.Serializable;

public class EmvCard implements Serializable {

    public CardInfo cardInfo;
    public EncryptedData encryptedData;
    public CardVerificationMethod cardVerificationMethod;
    public EmvApplication emvApplication;
    public Brand brand;

    public EmvCard(CardInfo cardInfo, EncryptedData encryptedData, CardVerificationMethod cardVerificationMethod, EmvApplication emvApplication, Brand brand) {
        this.cardInfo = cardInfo;
        this.encryptedData = encryptedData;
        this.cardVerificationMethod = cardVerificationMethod;
        this.emvApplication = emvApplication;
        this.brand = brand;
    }

    public Brand getBrand() {
        return brand;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public EmvApplication getEmvApplication() {
        return emvApplication;
    }

    public EncryptedData getEncryptedData() {
        return encryptedData;
    }

    /**
     * Returns cardVerificationMethod under the name getRequiredCVM.
     */
    public CardVerificationMethod getRequiredCVM() {
        return cardVerificationMethod;
    }
}
