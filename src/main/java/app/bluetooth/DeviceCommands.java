/*
 * Wraps request and reply exchanges with a card reader over an MposProtocol channel, and reports
 * each outcome to the MposService given to the constructor. Each exchange builds an ApduCommand
 * from two command bytes, an id and an optional payload, sends it with sendPacket, then blocks on
 * receiveResult for a FrameView. Most methods pass that frame to the service's checkCmdResult and
 * stop silently when it returns false. Otherwise the frame's status or amount picks a success or
 * failure notification, and length-prefixed reply fields are parsed behind the fits and lengthAt
 * bounds checks. Multi-frame flows (chunked MAC data, 128-byte blocks, work key then transfer key,
 * PIN data then system data) stop at the first rejected reply.
 */
package app.bluetooth;

import java.util.Hashtable;

import app.bluetooth.MposService.CardPollResult;
import app.bluetooth.MposService.ConfigOperation;
import app.bluetooth.MposService.ErrorCode;
import app.bluetooth.MposService.FirmwareUpdateResult;

/**
 * 设备交易命令封装类
 */
public class DeviceCommands {

    private String amount = "";
    /**
     * Receives every notification and judges every reply through checkCmdResult; it is assigned
     * only in the constructor, so all commands on one instance report to the same service.
     */
    private MposService callback;

    protected DeviceCommands(MposService pt) {
        callback = pt;
    }

    /**
     * Sends the hex payload as command 0x16/0xF0 and waits for the reply with the same id. On
     * status 0 the whole reply body becomes a String in the platform default charset; any other
     * status reports false with "00".
     */
    public void readData(MposProtocol esc, String data, int id) {
        esc.sendPacket(new ApduCommand(0x16, 0xF0, id, HexUtil2.hexToBytes(data)));
        FrameView uc = esc.receiveResult(id);
        if (!callback.checkCmdResult(uc))
            return;
        if (uc.getStatus() == 0) {
            callback.notifyInputAmount(true, new String(uc.getSlice(0, uc.getLength())));
        } else {
            callback.notifyInputAmount(false, "00");
        }
    }

    /**
     * Assembles the payload from fixed hex offsets of updateData, answers on id 0x0A both ways,
     * and reports through notifyUpdateWorkKey without consulting checkCmdResult.
     */
    protected void sendUpdate(MposProtocol esc, String updateData) {
        String data = "";
        // updateData needs at least 8 hex chars for this test and at least 728 when it matches, or
        // substring throws. A match yields a 3+128+2+104+2+128 = 367-byte payload: chars 8–264
        // (128 bytes), 264–472 (104 bytes) and 472–728 (128 bytes), each behind a short constant
        // header.
        if (updateData.substring(0, 8).equals("68010000")) {
            data = data + "038000" + updateData.substring(8, 264);

            data = data + "6800" + updateData.substring(264, 472);

            data = data + "8000" + updateData.substring(472, 728);
        }
        // When the prefix did not match, data is still empty here and an empty payload is sent.
        esc.sendPacket(new ApduCommand(0x34, 0x53, 0x0A, HexUtil2.hexToBytes(data)));
        FrameView uc = esc.receiveResult(0x0A);

        Logger2.logInfo("=======uc.result()=" + uc.getStatus());
        // The outcome is taken from getAmount(), not from the status printed on the line above.
        if (uc.getAmount() == 0) {
            callback.notifyUpdateWorkKey(FirmwareUpdateResult.UPDATE_SUCCESS);
        } else {
            callback.notifyUpdateWorkKey(FirmwareUpdateResult.UPDATE_FAIL);
        }
    }

    /**
     * Command 0x22/0x00. Both outcomes hand notifySetParams an empty table, so only the boolean
     * tells them apart.
     */
    public void readInfo(MposProtocol esc, String data, int id) {
        esc.sendPacket(new ApduCommand(0x22, 0x00, id, HexUtil2.hexToBytes(data)));
        FrameView uc = esc.receiveResult(id);
        if (!callback.checkCmdResult(uc))
            return;
        Hashtable<String, Object> retData = new Hashtable<String, Object>();
        if (uc.getStatus() == 0) {
            callback.notifySetParams(true, retData);
        } else {
            callback.notifySetParams(false, retData);
        }
    }

    /**
     * Command 0x17/0x30. True is reported only for status 0 with a first body byte whose hex form
     * equals "0E". A first byte 0x0F, or any non-zero status, reports false.
     */
    public void checkCardStatus(MposProtocol esc, String data, int id) {
        esc.sendPacket(new ApduCommand(0x17, 0x30, id, HexUtil2.hexToBytes(data)));
        FrameView uc = esc.receiveResult(id);
        if (!callback.checkCmdResult(uc))
            return;
        if (uc.getStatus() == 0) {
            String rs = HexUtil2.bytesToHex(uc.getSlice(0, 1));
            if (rs.equals("0E")) {
                callback.notifyConfirmAmount(true);
            } else {
                callback.notifyConfirmAmount(false);
            }
        } else {
            callback.notifyConfirmAmount(false);
        }
    }

