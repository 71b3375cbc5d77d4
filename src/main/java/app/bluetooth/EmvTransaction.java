/*
 * Runs the card-side steps of an EMV payment on an mPOS terminal over MposProtocol: starting the
 * card flow, choosing an application, PIN entry, the online round trip and the final result. The
 * blocking flows, runEmvFlow and readCardData, send commands, read the replies, and report each
 * decision point through MposService notify methods. They then poll the volatile tradeState until
 * another thread calls setTradeState with something other than WAITING. runEmvFlow ends in
 * goOnline, which parses the reply with parseOnlineResponse. For a go-online result it calls
 * waitOnlineAndSend, which waits for setOnlineData, sends that data and hands the reply to
 * handleOutcome. All the response parsers read a count byte followed by length-prefixed fields,
 * with every read guarded by fits.
 */
package app.bluetooth;

import java.util.ArrayList;
import java.util.Hashtable;

public class EmvTransaction {
    /**
     * Service that every command check, query and notification goes through; fixed at
     * construction.
     */
    private MposService terminal;
    /**
     * Sleep in milliseconds between polls in the app-selection and PIN wait loops; it is static,
     * so one value is shared by every instance.
     */
    protected static int pollDelay=30;
    /**
     * Volatile so that a value written by another thread through setTradeState is seen by the
     * polling loops on the flow thread.
     */
    private volatile EmvTransaction.TradeState tradeState;
    /**
     * Hex string supplied through setOnlineData while waitOnlineAndSend is blocked; read once
     * after the wait ends.
     */
    private String onlineData;
    private String iccData;
    private boolean enabled;
    private int sendSeq;
    private String pendingData;

    /**
     * Starts in WAITING with empty strings and sequence 0, so the first wait loop blocks until an
     * answer arrives.
     */
    protected EmvTransaction(MposService service){
        this.tradeState = EmvTransaction.TradeState.WAITING;
        this.onlineData = "";
        this.iccData = "";
        this.enabled = true;
        this.sendSeq = 0;
        this.pendingData = "";
        this.terminal=service;
    }

    /**
     * Reads the AID list from an app-selection reply and returns the AIDs as hex strings. Any
     * bounds failure before the entry loop returns an empty list. A failure inside the loop stops
     * it and returns the entries read so far.
     */
    private ArrayList<String> parseAidList(byte[] data) {
        byte[] aidAllData = new byte[]{0};
        int j = 7;
        if(!fits(data, j, 1)) {
            return new ArrayList<String>();
        }
        // Byte 7 holds how many length-prefixed fields follow, from 0 to 3 are read; it is signed,
        // so zero or negative values skip every field and give an empty list.
        byte flag = data[7];
        if(flag > 0) {
            if(!fits(data, 8, 2)) {
                return new ArrayList<String>();
            }
            // Each field length is two bytes passed to bytesToInt in swapped order, data[9] before
            // data[8]; the field content starts right after them.
            int len = HexUtil2.bytesToInt(new byte[]{data[9], data[8]});
            if(!fits(data, 10, len)) {
                return new ArrayList<String>();
            }
            aidAllData = new byte[len];
            System.arraycopy(data, 10, aidAllData, 0, len);
            String allAidStr = HexUtil2.bytesToHex(aidAllData);
            j = len + 10;
            Logger2.warn("Multiple AID Selection:" + allAidStr + "\n");
        }

        int aidCount;
        // The second field's content holds the entry count, read with readIntLE from its start.
        if(1 < flag) {
            if(!fits(data, j, 2)) {
                return new ArrayList<String>();
            }
            int len = HexUtil2.bytesToInt(new byte[]{data[j + 1], data[j]});
            j += 2;
            if(!fits(data, j, len)) {
                return new ArrayList<String>();
            }
            aidAllData = new byte[len];
            System.arraycopy(data, j, aidAllData, 0, len);
            aidCount = HexUtil2.readIntLE(aidAllData, 0);
            j += len;
            Logger2.warn("aidCount:" + aidCount);
        } else {
            aidCount = 0;
        }

        // The third field is copied into aidAllData without moving j, so the entry loop below
        // parses this field.
        if(2 < flag) {
            if(!fits(data, j, 2)) {
                return new ArrayList<String>();
            }
            int len = HexUtil2.bytesToInt(new byte[]{data[j + 1], data[j]});
            if(!fits(data, j + 2, len)) {
                return new ArrayList<String>();
            }
            aidAllData = new byte[len];
            System.arraycopy(data, j + 2, aidAllData, 0, len);
            Logger2.warn("aidCount:" + aidCount);
        }

        ArrayList<String> allAid = new ArrayList();
        int k = 0;

        // each entry: skip field of length data[k], then a length-prefixed AID
        for(int i = 0; i < aidCount; ++i) {
            if(!fits(aidAllData, k, 1)) {
                break;
            }
            int lenIdx = k + 1 + aidAllData[k];
            if(!fits(aidAllData, lenIdx, 1)) {
                break;
            }
            byte aidLen = aidAllData[lenIdx];
            // A negative aidLen byte fails fits because len must be non-negative, so the loop
            // stops instead of allocating a negative array.
            if(!fits(aidAllData, lenIdx + 1, aidLen)) {
                break;
            }
            byte[] aid2 = new byte[aidLen];
            System.arraycopy(aidAllData, lenIdx + 1, aid2, 0, aidLen);
            String aidStr = HexUtil2.bytesToHex(aid2);
            k = lenIdx + 1 + aidLen;
            // Inserting at index i works because i always equals the list size here; an earlier
            // break leaves no gap.
            allAid.add(i, aidStr);
            Logger2.warn(aidStr);
        }
        return allAid;
    }

