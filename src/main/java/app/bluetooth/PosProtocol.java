/*
 * Drives a card-reader device through request-and-reply exchanges. Each operation builds an
 * ApduCommand in a private helper, sends it with MposProtocol.sendPacket and blocks in
 * receiveResult. Most operations then let the MposService listener vet the reply with
 * checkCmdResult, parse length-prefixed fields from the FrameView, and report them through one of
 * the listener's notify methods. Session-key setup decrypts a DES-wrapped key sent by the device
 * and re-encrypts it under an RSA key from the same reply. The results are kept in instance
 * fields, so one call can report keys captured by an earlier call.
 */
package app.bluetooth;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Hashtable;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds key material captured across calls on one instance, so reusing an instance carries the PIN
 * key pair from one generateSessionKeys call into the next.
 */
public class PosProtocol {
    private int sequence = 0;
    // DES key used to unwrap the session key data sent by the device
    byte[] defaultKey = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    /**
     * Set only by generateSessionKeys: the vendemas branch fills the PIN pair and the other branch
     * fills the data-card pair. The other branch also reports all four, so a PIN pair left over
     * from an earlier vendemas call appears beside fresh data-card values.
     */
    private String enPinKey = "";
    private String enDataCardKey = "";
    private String enPinKcvKey = "";
    private String enKcvDataCardKey = "";
    /**
     * Text decoded from the first field of the last successful generateSessionKeys reply.
     */
    private String rsaRegInString = "";
    private String pendingKey = "";
    private String pendingKcv = "";
    private String cachedKcv = "";
    /**
     * Judges every reply through checkCmdResult and receives every parsed result, so the protocol
     * code holds no transport or UI logic of its own.
     */
    private MposService listener;

    protected PosProtocol(MposService listener) {

        this.listener = listener;
    }