    /**
     * Command 0x10/0x71. The reply holds a KSN length at byte 4 and the KSN from byte 5, then a
     * PIN block length byte and the PIN block. For example, byte 4 = 10 puts the KSN at bytes
     * 5–14. Byte 15 = 8 then puts the PIN block at bytes 16–23, so the body must be at least 24
     * bytes.
     */
    public void readPinBlock(MposProtocol esc, String data, int id) {
        esc.sendPacket(new ApduCommand(0x10, 0x71, id, HexUtil2.hexToBytes(data)));
        FrameView uc = esc.receiveResult(id);
        if (!callback.checkCmdResult(uc))
            return;

        Hashtable<String, String> retData = new Hashtable<String, String>();
        if (uc.getStatus() == 0) {
            // -1 marks a body too short to hold the KSN length byte, and every later check then
            // fails.
            int ksnLength = uc.getLength() > 4 ? uc.getByteAt(4) : -1;
            // fits(uc, 5, ksnLength + 1) proves that the byte at 5 + ksnLength, which holds the
            // PIN block length, lies inside the body before it is read.
            int pinBlockLength = ksnLength >= 0 && fits(uc, 5, ksnLength + 1) ? uc.getByteAt(5 + ksnLength) : -1;
            // Both fields are bounds-checked before any slice is taken. A malformed frame is
            // reported as null, just like a non-zero status.
            if (!fits(uc, 5, ksnLength) || !fits(uc, 6 + ksnLength, pinBlockLength)) {
                callback.notifyGetPin(null);
                return;
            }
            HexUtil2.bytesToInt(uc.getSlice(2, 2));
            String pinKsn = HexUtil2.bytesToHex(uc.getSlice(5, ksnLength));

            String pinBlock = HexUtil2.bytesToHex(uc.getSlice(6 + ksnLength, pinBlockLength));
            // The caller reads these two keys, each holding an uppercase-agnostic hex rendering of
            // the bytes.
            retData.put("pinKsn", pinKsn);
            retData.put("pinBlock", pinBlock);
            callback.notifyGetPin(retData);
        } else {
            callback.notifyGetPin(null);
        }
    }

    /**
     * Command 0x10/0xC0. Byte 2 gives the card-number length, and the number follows from byte 3
     * as hex. For example, byte 2 = 8 needs a body of at least 11 bytes, and bytes 3–10 become 16
     * hex chars. The result goes out through notifyCustomConfig.
     */
    public void readCardNo(MposProtocol esc, String data, int id) {
        esc.sendPacket(new ApduCommand(0x10, 0xC0, id, HexUtil2.hexToBytes(data)));
        FrameView uc = esc.receiveResult(id);
        if (!callback.checkCmdResult(uc))
            return;
        if (uc.getStatus() == 0 && uc.getLength() > 2 && fits(uc, 3, uc.getByteAt(2))) {
            int pinBlockLength = uc.getByteAt(2);
            String cardNo = HexUtil2.bytesToHex(uc.getSlice(3, pinBlockLength));
            callback.notifyCustomConfig(true, cardNo);
        } else {
            callback.notifyCustomConfig(false, null);
        }
    }

    protected void readRecord(MposProtocol esc, int n) {
        // The value is padded to four hex digits for one, two or three digits. For example, 300 gives
        // "12c" and then "012c".
        String nStr = Integer.toHexString(n);
        // Values of 0x10000 or more, and negative values (which toHexString renders as eight
        // digits), skip the padding and are sent at their full width.
        if (nStr.length() == 1) {
            nStr = "000" + nStr;
        } else if (nStr.length() == 2) {
            nStr = "00" + nStr;
        } else if (nStr.length() == 3) {
            nStr = "0" + nStr;
        }
        // Command 0x21/0xA0. The reply is only logged; no notification is made for it.
        esc.sendPacket(new ApduCommand(0x21, 0xA0, 0x14, HexUtil2.hexToBytes(nStr)));
        FrameView uc = esc.receiveResult(0x1E);
        if (!callback.checkCmdResult(uc))
            return;
        Logger2.info("rea===" + HexUtil2.bytesToHex(uc.getSlice(0, uc.getLength())));
    }

    /**
     * Command 0x10/0x30 with no payload. Byte 0 is a type value and byte 1 is the track 1 length.
     * Each track is followed by the length byte of the next one.
     */
    public void readSwipe(MposProtocol esc, int id) {
        esc.sendPacket(new ApduCommand(0x10, 0x30, id));
        FrameView uc = esc.receiveResult(id);
        if (!callback.checkCmdResult(uc))
            return;
        Hashtable ret = new Hashtable();
        // Each length depends on the one before it, and -1 from a bad status or an out-of-range
        // offset carries forward. Example: lengths 0, 37, 0 put track 2 at bytes 3–39, its own
        // length at byte 2 and the track 3 length at byte 40, so the body needs at least 41 bytes.
        int track1Len = uc.getStatus() == 0 ? lengthAt(uc, 1) : -1;
        int track2Len = track1Len < 0 ? -1 : lengthAt(uc, track1Len + 2);
        int track3Len = track2Len < 0 ? -1 : lengthAt(uc, track1Len + 3 + track2Len);
        // A later length byte that lies inside the body already proves the earlier track fits, so
        // only track 3 needs this explicit check. Any failure reports BAD_SWIPE with an empty
        // table.
        if (track3Len >= 0 && fits(uc, track1Len + 4 + track2Len, track3Len)) {
            int model = HexUtil2.bytesToInt(uc.getSlice(0, 1));
            // The track bytes become Strings in the platform default charset.
            String track1 = new String(uc.getSlice(2, track1Len));

            String track2 = new String(uc.getSlice(track1Len + 3, track2Len));

            String track3 = new String(uc.getSlice(track1Len + 4 + track2Len, track3Len));

            ret.put("formatID", "FF");
            ret.put("type", model + "");
            ret.put("formatID", "FF");
            ret.put("encTrack1", track1);
            ret.put("encTrack2", track2);
            ret.put("encTrack3", track3);
            callback.notifyPollCard(CardPollResult.MCR, ret);
        } else {
            callback.notifyPollCard(CardPollResult.BAD_SWIPE, ret);
        }
    }

