package apdu;

import com.github.devnied.emvnfccard.exception.CommunicationException;

import java.io.IOException;

import tlv.ApduCommand;
import tlv.ApduResponse;

/**
 * A channel to a contactless card: commands go out as APDUs and come back as responses that end in
 * the two status bytes.
 */
public interface ApduCommunication {

    void connect() throws IOException;

    void closeCommunication() throws IOException;

    boolean isConnected();

    /**
     * The answer to reset (historical bytes) of the card, or null when it has none.
     */
    byte[] getAt();

    ApduResponse transceive(ApduCommand apduCommand) throws CommunicationException;

    byte[] transceiveRawCommand(byte[] command) throws CommunicationException;
}
