/*
 * Implements a request/response packet link to a device over an abstract transport, plus a paged
 * firmware upload built on it. Outgoing commands are serialized and handed to the subclass through
 * handleData. Replies are read by a short-lived background thread that calls the subclass's
 * blocking readBytes. The caller polls that thread once per millisecond until it finishes, times
 * out or is told to quit. The upload sends a short leading chunk, then fixed-size pages, and
 * checks the device status between sends.
 */
package app.bluetooth;

import android.content.Context;

public abstract class MposProtocol {
    /**
     * Logs an interruption and returns early instead of propagating it.
     */
    public static void sleep(int timeout) {
        try {
            Thread.sleep(timeout);
        } catch (InterruptedException e) {
            Logger2.logInfo("MPos sleepMs: " + e.toString());
            e.printStackTrace();
        }
    }
    protected enum ResultCode {
        SUCCESS, FAIL, LOWPOWER, PACKED_ERROR, AGAIN, USBRECONNECT

    }
    protected MposService callback;
    /**
     * Written by the background receive thread and polled by waitForPacket, so it must stay
     * volatile for the poll loop to see the change.
     */
    private volatile boolean receiveDone = false;
    private boolean readError = false;

    /**
     * Volatile because setQuit can be called from another thread while waitForPacket or doUpgrade
     * is looping; both check it on every pass.
     */
    private volatile boolean quit = false;
    /**
     * Every ApduCommand built in this class uses this sequence number, and the shown code never
     * changes it.
     */
    private int seqNo = 10;
    private Frame receivedPacket = null;
    private boolean waiting = false;
    private boolean receiver = true;
    private boolean ackEnabled = true;
    private int responseTimeout = 20;
    private boolean sending = false;
    /**
     * Extra seconds that receiveResult adds to the caller's timeout before waiting.
     */
    private int timeoutMargin = 5;
    private ApduCommand sentPacket = null;
    private boolean paused = false;
    private boolean busy = false;
    private int errorCode = 0;
    private int packetCount = 1;
    private Context context;
    protected boolean enabled = true;


    /**
     * Holds the raw bytes of the last read; reset3 empties it before each new wait.
     */
    private byte[] receivedBytes = new byte[0];

    /**
     * Total upload size set by setData; doUpgrade compares the final offset against it to decide
     * success.
     */
    private int totalLength = 0;
    private byte[] upgradeData = new byte[0];
    private int inputLength;
    /**
     * Next byte of upgradeData to send. It is negated on quit and overwritten with the device
     * status on a rejected first chunk, so it ends unequal to totalLength in both cases.
     */
    private int offset = 0;
    private int defaultTimeout = 30;//30S
    /**
     * Upload page size in bytes; doUpgrade splits totalLength into whole pages plus a leading
     * remainder of this size.
     */
    int pageSize = 96;


    protected MposService.ApiMode connectMode = MposService.ApiMode.AUTO;

    protected abstract String getDeviceName();

    protected abstract boolean checkDevice();

    public abstract byte[] readBytes();

    public abstract void onFinish();

    public void setCallback(MposService callback) {
        this.callback = callback;
    }

    protected abstract void onMessage(String msg);

    protected abstract void onReceiveDone();

    protected abstract void onReset();

    public abstract void handleData(byte[] bytes);

    /**
     * Runs one blocking read off the caller's thread so waitForPacket can enforce a timeout; it
     * always sets receiveDone last, after the packet or the error flag.
     */
    private class ReceiveTask implements Runnable {
        @Override
        public void run() {
            // If readPacket throws, readError is set and receiveDone ends the wait with null.
            try {
                receivedPacket = readPacket(); //blocking operation
                receiveDone = true;
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.logInfo("MPos: receivePacket Exception");
                readError = true;
                receiveDone = true;
            }
        }
    }
    private void dispatchBytes(byte[] data) {
        handleData(data);
    }

    /**
     * Same as sendPacket but with raw bytes, so sentPacket is not updated.
     */
    protected void sendData(byte[] data) {
        setSending(false);
        setWaiting(false);
        dispatchBytes(data);
    }

    /**
     * Clears per-read state so a stale packet, error or quit request from the previous wait cannot
     * end the next one.
     */
    private void reset3() {
        quit = false;
        receivedPacket = null;
        readError = false;
        receiveDone = false;
        receivedBytes = new byte[0];
    }