    protected int runKeyOp(MposProtocol esc, ConfigOperation action, String value) {
        // The value is uppercased before hex decoding. The raw amount is returned without
        // checkCmdResult, so callers must interpret it themselves.
        FrameView uc = buildKeyCommand(esc, action, value.toUpperCase());
        return uc.getAmount();
    }

    /**
     * 发送文件数据命令封装
     * Data goes out in 320-byte chunks; the MAC returned for each chunk is prepended to the next one.
     */
    public void sendChunked(MposProtocol esc, int type, int encrypted, int crc, String data, int id) {
        // The hex string is decoded once. index marks the next unsent byte, and cbcmac carries the
        // MAC hex from the previous reply, starting empty so the first frame has no MAC.
        byte[] bs = HexUtil2.hexToBytes(data);
        String cbcmac = "";

        int LEN = 320;

        int index = 0;
        // Loop while a full 320-byte chunk remains and the data still to send plus the MAC carried
        // from the previous reply exceeds 320 bytes. For 640 bytes of data, the first frame carries 320 data bytes. The second
        // carries the 8-byte MAC plus 320 data bytes (328 > 320). The final frame then holds only
        // the 8-byte MAC and no data.
        while (bs.length - index >= LEN && bs.length - index + cbcmac.length() / 2 > LEN) {
            byte[] temp = new byte[LEN];
            System.arraycopy(bs, index, temp, 0, LEN);

            // Frame header: "0000", the type byte, the encrypted byte, then a flag that is 0x00 on
            // these frames and 0x01 on the final one. Two bytes follow, holding the MAC length
            // plus the chunk length, for example 320 on the first frame and 8 + 320 = 328
            // afterwards.
            String tag = "0000";
            tag = tag + HexUtil2.bytesToHex(new byte[]{(byte) type});
            tag = tag + HexUtil2.bytesToHex(new byte[]{(byte) encrypted});
            tag = tag + HexUtil2.bytesToHex(new byte[]{(byte) 0x00});
            tag = tag + HexUtil2.bytesToHex(HexUtil2.shortToBytes(cbcmac.length() / 2 + LEN));
            // Body order is header, then the carried MAC, then the chunk. cbcmac briefly holds the
            // whole outgoing frame before the reply overwrites it.
            cbcmac = cbcmac + HexUtil2.bytesToHex(temp);
            cbcmac = tag + cbcmac;
            esc.sendPacket(new ApduCommand(0x11, 0x13, id, HexUtil2.hexToBytes(cbcmac)));
            FrameView uc = esc.receiveResult(id);

            Logger2.logInfo("---------send:" + cbcmac + "-----------------------------------");
            if (!callback.checkCmdResult(uc))
                return;
            if (uc.getStatus() == 0) {
                // Only the first 8 reply bytes are carried into the next frame, and index advances
                // only after a good reply.
                cbcmac = HexUtil2.bytesToHex(uc.getSlice(0, 0x08));
                index += LEN;
                Logger2.logInfo((index - 64) + "~" + (index - 64 + 63) + "-------------result:====" + cbcmac);
            } else if (uc.getStatus() == 0x08) {
                callback.notifyCbcMac(null);
                Logger2.logError(index + "-------------indexindexindexindex=================================");
                return;
            } else {
                callback.notifyCbcMac(null);
                Logger2.logError(index + "-------------indexindexindexindex=================================");
                return;
            }
        }
        // The remainder can hold 0 to 320 bytes. With exactly 320 left and no MAC carried, the
        // loop exits and all 320 go here. With 320 left and a MAC carried, the loop sends them and
        // this frame holds only the MAC.
        byte[] temp = new byte[bs.length - index];
        System.arraycopy(bs, index, temp, 0, temp.length);
        String tag = "0000";
        tag = tag + HexUtil2.bytesToHex(new byte[]{(byte) type});
        tag = tag + HexUtil2.bytesToHex(new byte[]{(byte) encrypted});
        tag = tag + HexUtil2.bytesToHex(new byte[]{(byte) 0x01});
        tag = tag + HexUtil2.bytesToHex(HexUtil2.shortToBytes(cbcmac.length() / 2 + temp.length));
        cbcmac = cbcmac + HexUtil2.bytesToHex(temp);
        cbcmac = tag + cbcmac;
        esc.sendPacket(new ApduCommand(0x11, 0x13, id, HexUtil2.hexToBytes(cbcmac)));
        FrameView uc = esc.receiveResult(id);

        Logger2.logInfo("---------send:" + cbcmac + "-----------------------------------");
        if (!callback.checkCmdResult(uc))
            return;
        if (uc.getStatus() == 0) {
            // The final reply's whole body, not just 8 bytes, becomes the reported result.
            cbcmac = HexUtil2.bytesToHex(uc.getSlice(0, uc.getLength()));
            Logger2.logInfo(index + "~" + (index + bs.length - index - 1) + "------result:====" + cbcmac);
            callback.notifyCbcMac(cbcmac);
        } else {
            callback.notifyCbcMac(null);
        }
    }

