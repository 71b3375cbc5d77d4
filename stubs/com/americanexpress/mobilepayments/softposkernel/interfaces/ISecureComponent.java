package com.americanexpress.mobilepayments.softposkernel.interfaces;

/**
 * Stand-in for the contactless Amex kernel's secure component interface (the kernel library is not
 * served): the cryptography the kernel asks the terminal for. Results are byte counts or 0, and a
 * negative value on failure.
 */
public interface ISecureComponent {
    int decryptData(byte[] encriptedData, byte[] plainData, int keyId);

    int encryptData(byte[] plainData, byte[] encriptedData, int keyID);

    int generateRandom(byte[] outBuffer);

    int recoverTransactionSignature(byte[] signedDynamicData, byte[] outRecoveredData);

    int validateICCCertAndRecoverKey(byte[] iccCertificate, byte[] signedApplicationData,
                                     byte[] iccPubKeyRemainder, byte[] iccPubKeyExp);

    int validateIssuerCertAndRecoverKey(byte[] caKeyID, byte[] issuerCertificate, byte[] issuerPubKeyRemainder,
                                        byte[] issuerPubKeyExp, byte[] issuerIdentificationNo);
}