    // Waits up to timeoutSeconds for a packet read on a background thread; null on timeout or quit
    private FrameView waitForPacket(int timeoutSeconds) {
        // Because reset3 clears quit here, a quit requested before this call has no effect; only
        // one set during the wait stops it.
        reset3();
        FrameView result = null;
        Thread receiveThread = new Thread(new ReceiveTask());
        receiveThread.start();
        // One tick per millisecond of sleep, so 30 seconds gives 30000 ticks; sleep can overrun,
        // so the real wait may be longer.
        int count = 1000 * timeoutSeconds;
        while (!receiveDone) {
            count--;
            sleep(1);
            // On timeout or quit, the reader is interrupted and joined so no second read thread
            // overlaps the next wait. quit is left true until the next reset3.
            if (count == 0 || isQuit()) {
                quit = true;
                receiveThread.interrupt();
                try {
                    receiveThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }
        // An empty packet returns null with readError left false; only a checksum failure or a
        // read error sets it.
        if (receivedPacket != null && receivedPacket.getBytes().length > 0) {
            if (receivedPacket.verifyChecksum()) {
                result = new FrameView(receivedPacket);
                Logger2.logInfo("[READ:" + HexUtil2.bytesToHex(result.getBytes()) + "]");
                readError = false;
            } else {
                Logger2.logInfo("MPos: read packet crc error");
                readError = true;
            }
        }
        return result;
    }

    /**
     * Stores the bytes before wrapping them, so receivedBytes reflects the last read even if Frame
     * construction fails.
     */
    private Frame readPacket() {
        receivedBytes = readBytes();
        return new Frame(receivedBytes);
    }


    // Parses a raw frame; returns null if it is empty or fails the checksum
    protected FrameView parsePacket(byte[] data) {
        Frame resp = new Frame(data);
        if (resp.getBytes().length != 0) {
            if (resp.verifyChecksum()) {
                FrameView result = new FrameView(resp);
                readError = false;
                return result;
            } else {
                Logger2.logInfo("MPos: read packet crc error");
                readError = true;
            }
        }
        return null;
    }


    /**
     * Copies the input and resets offset to 0. doUpgrade reads this copy and the offset set here,
     * so this must run before upgrade.
     */
    public void setData(byte[] upgradeData) {
        int len = upgradeData.length;
        this.upgradeData = new byte[len];
        System.arraycopy(upgradeData, 0, this.upgradeData, 0, len);
        inputLength = len;
        this.totalLength = inputLength;
        Logger2.logInfo("data len:" + totalLength);
        offset = 0;
    }
    /*****
     * 升级
     *
     * **/
    private ResultCode doUpgrade(byte[] updateData, int deviceType, String device) {
        Logger2.warn("MPos UpgradeProcess address: " + device);
        // Example: totalLength 200 with pageSize 96 gives packetCount 2 and residue 8. The first
        // packet carries 8 bytes, then two 96-byte pages follow, and the offset ends at 8 + 96 +
        // 96 = 200.
        int pageSize = this.pageSize;
        int packetCount = totalLength / pageSize;
        int residue = totalLength % pageSize;
        setQuit(false);
        setWaiting(true);
        byte[] data;
        // The layout is a 3-byte header, a 4-byte offset, a 2-byte chunk length and the chunk.
        // After that come two 2-byte markers, each followed by 4 bytes holding the chunk length
        // and the total length; 3+4+2+2+4+2+4 = 21 fixed bytes.
        data = new byte[residue + 21];
        data[0] = 0x04;
        data[1] = 0x04;
        data[2] = 0x00;
        byte[] offsetArr = HexUtil2.intToBytes(offset);
        System.arraycopy(offsetArr, 0, data, 3, 4);
        byte[] pageSizeArr = HexUtil2.intToBytes(residue);
        // Only the first two bytes returned by intToBytes go into the length field.
        System.arraycopy(pageSizeArr, 0, data, 7, 2);
        System.arraycopy(upgradeData, offset, data, 9, residue);
        int index = 9 + residue;
        data[index++] = 0x04;
        data[index++] = 0x00;
        System.arraycopy(HexUtil2.intToBytes(residue), 0, data, index, 4);
        index += 4;
        data[index++] = 0x04;
        data[index++] = 0x00;
        System.arraycopy(HexUtil2.intToBytes(totalLength), 0, data, index, 4);
        sendPacket(new ApduCommand(0x34, 0x67, seqNo, data));
        FrameView commandResult = waitForPacket(defaultTimeout);
        if (commandResult == null) {
            return ResultCode.FAIL;
        }
        // Status 0 accepts the leading chunk; any other status ends the upload.
        if (commandResult.getStatus() == 0) {
            offset += residue;
            while (packetCount > 0) {
                try {
                    if (isQuit()) {
                        // Negating offset makes the totalLength check below fail, so a quit
                        // returns FAIL.
                        offset = -offset;
                        Logger2.warn("MPos UpgradeProcess isNeedQuit: " + isQuit());
                        // 中断升级
                        break;
                    }
                    data = new byte[pageSize + 21];
                    data[0] = 0x4;
                    data[1] = 0x4;
                    data[2] = 0x0;

                    System.arraycopy(HexUtil2.intToBytes(offset), 0, data, 3, 4);
                    // 升级数据片大小
                    System.arraycopy(HexUtil2.intToBytes(pageSize), 0, data, 7, 2);
                    System.arraycopy(upgradeData, offset, data, 9, pageSize);
                    index = 9 + pageSize;
                    data[index++] = 0x4;
                    data[index++] = 0x0;
                    System.arraycopy(HexUtil2.intToBytes(pageSize), 0, data, index, 4);
                    index += 4;
                    data[index++] = 0x4;
                    data[index++] = 0x0;
                    System.arraycopy(HexUtil2.intToBytes(totalLength), 0, data, index, 4);
                } catch (Exception e) {
                    if (e instanceof ArrayIndexOutOfBoundsException) {
                        Logger2.warn("ArrayIndexOutOfBounds-> V:" + (HexUtil2.bytesToHex(data)));
                    }
                }
                // Offset and count advance before the send, so a quit on the next pass sees the
                // offset already past this page.
                offset += pageSize;
                packetCount--;

                sendPacket(new ApduCommand(0x34, 0x67, seqNo, data));
                // Each page except the last must get a status-0 reply before the next is sent; the
                // final page is sent without waiting for a reply.
                if (packetCount != 0) {
                    commandResult = waitForPacket(defaultTimeout);
                    if (commandResult == null) {
                        return ResultCode.FAIL;
                    }
                    if (commandResult.getStatus() != 0) {
                        return ResultCode.FAIL;
                    }
                }
            }
            setWaiting(false);
            // Equality holds only when every chunk was sent without a quit.
            if (totalLength == offset) {
                Logger2.warn("\u5347\u7ea7Success!");
                return ResultCode.SUCCESS;
            } else {
                return ResultCode.FAIL;
            }
        } else {
            // Keeps the device's rejection status in offset for the caller to read.
            offset = commandResult.getStatus();
        }
        return ResultCode.FAIL;
    }
    //upgrade
    protected ResultCode upgrade(String address) {
        ResultCode code = ResultCode.SUCCESS;
        ResultCode resultCode = doUpgrade(null, 0, address);
        // The completion hooks and the cleared waiting flag run whatever doUpgrade returns.
        onFinish();
        onMessage("");
        setWaiting(false);
        return resultCode;
    }


    public void setReceiver3(boolean val) {
        receiver = val;
    }

    protected void setSending(boolean sending) {
        this.sending = sending;
    }

    protected void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    public void setReadError(boolean readError) {
        this.readError = readError;
    }

    public void setQuit(boolean quit) {
        this.quit = quit;
    }

    protected void setPacketCount(int packetCount) {
        this.packetCount = packetCount;
    }

    protected void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    protected void setAckEnabled(boolean ackEnabled) {
        this.ackEnabled = ackEnabled;
    }

    protected void setResponseTimeout(int responseTimeout) {
        this.responseTimeout = responseTimeout;
    }

    public void setConnectMode(MposService.ApiMode connectMode) {
        this.connectMode = connectMode;
    }
    public abstract boolean isReady();


    /**
     * Waits timeout plus timeoutMargin seconds, e.g. 10 becomes 15. onReceiveDone and receiver =
     * true run on both the null and the packet path, but quit is cleared only after a packet
     * arrives.
     */
    public FrameView receiveResult(int timeout) {
        FrameView result = null;
        try {
            result = waitForPacket(timeout + timeoutMargin);
            if (result == null) {
                Logger2.logInfo("[MPos] receiveCommandWaitResult time out");
                if(result == null){
                    setReceiver3(true);
                    onReceiveDone();
                    Logger2.logError("receiveCommandWaitResult(1)setReceiver(true);");
                    return result;
                }
            }
            setQuit(false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logInfo("MPos: receiveCommandWaitResult Exception");
        }
        onReceiveDone();
        setReceiver3(true);
        return result;
    }

    /**
     * Records the command as sentPacket, clears the sending and waiting flags, then passes the
     * serialized bytes to the subclass's handleData for the actual write.
     */
    public void sendPacket(ApduCommand command) {
        setSending(false);
        setWaiting(false);
        sentPacket = command;
        dispatchBytes(command.toBytes());
    }
    protected boolean attachContext(Context context) {
        this.context = context;
        return true;
    }

    protected int getPacketCount() {
        return packetCount;
    }

    protected int getErrorCode() {
        return errorCode;
    }

    protected Context getContext() {
        return context;
    }

    protected int getResponseTimeout() {
        return responseTimeout;
    }

    protected boolean isAckEnabled() {
        return ackEnabled;
    }

    public boolean isReceiver() {
        return receiver;
    }

    protected boolean isWaiting() {
        return waiting;
    }

    public boolean isQuit() {
        return quit;
    }
}