    /**
     * 设置主密钥设置命令封装
     */
    protected void setMasterKey(MposProtocol esc, String key, String cv, int mkIdx) {
        // Inner block: eight zero bytes, mkIdx encoded by toLengthBytes, then a constant tail. Its
        // byte length is encoded separately on the next line.
        String tlvData = "0000000000000000" + HexUtil2.bytesToHex(HexUtil2.toLengthBytes(mkIdx)) + "00000000304B54";
        String tlvDataTLV = HexUtil2.bytesToHex(HexUtil2.toLengthBytes(tlvData.length() / 2));
        // Key part: the key behind its toLengthBytes length, the constant "0100", then the check
        // value cv behind its own length. Lengths count bytes, so a 32-char key hex gives 16.
        String data = HexUtil2.bytesToHex(HexUtil2.toLengthBytes(key.length() / 2)) + key + "0100"
                + HexUtil2.bytesToHex(HexUtil2.toLengthBytes(cv.length() / 2)) + cv;
        // Final payload: a constant header, the inner block's length and bytes, then the key
        // part's length and bytes.
        data = "030400" + "00" + "00" + "0000" + tlvDataTLV + tlvData
                + HexUtil2.bytesToHex(HexUtil2.toLengthBytes(data.length() / 2)) + data;
        Logger2.logInfo("setMasterKey" + data);
        // The command uses the fixed id 0x1E for both send and receive, whatever id other commands
        // use.
        esc.sendPacket(new ApduCommand(0x34, 0x10, 0x1E, HexUtil2.hexToBytes(data)));
        FrameView uc = esc.receiveResult(0x1E);
        if (!callback.checkCmdResult(uc))
            return;
        // Success is read from getAmount(), not from getStatus().
        if (uc.getAmount() == 0) {
            callback.notifySetMasterKey(true);
        } else {
            callback.notifySetMasterKey(false);
        }
    }

    protected void readVersion(MposProtocol esc, byte[] data, int id) {
        // Command 0x11/0x10 with the caller's raw bytes. The whole reply body goes out as hex
        // through notifyCalculateMac, and the status is not examined beyond checkCmdResult.
        esc.sendPacket(new ApduCommand(0x11, 0x10, id, data));
        FrameView uc = esc.receiveResult(id);
        if (!callback.checkCmdResult(uc))
            return;
        callback.notifyCalculateMac(HexUtil2.bytesToHex(uc.getSlice(0, uc.getLength())));
    }

    //构造结束更新返回帧
    protected void finishUpdate(MposProtocol esc, byte[] data, int id, int version, int length, int checkmode, String
            tdAreaCheckValue, String appAreaCheckValue) {
        // Only data and id reach the device.
        esc.sendPacket(new ApduCommand(0x10, 0xF0, id, data));
        FrameView uc = esc.receiveResult(id);
        if (!callback.checkCmdResult(uc))
            return;
        // Status 0 reports success and 0x08 reports failure. Any other status produces no
        // notification.
        if (uc.getStatus() == 0) {
            Logger2.logInfo("work++++++++++++++++++++++UPDATE_SUCCESS");
            callback.notifyUpdateWorkKey(FirmwareUpdateResult.UPDATE_SUCCESS);
        } else if (uc.getStatus() == 0x08) {
            Logger2.logInfo("work++++++++++++++++++++++UPDATE_FAIL");
            callback.notifyUpdateWorkKey(FirmwareUpdateResult.UPDATE_FAIL);
        }
    }

    /**
     * Two-step load with the same id: the work key goes out as 0x10/0xF0, and the transfer key as
     * 0x10/0xF1 only after the first reply has status 0. A non-zero status at either step reports
     * UPDATE_FAIL, while a checkCmdResult rejection returns with no notification.
     */
    public void loadWorkKey(MposProtocol esc, byte[] workKey, byte[] transferKey, int id) {
        Logger2.logInfo("start........workKey........");
        esc.sendPacket(new ApduCommand(0x10, 0xF0, id, workKey));
        FrameView uc = esc.receiveResult(id);
        if (!callback.checkCmdResult(uc))
            return;
        if (uc.getStatus() == 0) {
            Logger2.logInfo("success........workKey........");
            Logger2.logInfo("start........transferKey........");
            esc.sendPacket(new ApduCommand(0x10, 0xF1, id, transferKey));
            uc = esc.receiveResult(id);
            if (!callback.checkCmdResult(uc))
                return;
            if (uc.getStatus() == 0) {
                Logger2.logInfo("success........transferKey........");
                callback.notifyUpdateWorkKey(FirmwareUpdateResult.UPDATE_SUCCESS);
            } else {
                callback.notifyUpdateWorkKey(FirmwareUpdateResult.UPDATE_FAIL);
            }
        } else {
            callback.notifyUpdateWorkKey(FirmwareUpdateResult.UPDATE_FAIL);

        }

    }