    /**
     * Parses both strings as base-16 BigIntegers outside the try, so a non-hex string throws
     * NumberFormatException to the caller. A spec that KeyFactory rejects is printed and yields
     * null instead.
     */
    private RSAPublicKey createRsaPublicKey(String modulusHex, String publicExponentHex) {
        BigInteger modulus = new BigInteger(modulusHex, 16);
        BigInteger exponent = new BigInteger(publicExponentHex, 16);

        RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(modulus, exponent);
        RSAPublicKey publicKey = null;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            publicKey = (RSAPublicKey) keyFactory.generatePublic(publicKeySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return publicKey;
    }

    /**
     * Builds the payload as one hex string: a fixed prefix, then a block with kekId and ksnId
     * converted by HexUtil2.toHexByte, then data led by its HexUtil2.encodeLength length, then a
     * fixed trailer. The caller's timeout serves as both the command's third argument and the
     * receive wait.
     */
    private FrameView exchangeCommand(MposProtocol p, String data, int kekId, int ksnId, int timeout) {
        String seqNo = "0304";
        String block = "00" + HexUtil2.toHexByte(kekId) + HexUtil2.toHexByte(ksnId)+"0101";
        String amount = HexUtil2.encodeLength(data) + data;
        String padding = "0000";
        // data is hex text, so this logs twice the byte count.
        Logger2.info("++++++++=data length:" + data.length());
        p.sendPacket(new ApduCommand(
                        0x34,
                        0x11,
                        timeout,
                        HexUtil2.hexToBytes(seqNo + block + amount + padding)
                )
        );
        return p.receiveResult(timeout);
    }

    /**
     * NoPadding means encryptedData must be a whole number of 8-byte DES blocks, or doFinal throws
     * IllegalBlockSizeException. The output buffer is sized by getOutputSize; update fills it from
     * index 0 and doFinal writes any remainder after len, so result holds the whole plaintext.
     */
    public static byte[] decryptDesEcb(byte[] keyBytes, byte[] encryptedData)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, ShortBufferException {
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
        Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        int outputSize = cipher.getOutputSize(encryptedData.length);
        byte[] result = new byte[outputSize];
        int len = cipher.update(encryptedData, 0, encryptedData.length, result, 0);
        cipher.doFinal(result, len);
        return result;
    }

    /**
     * Sends a single zero byte and uses 0x05 both as the command's third argument and as the
     * receive wait.
     */
    private FrameView queryDeviceInfo(MposProtocol p) {
        p.sendPacket(new ApduCommand(
                        0x34,
                        0x65,
                        0x05,
                        new byte[]{0x00}
                )
        );
        return p.receiveResult(0x05);
    }

    /**
     * Left-pads the hex form to eight digits, so the payload is always four big-endian bytes. For
     * example, 300 gives 12c, padded to 0000012c. A negative value already yields eight digits in
     * two's complement, so the loop adds nothing. The third argument grows with the value (0x0A +
     * hexValue), while the receive wait stays 0x0A.
     */
    private FrameView sendHexValue(MposProtocol p, int hexValue) {
        String hexString = Integer.toHexString(hexValue);
        int length = hexString.length();
        for (int i = 0; i < 8 - length; i++) {
            hexString = "0" + hexString;
        }
        p.sendPacket(new ApduCommand(
                        0x17,
                        0xC0,
                        0x0A + hexValue,
                        HexUtil2.hexToBytes(hexString)
                )
        );
        return p.receiveResult(0x0A);
    }

    /**
     * Adds at most one leading zero, so the payload is a single byte only for 0 to 255. For
     * example, 5 becomes 05. As in sendHexValue, the third argument is 0x0A plus the value.
     */
    private FrameView sendByteValue(MposProtocol p, int hexValue) {
        String hexString = Integer.toHexString(hexValue);
        if (hexString.length() == 1) {
            hexString = "0" + hexString;
        }
        p.sendPacket(new ApduCommand(
                        0x23,
                        0x10,
                        0x0A + hexValue,
                        HexUtil2.hexToBytes(hexString)
                )
        );
        return p.receiveResult(0x0A);
    }

    /**
     * The payload is a fixed byte string; only the timeout varies per call.
     */
    private FrameView sendCardCheck(MposProtocol p, int timeout) {
        String payload = "0102" + "0005" + "00";
        p.sendPacket(new ApduCommand(
                        0x34,
                        0x02,
                        timeout,
                        HexUtil2.hexToBytes(payload)
                )
        );
        return p.receiveResult(timeout);
    }

    /**
     * Its reply is parsed three different ways by getRandomNum, getMposId and getPosInfo. The
     * method waits one second after sending before it reads. An interrupt during that pause is
     * printed and swallowed, which leaves the thread's interrupt flag cleared, and the receive
     * still runs.
     */
    private FrameView requestStatus(MposProtocol p, int timeout) {
        byte[] ksnHeader = new byte[]{
                0x01,
                0x04,
                0x00,
                0x20,
                0x00,
                0x00,
                0x00
        };
        p.sendPacket(new ApduCommand(
                        0x34,
                        0x64,
                        timeout,
                        ksnHeader
                )
        );
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return p.receiveResult(timeout);
    }

    /**
     * Always sends two bytes. If HexUtil2.byteToBytes returns two or more bytes, the first two are
     * used in order. A single byte is placed after a zero high byte.
     */
    private FrameView sendShortValue(MposProtocol p, int sleepTime) {
        byte[] sleepTimeHeader;

        sleepTimeHeader = new byte[2];
        byte[] b = HexUtil2.byteToBytes(sleepTime);
        if (b.length > 1) {
            sleepTimeHeader[0] = b[0];
            sleepTimeHeader[1] = b[1];
        } else {
            sleepTimeHeader[0] = 0x00;
            sleepTimeHeader[1] = b[0];
        }

        p.sendPacket(new ApduCommand(
                        0x20,
                        0xd0,
                        0x05,
                        sleepTimeHeader
                )
        );
        return p.receiveResult(0x05);
    }

    /**
     * Takes hex input, decodes it to bytes, encrypts with RSA-OAEP (SHA-1, MGF1) and returns hex.
     * OAEP padding is randomized, so equal inputs give different outputs. The input may be at most
     * the modulus length minus 42 bytes, for example 214 bytes for a 2048-bit key; longer input
     * makes doFinal throw IllegalBlockSizeException.
     */
    protected String rsaEncrypt(RSAPublicKey publicKey, String input)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        byte[] inputArray = HexUtil2.hexToBytes(input);

        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        String encryptedString = HexUtil2.bytesToHex(cipher.doFinal(inputArray));

        return encryptedString;
    }

