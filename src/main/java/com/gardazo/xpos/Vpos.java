/*
 * Base class for a byte link to a POS device: subclasses supply the transport (write, read,
 * openDevice, close, sendRaw), and this class adds the command/response waiting and firmware
 * upgrade logic on top. Each receive clears the shared state, starts a ReceivePacketTask thread
 * that blocks in read() and publishes packet and receivedData, and polls in 1 ms steps until
 * packetReceived is set, the time runs out, or needQuit or cancelWait is raised.
 * receiveCommandWaitResult2 builds on receiveCommand to follow the device through keep-alive
 * (0x23), wait (0x55), LED (0x54) and chunked (0x36) replies. An upgrade needs setUpgradeData
 * first; upgrade() then runs the tag-length-value records of the package through upgradeProcess.
 */
package com.gardazo.xpos;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import java.util.Set;

/**
 * Holds the receive state shared between the calling thread and one background reader thread per
 * receive, plus the cursor into the loaded upgrade package.
 */
public abstract class Vpos {

    /**
     * Source of cancel requests, the keep-waiting flag, USB resets and LED control; it must be set
     * before receiveCommandWaitResult2, a USB upgrade or any LED handling runs.
     */
    protected QPOSService posService;
    protected DspFingerPrint fingerPrint;
    private int timeout = 10;
    private int updateTime = 10;
    /**
     * Volatile so a change made while a receive loop polls is seen; it ends receiveCommand's wait
     * and the 0x23 loop, and stops a timed-out receive from setting receiver back to true.
     */
    private volatile boolean cancelWait;
    /**
     * Set by parsePacket and receiveCommand on a CRC mismatch, cleared on a good packet and by
     * clear(); isTimeoutFlag reports it.
     */
    private boolean crcError;
    /**
     * Raised on every timeout or cancel and cleared by clear() at the start of each receive, so a
     * stale quit does not end the next wait.
     */
    private volatile boolean needQuit;
    private boolean receiver = true;
    /**
     * Written by the reader thread and read by the polling thread once packetReceived is true;
     * receiveCommandWaitResult2 also replaces it with the merged 0x36 packet.
     */
    private volatile PosPacket packet;
    /**
     * Set only after packet is assigned, so a poller that sees true also sees the new packet.
     */
    private volatile boolean packetReceived;
    private boolean upgrading;
    private PosCommand lastCommand;

    // added to the receive timeouts, in seconds
    private int extraTimeout = 5;

    private boolean statusCheck = true;
    protected QPOSService.BTCONNTYPE connType = QPOSService.BTCONNTYPE.AUTO;
    // seconds to wait before the first 0x11 package when not on USB
    private int upgradeWait;

    /**
     * Makes the upgradeWait delay happen on only the first 0x11 record of each upgrade() call.
     */
    private boolean upgradeRetried;

    /**
     * upgradeTotal and upgradeRemaining start at the package length; upgradeIndex moves forward
     * and upgradeRemaining backward by each record's size, so index plus remaining stays equal to
     * total.
     */
    private int upgradeTotal;
    private int upgradeRemaining;
    private byte[] upgradeData = new byte[0];
    private int upgradeIndex;

    private int retryDelay = 20;

    private boolean retryMode;

    // a response may carry several "4D" led packets; its CRC is not checked then
    protected boolean combinedPacket;

    private int upgradeRetryCount;

    private int upgradeCount = 1;

    private boolean upgradeDelay = true;

    /**
     * Cleared before every send through sendCommand or sendAndReceive.
     */
    private boolean bonded;

    /**
     * An empty packet yields null and leaves crcError as it was; a packet failing isValid yields
     * null and sets crcError; a valid one yields a response and clears crcError.
     */
    protected PosResponse parsePacket(byte[] b) {
        PosPacket packet = new PosPacket(b);
        if (packet.getBytes().length == 0) {      //接收到的数据包无效，丢弃
            return null;
        }

        PosResponse response = null;
        //CRC校验
        if (packet.isValid()) {
            response = new PosResponse(packet);
            setCrcError(false);
        } else {
            Logger2.i("Vpos: read packet crc error");
            setCrcError(true);
        }

        return response;
    }

    /**
     * Every outgoing command goes through here to the subclass's write.
     */
    private void send(byte[] b) {
        write(b);
    }

    public abstract void write(byte[] b);

