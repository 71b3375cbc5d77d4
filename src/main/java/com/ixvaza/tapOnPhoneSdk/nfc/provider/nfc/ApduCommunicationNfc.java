/*
 * Carries APDUs over an Android IsoDep tag connection, mapping its open, close and transceive
 * calls onto the ApduCommunication interface. transceive sends the command's bytes through
 * transceiveRawCommand and wraps the raw reply in an ApduResponse.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.provider.nfc;

import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import apdu.ApduCommunication;

import tlv.ApduCommand;
import tlv.ApduResponse;

import com.github.devnied.emvnfccard.exception.CommunicationException;

import java.io.IOException;

public class ApduCommunicationNfc implements ApduCommunication {

    public IsoDep isoDep;

    public ApduCommunicationNfc(IsoDep isoDep) {
        this.isoDep = isoDep;
    }

    @Override
    public void closeCommunication() throws IOException {
        isoDep.close();
    }

    @Override
    public void connect() throws IOException {
        isoDep.connect();
    }

    @Override
    public boolean isConnected() {
        return isoDep.isConnected();
    }

    @Override
    public byte[] getAt() {
        // Stays null when the tag is not connected. Android returns historical bytes only for
        // NFC-A tags and the higher-layer response only for NFC-B tags, so the fallback covers
        // both kinds.
        byte[] historical = null;
        if (isoDep.isConnected()) {
            historical = isoDep.getHistoricalBytes();
            if (historical == null) {
                historical = isoDep.getHiLayerResponse();
            }
        }
        return historical;
    }

    @Override
    public ApduResponse transceive(ApduCommand apduCommand) throws CommunicationException {
        byte[] response = transceiveRawCommand(apduCommand.getBytes());

        // Builds response object according to the responses bytes sent
        return new ApduResponse(response);
    }

    @Override
    public byte[] transceiveRawCommand(byte[] command) throws CommunicationException {
        byte[] result;
        try {
            // Increase timeout to one minute
            isoDep.setTimeout(60000);
            result = isoDep.transceive(command);
        } catch (TagLostException e) {
            throw new CommunicationException(e.getMessage(), CommunicationException.ErrorType.TimeOut);
        } catch (IOException e) {
            throw new CommunicationException(e.getMessage(), CommunicationException.ErrorType.TransmissionError);
        }
        return result;
    }
}