    /**
     * 发送升级文件命令封装
     */
    protected boolean updateFirmware(MposProtocol esc, String apkData, int id) {
        // A fixed block image goes first through sendBlocks. If sendBlocks rejects it (the length
        // is not a multiple of 128, or a reply fails checkCmdResult), UPDATE_FAIL is reported and
        // apkData is never sent.
        if (!sendBlocks(esc, HexUtil2.hexToBytes("FFFFFFFF0000002E000B0127FC0703300403020A02001E0127FC1A004F1700000000000000000000000000000000000000000000006EFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF"))) {
            callback.notifyUpdateWorkKey(FirmwareUpdateResult.UPDATE_FAIL);
            return false;
        }

        // The whole apkData goes out as one command 0x40/0x11, not in blocks.
        esc.sendPacket(new ApduCommand(0x40, 0x11, id, HexUtil2.hexToBytes(apkData)));
        FrameView uc = esc.receiveResult(id);
        if (!callback.checkCmdResult(uc))
            return false;

        Logger2.logInfo("=======uc.result()=" + uc.getStatus());

        // Statuses 0, 1, 3 and 4 map to distinct results. Any other status, such as 2, reports
        // nothing, yet the method still returns true.
        if (uc.getStatus() == 0) {
            callback.notifyUpdateWorkKey(FirmwareUpdateResult.UPDATE_SUCCESS);
        } else if (uc.getStatus() == 1) {
            callback.notifyUpdateWorkKey(FirmwareUpdateResult.UPDATE_FAIL);
        } else if (uc.getStatus() == 0x03) {
            callback.notifyUpdateWorkKey(FirmwareUpdateResult.UPDATE_PACKET_VEFIRY_ERROR);
        } else if (uc.getStatus() == 0x04) {
            callback.notifyUpdateWorkKey(FirmwareUpdateResult.UPDATE_PACKET_LEN_ERROR);
        }
        // True means the exchange completed and was accepted by checkCmdResult, not that the
        // device reported success.
        return true;
    }

    /**
     * Add maps to 0x42 and Delete or Clear to 0x41. Any other action leaves cmd at 0, which still
     * sends the length-prefixed payload.
     */
    protected FrameView buildKeyCommand(MposProtocol esc, ConfigOperation type, String appId) {
        int cmd;
        switch (type) {
            case Add:
                cmd = 0x42;
                break;
            case Delete:
            case Clear:
                cmd = 0x41;
                break;
            default:
                cmd = 0;
        }
        // The payload is a marker byte 1, a two-byte length with the low byte first, then the
        // decoded bytes. For example, 300 bytes give 300 % 256 = 44 and 300 / 256 = 1, so the
        // prefix is 01 2C 01. Below 256 the branch gives the same bytes as the general formula.
        int len = appId.length() / 2;
        byte[] dataBytes = new byte[len + 3];
        dataBytes[0] = 1;
        if (len < 256) {
            dataBytes[1] = (byte) (len);
            dataBytes[2] = 0;
        } else {
            dataBytes[1] = (byte) (len % 256);
            dataBytes[2] = (byte) (len / 256);
        }
        byte[] b = HexUtil2.hexToBytes(appId);

        // hexToBytes must yield at least len bytes, or arraycopy throws.
        System.arraycopy(b, 0, dataBytes, 3, len);

        // For 0x41 the built payload is replaced by a single zero byte, so Delete and Clear send
        // identical frames.
        if (cmd == 0x41) {
            esc.sendPacket(new ApduCommand(0x34, cmd, 0x0A, new byte[]{0}));
        } else {
            esc.sendPacket(new ApduCommand(0x34, cmd, 0x0A, dataBytes));
        }
        return esc.receiveResult(0x0A);
    }

    public void readCardInfo(MposProtocol esc, String data, int id) {
        esc.sendPacket(new ApduCommand(0x11, 0x50, id));
        FrameView uc = esc.receiveResult(id);
        if (!callback.checkCmdResult(uc))
            return;
        // Layout read here: byte 3 is the PAN length, the PAN starts at byte 4, the EF data length
        // sits at 4 + PAN length, and the EF data follows. A -1 from a bad status or an
        // out-of-range offset skips parsing.
        int panLen = uc.getStatus() == 0 ? lengthAt(uc, 3) : -1;
        int efLen = panLen < 0 ? -1 : lengthAt(uc, 4 + panLen);
        // Only the EF field needs an explicit fits check, because the EF length byte lying inside
        // the body already proves the PAN fits.
        if (efLen >= 0 && fits(uc, 5 + panLen, efLen)) {
            int AIDLength = HexUtil2.bytesToInt(uc.getSlice(2, 1));
            int PANLength = HexUtil2.bytesToInt(uc.getSlice(3, 1));
            String PAN = new String(uc.getSlice(4, PANLength));

            int EFDataLength = HexUtil2.bytesToInt(uc.getSlice(4 + PANLength, 1));
            String EFData = HexUtil2.bytesToHex(uc.getSlice(5 + PANLength, EFDataLength));
        }
    }

    public void verifyPin(MposProtocol esc, String pinData, String systemPINData, int id) {
        // First step, command 0x21/0x40, sends pinData. Only a status 0 reply leads to the second
        // step, 0x21/0x00 with systemPINData on the same id.
        esc.sendPacket(new ApduCommand(0x21, 0x40, id, HexUtil2.hexToBytes(pinData)));
        FrameView uc = esc.receiveResult(id);
        if (!callback.checkCmdResult(uc))
            return;
        Hashtable<String, Object> retData = new Hashtable<String, Object>();
        if (uc.getStatus() == 0) {
            esc.sendPacket(new ApduCommand(0x21, 0x00, id, HexUtil2.hexToBytes(systemPINData)));
            uc = esc.receiveResult(id);
            if (!callback.checkCmdResult(uc))
                return;
            // True is reported only when both replies have status 0. Every outcome carries an
            // empty table.
            if (uc.getStatus() == 0) {
                callback.notifySetParams(true, retData);
            } else {
                callback.notifySetParams(false, retData);
            }
        } else {
            callback.notifySetParams(false, retData);
        }
    }