    /**
     * Blocking read done on the reader thread; a null or empty result is only logged by
     * receivePacket, not rejected.
     */
    public abstract byte[] read();

    /**
     * Raw bytes of the last read, kept apart from the parsed packet because the upgrade receives
     * return them unparsed.
     */
    private byte[] receivedData = new byte[0];

    /**
     * Returns the raw reply bytes, or an empty array on timeout or quit. A timeout of 50 means
     * 50000 one-millisecond sleeps, so the real wait is at least 50 s. On timeout it joins the
     * reader without a limit, so it returns only once read() has returned or the thread has ended.
     */
    public byte[] receiveUpgradeData(int timeoutInSeconds) {

        byte[] data = new byte[0];

        // Must come before the reader starts; otherwise a packetReceived left true by an earlier
        // receive would end the loop at once.
        clear();

        //receive packet by another thread
        Thread receiveThread = new Thread(new ReceivePacketTask());
        receiveThread.start();

        int t = timeoutInSeconds * 1000;
        while (!packetReceived) {
            t--;
            sleepMs(1);
            if (t == 0 || isNeedQuit()) {
                Logger2.i("[Vpos] receiveUpgradeData: timeout");
                // Leaves needQuit raised so callers checking isNeedQuit after the return see the
                // timeout.
                setNeedQuit(true);
                receiveThread.interrupt();
                try {
                    receiveThread.join();
                } catch (InterruptedException e) {
                }
                Logger2.i("[Vpos] receiveUpgradeData: timeout end");
                return data;
            }
        }
        data = receivedData;
        return data;
    }