    /**
     * True when offset..offset+len lies inside data; comparing len with data.length - offset
     * avoids the int overflow of offset + len. Example: length 10, offset 8 allows len 2 but not
     * 3.
     */
    private static boolean fits(byte[] data, int offset, int len) {
        return offset >= 0 && len >= 0 && offset <= data.length && len <= data.length - offset;
    }

    /**
     * Sends a seven-byte payload shaped like the start command, "010400", then the status as one
     * hex byte, then zero bytes, and returns the reply.
     */
    private FrameView sendStatusRequest(MposProtocol uc, int status) {
        String card_id = "010400";
        String open_time = HexUtil2.toHexByte(status);
        // The zero padding plus substring fixes the payload at 14 hex characters, seven bytes,
        // however long the status hex turns out.
        String end_time = (card_id + open_time + "00000000").substring(0, 14);
        uc.sendPacket(new ApduCommand(116, 69, 60, HexUtil2.hexToBytes(end_time)));
        return uc.receiveResult(60);
    }

    /**
     * Sends the prepared online data after a 100 ms pause and returns the reply. An interrupt
     * during the pause is printed and the send still happens.
     */
    private FrameView sendOnlineData(MposProtocol uc, String onLineData) {
        Logger2.warn(onLineData);

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        uc.sendPacket(new ApduCommand(116, 72, 30, HexUtil2.hexToBytes(onLineData)));
        return uc.receiveResult(30);
    }

    /**
     * Sends the fixed start payload "01040000000000" with the same command values as
     * sendStatusRequest and returns the reply; amount only appears in the log.
     */
    private FrameView startEmvCommand(MposProtocol uc, MposService.StartMode startMode, String pan, String timeoutInSeconds, String amount, String type, String cardDataInputCapability) {
            try {
                Thread.sleep(100);
            }catch (InterruptedException ex) {
            ex.printStackTrace();
            }
            //start EMV process
            String tradeData = "01040000000000";
            Logger2.info("EMVStart>> tradeAmount: " + amount);
            uc.sendPacket(new ApduCommand(116, 69, 60, HexUtil2.hexToBytes(tradeData)));
            return uc.receiveResult(60);
    }

    /**
     * Reports icc through notifyOnlineProcess, then polls every 100 ms until another thread
     * changes tradeState. Once trade is still in progress, it sends getOnlineData framed with "01"
     * and its encoded length, and passes a successful reply to handleOutcome. Every path shown
     * returns true.
     */
    private boolean waitOnlineAndSend(String icc,MposProtocol uc) {
        this.setTradeState(EmvTransaction.TradeState.WAITING);
        this.pendingData = "";
        terminal.notifyOnlineProcess(icc);
        int i = 0;

        // The counter only advances while the state stays WAITING, so it measures how long no
        // answer has come.
        for(; this.getTradeState() == EmvTransaction.TradeState.WAITING; ++i) {
            Logger2.logInfo("go_online getEmvTradeState() = " + this.getTradeState());

            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // With 100 ms per poll, getMaxWaitCount()*10 polls is roughly getMaxWaitCount seconds;
            // for example 60 gives 600 polls, about one minute, before ICC_ONLINE_TIMEOUT.
            if(i >= terminal.getMaxWaitCount() * 10) {
                terminal.notifyError(MposService.ErrorCode.ICC_ONLINE_TIMEOUT);
                return true;
            }
        }

        Logger2.logInfo("exit getEmvTradeState() = " + this.getTradeState());
        // The state is reset right away so the next wait loop does not see this answer as its own.
        this.setTradeState(EmvTransaction.TradeState.WAITING);
        if(!terminal.isTradeInProgress()) {
            return true;
        } else {

            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            String onlineData = this.getOnlineData();
            // The data is prefixed with "01" and the encoded length before sending; upper-casing
            // afterwards gives hexToBytes one consistent case.
            onlineData = "01" + HexUtil2.encodeLength(onlineData) + onlineData;
            if(null != onlineData && !"".equals(onlineData)) {
                onlineData = onlineData.toUpperCase();
            }

            Logger2.logInfo("onlinedata: " + onlineData);
            Logger2.logInfo("plen" + HexUtil2.hexToBytes(onlineData).length);
            FrameView uc2 = this.sendOnlineData(uc, onlineData);
            if(!terminal.checkCmdResult(uc2)) {

                return true;
            } else {
                // The whole reply payload, from 0 to getLength(), is what handleOutcome parses
                // from its first byte.
                this.handleOutcome(uc2.getSlice(0, uc2.getLength()));
                return true;
            }
        }
    }