    protected void readKeyInfo(MposProtocol esc, byte[] data, int id) {
        // Same shape as readVersion but with command 0x11/0x12, reporting the reply body as hex
        // through notifyCalculateMac.
        esc.sendPacket(new ApduCommand(0x11, 0x12, id, data));
        FrameView uc = esc.receiveResult(id);
        if (!callback.checkCmdResult(uc))
            return;
        callback.notifyCalculateMac(HexUtil2.bytesToHex(uc.getSlice(0, uc.getLength())));
    }

    /**
     * Sends the data in 128-byte blocks, each prefixed with its two-byte block number.
     */
    protected boolean sendBlocks(MposProtocol esc, byte[] bsData) {

        int index = 0;
        int countSize = bsData.length;
        int len = bsData.length;
        int length = 128;
        Logger2.logInfo("len = " + len);
        // The input must be a whole number of 128-byte blocks. 256 bytes give two blocks, while
        // 200 bytes report INPUT_INVALID_FORMAT and return false. An empty array passes, sends
        // nothing and returns true.
        if (len % 128 != 0) {
            this.callback.notifyError(ErrorCode.INPUT_INVALID_FORMAT);
            return false;
        }
        // One 130-byte buffer is reused for every block: two number bytes, then 128 data bytes.
        byte[] data = new byte[128 + 2];
        while (countSize > 0) {
            // The number is index / 16 taken before the copy, so successive blocks carry 0, 8, 16
            // and so on. If intToBytes yields more than one byte its first two are used; otherwise
            // a zero byte goes first.
            if (HexUtil2.intToBytes(index / 16).length > 1) {
                data[0] = HexUtil2.intToBytes(index / 16)[0];
                data[1] = HexUtil2.intToBytes(index / 16)[1];
            } else {
                data[0] = 00;
                data[1] = HexUtil2.intToBytes(index / 16)[0];
            }
            for (int i = 0; i < length; i++) {
                data[2 + i] = bsData[index++];
                countSize--;
            }
            // The command goes out with id 0x1E while the reply is awaited on 0x0A.
            esc.sendPacket(new ApduCommand(0x40, 0x00, 0x1E, data));

            FrameView uc = esc.receiveResult(0x0A);
            // The first reply rejected by checkCmdResult ends the transfer with false, and the
            // remaining blocks are not sent.
            boolean s = callback.checkCmdResult(uc);
            if (!s)
                return s;
            Logger2.logInfo("countSize ======= " + len);
            Logger2.logInfo("index ======= " + index);
        }
        return true;
    }

    /**
     * 卡应用和密钥设置命令封装
     */
    protected int runCardOp(MposProtocol esc, ConfigOperation action, String value) {
        // Same contract as runKeyOp, but built through buildAddCommand. The uppercased value is
        // sent and the raw amount is returned with no checkCmdResult.
        FrameView uc = buildAddCommand(esc, action, value.toUpperCase());
        return uc.getAmount();
    }

    public void initSession(MposProtocol esc, String data, int id) {
        // Command 0x16/0xE0 with no payload. This reply, tagged step "1", and the replies of
        // continueSession ("2") and finishSession ("3") all share notifyUpdateMasterKey, so the
        // step entry tells the receiver which one arrived.
        esc.sendPacket(new ApduCommand(0x16, 0xE0, id));
        FrameView uc = esc.receiveResult(id);
        if (!callback.checkCmdResult(uc))
            return;
        Hashtable<String, String> retData = new Hashtable<String, String>();
        retData.put("step", "1");
        // Layout: byte 0 is the RN1 length and RN1 follows, then a POSID length byte and POSID.
        // For example, an RN1 length of 8 puts RN1 at bytes 1–8, and a length of 4 at byte 9 puts
        // POSID at bytes 10–13, so the body needs 14 bytes.
        int rn1Length = uc.getStatus() == 0 ? lengthAt(uc, 0) : -1;
        int posIdLength = rn1Length < 0 ? -1 : lengthAt(uc, rn1Length + 1);
        if (posIdLength >= 0 && fits(uc, rn1Length + 2, posIdLength)) {
            String rn1 = HexUtil2.bytesToHex(uc.getSlice(1, rn1Length));
            Logger2.info("===========" + rn1);
            String posId = HexUtil2.bytesToHex(uc.getSlice(rn1Length + 2, posIdLength));
            retData.put("RN1", rn1);
            retData.put("POSID", posId);
            callback.notifyUpdateMasterKey(true, retData);
        } else {

            // The failure table still carries the step entry, but no RN1 or POSID.
            callback.notifyUpdateMasterKey(false, retData);
        }
    }

    protected void readTerminalInfo(MposProtocol esc, byte[] data, int id) {
        // Same shape as readVersion but with command 0x11/0x11.
        esc.sendPacket(new ApduCommand(0x11, 0x11, id, data));
        FrameView uc = esc.receiveResult(id);
        if (!callback.checkCmdResult(uc))
            return;
        callback.notifyCalculateMac(HexUtil2.bytesToHex(uc.getSlice(0, uc.getLength())));
    }

