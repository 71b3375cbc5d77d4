/*
 * Reads and writes segmented parameter storage on a device in three steps: announce the access
 * mode, segment and size, move the data in chunks at a byte offset, then commit. Each step sends
 * an ApduCommand with class 0x16 and type 0x0A and a different instruction. The exchange stops
 * with false as soon as the handler rejects a response. The device-reported size and the hex text
 * read back are kept in fields between steps, and a successful read is handed to the handler as a
 * hex string.
 */
package app.bluetooth;

// 自定义参数读写
public class CustomParam {
    /**
     * Size the device reported when the size was announced; readParam resets it and uses it for
     * the EMV segments.
     */
    private int configSize = 0;
    /**
     * Hex text built up by readData, two characters per byte read.
     */
    private String paramData = "";

    private enum AccessMode {
        READ,
        WRITE
    }

    protected enum ParamSegment {
        CUSTOM_PARAM_SEG_CUSTOM1,
        CUSTOM_PARAM_SEG_CUSTOM2,
        CUSTOM_PARAM_SEG_EMV_APP,
        CUSTOM_PARAM_SEG_EMV_CAPK
    }

    /**
     * Last mode set by commitParam or sendConfigSize; the mode byte in each payload is taken from
     * this field.
     */
    private AccessMode mode = AccessMode.READ;
    private MposService handler;

    protected CustomParam(MposService handler) {
        this.handler = handler;
    }

    /**
     * Closes an exchange by sending two bytes, the mode and then the segment code, with
     * instruction 0x91; for example, a WRITE on CUSTOM2 sends 01 03.
     */
    private boolean commitParam(MposProtocol mpos, AccessMode mode,
                                ParamSegment segment) {
        this.mode = mode;
        String data = "";

        // 读写
        if (this.mode == AccessMode.READ) {
            data += "00";
        } else {
            data += "01";
        }

        // region
        if (segment == ParamSegment.CUSTOM_PARAM_SEG_EMV_APP) {
            data += "00";
        } else if (segment == ParamSegment.CUSTOM_PARAM_SEG_EMV_CAPK) {
            data += "01";
        } else if (segment == ParamSegment.CUSTOM_PARAM_SEG_CUSTOM1) {
            data += "02";
        } else if (segment == ParamSegment.CUSTOM_PARAM_SEG_CUSTOM2) {
            data += "03";
        }

        byte[] emvData = HexUtil2.hexToBytes(data);

        ApduCommand cmd = new ApduCommand(0x16, 0x91,
                0x0A, emvData);
        mpos.sendPacket(cmd);

        FrameView returnResult = mpos.receiveResult(10);
        if (!handler.checkCmdResult(returnResult)) {
            return false;
        }

        return true;
    }

    // 发送读写模式, 段和长度; 设备返回配置大小
    private boolean sendConfigSize(MposProtocol mpos, AccessMode mode,
                                   ParamSegment segment, int configSize) {
        this.mode = mode;

        String data = "";

        // 读写
        if (this.mode == AccessMode.READ) {
            data += "00";
        } else {
            data += "01";
        }

        // region
        if (segment == ParamSegment.CUSTOM_PARAM_SEG_EMV_APP) {
            data += "00";
        } else if (segment == ParamSegment.CUSTOM_PARAM_SEG_EMV_CAPK) {
            data += "01";
        } else if (segment == ParamSegment.CUSTOM_PARAM_SEG_CUSTOM1) {
            data += "02";
        } else if (segment == ParamSegment.CUSTOM_PARAM_SEG_CUSTOM2) {
            data += "03";
        }

        // Splits the size into four bytes, high byte first, so 300 becomes 00 00 01 2C; each
        // byteToBytes call yields one byte for values 0 to 255.
        int b1 = configSize >> 24;
        int b2 = (configSize >> 16) & 0xFF;
        int b3 = (configSize >> 8) & 0xFF;
        int b4 = configSize & 0xFF;

        // len
        data += HexUtil2.bytesToHex(HexUtil2.byteToBytes(b1));
        data += HexUtil2.bytesToHex(HexUtil2.byteToBytes(b2));
        data += HexUtil2.bytesToHex(HexUtil2.byteToBytes(b3));
        data += HexUtil2.bytesToHex(HexUtil2.byteToBytes(b4));

        // The payload ends with a fixed 0x10 byte after the mode, the segment and the four size
        // bytes, seven bytes in all.
        data += "10";
        byte[] emvData = HexUtil2.hexToBytes(data);

        ApduCommand cmd = new ApduCommand(0x16, 0x90,
                0x0A, emvData);
        mpos.sendPacket(cmd);

        FrameView returnResult = mpos.receiveResult(10);
        if (!handler.checkCmdResult(returnResult)) {
            return false;
        }

        // The whole response body is read as a big-endian integer, so a body of 00 00 01 2C sets
        // configSize to 300.
        byte[] data2 = returnResult
                .getSlice(0, returnResult.getLength());
        Logger2.logInfo("save custom param: " + HexUtil2.bytesToHex(data2));
        this.configSize = HexUtil2.bytesToInt(data2);
        Logger2.logInfo("config size: " + this.configSize);

        return true;
    }