    /**
     * judge "00" sends only the seven-byte payload with fourth byte 1. Any other judge first sends
     * cardNumber, as hex, in its own packet, then uses fourth byte 2 for an empty cardNumber or 0
     * otherwise. The 500 ms pause separates the two packets. cardNumber must be non-null when
     * judge is not "00".
     */
    protected FrameView sendPinCommand(MposProtocol uc, String judge, String cardNumber) {
        byte[] tradeData;

            if(judge.equals("00")) {
                tradeData = new byte[]{1, 4, 0, 1, 0, 0, 0};
            } else {
                if(cardNumber.length() == 0) {
                    tradeData = new byte[]{1, 4, 0, 2, 0, 0, 0};
                } else {
                    tradeData = new byte[]{1, 4, 0, 0, 0, 0, 0};
                }
                // send the card number under the previous sequence number
                ApduCommand.setSequence(ApduCommand.getSequence() - 1);
                uc.sendPacket(new ApduCommand(180, 71, 60, HexUtil2.hexToBytes(cardNumber)));
            }

            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The final payload has the same seven-byte shape as sendStatusRequest and
            // startEmvCommand and is sent with the same command values.
            uc.sendPacket(new ApduCommand(116, 69, 60, tradeData));
            return uc.receiveResult(60);
    }