    /**
     * 卡应用和密钥设置命令封装
     */
    protected FrameView buildAddCommand(MposProtocol esc, ConfigOperation type, String appId) {
        int cmd;
        switch (type) {
            case Add:
                // Add maps to 0x55, and Delete or Clear to 0x54, which sends a single zero byte
                // instead of the length-prefixed payload. The payload layout matches
                // buildKeyCommand.
                cmd = 0x55;
                break;
            case Delete:
            case Clear:
                cmd = 0x54;
                break;
            default:
                cmd = 0;
        }
        int len = appId.length() / 2;
        byte[] dataBytes = new byte[len + 3];
        dataBytes[0] = 1;
        if (len < 256) {
            dataBytes[1] = (byte) (len);
            dataBytes[2] = 0;
        } else {
            dataBytes[1] = (byte) (len % 256);
            dataBytes[2] = (byte) (len / 256);
        }
        byte[] b = HexUtil2.hexToBytes(appId);

        System.arraycopy(b, 0, dataBytes, 3, len);

        if (cmd == 0x54) {
            esc.sendPacket(new ApduCommand(0x34, cmd, 0x0A, new byte[]{0}));
        } else {
            esc.sendPacket(new ApduCommand(0x34, cmd, 0x0A, dataBytes));
        }

        return esc.receiveResult(0x0A);
    }

    public void continueSession(MposProtocol esc, String data, int id) {
        Logger2.info(data + "--------------------------");
        // Command 0x16/0xE1 with the caller's hex payload, reported as step "2".
        esc.sendPacket(new ApduCommand(0x16, 0xE1, id, HexUtil2.hexToBytes(data)));
        FrameView uc = esc.receiveResult(id);
        if (!callback.checkCmdResult(uc))
            return;
        Logger2.info("---------------------" + HexUtil2.bytesToHex(uc.getSlice(0, uc.getLength())));
        Logger2.info("---------------------uc.result()==" + uc.getStatus());
        Hashtable<String, String> retData = new Hashtable<String, String>();
        retData.put("step", "2");
        // lengthAt returns -1 when the body is empty or the status fails, which makes fits false.
        // A body of 9 bytes with byte 0 = 8 yields RN2 from bytes 1–8.
        if (uc.getStatus() == 0 && fits(uc, 1, lengthAt(uc, 0))) {
            int rn2Length = HexUtil2.bytesToInt(uc.getSlice(0, 1));
            String rn2 = HexUtil2.bytesToHex(uc.getSlice(1, rn2Length));

            retData.put("RN2", rn2);
            callback.notifyUpdateMasterKey(true, retData);
        } else {

            callback.notifyUpdateMasterKey(false, retData);
        }
    }

    /**
     * 加载主密钥设置命令封装
     */
    protected void sendFixedKey(MposProtocol esc, byte[] data, int id) {
        // The payload is a constant hex string, so repeated calls send the same bytes. Success is
        // read from getAmount().
        esc.sendPacket(new ApduCommand(0x34, 0x10, id, HexUtil2.hexToBytes("030400010000001100000000000000010001000000000031425428001000F40379AB9E0EC533F40379AB9E0EC5330100080082E13665B4624DF509120170451234567890")));
        FrameView uc = esc.receiveResult(id);
        if (!callback.checkCmdResult(uc))
            return;
        if (uc.getAmount() == 0) {
            Logger2.logInfo("work++++++++++++++++++++++UPDATE_SUCCESS");
            callback.notifyUpdateWorkKey(FirmwareUpdateResult.UPDATE_SUCCESS);
        } else {
            Logger2.logInfo("work++++++++++++++++++++++UPDATE_FAIL");
            callback.notifyUpdateWorkKey(FirmwareUpdateResult.UPDATE_FAIL);
        }
    }

    /**
     * 计算MAC数据命令封装
     */
    protected int runMacOp(MposProtocol esc, ConfigOperation action, String value) {
        // Same contract as runKeyOp, but built through buildMacCommand.
        FrameView uc = buildMacCommand(esc, action, value.toUpperCase());
        return uc.getAmount();
    }

    public void finishSession(MposProtocol esc, String data, int id) {
        // Command 0x16/0xE2, reported as step "3". Only the status is examined; the reply body is
        // not read.
        esc.sendPacket(new ApduCommand(0x16, 0xE2, id, HexUtil2.hexToBytes(data)));
        FrameView uc = esc.receiveResult(id);
        if (!callback.checkCmdResult(uc))
            return;
        Hashtable<String, String> retData = new Hashtable<String, String>();
        retData.put("step", "3");
        if (uc.getStatus() == 0) {
            callback.notifyUpdateMasterKey(true, retData);
        } else {
            callback.notifyUpdateMasterKey(false, retData);
        }
    }

