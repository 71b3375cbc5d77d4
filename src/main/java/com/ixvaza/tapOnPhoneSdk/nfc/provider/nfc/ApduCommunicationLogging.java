/*
 * Wraps another ApduCommunication and writes each exchanged APDU as hex to a Logger before and
 * after forwarding it. Connection calls pass straight through without logging, while the two
 * transceive methods log the outgoing bytes, call the delegate, then log what came back. If the
 * delegate throws, the send line has already been logged and no response lines follow.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.provider.nfc;

import android.nfc.tech.IsoDep;

import apdu.ApduCommunication;

import tlv.ApduCommand;
import tlv.ApduResponse;
import tlv.BytesUtils;

import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger;
import com.github.devnied.emvnfccard.exception.CommunicationException;

import java.io.IOException;

public class ApduCommunicationLogging implements ApduCommunication {

    public ApduCommunication delegate;
    public Logger logger;

    public ApduCommunicationLogging(IsoDep isoDep, Logger logger) {
        // Builds the NFC-backed link itself, so a caller holding only an IsoDep gets logging over
        // the real tag.
        delegate = new ApduCommunicationNfc(isoDep);
        this.logger = logger;
    }

    public ApduCommunicationLogging(ApduCommunication delegate, Logger logger) {
        this.delegate = delegate;
        this.logger = logger;
    }

    @Override
    public void closeCommunication() throws IOException {
        delegate.closeCommunication();
    }

    @Override
    public void connect() throws IOException {
        delegate.connect();
    }

    @Override
    public byte[] getAt() {
        return delegate.getAt();
    }

    @Override
    public boolean isConnected() {
        return delegate.isConnected();
    }

    @Override
    public ApduResponse transceive(ApduCommand apduCommand) throws CommunicationException {
        String bytes = BytesUtils.toHexString(apduCommand.getBytes());
        logger.log("NFC-PROVIDER" + "-SEND", bytes);
        ApduResponse response = delegate.transceive(apduCommand);
        // Rebuilds the full reply as the data followed by the status word; for example, data A1B2
        // with SW1 90 and SW2 00 is logged as A1B29000.
        String bytesReceived = BytesUtils.toHexString(response.getData()) + BytesUtils.byteToHex(response.getSw1()) + BytesUtils.byteToHex(response.getSw2());
        logger.log("NFC-PROVIDER" + "-RECEIVE-RESPONSE-SW1", BytesUtils.byteToHex(response.getSw1()));
        logger.log("NFC-PROVIDER" + "-RECEIVE-RESPONSE-SW2", BytesUtils.byteToHex(response.getSw2()));
        logger.log("NFC-PROVIDER" + "-RECEIVE-RESPONSE", bytesReceived);
        return response;
    }

    @Override
    public byte[] transceiveRawCommand(byte[] bytes) throws CommunicationException {
        logger.log("NFC-PROVIDER" + "-SEND", BytesUtils.toHexString(bytes));
        byte[] response = delegate.transceiveRawCommand(bytes);
        // Raw replies are logged whole, with no split into data and status bytes.
        logger.log("NFC-PROVIDER" + "-RECEIVE-RESPONSE", BytesUtils.toHexString(response));
        return response;
    }
}