    /**
     * Runs one chip transaction: start, repeated app selection, an optional card-number step,
     * repeated PIN rounds, polling while the terminal reports input, and finally goOnline. Any
     * failed checkCmdResult, or a trade that is no longer in progress after a wait, returns
     * without a result notification from this method.
     */
    protected void runEmvFlow(String tradeAmount, String merchantNo, String pinKey, String dataKey, MposProtocol uc, String trackKey) {
        if(!terminal.isTradeInProgress()) {
            terminal.notifyError(MposService.ErrorCode.TIMEOUT);
        } else {
            // Clears icc data left over from an earlier transaction before the new start command.
            iccData = "";
            FrameView response = startEmvCommand(uc, terminal.getStartMode(), merchantNo, pinKey, tradeAmount, dataKey, trackKey);
            if(!terminal.checkCmdResult(response)) {
                return;
            }

            Logger2.logInfo("emv uc result==" + HexUtil2.bytesToHex(response.getBytes()));
            Logger2.logInfo("uc.commandResult()" + response.getAmount());

            // The char literal compares as its numeric value 0x3451, decimal 13393; the loop
            // repeats while each status reply still returns that value.
            while(response.getAmount() == '\u3451') {
                Logger2.warn("select emv app");
                Logger2.warn("3451:" + HexUtil2.bytesToHex(response.getSlice(0, response.getLength())));
                ArrayList alist = new ArrayList();
                alist = parseAidList(response.getBytes());

                this.setTradeState(EmvTransaction.TradeState.WAITING);
                terminal.notifySelectEmvApp(alist);

                // Blocks, with no upper bound, until another thread moves the state off WAITING
                // after the app choice is made.
                while(this.getTradeState() == EmvTransaction.TradeState.WAITING) {
                    try {
                        Thread.sleep((long)pollDelay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                Logger2.logInfo("select emv app getEmvTradeState()= " + this.getTradeState());
                this.setTradeState(EmvTransaction.TradeState.WAITING);
                if(!terminal.isTradeInProgress()) {
                    return;
                }

                // getUiState() supplies the status byte that sendStatusRequest puts into the
                // payload.
                response = this.sendStatusRequest(uc, terminal.getUiState());
                if(!terminal.checkCmdResult(response)) {
                    return;
                }
            }

            Logger2.logInfo("doemvapp: log");
            boolean isSetPin = false;
            // Command 67 carries the card number as text in its payload, which is reported before
            // fetching the next state with queryPosInfo.
            if(response.getCommand() == 67) {
                String cardNo = new String(response.getSlice(0, response.getLength()));
                terminal.notifyCardNo(cardNo);
                response = terminal.queryPosInfo(uc);
                Logger2.info("====cardNo===="+HexUtil2.bytesToHex(response.getSlice(0, response.getLength())));
                if(!terminal.checkCmdResult(response)) {
                    return;
                }
            }

            // 13383 is 0x3447; each PIN round waits for an answer, sends it with sendPinCommand,
            // and loops if the reply again carries this value.
            while(response.getAmount() == 13383) {
                Logger2.logInfo("set pin");
                this.setTradeState(EmvTransaction.TradeState.WAITING);
                terminal.notifySetPin();

                while(this.getTradeState() == EmvTransaction.TradeState.WAITING) {
                    try {
                        Thread.sleep((long)pollDelay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                Logger2.logInfo("set emv pin getEmvTradeState()= " + this.getTradeState());
                String pinFlag = "00";
                // Only SET yields "01", and sendPinCommand treats any value other than "00" that
                // way; CANCEL and any other answer give "00".
                if(this.getTradeState() != EmvTransaction.TradeState.CANCEL && this.getTradeState() == EmvTransaction.TradeState.SET) {
                    pinFlag = "01";
                } else {
                    pinFlag = "00";
                }

                this.setTradeState(EmvTransaction.TradeState.WAITING);
                if(!terminal.isTradeInProgress()) {
                    return;
                }

                String cardNumber = terminal.getCardNoCache();
                terminal.resetTrade();
                response = this.sendPinCommand(uc, pinFlag, cardNumber);
                Logger2.logInfo(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>set emv pin end");
                if(!terminal.checkCmdResult(response)) {
                    Logger2.logInfo(">>>>>>>>>set emv pin failed");
                    return;
                }
              isSetPin = true;
            }

            // The PIN_OK and PROCESSING messages are shown once, after the last PIN round, and
            // only if at least one round succeeded.
            if(isSetPin) {
                terminal.notifyDisplay(MposService.DisplayMessage.PIN_OK);
                terminal.notifyDisplay(MposService.DisplayMessage.PROCESSING);
            }

            // While the value is 65, the terminal is queried again with no pause between queries.
            while(response.getAmount() == 65) {
                Logger2.logInfo("input pining===");
                response = terminal.queryPosInfo(uc);
                if(!terminal.checkCmdResult(response)) {
                    return;
                }
            }

            Logger2.logInfo("kaishi goOnline__" + HexUtil2.bytesToHex(new byte[]{(byte) response.getAmount()}));
            // getBytes() is the full frame; parseOnlineResponse reads its count from index 7 of
            // it.
            this.goOnline(response.getBytes());
        }
    }

    /**
     * Called from another thread to release the wait loops; any value other than WAITING ends a
     * wait.
     */
    protected void setTradeState(EmvTransaction.TradeState tradeState) {
        this.tradeState = tradeState;
    }

    /**
     * Reads card data for transtype "01" (card number), "02" (service code and track block) or any
     * other value (batch data), with an app-selection loop in between when asked for. Returns
     * early on a failed check, on command 73, or while online processing is running.
     */
    protected void readCardData(MposProtocol uc,String transtype, String acquierId, String merchantNumber) {
        terminal.notifyWaitingUser();
        String acquirerField = acquierId + "FF";
        // Example: acquierId "1234" gives acquirerField "1234FF"; its character count 6 is written
        // as a byte before it, then the merchant number follows as the hex of its bytes.
        String cmdHex = transtype + "05" + HexUtil2.bytesToHex(HexUtil2.byteToBytes(acquirerField.length())) + acquirerField + HexUtil2.bytesToHex(merchantNumber.getBytes());
        byte[] cmdData = HexUtil2.hexToBytes(cmdHex);
        uc.sendPacket(new ApduCommand(22, 176, 30, cmdData));
        FrameView response = uc.receiveResult(30);
        if(!terminal.checkCmdResult(response)) {
            return;
        }
        if(response.getCommand() == 73 || terminal.isOnlineProcessing()) {
            return;
        }
        // An empty first reply triggers a PLEASE_WAIT display and a second command whose reply
        // replaces the first.
        if( response.getLength()==0 ){
            terminal.notifyDisplay(MposService.DisplayMessage.PLEASE_WAIT);
            uc.sendPacket(new ApduCommand(34, 0, 0, 30));
            response = uc.receiveResult(30);
            if (!terminal.checkCmdResult(response)) {
                return;
            }
        }

        // Status 2 asks for app selection; the loop repeats until a status reply no longer has
        // status 2.
        while(response.getStatus() == 2) {
            Logger2.logInfo("select emv app");
            int allAidLen = response.getLength();
            ArrayList alist = new ArrayList();
            Logger2.logInfo("alllen = " + allAidLen);
            byte appCount = response.getByteAt(0);
            Logger2.logInfo("appCount = " + appCount);
            int iLen = 1;

            // Byte 0 is the app count. Each entry skips two bytes, then reads a length byte and
            // that many name bytes. Example: one app with a four-byte name has its length at index
            // 3, name at 4..7, and iLen ends at 8.
            for(int parseRet = 0; parseRet < appCount; ++parseRet) {
                ++iLen;
                iLen = iLen + 1;
                byte appNameLen = response.getByteAt(iLen);
                // new String without a charset decodes the name with the platform default charset.
                String appName = new String(response.getSlice(iLen + 1, appNameLen));
                iLen = iLen + 1 + appNameLen;
                alist.add(parseRet, appName);
            }

            this.setTradeState(EmvTransaction.TradeState.WAITING);
            terminal.notifySelectEmvApp(alist);

            while(this.getTradeState() == EmvTransaction.TradeState.WAITING) {
                try {
                    Thread.sleep((long)pollDelay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            Logger2.logInfo("select emv app getEmvTradeState()= " + this.getTradeState());
            this.setTradeState(EmvTransaction.TradeState.WAITING);
            if(!terminal.isTradeInProgress()) {
                return;
            }

            response = this.sendStatusRequest(uc, terminal.getUiState());
            if(!terminal.checkCmdResult(response)) {
                return;
            }
        }

        if(transtype.equals("01")) {
            String cardNoStr = new String(response.getSlice(0, response.getLength()));
            Logger2.logInfo("cardNoStr : " + cardNoStr);
            terminal.notifyCardNo(cardNoStr);
        } else if(transtype.equals("02")) {
            Logger2.logInfo("ss: " + HexUtil2.bytesToHex(response.getSlice(0, response.getLength())));
            // Example: serviceCodeLen 3 puts the service code at bytes 1..3 and the track length
            // at byte 4. A track length of 0x10 slices 17 bytes from byte 4, so trackblock starts
            // with its own length byte.
            byte serviceCodeLen = response.getByteAt(0);
            String serviceCode = new String(response.getSlice(1, serviceCodeLen));
            int trackIdx = serviceCodeLen + 1;
            byte[] trackLen = new byte[1];
            trackLen[0] = response.getByteAt(trackIdx);
            String trackBlock = HexUtil2.bytesToHex(response.getSlice(trackIdx, HexUtil2.bytesToInt(trackLen) + 1));
            Hashtable<String, String> trackInfo = new Hashtable<>();
            trackInfo.put("serviceCode", serviceCode);
            trackInfo.put("trackblock", trackBlock);
            terminal.notifyIccCashBack(trackInfo);
        } else {

                String batchData = HexUtil2.bytesToHex(response.getSlice(0, response.getLength()));
                terminal.notifyBatchData(batchData);
        }
    }


    /**
     * Turns the terminal's final reply into a result. An empty array is reported as DEVICE_ERROR
     * after leaving the trade. A null array reaches parseOnlineResponse, gets an empty table, and
     * so a null transResult that falls through to TERMINATED.
     */
    protected void goOnline(byte[] commandResultData) {
        Logger2.warn("jinru goOnline__");
        if(null != commandResultData && commandResultData.length == 0) {
            terminal.exitTradeBeforeClose(terminal.posDevice);
            byte[] errorResult = new byte[0];
            HexUtil2.parseResponse(this.sendSeq, errorResult);
            terminal.notifyTransactionResult(MposService.TransactionResult2.DEVICE_ERROR);
        } else {

            Hashtable ic = parseOnlineResponse(commandResultData);
            Logger2.warn("goOnline__ hashtable: " + ic.toString());
            String _transResult = (String) ic.get("transResult");
            String _packType = (String) ic.get("packType");
            String _iccData = (String) ic.get("iccData");
            // Result codes: "09000000" starts the online round trip, "01000000" is APPROVED,
            // "02000000" is DECLINED, and anything else, including empty or null, is TERMINATED.
            if("09000000".equals(_transResult)) {
                terminal.notifyDisplay(MposService.DisplayMessage.PROCESSING);
                if(!waitOnlineAndSend(_iccData,terminal.posDevice)) {
                    terminal.exitTradeBeforeClose(terminal.posDevice);
                    terminal.notifyError(MposService.ErrorCode.UNKNOWN);
                }
            } else if("01000000".equals(_transResult)) {
                    terminal.notifyBatchData(_iccData);
                    terminal.notifyTransactionResult(MposService.TransactionResult2.APPROVED);
            } else if( "02000000".equals(_transResult)) {
                terminal.notifyIccException(_iccData);
                terminal.notifyTransactionResult(MposService.TransactionResult2.DECLINED);
            } else {
                terminal.notifyIccException(_iccData);
                terminal.notifyTransactionResult(MposService.TransactionResult2.TERMINATED);
            }
        }

    }

    /**
     * Must be called before the state is released from WAITING, since waitOnlineAndSend reads the
     * value only after the wait ends.
     */
    protected void setOnlineData(String onlineData) {
        this.onlineData = onlineData;
    }

    /**
     * Parses an outcome reply and reports APPROVED, DECLINED with a reversal, or TERMINATED;
     * returns false only for TERMINATED.
     */
    protected boolean handleOutcome(byte[] outcomeData) {
        Hashtable ic = parseOutcomeResponse(outcomeData);
        String _transResult = (String)ic.get("outCome");
        String _outCome = (String)ic.get("outCome");
        String _iccData = (String)ic.get("iccData");
        // The instance iccData is cleared when the parsed icc data is non-empty and does not start
        // with DF31, in any case.
        if(_iccData != null && !"".equals(_iccData) && !_iccData.toUpperCase().startsWith("DF31")) {
            this.iccData = "";
        }

            // The decision reads the value stored under outCome, the four bytes taken from the
            // fifth field. An empty value, left when fewer than five fields exist, matches no code
            // and ends as TERMINATED.
            if(!"01000000".equals(_transResult) && !"0A000000".equals(_transResult) && !"02000000".equals(_transResult) && !"00000000".equals(_transResult)) {
                if("03000000".equals(_transResult) || "06000000".equals(_transResult) || "0B000000".equals(_transResult)) {
                    terminal.notifyTransactionResult(MposService.TransactionResult2.DECLINED);
                    terminal.notifyReversal(_iccData);
                    return true;
                } else {
                    terminal.notifyTransactionResult(MposService.TransactionResult2.TERMINATED);
                    terminal.notifyIccException(_iccData);
                    return false;
                }
            } else {
                terminal.notifyTransactionResult(MposService.TransactionResult2.APPROVED);
                terminal.notifyBatchData(_iccData);
                return true;
            }
    }

    /**
     * Reads up to seven fields after a count byte at index 7 and wraps several of them in C-tags.
     * Returns the table empty if any bounds check fails, because every put happens only at the
     * end.
     */
    protected Hashtable<String, String> parseOnlineResponse(byte[] data) {
        Hashtable rt = new Hashtable();
        if(null == data || data.length == 0) {
            return rt;
        }

        int beginIdx = 7;
        String transResultStr = "";
        String outcomeStr = "";
        String data9FStr = "";
        String emvDataStr = "";
        String data8AStr = "";
        String ksnStr = "";
        String temp2 = "";
        if(!fits(data, beginIdx, 1)) {
            return rt;
        }
        byte count = data[beginIdx];
        String temp3;
        String lenHex;
        byte[] field;

        int iLen = 0;
        if(count > 0) {
            if(!fits(data, 8, 2)) {
                return rt;
            }
            // The first field's content starts at index 10, so beginIdx becomes 10 plus its
            // length.
            iLen = HexUtil2.bytesToInt(new byte[]{data[9], data[8]});
            if(!fits(data, 10, iLen)) {
                return rt;
            }
            field = new byte[iLen];
            System.arraycopy(data, 10, field, 0, iLen);
            transResultStr = HexUtil2.bytesToHex(field);
            temp3 = "len" + iLen + transResultStr;
            Logger2.logInfo(temp3);
            beginIdx = iLen + 10;
        }

        if(1 < count) {
            if(!fits(data, beginIdx, 2)) {
                return rt;
            }
            iLen = HexUtil2.bytesToInt(new byte[]{data[beginIdx + 1], data[beginIdx]});
            beginIdx += 2;
            if(!fits(data, beginIdx, iLen)) {
                return rt;
            }
            field = new byte[iLen];
            System.arraycopy(data, beginIdx, field, 0, iLen);
            outcomeStr = HexUtil2.bytesToHex(field);
            beginIdx += iLen;
            temp3 = "len" + iLen + outcomeStr;
            Logger2.logInfo(temp3);
        }

        if(2 < count) {
            if(!fits(data, beginIdx, 2)) {
                return rt;
            }
            iLen = HexUtil2.bytesToInt(new byte[]{data[beginIdx + 1], data[beginIdx]});
            beginIdx += 2;
            if(!fits(data, beginIdx, iLen)) {
                return rt;
            }
            field = new byte[iLen];
            System.arraycopy(data, beginIdx, field, 0, iLen);
            data9FStr = HexUtil2.bytesToHex(field);
            beginIdx += iLen;
            temp3 = "len" + iLen + data9FStr;
            Logger2.logInfo(temp3);
        }

        if(3 < count) {
            if(!fits(data, beginIdx, 2)) {
                return rt;
            }
            iLen = HexUtil2.bytesToInt(new byte[]{data[beginIdx + 1], data[beginIdx]});
            if(!fits(data, beginIdx + 2, Math.max(iLen, 0))) {
                return rt;
            }
            // The length is written in BER form: one byte below 128, "81" plus one byte for
            // 128..255, "82" plus two bytes from 256. Example: 200 bytes becomes "C281C8" followed
            // by the data.
            if(iLen > 0 && iLen < 128) {
                beginIdx += 2;
                field = new byte[iLen];
                System.arraycopy(data, beginIdx, field, 0, iLen);
                temp2 = HexUtil2.bytesToHex(field);
                // Left-padding with zeros and keeping the last two hex digits gives a fixed width;
                // for example 5 becomes "00005", then "05".
                String dstr = "0000" + Integer.toHexString(iLen).toUpperCase();
                emvDataStr = "C2" + dstr.substring(dstr.length() - 2) + HexUtil2.bytesToHex(field);
                beginIdx += iLen;
            } else if(iLen >= 128 && iLen < 256) {
                beginIdx += 2;
                field = new byte[iLen];
                System.arraycopy(data, beginIdx, field, 0, iLen);
                temp2 = HexUtil2.bytesToHex(field);
                lenHex = "0000" + Integer.toHexString(iLen).toUpperCase();
                emvDataStr = "C281" + lenHex.substring(lenHex.length() - 2) + HexUtil2.bytesToHex(field);
                beginIdx += iLen;
            } else {
                beginIdx += 2;
                // A zero length leaves the fourth field empty and only steps past its two length
                // bytes.
                if(iLen < 256) {
                    emvDataStr = "";
                    temp2 = "";
                } else {
                    field = new byte[iLen];
                    System.arraycopy(data, beginIdx, field, 0, iLen);
                    temp2 = HexUtil2.bytesToHex(field);
                    lenHex = "0000" + Integer.toHexString(iLen).toUpperCase();
                    String temp4 = "C282" + lenHex.substring(lenHex.length() - 4);
                    emvDataStr = temp4 + HexUtil2.bytesToHex(field);
                    beginIdx += iLen;
                }
            }

            temp3 = "len" + iLen + emvDataStr;
            Logger2.logInfo(temp3);
        }

        if(4 < count) {
            if(!fits(data, beginIdx, 2)) {
                return rt;
            }
            iLen = HexUtil2.bytesToInt(new byte[]{data[beginIdx + 1], data[beginIdx]});
            beginIdx += 2;
            if(!fits(data, beginIdx, iLen)) {
                return rt;
            }
            field = new byte[iLen];
            System.arraycopy(data, beginIdx, field, 0, iLen);
            lenHex = "0000" + Integer.toHexString(iLen).toUpperCase();
            ksnStr = HexUtil2.bytesToHex(field);
            // The fifth field is kept twice: raw as tempKsn and wrapped in a C0 tag inside
            // iccData.
            data8AStr = "C0" + lenHex.substring(lenHex.length() - 2) + HexUtil2.bytesToHex(field);
            beginIdx += iLen;
            temp3 = "len" + iLen + data8AStr;
            Logger2.logInfo(temp3);
        }

        String data82EStr;
        if(5 < count) {
            if(!fits(data, beginIdx, 2)) {
                return rt;
            }
            iLen = HexUtil2.bytesToInt(new byte[]{data[beginIdx + 1], data[beginIdx]});
            if(!fits(data, beginIdx + 2, Math.max(iLen, 0))) {
                return rt;
            }
            if(iLen > 0) {
                beginIdx += 2;
                field = new byte[iLen];
                System.arraycopy(data, beginIdx, field, 0, iLen);
                lenHex = "0000" + Integer.toHexString(iLen).toUpperCase();
                String tag = "C7" + lenHex.substring(lenHex.length() - 2);
                data82EStr = tag + HexUtil2.bytesToHex(field);
                beginIdx += iLen;
            } else {
                beginIdx += 2;
                if(iLen > 127) {
                    field = new byte[iLen];
                    System.arraycopy(data, beginIdx, field, 0, iLen);
                    lenHex = "0000" + Integer.toHexString(iLen).toUpperCase();
                    String tag = "C78201" + lenHex.substring(lenHex.length() - 2);
                    data82EStr = tag + HexUtil2.bytesToHex(field);
                    beginIdx += iLen;
                } else {
                    data82EStr = "";
                }
            }

            temp3 = "len" + iLen + data82EStr;
            Logger2.logInfo(temp3);
        } else {
            data82EStr = "";
        }

        String iccNo;
        if(6 < count) {
            if(!fits(data, beginIdx, 2)) {
                return rt;
            }
            iLen = HexUtil2.bytesToInt(new byte[]{data[beginIdx + 1], data[beginIdx]});
            if(!fits(data, beginIdx + 2, Math.max(iLen, 0))) {
                return rt;
            }
            // The seventh field is the last one read, so beginIdx is not advanced past it.
            if(iLen > 0) {
                field = new byte[iLen];
                System.arraycopy(data, beginIdx + 2, field, 0, iLen);
                String pinStrLen = "0000" + Integer.toHexString(iLen).toUpperCase();
                iccNo = "C1" + pinStrLen.substring(pinStrLen.length() - 2) + HexUtil2.bytesToHex(field);
            } else {
                iccNo = "";
            }

            String pinStr = "len" + iLen + iccNo;
            Logger2.logInfo(pinStr);
        } else {
            iccNo = "";
        }

        // Order in iccData: third field raw, then C1, C7, C0 and C2 blocks; a missing field adds
        // nothing.
        String iccData = data9FStr + iccNo + data82EStr + data8AStr + emvDataStr;
        Logger2.logInfo("len" + iLen);
        // Keys: transResult, packType, iccData, temp (raw fourth field) and tempKsn (raw fifth
        // field).
        rt.put("transResult", transResultStr);
        rt.put("packType", outcomeStr);
        rt.put("iccData", iccData);
        rt.put("temp", temp2);
        rt.put("tempKsn", ksnStr);
        return rt;
    }

    /**
     * Same field layout as parseOnlineResponse, but the count is at index 0 and the first length
     * at 1..2. Up to five fields fill transResult, packType, a C2 block, a C0 block and outCome.
     * Any bounds failure returns the table empty.
     */
    protected Hashtable<String, String> parseOutcomeResponse(byte[] data) {
        Hashtable rt = new Hashtable();
        if(null == data || data.length == 0) {
            return rt;
        }

        String transResultStr = "";
        String packTypeStr = "";
        String outcomeStr = "";
        String data9FStr = "";
        String data8AStr = "";
        int beginIdx = 0;
        byte count = data[beginIdx];
        String temp3;
        String lenHex;
        byte[] field;

        int iLen = 0;
        if(count > 0) {
            if(!fits(data, 1, 2)) {
                return rt;
            }
            iLen = HexUtil2.bytesToInt(new byte[]{data[2], data[1]});
            if(!fits(data, 3, iLen)) {
                return rt;
            }
            field = new byte[iLen];
            System.arraycopy(data, 3, field, 0, iLen);
            transResultStr = HexUtil2.bytesToHex(field);
            temp3 = "len" + iLen + transResultStr;
            beginIdx = iLen + 3;
            Logger2.logInfo(temp3);
        }

        if(1 < count) {
            if(!fits(data, beginIdx, 2)) {
                return rt;
            }
            iLen = HexUtil2.bytesToInt(new byte[]{data[beginIdx + 1], data[beginIdx]});
            beginIdx += 2;
            if(!fits(data, beginIdx, iLen)) {
                return rt;
            }
            field = new byte[iLen];
            System.arraycopy(data, beginIdx, field, 0, iLen);
            packTypeStr = HexUtil2.bytesToHex(field);
            beginIdx += iLen;
            temp3 = "len" + iLen + packTypeStr;
            Logger2.logInfo(temp3);
        }

        if(2 < count) {
            if(!fits(data, beginIdx, 2)) {
                return rt;
            }
            iLen = HexUtil2.bytesToInt(new byte[]{data[beginIdx + 1], data[beginIdx]});
            if(!fits(data, beginIdx + 2, Math.max(iLen, 0))) {
                return rt;
            }
            // Same BER length rules as the C2 field in parseOnlineResponse.
            if(iLen > 0 && iLen < 128) {
                beginIdx += 2;
                field = new byte[iLen];
                System.arraycopy(data, beginIdx, field, 0, iLen);
                lenHex = "0000" + Integer.toHexString(iLen).toUpperCase();
                String tag = "C2" + lenHex.substring(lenHex.length() - 2);
                data9FStr = tag + HexUtil2.bytesToHex(field);
                beginIdx += iLen;
            } else if(iLen >= 128 && iLen < 256) {
                beginIdx += 2;
                field = new byte[iLen];
                System.arraycopy(data, beginIdx, field, 0, iLen);
                lenHex = "0000" + Integer.toHexString(iLen).toUpperCase();
                String tag = "C281" + lenHex.substring(lenHex.length() - 2);
                data9FStr = tag + HexUtil2.bytesToHex(field);
                beginIdx += iLen;
            } else {
                beginIdx += 2;
                if(iLen < 256) {
                    data9FStr = "";
                } else {
                    field = new byte[iLen];
                    System.arraycopy(data, beginIdx, field, 0, iLen);
                    lenHex = "0000" + Integer.toHexString(iLen).toUpperCase();
                    String tag = "C282" + lenHex.substring(lenHex.length() - 4);
                    data9FStr = tag + HexUtil2.bytesToHex(field);
                    beginIdx += iLen;
                }
            }

            temp3 = "len" + iLen + data9FStr;
            Logger2.logInfo(temp3);
        }

        if(3 < count) {
            if(!fits(data, beginIdx, 2)) {
                return rt;
            }
            iLen = HexUtil2.bytesToInt(new byte[]{data[beginIdx + 1], data[beginIdx]});
            beginIdx += 2;
            if(!fits(data, beginIdx, iLen)) {
                return rt;
            }
            field = new byte[iLen];
            System.arraycopy(data, beginIdx, field, 0, iLen);
            lenHex = "0000" + Integer.toHexString(iLen).toUpperCase();
            data8AStr = "C0" + lenHex.substring(lenHex.length() - 2) + HexUtil2.bytesToHex(field);
            beginIdx += iLen;
            temp3 = "len" + iLen + data8AStr;
            Logger2.logInfo(temp3);
        }

        if(4 < count && 4 < count) {
            if(!fits(data, beginIdx, 2)) {
                return rt;
            }
            iLen = HexUtil2.bytesToInt(new byte[]{data[beginIdx + 1], data[beginIdx]});
            // At least six bytes are required because the outcome slice below needs hex characters
            // up to index 12.
            if(!fits(data, beginIdx + 2, iLen) || iLen < 6) {
                return rt;
            }
            field = new byte[iLen];
            System.arraycopy(data, beginIdx + 2, field, 0, iLen);
            // Hex characters 4..11 are bytes 2..5 of the field; for a field b0..b5 the outcome is
            // the hex of b2 b3 b4 b5.
            outcomeStr = HexUtil2.bytesToHex(field).substring(4, 12);
            temp3 = "len" + iLen + outcomeStr;
            Logger2.logInfo(temp3);
        }

        // Icc data order here is packType raw, then the C0 block, then the C2 block.
        String iccData = packTypeStr + data8AStr + data9FStr;
        Logger2.logInfo("len" + iLen);
        rt.put("transResult", transResultStr);
        rt.put("outCome", outcomeStr);
        rt.put("iccData", iccData);
        Logger2.warn("Outcome:" + outcomeStr);
        return rt;
    }

    protected String getOnlineData() {
        return this.onlineData;
    }

    protected EmvTransaction.TradeState getTradeState() {
        return this.tradeState;
    }


    /**
     * Answer handed from the thread that calls setTradeState to the polling flow; WAITING means no
     * answer yet.
     */
    protected enum TradeState {
        CANCEL,
        SET,
        WAITING;
    }
}