    private boolean readData(MposProtocol mpos, AccessMode mode,
                             ParamSegment segment, int offset, int configSize) {
        Logger2.logInfo("start read custom param");
        Logger2.logInfo("offset: " + offset + ", size: " + configSize);
        // Cleared on each call; if a chunk fails, paramData keeps the chunks read so far.
        paramData = "";

        // 读数据循环
        int size = configSize;
        int start = offset;
        while (size > 0) {
            String data = "";

            int b1 = start >> 24;
            int b2 = (start >> 16) & 0xff;
            int b3 = (start >> 8) & 0xff;
            int b4 = start & 0xff;

            data += HexUtil2.bytesToHex(HexUtil2.byteToBytes(b1));
            data += HexUtil2.bytesToHex(HexUtil2.byteToBytes(b2));
            data += HexUtil2.bytesToHex(HexUtil2.byteToBytes(b3));
            data += HexUtil2.bytesToHex(HexUtil2.byteToBytes(b4));

            // 长度, 每次最多读128字
            int readSize = 0;
            // Each request is a four-byte big-endian offset plus a two-byte length of at most 128.
            // For 300 bytes from offset 0, the requests are 128 at 0, 128 at 128 and 44 at 256.
            if (size <= 128) {
                readSize = size;
            } else {
                readSize = 128;
            }

            // The length goes out high byte first, because b2 is appended before b1, so 128
            // becomes 00 80.
            b1 = readSize & 0xff;
            b2 = readSize >> 8 & 0xff;
            data += HexUtil2.bytesToHex(HexUtil2.byteToBytes(b2));
            data += HexUtil2.bytesToHex(HexUtil2.byteToBytes(b1));

            byte[] emvData = HexUtil2.hexToBytes(data);

            ApduCommand cmd = new ApduCommand(0x16, 0xA1, 0x0A, emvData);
            mpos.sendPacket(cmd);

            FrameView returnResult = mpos.receiveResult(10);
            if (!handler.checkCmdResult(returnResult)) {
                return false;
            }

            // add data
            size -= readSize;
            start += readSize;
            // Chunks are appended in arrival order, so paramData is the hex of all chunks laid end
            // to end.
            String read = HexUtil2.bytesToHex(returnResult.getSlice(0,
                    returnResult.getLength()));
            paramData += read;
        }

        return true;
    }

    // 写自定义配置, 每次最多写100字
    private boolean writeData(MposProtocol mpos, AccessMode mode,
                              ParamSegment segment, int offset, String customConfig) {
        // The config is hex text, so two characters make one byte; a 500-character string is 250
        // bytes, written as 100, 100 and 50.
        int configSize = customConfig.length() / 2;

        Logger2.logInfo("offset: " + offset + ", size: " + configSize);
        byte[] payload = HexUtil2.hexToBytes(customConfig);

        int start = 0;
        int size = configSize;

        // 写数据循环
        while (size > 0) {
            int b1 = offset >> 24;
            int b2 = (offset >> 16) & 0xff;
            int b3 = (offset >> 8) & 0xff;
            int b4 = offset & 0xff;

            // offset
            String data = "";
            data += HexUtil2.bytesToHex(HexUtil2.byteToBytes(b1));
            data += HexUtil2.bytesToHex(HexUtil2.byteToBytes(b2));
            data += HexUtil2.bytesToHex(HexUtil2.byteToBytes(b3));
            data += HexUtil2.bytesToHex(HexUtil2.byteToBytes(b4));

            // 长度, 每次最多写100字
            int writeSize = 0;
            if (size <= 100) {
                writeSize = size;
            } else {
                writeSize = 100;
            }

            b1 = writeSize & 0xff;
            b2 = writeSize >> 8 & 0xff;
            data += HexUtil2.bytesToHex(HexUtil2.byteToBytes(b2));
            data += HexUtil2.bytesToHex(HexUtil2.byteToBytes(b1));

            // 存入内容
            byte[] tempPayload = new byte[writeSize];
            // Copies the next chunk out of payload. start indexes this local array and offset
            // indexes device storage, and both advance by writeSize each round.
            System.arraycopy(payload, start, tempPayload, 0, writeSize);

            // Each request is the offset (4 bytes), then the length (2 bytes, high byte first),
            // then the chunk itself.
            data += HexUtil2.bytesToHex(tempPayload);

            // 发送
            byte[] emvData = HexUtil2.hexToBytes(data);

            ApduCommand cmd = new ApduCommand(0x16, 0xA0, 0x0A, emvData);
            mpos.sendPacket(cmd);

            FrameView returnResult = mpos.receiveResult(10);
            if (!handler.checkCmdResult(returnResult)) {
                return false;
            }

            // add data
            size -= writeSize;
            start += writeSize;
            offset += writeSize;
        }

        return true;
    }

    protected boolean readParam(MposProtocol mpos, ParamSegment segment,
                                int offset, int len) {
        // Reset before each read; sendConfigSize sets it again from the device's answer.
        configSize = 0;

        boolean ret = sendConfigSize(mpos, AccessMode.READ, segment, len);
        if (!ret)
            return ret;

        // EMV段使用设备返回的配置大小
        int dataSize = len;
        if (segment == ParamSegment.CUSTOM_PARAM_SEG_EMV_CAPK
                || segment == ParamSegment.CUSTOM_PARAM_SEG_EMV_APP) {
            dataSize = configSize;
        }
        ret = readData(mpos, AccessMode.READ, segment, offset, dataSize);
        if (!ret)
            return ret;

        ret = commitParam(mpos, AccessMode.READ, segment);
        if (!ret)
            return ret;

        // Reached only after all three steps succeed, so ret is true here and the handler gets the
        // complete hex text.
        handler.notifyCustomConfig(ret, paramData);

        return ret;
    }

    protected boolean writeParam(MposProtocol mpos, ParamSegment segment,
                                 int offset, String config) {
        boolean ret = false;
        // Byte count of the hex config, announced to the device before any data is written.
        int len = config.length() / 2;

        ret = sendConfigSize(mpos, AccessMode.WRITE, segment, len);
        if (!ret)
            return ret;

        ret = writeData(mpos, AccessMode.WRITE, segment, offset, config);
        if (!ret)
            return ret;

        ret = commitParam(mpos, AccessMode.WRITE, segment);
        if (!ret)
            return ret;

        return ret;
    }
}