    /**
     * Produces the hex string 00 + nCardHead + subBF21 + 18, followed by bF22, keyBit and key,
     * each led by its byte count. bF22 gets a one-byte count and the other two get two-byte
     * counts. Counts are the hex length halved, so each field needs an even number of hex digits.
     * For example, a 512-digit keyBit gives 0x100, padded to 0100.
     */
    protected FrameView buildSessionRequest(MposProtocol p, String nCardHead, String subBF21, String bF22, String keyBit, String key) {

        // one-byte length, padded to an even number of hex digits
        String bF22Len = Integer.toHexString(bF22.length() / 2);
        // A count of 256 or more gives three digits, which are padded to four, so the length field
        // then takes two bytes instead of one.
        if (bF22Len.length() % 2 != 0) {
            bF22Len = "0" + bF22Len;
        }

        // two-byte lengths, padded to four hex digits
        String keyBitLen = Integer.toHexString(keyBit.length() / 2);
        // Counts of 0x10000 or more give five digits and are left unpadded.
        if (keyBitLen.length() == 1)
            keyBitLen = "000" + keyBitLen;
        else if (keyBitLen.length() == 2)
            keyBitLen = "00" + keyBitLen;
        else if (keyBitLen.length() == 3)
            keyBitLen = "0" + keyBitLen;

        String keyLen = Integer.toHexString(key.length() / 2);
        if (keyLen.length() == 1)
            keyLen = "000" + keyLen;
        else if (keyLen.length() == 2)
            keyLen = "00" + keyLen;
        else if (keyLen.length() == 3)
            keyLen = "0" + keyLen;

        String fcl;
        // With all three fields empty, the general branch would also give 18 00 0000 0000, because
        // the counts pad to 00, 0000 and 0000. Both branches must keep producing the same bytes
        // for that case.
        if (bF22.equals("") && keyBit.equals("") && key.equals(""))
            fcl = subBF21 + "180000000000";
        else
            fcl = subBF21 + "18" + bF22Len + bF22 + keyBitLen + keyBit + keyLen + key;

        String commandData = "00" + nCardHead + fcl;
        byte[] data = HexUtil2.hexToBytes(commandData);
        // The wait is fixed at 0x0a whatever the key sizes.
        p.sendPacket(new ApduCommand(
                        0x10,
                        0xf3,
                        0x0a,
                        data
                )
        );
        return p.receiveResult(0x0a);
    }

    /**
     * Notifies the listener in both outcomes, passing only whether checkCmdResult accepted the
     * reply.
     */
    protected void setSleepTime(MposProtocol p, int sleepTime) {
        FrameView result = sendShortValue(p, sleepTime);
        boolean checkedResult = listener.checkCmdResult(result);
        listener.notifySetSleepTime(checkedResult);

    }

    /**
     * Returns without notifying when checkCmdResult rejects the reply. If getAmount() is nonzero,
     * the listener gets null. Otherwise the method walks the raw frame: byte 7, then three fields,
     * each led by a two-byte length whose bytes are swapped before HexUtil2.bytesToInt. The second
     * field is reported as encryptedData and the third as ksn.
     */
    protected void encryptData(MposProtocol p, String data, int kekId, int ksnId, int timeout) {
        FrameView result = exchangeCommand(p, data, kekId, ksnId, timeout);
        boolean checkedResult = listener.checkCmdResult(result);
        if (!checkedResult) {
            return;
        }
        Hashtable<String, String> encryptData = null;
        if (result.getAmount() == 0) {
            encryptData = new Hashtable<>();
            byte[] uc = result.getBytes();
            Logger2.info("len=" + uc.length + "uc=" + HexUtil2.bytesToHex(uc));
            int seq = uc[7];
            byte[] b1 = new byte[]{uc[9], uc[8]};
            int len1 = HexUtil2.bytesToInt(b1);
            byte[] b11 = new byte[len1];
            System.arraycopy(uc, 10, b11, 0, len1);
            HexUtil2.bytesToHex(b11);
            // Only the first field's length is used, to find the second. With a first length of 8,
            // that field fills uc[10..17] and the next length is read from uc[18] and uc[19].
            int v = 10 + len1;
            Logger2.logInfo("len" + len1);
            byte[] b2 = new byte[]{uc[v + 1], uc[v]};
            int len2 = HexUtil2.bytesToInt(b2);
            v += 2;
            byte[] b22 = new byte[len2];
            System.arraycopy(uc, v, b22, 0, len2);
            String ret = HexUtil2.bytesToHex(b22);
            v += len2;
            Logger2.logInfo("len" + len2);
            byte[] b3 = new byte[]{uc[v + 1], uc[v]};
            int len3 = HexUtil2.bytesToInt(b3);
            v += 2;
            byte[] b33 = new byte[len3];
            System.arraycopy(uc, v, b33, 0, len3);
            String ksn = HexUtil2.bytesToHex(b33);
            encryptData.put("encryptedData", ret);
            encryptData.put("ksn", ksn);

        }
        listener.notifyEncryptData(encryptData);
    }