    /**
     * Returns only a slice of the reply, cut to what arrived: with 10 bytes received, offset 4 and
     * length 8, length becomes 6 and bytes 4 to 9 are returned. The offset must not be larger than
     * the received length.
     */
    protected byte[] receiveUpgradeData(int timeoutInSeconds, int offset, int length) {

        byte[] data = new byte[0];

        clear();

        //receive packet by another thread
        Thread receiveThread = new Thread(new ReceivePacketTask());
        receiveThread.start();

        int t = timeoutInSeconds * 1000;
        while (!packetReceived) {
            t--;
            sleepMs(1);
            if (t == 0 || isNeedQuit()) {
                Logger2.i("[Vpos] receiveUpgradeData: timeout");
                setNeedQuit(true);
                receiveThread.interrupt();
                try {
                    receiveThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Logger2.i("[Vpos] receiveUpgradeData: timeout end");
                return data;
            }
        }
        byte[] received = receivedData;
        // cut the requested part down to what was received
        if (offset + length > received.length) {
            length = received.length - offset;
        }
        byte[] part = new byte[length];
        System.arraycopy(received, offset, part, 0, length);
        return part;
    }

    /**
     * Resets the state of one receive cycle: the quit flag, the packet, the CRC flag, the arrival
     * flag and the raw bytes.
     */
    private void clear() {
        setNeedQuit(false);
        packet = null;
        setCrcError(false);
        packetReceived = false;
        receivedData = new byte[0];
    }

    /**
     * Seconds to sleep before the first 0x11 record on a non-USB link.
     */
    void setUpgradeWait(int timeoutS) {
        upgradeWait = timeoutS;
    }

    /**
     * Walks records of a 1-byte tag, a 2-byte length L and L value bytes, starting at
     * upgradeIndex, and for each tag writes data, waits for replies, sleeps, or reopens or closes
     * the link. Each record moves the index by L + 3: with 20 bytes left, a record with L = 5
     * moves it by 8 and leaves 12. It stops at the first failure, returning the matching state.
     */
    private UPDATE_STATE upgradeProcess(byte[] b, int iLen, String address, boolean isUSB) {

        Logger2.e("Vpos UpgradeProcess address: " + address);

        // Fewer than 3 bytes cannot hold a tag and its length.
        if (upgradeRemaining < 3) {
            return UPDATE_STATE.FAIL;
        }
        do {
            byte tag = upgradeData[upgradeIndex];
            byte[] subByte = new byte[2];
            System.arraycopy(upgradeData, upgradeIndex + 1, subByte, 0, subByte.length);
            int iSubLen = ByteUtils.byteArray2Int(subByte);

            byte[] subData = new byte[iSubLen];
            try{
                System.arraycopy(upgradeData, upgradeIndex + 3, subData, 0, iSubLen);
            }catch(Exception ex){
                if(ex instanceof ArrayIndexOutOfBoundsException){
                    // a short package cannot be written
                    return UPDATE_STATE.FAIL;
                }
            }

            Logger2.i("g_UpgPackDataIndex: " + upgradeIndex + "T: " + tag + " ,L: " + iSubLen + " ,V: " + ByteUtils.byteArray2Hex(subData));
            // The cursor moves past the record before it is acted on, so getUpgradePercent counts
            // it even if its action then fails.
            upgradeIndex += (iSubLen + 3);
            upgradeRemaining -= (iSubLen + 3);

            Logger2.i("开始升级-----------");

            switch (tag) {
                case 0x11:            //下载的pack包写入操作
                    // isUpdate reports true from here until a 0x12 record, a send, or the end of
                    // upgrade().
                    setUpgrading(true);

                    if (isUSB) {
                        try {
                            Thread.sleep(2);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Thread.sleep(2);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // 仅在首次 升级时  休眠 upgradeWait
                        if (!upgradeRetried) {
                            try {
                                // The flag is set before sleeping, so an interrupted sleep still
                                // counts as the one delay.
                                upgradeRetried = true;
                                Thread.sleep(upgradeWait * 1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // The value goes out raw rather than as a PosCommand, so the bonded and
                    // upgrading flags are left untouched.
                    write(subData);

                    byte[] data;
                    try {
                        // A data record is accepted only when a reply arrives within 50 s and its
                        // byte 6 is 0x00; an exception while reading or indexing the reply also
                        // ends the upgrade with FAIL.
                        data = receiveUpgradeData(50);
                        Logger2.i(" 0x11Read: " + ByteUtils.byteArray2Hex(data));
                        if (data.length == 0 || data[6] != 0x00) {
                            Logger2.e("0x11升级失败");
                            Logger2.e("data legth:"+data.length);
                            Logger2.e("data [6]:"+data[6]);
                            return UPDATE_STATE.FAIL;
                        }
                    } catch (Exception e) {
                        Logger2.w(" 0x11Read ex: " + e.toString());
                        return UPDATE_STATE.FAIL;
                    }
                    break;

                case 0x12:             //升级初始化
                    Logger2.i("开始升级");
                    // The init record clears the upgrading flag set by any earlier data record.
                    setUpgrading(false);
                    write(subData);

                    try {
                        data = receiveUpgradeData(5);
                        Logger2.i(" 12Read: " + ByteUtils.byteArray2Hex(data));

                        // An empty reply (timeout) lets the upgrade go on; otherwise byte 3
                        // decides: 0x24 goes on, 0x27 means a bad package, and any other value is
                        // reported as low power.
                        if (data.length != 0) {
                            if (data[3] == 0x24) {
                            } else if (data[3] == 0x27) {
                                return UPDATE_STATE.PACKED_ERROR;
                            } else {
                                Logger2.e("0x12电量低!");
                                return UPDATE_STATE.LOWPOWER;
                            }
                        }
                    } catch (Exception e) {
                        Logger2.e("0x12升级失败 ...");
                        return UPDATE_STATE.FAIL;
                    }
                    break;

                case 0x01: // wait for the device
                    Logger2.i("升级Waitting Connection ...");
                    // Waits up to 5 s for any reply; its content is ignored and a timeout does not
                    // fail the upgrade.
                    try {
                        receiveUpgradeData(5);
                    } catch (Exception e) {
                        return UPDATE_STATE.FAIL;
                    }
                    break;

                case 0x02: // 睡眠
                    Logger2.i("休眠Thread.sleep(" + ByteUtils.byteArray2Int(subData) + ")");
                    try {
                        // The value is a count of seconds; a value of 3 sleeps for 3000 ms.
                        Thread.sleep(ByteUtils.byteArray2Int(subData) * 1000);
                    } catch (InterruptedException e) {
                    }
                    Logger2.i("----------->升级后");
                    break;

                // Reopens the link after a longer pause on Bluetooth (3 s) than on USB (200 ms),
                // then makes up to three open attempts 500 ms apart, resetting USB before each one
                // on a USB link.
                case 0x03: // open the connection
                    Logger2.i("打开连接open ...");
                    try {

                        if (!isUSB) {
                            Thread.sleep(3000);
                        } else {
                            Thread.sleep(200);
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // The address reaches the subclass before openDevice; record 0x04 and
                    // upgrade() undo this with sendRaw("") after close.
                    sendRaw(address);
                    boolean f;

                    if (isUSB) {
                        posService.resetUsb();
                    }

                    f = openDevice();
                    Logger2.i("+++++++++++++++111111111: open f = " + f);
                    if (!f) {
                        // 立即 连接失败时 多尝试几次
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (isUSB) {
                            posService.resetUsb();
                        }

                        f = openDevice();
                        Logger2.i("+++++++++++++++222222222: open f = " + f);

                        if (!f) {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (isUSB) {
                                posService.resetUsb();
                            }

                            f = openDevice();
                            Logger2.i("+++++++++++++++33333333: open f = " + f);

                            // After the third failed open, USB links report USBRECONNECT and other
                            // links FAIL.
                            if (!f) {
                                Logger2.e("+++++++++++++++4444444: open f = " + f);
                                if (isUSB) {
                                    return UPDATE_STATE.USBRECONNECT;
                                } else {
                                    return UPDATE_STATE.FAIL;
                                }
                            }
                        }
                    }
                    break;

                case 0x04: // close the connection
                    Logger2.i("关闭连接open ...");
                    // Closes the link, then clears the address passed through sendRaw, the reverse
                    // of record 0x03.
                    close();

                    sendRaw("");

                    break;

                // Unknown tags are skipped, since the cursor already moved past them.
                default:
            }

        } while (upgradeRemaining >= 3);

        // Success only when the records used up the package exactly; 1 or 2 leftover bytes, too
        // few for a header, end in FAIL.
        if (upgradeRemaining == 0) {
            Logger2.i("升级Success!");
            return UPDATE_STATE.SUCCESS;
        } else {
            return UPDATE_STATE.FAIL;
        }
    }

    /**
     * Runs on the reader thread; keeps the raw bytes before wrapping them so the upgrade receives
     * can return them unparsed.
     */
    private PosPacket receivePacket() {
        byte[] b = read();

        receivedData = b;

        // 对返回结果进行处理
        if (b == null || b.length == 0) {
            Logger2.i("receivePacket====b == null");
        }
        PosPacket p = new PosPacket(b);
        Logger2.d("p == " + p.getBytes().length);
        return p;
    }

    /**
     * Only sends, after clearing the bonded and upgrading flags; no reply is read here.
     */
    protected void sendAndReceive(byte[] data) {
        setBonded(false);
        setUpgrading(false);
        send(data);
    }

    /**
     * Synchronized because every receive shares packet, packetReceived and the flags. It waits
     * seconds * 1000 polls, so 5 gives at least 5 s, and stops early on needQuit or cancelWait. It
     * then allows a 50 ms grace for an empty packet and returns null on timeout, an empty packet
     * or a failed CRC.
     */
    private synchronized PosResponse receiveCommand(int seconds) {
        clear();
        //receive packet by another thread
        Thread receiveThread = new Thread(new ReceivePacketTask());
        receiveThread.start();

        int t = seconds * 1000;
        while (!packetReceived) {
            t--;
            sleepMs(1);
            if (t == 0 || isNeedQuit() || cancelWait) {
                Logger2.i("[Vpos] receiveCommand: timeout: " + isNeedQuit() + ", tie: " + t);
                setNeedQuit(true);
                try {
                    receiveThread.interrupt();
                    // Waits at most 10 ms for the reader, unlike the unbounded join in
                    // receiveUpgradeData.
                    receiveThread.join(10);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                Logger2.i("--------------receiveCommand-----------");
                return null;
            }
        }

        PosResponse response;
        // A packet that is null or empty right after the arrival flag gets one more look after 50
        // ms.
        if (packet == null || packet.getBytes().length == 0) {
            Logger2.i("[Vpos] receiveCommand: Packet no content = " + (packet == null ? 0 : packet.getBytes().length));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (packet == null || packet.getBytes().length == 0) {
                Log.e("pos", "[Vpos] receiveCommand: Packet no content2 = " + packet + " " + (packet == null ? 0 : packet.getBytes().length));
                return null;
            }
        }

        // A combined LED response is accepted without its CRC being checked.
        if (packet.isValid() || combinedPacket) {
            response = new PosResponse(packet);
            setCrcError(false);
        } else {
            Logger2.i("Vpos: read packet crc error");
            setCrcError(true);
            response = null;
        }

        return response;
    }

    /**
     * Follows the device through interim replies until a final one: it repeats a poll on 0x23,
     * waits again on 0x55, applies LED states on 0x54, and merges 0x36 chunks into one 0x24
     * response. It returns null on timeout or cancel. The normal exit calls onWait and sets
     * receiver to true, but the early cancel and 0x0c returns skip that.
     */
    public PosResponse receiveCommandWaitResult2(int timeout) {
        PosResponse response=null;

        try{
            // The first wait adds extraTimeout, so a timeout of 10 waits up to 15 s.
            response = receiveCommand(timeout+extraTimeout);
            if (response == null) {
                Logger2.i("[Vpos] receiveCommandWaitResult time out");
                if (response == null){

                    // After a cancel the receiver flag is left as it is.
                    if (!cancelWait){
                        setReceiver(true);
                    }
                    onWait();
                    Logger2.w("receiveCommandWaitResult(1)"  + "setReceiver(true);");
                    return response;
                }
            }
            setNeedQuit(false);

            // One budget shared by the 0x23 loop and the combined LED loop, counted in rounds: a
            // timeout of 10 gives 15000.
            int t = (timeout+extraTimeout) * 1000;
            // Each round sends the 0x22 command and waits timeout + 13 + extraTimeout seconds. A
            // missing reply returns null if a cancel was requested; otherwise it sends the same
            // command ending in 0x0c and returns whatever comes within 2 s.
            while (response != null && response.getType() == 0x23 && !cancelWait) {
                // A cancel request is turned into needQuit, which ends the loop at the next check.
                if (posService.isCancelRequested()) {
                    setNeedQuit(true);
                }
                if (posService.isKeepWaiting()) {
                    posService.setKeepWaiting(true);
                } else {
                    posService.setKeepWaiting(false);
                }
                t--;
                sleepMs(1);
                // t drops once per round, not per millisecond of waiting, so it bounds the number
                // of rounds rather than the time.
                if (t == 0 || isNeedQuit()){
                    response = null;
                    break;
                }
                Logger2.d("11111111");
                sendCommand(new PosCommand(0x22, 0x00, 0x00, 0x0f));
                response = receiveCommand(timeout+13+extraTimeout);
                if (response == null && posService.isCancelRequested()){
                    return null;
                }
                if (response==null&&!cancelWait) {
                    sendCommand(new PosCommand(0x22, 0x00, 0x00, 0x0c));
                    return receiveCommand(2);
                }
            }

            // On each 0x55 reply the hook is told and the wait starts again, with no limit on how
            // many may arrive.
            while (response != null && response.getType() == 0x55) {
                Logger2.d("this is 0x55");
                onWait();
                response = receiveCommand(timeout+13 + extraTimeout);
            }

            // Each LED reply is applied and the next reply read; the first reply that is not an
            // LED ends the loop, after a 0x36 reply has been merged.
            while (true) {
                //灯控制指令
                if (response!=null && response.getType() == 0x54){
                    String ledCode = ByteUtils.byteArray2Hex(response.getData());
                    String[] split = ledCode.split("4D");
                    // The split path needs combinedPacket set, data starting with "4D" and at
                    // least three split parts; the leading empty part before the first "4D" is
                    // dropped by the length test below.
                    if (combinedPacket && split.length > 2 && response.getData().length > 0 && ByteUtils.byteArray2Hex(response.getData()).startsWith("4D")){

                        PosResponse data;
                        for (String param : split) {

                            if (param.length() > 12) {

                                // Hex characters 4 and 5 of a part are the record's type byte once
                                // its "4D" is removed.
                                byte ledType = ByteUtils.hexString2ByteArray(param.substring(4, 6))[0];
                                response.setType(ledType);
                                if (response.getType() == 0x54) {
                                    // Colour and status are the two bytes before the last one: a
                                    // part ending in 0F01 plus one more byte gives colour 0F and
                                    // status 01.
                                    String ledColor = param.substring(param.length() - 6, param.length() - 4);
                                    String ledStatus = param.substring(param.length() - 4, param.length() - 2);
                                    Logger2.d("ledColor = " + ledColor + " ledStatus = " + ledStatus);
                                    //置灯和灭灯
                                    setLedStatus(ledStatus, ledColor);
                                } else {
                                    // A non-LED record is rebuilt as its own packet by restoring
                                    // the "4D" it lost in the split.
                                    PosPacket posPacket = new PosPacket(ByteUtils.hexString2ByteArray("4D" + param));
                                    data = new PosResponse(posPacket);
                                    combinedPacket = false;
                                    response = data;
                                }
                                t--;
                                sleepMs(1);
                                // When the shared budget runs out, all LEDs are switched off and
                                // null is returned.
                                if (t == 0) {
                                    isShowAllLed(false);
                                    response = null;

                                    break;
                                }
                            }
                        }
                        // If the last record was an LED one, the next reply is awaited for up to
                        // 50 s.
                        if (response != null && response.getType() == 0x54) {
                            onWait();
                            response = receiveCommand(50);
                        }
                    }else {
                        // A single LED reply holds the colour in data byte 0 and the state in byte
                        // 1.
                        String red = ByteUtils.byteArray2Hex(response.getData(0, 1));
                        String state = ByteUtils.byteArray2Hex(response.getData(1, 1));
                        setLedStatus(state, red);
                        Logger2.d("go in to the led");
                        onWait();
                        response = receiveCommand(50);
                    }
                } else {
                    if (response!=null && response.getType() == 0x36) {
                        // The first chunk's command code and subcode are kept and reused for the
                        // merged packet.
                        byte dataComplete = response.getCmdCode();
                        byte dataLen = response.getSubCode();
                        byte[] mbuffer = new byte[1024 * 20];
                        if (response.length() > mbuffer.length) {
                            response = null;
                            break;
                        }
                        System.arraycopy(response.getData(0, response.length()), 0, mbuffer, 0, response.length());
                        int len = response.length();
                        // 15000 rounds of 10 ms sleeps, at least 150 s in all before the chunk
                        // loop gives up.
                        t = 1500 * 10;
                        // Each further chunk is asked for with a 0x36 command; the reply that is
                        // no longer 0x36 is appended too before the loop ends, and a total beyond
                        // the 20 KiB buffer returns null.
                        while (response != null && response.getType() == 0x36) {
                            t--;
                            sleepMs(10);
                            if (t == 0 || isNeedQuit()){
                                response = null;
                                break;
                            }
                            sendCommand(new PosCommand(0x36, 0x00, 0x00, 0x0f));
                            response = receiveCommand(extraTimeout+15);
                            if (response == null)
                                break;
                            if (response.length() > mbuffer.length - len) {
                                response = null;
                                break;
                            }
                            System.arraycopy(response.getData(0, response.length()), 0, mbuffer, len, response.length());
                            len = len + response.length();
                        }

                        //正常应答
                        if (response != null) {
                            byte[] temp = new byte[len];
                            System.arraycopy(mbuffer, 0, temp, 0, len);
                            // The merged chunks replace the packet field as one 0x24 packet, so 3
                            // chunks of 1000 bytes become one 3000-byte response.
                            packet = new PosPacket(1024 * 20);
                            packet.setType((byte) 0x24);
                            packet.setCmdCode((byte) dataComplete);
                            packet.setSubCode((byte) dataLen);
                            packet.setTimeout((byte) 0x0f);
                            packet.setData(temp);
                            packet.pack();
                            response = new PosResponse(packet);
                        }
                    }
                    // Any reply that is not an LED one, including null, ends the loop.
                    break;
                }

                // A 0x55 arriving between LED replies is answered by one more wait.
                if (response != null && response.getType() == 0x55) {
                    onWait();
                    response = receiveCommand(extraTimeout+15);
                }
            }
        }catch (Exception e){

            e.printStackTrace();
            Logger2.i("Vpos: receiveCommandWaitResult Exception");
        }
        onWait();

        setReceiver(true);
        Logger2.w("receiveCommandWaitResult(2)");
        return response;
    }

    protected boolean isUpdate() {
        return upgrading;
    }

    protected void onMessage(final String message) {

    }

    /**
     * Empty hook called before each further wait and at the end of receiveCommandWaitResult2; a
     * subclass may override it.
     */
    protected void onWait() {

    }

    /**
     * An interrupt is logged and swallowed, and Thread.sleep clears the thread's interrupted
     * status when it throws, so the caller's polling loop goes on.
     */
    private static void sleepMs(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Logger2.i("Vpos sleepMs: " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Returns the CRC error flag set by the last parsed or received packet.
     */
    public boolean isTimeoutFlag() {
        return crcError;
    }

    public void setCrcError(boolean tte) {
        this.crcError = tte;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    /**
     * Progress as the share of package bytes consumed: index 512 of 2048 gives 25, cut down to a
     * whole number.
     */
    protected int getUpgradePercent() {
        if (upgradeTotal == 0) {
            return 0;
        } else {
            return (int) (((float) upgradeIndex) / upgradeTotal * 100);
        }
    }

    public void setUpdateTime(int time) {
        updateTime = time;
    }

    public abstract void close();

    public boolean isNeedQuit() {
        return needQuit;
    }

    public void setNeedQuit(boolean needQuit) {
        this.needQuit = needQuit;

        Logger2.i("setNeedQuit;;;;;;;;;;;;;;;;;; " + needQuit);
    }

    /**
     * Stores the context for getContext; always reports success here.
     */
    protected boolean init(Context context) {
        this.context = context;

        return true;
    }

    /**
     * Returns whether the link opened; record 0x03 retries it up to three times.
     */
    public abstract boolean openDevice();

    protected abstract void destroy();

    protected Context getContext() {
        return context;
    }

    protected abstract boolean isConnected();

    /**
     * Resets the once-per-upgrade wait, runs the records, then, whatever the result, closes the
     * link, clears the address and the upgrading flag. setUpgradeData must run before each call,
     * since the cursor is not reset here.
     */
    protected UPDATE_STATE upgrade(String address, boolean isUSB) {

        UPDATE_STATE ret = UPDATE_STATE.SUCCESS;
        upgradeRetried = false;
        ret = upgradeProcess(null, 0, address, isUSB);
        close();
        sendRaw("");
        setUpgrading(false);
        return ret;
    }

    /**
     * Receives the device address from record 0x03 and an empty string after each close.
     */
    protected abstract void sendRaw(String address);

    public void setPosService(QPOSService posService) {
        this.posService = posService;
    }

    public void setConnType(QPOSService.BTCONNTYPE connType) {
        this.connType = connType;
    }

    protected void setUpgrading(boolean upgrading) {
        this.upgrading = upgrading;
    }

    protected abstract String getDeviceName();

    /**
     * No sockets by default; a subclass may return its own.
     */
    protected Set<BluetoothSocket> getConnectedSocketList() {
        return null;
    }

    protected boolean getAudioControl() {
        return audioControl;
    }

    protected void setAudioControl(boolean audioControl) {
        this.audioControl = audioControl;
    }

    protected boolean audioControl = true;

    public void setFingerPrint(DspFingerPrint fp) {
        this.fingerPrint = fp;
    }

    /**
     * No-op by default.
     */
    public void setQuickMode(boolean flag) {
    }

    /**
     * Reports false by default.
     */
    public boolean checkVersion(String value) {
        return false;
    }

    /**
     * Records the command as lastCommand and clears the bonded and upgrading flags before writing
     * its bytes.
     */
    public void sendCommand(PosCommand command) {
        setBonded(false);
        setUpgrading(false);
        lastCommand = command;
        send(command.getBytes());
    }

    public boolean isReceiver() {
        return receiver;
    }

    /**
     * No-op by default.
     */
    protected void setOpenReceiver(boolean flag) {
    }


    protected void setStatusCheck(boolean result) {
        this.statusCheck = result;
    }

    protected boolean isStatusCheck() {
        return statusCheck;
    }

    private Context context;

    protected void setUpgradeDelay(boolean result) {
        upgradeDelay = result;
    }

    protected boolean isUpgradeDelay() {
        return upgradeDelay;
    }

    protected void setRetryMode(boolean result) {
        retryMode = result;
    }

    protected boolean isRetryMode() {
        return retryMode;
    }

    /**
     * Affects only waits that check cancelWait: receiveCommand's poll, the 0x23 loop and the
     * receiver reset after a timeout.
     */
    public void setCancelWait(boolean flag) {
        Logger2.i("setCancelWait;;;;;;;;;;;;;;;;;; " + flag);
        cancelWait = flag;
    }

    public void setReceiver(boolean flag) {
        Logger2.i("setReceiver;;;;;;;;;;;;;;;;;; " + flag);
        receiver = flag;
    }

    protected void setRetryDelay(int delay) {
        retryDelay = delay;
    }

    protected int getRetryDelay() {
        return retryDelay;
    }

    protected void setUpgradeRetryCount(int count){
        this.upgradeRetryCount = count;
    }

    protected int getUpgradeRetryCount(){
        return this.upgradeRetryCount;
    }

    protected void setUpgradeCount(int count){
        this.upgradeCount = count;
    }

    protected int getUpgradeCount(){
        return this.upgradeCount;
    }

    protected void setBonded(boolean result){
        this.bonded = result;
    }

    protected boolean isBonded(){
        return this.bonded;
    }

    /**
     * Results of an upgrade: LOWPOWER and PACKED_ERROR come from the 0x12 reply, USBRECONNECT from
     * three failed USB opens.
     */
    protected enum UPDATE_STATE {
        SUCCESS,
        FAIL,
        LOWPOWER,
        PACKED_ERROR,
        AGAIN,
        USBRECONNECT,
    }

    /**
     * Copies the package after its 32-byte header and resets the cursor: a 1056-byte input gives
     * 1024 bytes, with total and remaining both set to 1024. The input must be at least 32 bytes
     * long.
     */
    public void setUpgradeData(byte[] upgradeData) {
        // the first 32 bytes are not part of the package data
        int len = upgradeData.length - 32;
        this.upgradeData = new byte[len];
        System.arraycopy(upgradeData, 32, this.upgradeData, 0, len);
        upgradeTotal = len;
        upgradeRemaining = len;
        Logger2.i("data len:" + upgradeRemaining);
        upgradeIndex = 0;
    }

	/**
	 * Status "00" turns off the LED named by colour, or all four for "0F"; any other status turns
	 * it on, and only when it is not already on. Colour "01" also calls onFirstLedOn each time,
	 * and colours not listed are ignored.
	 */
	private void setLedStatus(String ledStatus, String color){

        if (ledStatus.equals("00") ){
            switch (color) {
                case "01":
                    posService.getLedControl().setLed1(false);
                    break;
                case "02":
                    posService.getLedControl().setLed2(false);
                    break;
                case "04":
                    posService.getLedControl().setLed4(false);
                    break;
                case "08":
                    posService.getLedControl().setLed8(false);
                    break;
                case "0F":
                    isShowAllLed(false);
                    break;
            }

        }else {
            //置灯逻辑
            switch (color) {
                case "01":
                    posService.onFirstLedOn();
                    if (!posService.getLedControl().isLed1On()) {
                        posService.getLedControl().setLed1(true);
                    }
                    break;
                case "02":
                    if (!posService.getLedControl().isLed2On()) {
                        posService.getLedControl().setLed2(true);
                    }
                    break;
                case "04":
                    if (!posService.getLedControl().isLed4On()) {
                        posService.getLedControl().setLed4(true);
                    }
                    break;
                case "08":
                    if (!posService.getLedControl().isLed8On()) {
                        posService.getLedControl().setLed8(true);
                    }
                    break;
                case "0F":
                    if (posService.getLedControl().canShowAllLed()) {
                        isShowAllLed(true);
                    }
                    break;
            }
        }

	}

	/**
	 * Switches all four LEDs together, only when the LED control allows it, and does nothing when
	 * there is no LED control.
	 */
	private void isShowAllLed(boolean b) {

        if (posService .getLedControl() != null) {
            if (b){
                if (posService.getLedControl().canShowAllLed()){
                    posService.getLedControl().setLed1(true);
                    posService.getLedControl().setLed4(true);
                    posService.getLedControl().setLed8(true);
                    posService.getLedControl().setLed2(true);
                }
            }else {
                if (posService.getLedControl().canHideAllLed()){
                    posService.getLedControl().setLed1(false);
                    posService.getLedControl().setLed4(false);
                    posService.getLedControl().setLed8(false);
                    posService.getLedControl().setLed2(false);
                }

            }
		}
	}

	/**
	 * One task per receive: it stores the packet before raising the arrival flag, and if read()
	 * throws the flag stays false, so the waiting loop runs until its timeout.
	 */
	private class ReceivePacketTask implements Runnable {
        @Override
        public void run() {
            try {
                packet = receivePacket();
                packetReceived = true;

                Logger2.d("receivePacketOk111====true");


            } catch (Exception e) {
                e.printStackTrace();
                Logger2.i("Vpos: receivePacket Exception");
            }
        }
    }
}