    /**
     * 计算MAC数据命令封装
     */
    protected FrameView buildMacCommand(MposProtocol esc, ConfigOperation type, String appId) {
        // Add maps to 0x44, and Delete or Clear to 0x43, which sends a single zero byte. A warning
        // log records the built payload before the choice is made.
        int cmd;
        switch (type) {
            case Add:
                cmd = 0x44;
                break;
            case Delete:
            case Clear:
                cmd = 0x43;
                break;
            default:
                cmd = 0;
        }
        int len = appId.length() / 2;
        byte[] dataBytes = new byte[len + 3];
        dataBytes[0] = 1;
        if (len < 256) {
            dataBytes[1] = (byte) (len);
            dataBytes[2] = 0;
        } else {
            dataBytes[1] = (byte) (len % 256);
            dataBytes[2] = (byte) (len / 256);
        }
        byte[] b = HexUtil2.hexToBytes(appId);
        System.arraycopy(b, 0, dataBytes, 3, len);
        Logger2.warn("paramBytes" + HexUtil2.bytesToHex(dataBytes));
        if (cmd == 0x43) {
            esc.sendPacket(new ApduCommand(0x34, cmd, 0x0A, new byte[]{0}));
        } else {
            esc.sendPacket(new ApduCommand(0x34, cmd, 0x0A, dataBytes));
        }

        return esc.receiveResult(0x0A);
    }

    public void readRandom(MposProtocol esc, String data, int id) {
        // Hex chars 6–8, the fourth payload byte, give the step value, so data must hold at least
        // 8 hex chars or substring throws.
        byte[] bs = HexUtil2.hexToBytes(data.substring(6, 8));
        int i = HexUtil2.bytesToInt(bs);
        Logger2.logInfo("typetypetypetypetypetypetypetypetyeptyep====" + i);
        esc.sendPacket(new ApduCommand(0x10, 0xE3, id, HexUtil2.hexToBytes(data)));
        FrameView uc = esc.receiveResult(id);
        if (!callback.checkCmdResult(uc))
            return;
        Hashtable resultTable = new Hashtable();
        resultTable.put("step", i + "");
        if (uc.getStatus() == 0) {
            // Only step 1 with status 0 reports a 16-byte value from the start of the reply as
            // hex. Other steps with status 0 report an empty string.
            if (i == 1) {
                String random = HexUtil2.bytesToHex(uc.getSlice(0, 16));
                Logger2.logInfo("randomrandomrandomrandomrandom=======" + random);
                resultTable.put("random", random);
            } else {
                resultTable.put("random", "");
            }
            Logger2.logInfo("esc.onUpdateMasterKeyResult(true,resultTable);");
            callback.notifyUpdateMasterKey(true, resultTable);
        } else {
            callback.notifyUpdateMasterKey(false, resultTable);
        }
    }

    protected int runDataOp(MposProtocol esc, ConfigOperation action, String value) {
        // Same contract as runKeyOp, but built through buildDataCommand.
        FrameView uc = buildDataCommand(esc, action, value.toUpperCase());
        return uc.getAmount();
    }

    protected FrameView buildDataCommand(MposProtocol esc, ConfigOperation type, String appId) {
        int cmd;
        // The switch has only a default branch, so every action, including Delete and Clear, sends
        // command 0x40 with the full length-prefixed payload.
        switch (type) {

            default:
                cmd = 0x40;
                break;
        }

        int len = appId.length() / 2;
        byte[] dataBytes = new byte[len + 3];
        dataBytes[0] = 1;
        if (len < 256) {
            dataBytes[1] = (byte) (len);
            dataBytes[2] = 0;
        } else {
            dataBytes[1] = (byte) (len % 256);
            dataBytes[2] = (byte) (len / 256);
        }
        byte[] b = HexUtil2.hexToBytes(appId);

        System.arraycopy(b, 0, dataBytes, 3, len);

        esc.sendPacket(new ApduCommand(0x34, cmd, 0x0A, dataBytes));

        return esc.receiveResult(0x0A);
    }

    public void readStatus(MposProtocol esc, String data, int id) {
        // Command 0x21/0x00, the same command as the second step of verifyPin, reported alone
        // through notifySetParams with an empty table.
        esc.sendPacket(new ApduCommand(0x21, 0x00, id, HexUtil2.hexToBytes(data)));
        FrameView uc = esc.receiveResult(id);
        if (!callback.checkCmdResult(uc))
            return;
        Hashtable<String, Object> retData = new Hashtable<String, Object>();
        if (uc.getStatus() == 0) {
            callback.notifySetParams(true, retData);
        } else {
            callback.notifySetParams(false, retData);
        }
    }

    private static boolean fits(FrameView uc, int offset, int length) {
        // True when bytes offset to offset + length - 1 lie inside the body, and a zero length
        // right at the end is allowed. For a 10-byte body, fits(8, 2) is true and fits(9, 2) is
        // false. A -1 from lengthAt makes it false.
        return offset >= 0 && length >= 0 && offset + length <= uc.getLength();
    }

    private static int lengthAt(FrameView uc, int offset) {
        // Reads one body byte as a length, or returns -1 when the offset lies outside the body.
        // The -1 flows into the next offset so that later lengthAt and fits checks fail.
        return offset >= 0 && offset < uc.getLength() ? HexUtil2.bytesToInt(uc.getSlice(offset, 1)) : -1;
    }

    public void checkStatus(MposProtocol esc, String data, int id) {

        // Command 0x21/0x40, the same command as the first step of verifyPin, but its result is
        // reported directly.
        esc.sendPacket(new ApduCommand(0x21, 0x40, id, HexUtil2.hexToBytes(data)));
        FrameView uc = esc.receiveResult(id);
        if (!callback.checkCmdResult(uc))
            return;
        Hashtable<String, Object> retData = new Hashtable<String, Object>();
        if (uc.getStatus() == 0) {
            callback.notifySetParams(true, retData);
        } else {
            callback.notifySetParams(false, retData);
        }
    }

}