    /**
     * Parses the reply by offset: a one-byte length and text, a two-byte length and the RSA
     * modulus, a two-byte length and the exponent, then a one-byte length and DES-wrapped key
     * data, then a one-byte length and KCV data. The wrapped data is decrypted with defaultKey and
     * re-encrypted under the device's RSA key. A rejected reply returns silently; an accepted
     * reply with nonzero status reports null.
     */
    protected void generateSessionKeys(MposProtocol p, String nCardHead, String subBF21, String bF22, String keyBit, String key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {

        FrameView commandResult = buildSessionRequest(p, nCardHead, subBF21, bF22, keyBit, key);
        boolean checkedResult = listener.checkCmdResult(commandResult);
        if (!checkedResult) {
            return;
        }
        Logger2.info("rsa:" + HexUtil2.bytesToHex(commandResult.getSlice(0, commandResult.getLength())));
        byte[] uc = commandResult.getSlice(0, commandResult.getLength());
        String s = HexUtil2.bytesToHex(uc);
        int offset = 0;
        if (commandResult.getStatus() == 0) {
            final int rsaRegInLen = commandResult.getByteAt(offset);
            offset++;
            final byte[] rsaRegInByte = commandResult.getSlice(offset, rsaRegInLen);
            final String rsaReginString = HexUtil2.hexToString(HexUtil2.bytesToHex(rsaRegInByte));
            Logger2.info("rsaReginString:" + rsaReginString);
            rsaRegInString = rsaReginString;
            offset += rsaRegInLen;
            final byte[] baPublicKeyLen = commandResult.getSlice(offset, 2);
            // These two length bytes are turned into hex text and parsed base 16, so they read
            // big-endian, unlike the swapped lengths in encryptData. For example, 01 00 gives 256.
            final int publicKeyLen = Integer.parseInt(HexUtil2.bytesToHex(baPublicKeyLen), 0x10);
            // Skips the two length bytes just read.
            offset++;
            offset++;
            final byte[] baPublicKey = commandResult.getSlice(offset, publicKeyLen);
            final String publicKey = HexUtil2.bytesToHex(baPublicKey);
            offset += publicKeyLen;
            final byte[] baPublicKeyIndexLen = commandResult.getSlice(offset, 2);
            final int publicKeyIndexLen = Integer.parseInt(HexUtil2.bytesToHex(baPublicKeyIndexLen), 0x10);
            offset++;
            offset++;
            final byte[] baPublicKeyIndex = commandResult.getSlice(offset, publicKeyIndexLen);
            final String publicKeyIndex = HexUtil2.bytesToHex(baPublicKeyIndex);
            offset += publicKeyIndexLen;
            // The second two-byte field is passed as the public exponent. createRsaPublicKey
            // returns null when KeyFactory rejects the key.
            final RSAPublicKey publickey = createRsaPublicKey(publicKey, publicKeyIndex);

            // Increments first and reads at offset - 1, so the length byte is consumed and offset
            // already points at the data.
            offset++;
            final int pdatalength = commandResult.getByteAt(offset - 1);
            final byte[] bapdata = commandResult.getSlice(offset, pdatalength);
            final String pdata = HexUtil2.bytesToHex(bapdata);


            offset += pdatalength;

            // pdatalength must be a multiple of 8 for the unpadded DES decryption.
            final byte[] datakey = decryptDesEcb(defaultKey, HexUtil2.hexToBytes(pdata));
            final String pdata2 = rsaEncrypt(publickey, HexUtil2.bytesToHex(datakey));
            Logger2.logInfo("enpda:==========" + pdata2);

            offset++;
            final int kcvdatakeylength = commandResult.getByteAt(offset - 1);
            final byte[] bakcvdata1 = commandResult.getSlice(offset, kcvdatakeylength);
            final String kcvdata = HexUtil2.bytesToHex(bakcvdata1);
            Logger2.info("kcv===" + kcvdata);

            // The vendemas branch stores the result as the PIN pair, disconnects the device,
            // pauses 100 ms and reports nothing. A later call through the other branch includes
            // this pair in its report.
            if (listener.isVendemasFlag()) {
                enPinKey = pdata2;
                enPinKcvKey = kcvdata;
                listener.disconnectDevice("onMposGenerateSessionKeysResult");
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return;
            }

            enDataCardKey = pdata2;
            enKcvDataCardKey = kcvdata;

            final Hashtable<String, String> ht = new Hashtable<String, String>();
            // Reported as the decimal text of the first length byte.
            ht.put("rsaReginLen", "" + rsaRegInLen);
            ht.put("rsaReginString", rsaReginString);
            ht.put("enPinKey", enPinKey);
            ht.put("enPinKcvKey", enPinKcvKey);
            ht.put("enDataCardKey", enDataCardKey);
            ht.put("enKcvDataCardKey", enKcvDataCardKey);
            listener.notifySessionKeys(ht);
        } else {
            listener.notifySessionKeys(null);
        }
    }

    /**
     * Sends the same request as generateSessionKeys but does not parse the body. It reports only
     * whether the status is zero, and returns without notifying when checkCmdResult rejects the
     * reply.
     */
    protected void updateRsaPublicKey(MposProtocol p, String nCardHead, String subBF21, String bF22, String keyBit, String key) {
        FrameView commandResult = buildSessionRequest(p, nCardHead, subBF21, bF22, keyBit, key);
        boolean checkedResult = listener.checkCmdResult(commandResult);
        if (!checkedResult) {
            return;
        }
        Logger2.info("rsa:" + HexUtil2.bytesToHex(commandResult.getBytes()));
        byte[] uc = commandResult.getBytes();
        String s = HexUtil2.bytesToHex(uc);
        boolean ret = false;
        if (commandResult.getStatus() == 0) {
            ret = true;
        }
        listener.notifyRsaPublicKey(ret);
    }

    /**
     * Unlike the other operations, this does not call checkCmdResult; a null reply or one shorter
     * than 7 reports and returns false. Otherwise it walks the raw frame as encryptData does,
     * skipping the first field. A card counts as present when the second field's hex is anything
     * other than 00.
     */
    protected boolean checkCardExist(MposProtocol p, int timeout) {
        FrameView cardCheckResult = sendCardCheck(p, timeout);
        if (cardCheckResult == null || cardCheckResult.getLength() < 7) {
            Logger2.warn("============== doIsCardExist: false");
            listener.notifyCardExist(false);
            return false;
        }


        byte[] uc = cardCheckResult.getBytes();
        final Hashtable<String, String> result = new Hashtable<>();
        int seq = uc[7];
        byte[] b1 = new byte[]{uc[9], uc[8]};
        int len1 = HexUtil2.bytesToInt(b1);
        byte[] b11 = new byte[len1];
        System.arraycopy(uc, 10, b11, 0, len1);
        HexUtil2.bytesToHex(b11);
        int v = 10 + len1;
        Logger2.logInfo("len" + len1);
        byte[] b2 = new byte[]{uc[v + 1], uc[v]};
        int len2 = HexUtil2.bytesToInt(b2);
        v += 2;
        byte[] b22 = new byte[len2];
        System.arraycopy(uc, v, b22, 0, len2);
        String cardCheckResultValue = HexUtil2.bytesToHex(b22);

        boolean isCardExist = false;
        if (!cardCheckResultValue.equals("00")) {
            isCardExist = true;
        }
        listener.notifyCardExist(isCardExist);
        return isCardExist;
    }

    /**
     * Skips the first length-prefixed field as encryptData does, then reads seven more in fixed
     * order: name, id, battery, charging, USB, firmware and hardware version. Each is led by a
     * byte-swapped two-byte length. Values are reported as hex except charging and USB, which are
     * turned into the strings true or false. A rejected reply returns without notifying.
     */
    protected void getMposInfo(MposProtocol p) {
        FrameView commandResult = queryDeviceInfo(p);
        boolean checkedResult = listener.checkCmdResult(commandResult);
        if (!checkedResult) {
            return;
        }
        Logger2.logInfo("device info : " + HexUtil2.bytesToHex(commandResult.getSlice(0, commandResult.getLength())));
        byte[] uc = commandResult.getBytes();
        Logger2.info("len=" + uc.length + "uc=" + HexUtil2.bytesToHex(uc));
        Hashtable<String, String> result = new Hashtable<>();
        int seq = uc[7];
        byte[] b1 = new byte[]{uc[9], uc[8]};
        int len1 = HexUtil2.bytesToInt(b1);
        byte[] b11 = new byte[len1];
        System.arraycopy(uc, 10, b11, 0, len1);
        HexUtil2.bytesToHex(b11);
        int v = 10 + len1;
        Logger2.logInfo("len" + len1);
        byte[] b2 = new byte[]{uc[v + 1], uc[v]};
        int len2 = HexUtil2.bytesToInt(b2);
        v += 2;
        byte[] b22 = new byte[len2];
        System.arraycopy(uc, v, b22, 0, len2);
        String deviceName = HexUtil2.bytesToHex(b22);
        v += len2;

        byte[] b3 = new byte[]{uc[v + 1], uc[v]};
        int len3 = HexUtil2.bytesToInt(b3);
        v += 2;
        byte[] b33 = new byte[len3];
        System.arraycopy(uc, v, b33, 0, len3);
        String deviceId = HexUtil2.bytesToHex(b33);
        v += len3;

        byte[] b4 = new byte[]{uc[v + 1], uc[v]};
        int len4 = HexUtil2.bytesToInt(b4);
        v += 2;
        byte[] b44 = new byte[len4];
        System.arraycopy(uc, v, b44, 0, len4);
        String batteryPercentage = HexUtil2.bytesToHex(b44);
        v += len4;


        byte[] b5 = new byte[]{uc[v + 1], uc[v]};
        int len5 = HexUtil2.bytesToInt(b5);
        v += 2;
        byte[] b55 = new byte[len5];
        System.arraycopy(uc, v, b55, 0, len5);
        String isCharging = null;
        try {
            // Every JVM must support UTF-8, so this catch is not reached in practice.
            isCharging = new String(b55, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The text is tested for NOT anywhere in it: a match gives false, anything else true.
        if (isCharging.contains("NOT")) {
            isCharging = "false";
        } else {
            isCharging = "true";
        }
        v += len5;


        byte[] b6 = new byte[]{uc[v + 1], uc[v]};
        int len6 = HexUtil2.bytesToInt(b6);
        v += 2;
        byte[] b66 = new byte[len6];
        System.arraycopy(uc, v, b66, 0, len6);
        String isUsbConnected = HexUtil2.bytesToHex(b66);
        // A substring match on the hex text: 3000 anywhere gives false, otherwise true.
        if (isUsbConnected.contains("3000")) {
            isUsbConnected = "false";
        } else {
            isUsbConnected = "true";
        }
        v += len6;


        byte[] b7 = new byte[]{uc[v + 1], uc[v]};
        int len7 = HexUtil2.bytesToInt(b7);
        v += 2;
        byte[] b77 = new byte[len7];
        System.arraycopy(uc, v, b77, 0, len7);
        String firmwareVersion = HexUtil2.bytesToHex(b77);
        v += len7;

        byte[] b8 = new byte[]{uc[v + 1], uc[v]};
        int len8 = HexUtil2.bytesToInt(b8);
        v += 2;
        byte[] b88 = new byte[len8];
        System.arraycopy(uc, v, b88, 0, len8);
        String hardwareVersion = HexUtil2.bytesToHex(b88);

        result.put("firmwareVersion", firmwareVersion);
        result.put("isUsbConnected", isUsbConnected);
        result.put("isCharging", isCharging);
        result.put("hardwareVersion", hardwareVersion);
        result.put("batteryPercentage", batteryPercentage);
        result.put("deviceID", deviceId);
        result.put("deviceName", deviceName);

        listener.notifyMposInfo(result);
    }

    /**
     * Parses the requestStatus reply through getByteAt: a one-byte value, a length and status
     * data, then a length and the response bytes. Only the response is reported, as hex.
     * unsignedByte keeps bytes above 0x7F from becoming negative before the lengths are combined.
     */
    protected void getRandomNum(MposProtocol p, int timeout) {
        FrameView commResult = requestStatus(p, timeout);
        boolean checkedResult = listener.checkCmdResult(commResult);
        if (!checkedResult) {
            return;
        }
        byte[] uc = commResult.getBytes();
        Logger2.info("len=" + uc.length + "uc=" + HexUtil2.bytesToHex(uc));
        Hashtable<String, String> result = new Hashtable<>();
        int offset = 0;
        int sessionNum = commResult.getByteAt(offset);
        offset++;
        // lengths are little-endian two-byte values
        int statusDataLen = HexUtil2.unsignedByte(commResult.getByteAt(offset)) + HexUtil2.unsignedByte(commResult.getByteAt(offset + 1)) * 256;
        offset += 2;
        String statusData = HexUtil2.bytesToHex(commResult.getSlice(offset, statusDataLen));
        offset += statusDataLen;
        // The same decoding as the first length; for example, bytes 10 01 give 16 + 1 * 256 = 272.
        int responseLen = HexUtil2.unsignedByte(commResult.getByteAt(offset)) + HexUtil2.unsignedByte(commResult.getByteAt(offset + 1)) * 256;
        offset += 2;
        Logger2.info("responseLen=" + responseLen);
        String response = HexUtil2.bytesToHex(commResult.getSlice(offset, responseLen));
        listener.notifyRandomNum(response);
    }

    /**
     * Uses the three-argument ApduCommand form with no payload and passes 10 to receiveResult. The
     * reply is only logged; no notify method is called.
     */
    protected void triggerBuzzer(MposProtocol p) {
        p.sendPacket(new ApduCommand(
                        0x23,
                        0x11,
                        0x14
                )
        );
        FrameView commResult = p.receiveResult(10);
        boolean checkedResult = listener.checkCmdResult(commResult);
        if (!checkedResult) {
            return;
        }
        Logger2.logInfo("buzzer===" + HexUtil2.bytesToHex(commResult.getSlice(0, commResult.getLength())));
    }

    /**
     * Sends the same request as getRandomNum but requires at least 41 bytes (9 + 32). It reports
     * the 32 bytes starting at offset 9 as hex posId. A rejected or shorter reply returns without
     * notifying.
     */
    protected void getMposId(MposProtocol p, int timeout) {

        FrameView getTypeResult = requestStatus(p, timeout);
        boolean checkedResult = listener.checkCmdResult(getTypeResult);
        if (!checkedResult || getTypeResult.getLength() < 9 + 32) {
            return;
        }
        String posIdValue = "";
        Logger2.logInfo(getTypeResult.getLength() + "pos id : " + HexUtil2.bytesToHex(getTypeResult.getBytes()));
        posIdValue = HexUtil2.bytesToHex(getTypeResult.getSlice(9, 32));
        final Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("posId", posIdValue);
        listener.notifyMposId(ht);
    }

    /**
     * Returns its table instead of notifying; an empty table means checkCmdResult rejected the
     * reply. Four fields, each led by one length byte, are always read: two as hex and two as text
     * in the platform default charset. Later groups are read only while idx < totalLen, and fields
     * within a group are read without further checks, so a reply must carry a whole group or none.
     * Absent groups leave empty strings.
     */
    protected Hashtable<String, String> getPosInfo(MposProtocol p, int timeout) {
        final Hashtable<String, String> ht = new Hashtable<String, String>();
        FrameView commResult = requestStatus(p, timeout);
        boolean checkdREsult = listener.checkCmdResult(commResult);
        if (!checkdREsult) {
            return ht;
        }
        Logger2.logInfo("pos id : " + HexUtil2.bytesToHex(commResult.getSlice(0, commResult.getLength())));
        int totalLen = commResult.getLength();
        int idx = 0;

        int psamIdLen = commResult.getByteAt(idx);
        idx += 1;
        String psamId = HexUtil2.bytesToHex(commResult.getSlice(idx, psamIdLen));
        idx += psamIdLen;

        int posIdLen = commResult.getByteAt(idx);
        idx += 1;
        String posId = HexUtil2.bytesToHex(commResult.getSlice(idx, posIdLen));
        idx += posIdLen;

        int merchantIdLen = commResult.getByteAt(idx);
        idx += 1;
        String merchantId = new String(commResult.getSlice(idx, merchantIdLen));
        idx += merchantIdLen;

        int vendorCodeLen = commResult.getByteAt(idx);
        idx += 1;
        String vendorCode = new String(commResult.getSlice(idx, vendorCodeLen));
        idx += vendorCodeLen;

        String deviceNumber = "";
        String psamNo = "";
        String csn = "";
        String tmk0Status = "";
        String tmk1Status = "";
        String tmk2Status = "";
        String tmk3Status = "";
        String tmk4Status = "";
        // This group holds two text fields read back to back.
        if (idx < totalLen) {
            int tmpLen = commResult.getByteAt(idx);
            idx += 1;
            deviceNumber = new String(commResult.getSlice(idx, tmpLen));
            idx += tmpLen;

            tmpLen = commResult.getByteAt(idx);
            idx += 1;
            psamNo = new String(commResult.getSlice(idx, tmpLen));
            idx += tmpLen;
        }

        if (idx < totalLen) {
            int tmpLen = commResult.getByteAt(idx);
            idx += 1;
            csn = HexUtil2.bytesToHex(commResult.getSlice(idx, tmpLen));
            idx += tmpLen;
        }

        // All five status fields are read once the first is present.
        if (idx < totalLen) {
            int tmpLen = commResult.getByteAt(idx);
            idx += 1;
            tmk0Status = HexUtil2.bytesToHex(commResult.getSlice(idx, tmpLen));
            idx += tmpLen;

            tmpLen = commResult.getByteAt(idx);
            idx += 1;
            tmk1Status = HexUtil2.bytesToHex(commResult.getSlice(idx, tmpLen));
            idx += tmpLen;

            tmpLen = commResult.getByteAt(idx);
            idx += 1;
            tmk2Status = HexUtil2.bytesToHex(commResult.getSlice(idx, tmpLen));
            idx += tmpLen;

            tmpLen = commResult.getByteAt(idx);
            idx += 1;
            tmk3Status = HexUtil2.bytesToHex(commResult.getSlice(idx, tmpLen));
            idx += tmpLen;

            tmpLen = commResult.getByteAt(idx);
            idx += 1;
            tmk4Status = HexUtil2.bytesToHex(commResult.getSlice(idx, tmpLen));
            idx += tmpLen;
        }

        String isKeyboard = "";
        // Yields false only for a single zero byte and true for any other value, including other
        // lengths. It stays empty when absent.
        if (idx < totalLen) {
            int tmpLen = commResult.getByteAt(idx);
            idx += 1;
            String tmpValue = HexUtil2.bytesToHex(commResult.getSlice(idx, tmpLen));
            if ("00".equals(tmpValue)) {
                isKeyboard = "false";
            } else {
                isKeyboard = "true";
            }

        }

        ht.put("posId", posId);
        ht.put("psamId", psamId);
        ht.put("merchantId", merchantId);
        ht.put("vendorCode", vendorCode);

        ht.put("deviceNumber", deviceNumber);
        ht.put("psamNo", psamNo);
        ht.put("csn", csn);
        ht.put("tmk0Status", tmk0Status);

        ht.put("tmk1Status", tmk1Status);
        ht.put("tmk2Status", tmk2Status);
        ht.put("tmk3Status", tmk3Status);
        ht.put("tmk4Status", tmk4Status);

        ht.put("isKeyboard", isKeyboard);
        return ht;
    }


    /**
     * Sends the four-byte value. The outcome of checkCmdResult is neither returned nor reported
     * from here.
     */
    protected void requestHexValue(MposProtocol p, int ms) {
        FrameView commResult = sendHexValue(p, ms);
        boolean checkdREsult = listener.checkCmdResult(commResult);
    }

    /**
     * Sends the one-byte value. As with requestHexValue, the checked result is not passed back to
     * the caller.
     */
    protected void requestByteValue(MposProtocol p, int ms) {
        FrameView commResult = sendByteValue(p, ms);
        boolean checkdREsult = listener.checkCmdResult(commResult);
    }

}
