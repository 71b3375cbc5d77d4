/*
 * Maintains one shared Bluetooth link to a card terminal: it pairs the device, connects it, sends
 * hex-encoded commands and assembles the replies. isReady runs the connect flow. It starts a
 * ConnectThread, waits on the shared ConnectionState, and then starts a CommThread whose listener
 * appends each incoming chunk to receiveBuffer. That buffer and receiveLength are written on the
 * comm thread and read by the polling readers (readBytes, readPosData). Complete frames are
 * decoded in doPollCard2 and passed to callback.notifyPosComm. The usual order is onMessage (sets
 * the address), isReady, sendRaw and then the reads. release or an empty onMessage stops the
 * polling loops and tears the link down.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import ti.CommThread;
import ti.ConnectThread;
import ti.ConnectionState;

public class MposBluetooth extends MposProtocol {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static MposBluetooth instance;
    //连接状态
    private static boolean connected;
    private static BluetoothDevice remoteDevice;
    //缓存已连接的Socket
    private Set<BluetoothSocket> sockets = new HashSet<>();
    /**
     * MAC address of the target device, set by onMessage. While it is empty, isReady refuses to
     * connect and disconnect does nothing.
     */
    private String address = "";
    /**
     * Result of the last writeString. The update-response reader returns empty at once while this
     * is false, and readData does the same when no receive is expected either.
     */
    private boolean writing = false;
    private Object lock = new Object();
    private ConnectThread connectThread = null;
    private boolean disconnecting = false;
    private boolean addressCleared = false;
    String commandHeader = "02000001000003";
    private CommThread.CommListener listener = null;
    private boolean connecting = false;
    /**
     * 10 KB accumulation buffer, filled from offset receiveLength by DataListener.onData and reset
     * by onReceiveDone.
     */
    private byte[] receiveBuffer = new byte[1024 * 10];
    /**
     * Volatile because the comm thread updates it while the reader loops on another thread poll
     * it.
     */
    private volatile int receiveLength = 0;
    /**
     * Expected total frame size computed by readPosData: the two length bytes plus 7
     * header/trailer bytes.
     */
    private int frameLength = 0;
    /**
     * Buffered length seen on the previous readPosData pass.
     */
    private int lastLength = 0;
    /**
     * Last complete frame found by readPosData. It is returned again when the buffer does not
     * start with 0x02 or is empty.
     */
    private byte[] lastFrame = new byte[0];
    /**
     * When true, sendRaw splits payloads into 136-byte pieces and rejects payloads that are empty
     * or longer than 1024 bytes.
     */
    private boolean chunkedSend = true;
    private boolean unusedFlag = false;
    public boolean pollEnabled = false;

    private CommThread commThread;

    /**
     * Reports success for any non-empty string. The hex text goes to the comm thread only when one
     * exists; an empty string returns false and also clears writing.
     */
    private boolean writeString(String data) {
        writing = false;
        if (data.length() > 0) {
            if (commThread != null) {
                commThread.write(data);
            }
            writing = true;
        }
        return writing;
    }

    /**
     * Requests pairing through reflection on BluetoothDevice.createBond. Reflection failures are
     * only printed, so the caller must poll the bond state to learn the outcome.
     */
    public static void createBond(BluetoothDevice device) {
        Method createBondMethod = null;
        try {
            createBondMethod = BluetoothDevice.class
                    .getMethod("createBond");
            createBondMethod.invoke(device);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when an address is set and a comm thread exists. It stops the comm thread,
     * publishes DISCONNECTED, closes every cached socket and clears the address. The 150 ms pause
     * before and the 200 ms pause after bracket the teardown. disconnecting is true for the whole
     * call.
     */
    private void disconnect() {
        disconnecting = true;
        if (address != null && !"".equals(address) && commThread != null) {
            try {
                Thread.sleep(150);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            // The running flag is cleared before cancel so the thread's loop ends instead of
            // retrying on the closed socket.
            commThread.running = false;
            commThread.cancel();
            ConnectionState.setState(ConnectionState.ConnectStatus.DISCONNECTED);
            commThread = null;

            // A failure to close one socket is printed and the loop continues, so the remaining
            // sockets are still closed.
            for (BluetoothSocket sk : sockets) {
                if (sk != null) {
                    try {
                        sk.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            sockets.clear();
            address = "";
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        disconnecting = false;
    }

    public static MposBluetooth getInstance() {
        if (instance == null) {
            instance = new MposBluetooth();
        }
        return instance;
    }

    /**
     * The single listener created here is handed to every CommThread that isReady starts.
     */
    private MposBluetooth() {
        listener = new DataListener();

    }

    /**
     * Busy-waits for a complete 'D''P' response. Bytes 4–5 are the payload length, and the total
     * frame is length + 12 bytes. The XOR of every byte except index 11 must equal byte 11.
     * Example: a length of 3 waits for exactly 15 buffered bytes, copies them and checks them. It
     * returns empty on disconnect, quit, a bad header, a checksum mismatch or an exception.
     */
    private  byte[] readUpdateResponse() {
        byte[] b = new byte[0];
        try {
            if (!writing) {
                Logger2.logInfo("Read:" + "!isWrite");
                return b;
            }
            int length = 0;
            byte[] rc = new byte[2];
            while(true) {
                if (!isConnected()) {
                    Logger2.logInfo("[MPosBluetooth]read >> is not connected");
                    return b;
                }
                if (isQuit()) {
                    return new byte[0];
                }

                // The header and length are inspected only once at least 6 bytes have arrived.
                if (receiveLength >= 6) {
                    if (receiveBuffer[0] != 'D') {
                        Logger2.logInfo("head[0] != 'D'");
                        return new byte[0];
                    }
                    if (receiveBuffer[1] != 'P') {
                        Logger2.logInfo("head[1] != 'P'");
                        return new byte[0];
                    }
                    int cnt = 0;
                    for (int i = 4; i < 6; i++) {
                        if (isQuit()) {
                            Logger2.logInfo("超时超时超时超时超时6");
                            return new byte[0];
                        }
                        rc[cnt] = receiveBuffer[i];
                        cnt++;
                    }
                    length = HexUtil2.bytesToInt(rc);
                }
                if ((receiveLength >= 6 + 7) || (length == 0)) {
                    // Only an exact byte count ends the wait. Otherwise the loop keeps polling
                    // until quit is set or the link drops.
                    if (receiveLength == (length + 6 + 6))
                    {
                        b = new byte[length + 6 + 6];
                        System.arraycopy(receiveBuffer, 0, b, 0, length + 6 + 6);
                        Logger2.logInfo("Read: " + HexUtil2.bytesToHex(b));

                        byte crc = 0;
                        // Index 11 holds the check byte itself, so it is excluded from the XOR.
                        for (int i = 0; i < b.length; i++) { //title DPXX Lc data sw1 sw2 crc
                            if (i == 11)
                                continue;
                            crc = (byte) (crc ^ b[i]);
                        }
                        Logger2.logInfo("crc: " + crc + ", check: " + b[11]);
                        if (crc != b[11]) {
                            Logger2.logInfo("-------crc error------------- " + crc);
                            return new byte[0];
                        }
                        break;
                    }
                }
            }
        } catch (Exception e)
        {
            Logger2.logError("Read:" + e.toString());
            b = new byte[0];
            e.printStackTrace();
        }
        return b;
    }
    /**
     * Polls while connected. For a buffer starting with 0x02, it returns a copy of everything
     * received once the frame is complete. Any other first byte returns that byte alone. Example:
     * length bytes 0x0A,0x00 need 10 + 0 + 7 = 17 buffered bytes.
     */
    private  byte[] readData() {
        byte[] b = new byte[0];
        try {
            // Nothing is awaited unless a receive is expected or a write just succeeded.
            if (!isReceiver() && !writing) {
                return b;
            }
            int lastLen = 0;
            while (isConnected()) {
                int length = receiveLength;
                if (length > 0) {
                    if (length != lastLen) {
                        byte[] rec = new byte[length];
                        System.arraycopy(receiveBuffer, 0, rec, 0, length);
                    }
                }
                if (length > 0) {
                    if (receiveBuffer[0] == 0x02) {
                        // 长度低字节按无符号处理
                        int lowLength = receiveBuffer[4];
                        if (lowLength < 0) {
                            lowLength += 256;
                        }
                        // The low byte is made unsigned above, so a low byte of 0xC8 counts as 200
                        // rather than -56.
                        if (lowLength + receiveBuffer[5] * 256 + 7 <= length) {
                            byte[] rec = new byte[length];
                            System.arraycopy(receiveBuffer, 0, rec, 0, length);
                            return rec;
                        }
                    } else {
                        byte[] rec = new byte[1];
                        System.arraycopy(receiveBuffer, 0, rec, 0, 1);
                        return rec;
                    }
                }
                // Quit is checked after every pass so onFinish can end the wait.
                if (isQuit()) {
                    Logger2.warn("[MPosBluetooth]read >> isNeedQuit");
                    return new byte[0];
                }
                lastLen = length;
            }
            Logger2.logInfo("[MPosBluetooth]read >> is not connected");
            return new byte[0];
        } catch (Exception e) {
            b = new byte[0];
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Makes a single non-blocking pass, called from the comm thread through doPollCard2. It
     * returns null when not connected and a one-byte array when a 0x02 frame is still incomplete.
     * Otherwise it returns lastFrame.
     */
    private byte[] readPosData() {
        try {
            if (!isConnected()) {
                Logger2.logInfo("[MPosBluetooth]read >> is not connected");
                return null;
            }
            int length = receiveLength;
            if (length > 0) {
                if (length != lastLength) {
                    byte[] rec = new byte[length];
                    System.arraycopy(receiveBuffer, 0, rec, 0, length);
                }
            }
            lastLength = length;
            Logger2.warn("[MPosBluetooth]readPosData >> " + HexUtil2.bytesToHex(receiveBuffer));
            if (length > 0){
                if (receiveBuffer[0] == 0x02) {
                    // 长度低字节按无符号处理
                    frameLength = receiveBuffer[4];
                    if (frameLength < 0) {
                        frameLength += 256;
                    }
                    // Example: length bytes 0x05,0x00 give 5 + 0 + 7 = 12, so the frame is
                    // complete once 12 bytes are buffered.
                    frameLength = frameLength + receiveBuffer[5] * 256 + 7;
                    if (frameLength <= length) {
                        byte[] rec = new byte[length];
                        System.arraycopy(receiveBuffer, 0, rec, 0, length);
                        lastFrame = rec;
                    } else if (frameLength > length) { // Incomplete
                        // doPollCard2 keeps the buffer on this one-byte result, so a partial frame
                        // is completed by later chunks.
                        byte[] rec = new byte[1];
                        return rec;
                    }
                } else {
                    // A buffer not starting with 0x02 yields the previously stored frame
                    // unchanged.
                    return lastFrame;
                }
            }
            // With quit set, lastFrame is emptied, so doPollCard2 sees an empty result and resets
            // the buffer.
            if (this.isQuit()) {
                Logger2.warn("[MPosBluetooth]read >> isNeedQuit");
                lastFrame = new byte[0];
            }
        } catch (Exception e) {
            lastFrame = new byte[0];
            e.printStackTrace();
        }
        return lastFrame;
    }

    /**
     * Uses the 'D''P' update-response reader while isWaiting is true and the 0x02 frame reader
     * otherwise. Any exception becomes an empty result.
     */
    @Override
    public byte[] readBytes() {
        try {
            if (this.isWaiting()) {
                Logger2.logInfo("Read:" + "readUpdateResponse");
                return readUpdateResponse();
            }
            return readData();
        } catch (Exception e) {
            return new byte[0];
        }
    }


    /**
     * Drops an existing bond through reflection on BluetoothDevice.removeBond. Failures are only
     * printed.
     */
    public static void removeBond(BluetoothDevice device) {
        Method removeBondMethod = null;
        try {
            removeBondMethod = BluetoothDevice.class.getMethod("removeBond");
            removeBondMethod.invoke(device);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs the device before connecting, except on two specific phone models, which return true
     * at once. Each round reads the bond state. BONDED ends with true. BONDING sleeps 500 ms. NONE
     * starts a bond once, and seeing NONE again afterwards ends with false. At most 120 rounds,
     * about 60 s while bonding persists. An exception thrown in the outer block falls through to
     * true.
     */
    private boolean pairDevice(BluetoothDevice mDevice) {
        // 部分机型跳过配对流程
        try {
            String phone = Build.MODEL;// 手机型号

            Logger2.warn("MPosBluetooth" + phone);
            if (!phone.equals("HUAWEI D2-6070") && !phone.equals("Lenovo A798t")) {
                Logger2.logInfo("MPosBluetooth" + "bondtime====" + getResponseTimeout());

                boolean bonded = false;//存储配对的标志位
                boolean bondStarted = false;//是否已发起配对
                for (int count = 0; count < 120 && !bonded; count++) {
                    //1.已配对的情况
                    if (mDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                        Logger2.logInfo("MPosBluetooth" + "device bonded.");
                        bonded = true;
                        bondStarted = false;
                    }
                    //2.未配对但是配对中的情况
                    else if (mDevice.getBondState() == BluetoothDevice.BOND_BONDING) {
                        try {
                            Logger2.logInfo("MPosBluetooth" + "bonding ...");
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    //3.没有响应，还没有来得及配对的情况
                    else if (mDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                        try {
                            // A NONE state after a bond request was already made means the request
                            // was rejected or cancelled.
                            if (bondStarted) {
                                Logger2.logInfo("MPosBluetooth" + "bond failed");
                                break;
                            }
                            Logger2.logInfo("MPosBluetooth" + "start bond device");
                            createBond(mDevice);
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            bondStarted = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return bonded;
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Setting quit makes the polling loops in the read methods and in isReady return. The
     * connected flag is cleared under the lock.
     */
    @Override
    public void onFinish() {
        Logger2.warn("[MPosBluetooth] close()");
        setQuit(true);
        if (connected) {
            synchronized (lock) {
                connected = false;
            }
        }
    }

    /**
     * onFinish runs first so that any reader loops stop before disconnect tears down the thread
     * and sockets.
     */
    @Override
    protected void release() {
        onFinish();
        disconnect();
    }

    /**
     * Clears the receive buffer and the receiver and sending flags before writing, so the reply is
     * assembled from offset 0. sending ends up as the result of the last write. A rejected payload
     * returns early and leaves sending false.
     */
    @Override
    public void sendRaw(byte[] b) {
        onReceiveDone();
        setReceiver3(false);
        setSending(false);
        Logger2.logError("Write:" + HexUtil2.bytesToHex(b));
        boolean rc = false;
        if (chunkedSend) {
            if (b.length == 0 || b.length > 1024) {
                return;
            }
            int sended = 0; // 已发送的长度
            // Example: a 300-byte payload gives parts = 2. Two 136-byte pieces are sent with 100
            // ms pauses, then the remaining 28 bytes.
            int unit = 8 * 17;
            int parts = b.length / unit;
            while (parts != 0) {
                byte[] part = new byte[unit];
                System.arraycopy(b, sended, part, 0, unit);
                rc = writeString(HexUtil2.bytesToHex(part));
                if (!rc) {
                    setSending(false);
                    return;
                }
                parts--;
                sended += unit;

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Sends the tail left after the whole 136-byte pieces. A payload that is an exact
            // multiple needs no extra write.
            if (sended != b.length) {
                byte[] lastData = new byte[b.length - sended];
                System.arraycopy(b, sended, lastData, 0, b.length - sended);
                rc = writeString(HexUtil2.bytesToHex(lastData));
            }
        } else {
            rc = writeString(HexUtil2.bytesToHex(b));
        }
        setSending(rc);
    }

    /**
     * Uses the shared ConnectionState rather than the connected field, so the answer follows the
     * connect and comm threads' updates.
     */
    protected boolean isConnected() {
        return ConnectionState.getState() == ConnectionState.ConnectStatus.CONNECTED;
    }

    /**
     * A non-empty message is taken as the device address. An empty or null message tears the link
     * down, calling onFinish before disconnect so the waiting readers exit first.
     */
    @Override
    protected void onMessage(String data) {
        Logger2.logInfo("[MPosBluetooth]" + data);
        if (data != null && !"".equals(data)) {
            Logger2.warn("[MPosBluetooth]------address is" + data);
            address = data;
        } else {
            addressCleared = true;
            Logger2.warn("[MPosBluetooth-]------address is null");
            onFinish();
            connected = false;
            disconnect();
            address = "";
        }
    }

    /**
     * Returns false when the adapter is off or no address is set, and true at once when the state
     * is already CONNECTED. Otherwise it clears the socket cache and resets quit, optionally
     * re-pairs, and starts a ConnectThread. It then polls until the state becomes CONNECTED or
     * CONNECTED_FAIL, quit is set, or the round limit is reached.
     */
    @Override
    public boolean isReady() {
        connecting = true;
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {//蓝牙设备未开启
            connecting = false;
            return false;
        }

        if (address == null || "".equals(address)) {
            connecting = false;
            return false;
        }

        if (ConnectionState.getState() == ConnectionState.ConnectStatus.CONNECTED) {
            connecting = false;
            connected = true;
            return true;
        }

        sockets.clear();

        setQuit(false);

        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        remoteDevice = device;

        if (isAckEnabled()) {
            Logger2.logInfo("isAutoBondBeforeConnect");
            // After a multi-packet attempt that ended with an error code, an existing bond is
            // removed and 2 s pass before pairing again. A pairing failure aborts only when the
            // packet count is not 1.
            if (getPacketCount() > 1 && getErrorCode() != 0) {
                Logger2.logInfo("conect bluetooth: " + getPacketCount() + " ,: " + getErrorCode());
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    removeBond(device);
                    Logger2.logInfo("removebond+++++BluetoothDevice");
                }
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            boolean bondResult = pairDevice(device);
            if ((!bondResult) && getPacketCount() != 1) {
                Logger2.info("pair fail");
                return false;
            }
        }

        // CONNECTING replaces any outcome left from an earlier attempt, so the loop below waits
        // for a fresh CONNECTED or CONNECTED_FAIL.
        ConnectionState.setState(ConnectionState.ConnectStatus.CONNECTING);
        connectThread = new ConnectThread(device);
        connectThread.start();

        // 每轮休眠1毫秒，超时为 getResponseTimeout() * 10 秒
        int time = 0;
        while (true) {
            if (ConnectionState.getState() != ConnectionState.ConnectStatus.NOCONNECT) {
                if (ConnectionState.getState() == ConnectionState.ConnectStatus.CONNECTED) {
                    try {
                        // A short pause before the comm thread opens its streams on the socket
                        // from the connect thread.
                        Thread.sleep(100);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    Logger2.info("开启线程查询pos状态");
                    commThread = new CommThread(ConnectThread.socket, listener);
                    commThread.running = true;
                    commThread.start();
                    connected = true;
                    // The socket is cached so that disconnect can close it later.
                    sockets.add(ConnectThread.socket);
                    break;
                }

                if (ConnectionState.getState() == ConnectionState.ConnectStatus.CONNECTED_FAIL) {
                    Logger2.logInfo("open false+++");
                    connected = false;
                    break;
                }
            }

            if (isQuit()) {
                connected = false;
                break;
            }

            try {
                Thread.sleep(1);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            // time counts loop rounds. Example: a timeout value of 3 allows 30000 rounds before
            // giving up.
            if (time >= getResponseTimeout() * 10 * 1000) {
                connected = false;
                Logger2.info("时间超出连接");
                break;
            }
            time++;
        }
        // Any failure path tears down the partial connection and drops the connect thread.
        if (!connected) {
            disconnect();
            connectThread = null;
        }
        if (!connected)
            connecting = false;
        return connected;
    }

    @Override
    protected String getDeviceName() {
        return address;
    }

    /**
     * Applies the same test as isConnected.
     */
    @Override
    protected boolean checkDevice() {
        return ConnectionState.getState() == ConnectionState.ConnectStatus.CONNECTED;
    }

    /**
     * Runs on the comm thread after each chunk while a receive is expected. A null or empty read
     * resets the buffer, and a one-byte read waits for more data. A full frame goes through
     * parsePacket: byte 2 is the type and byte 3 the message length, followed by the message, then
     * one data-length byte and the data as hex. Example: a message length of 2 puts the message at
     * 4–5, the data length at 6 and the data from 7.
     */
    private void doPollCard2() {
        byte[] b =   readPosData();
        if (b == null) {
            Logger2.logInfo("没有连接");
            onReceiveDone();
            return;
        }
        if (b.length == 0) {
            Logger2.logInfo("b.length == 0");
            onReceiveDone();
            return;
        }
        // null and empty results clear the receive buffer; a one-byte result waits for more data.
        if (b.length == 1) {
            Logger2.logInfo("b.length ==1");
            return;
        }
        setReceiver3(false);
        Logger2.logError("doPollCard()" + "setReceiver(false);");
        // Resets the frame tracking so the next reply is measured from scratch.
        frameLength = 0;
        lastLength = 0;
        FrameView response = parsePacket(b);
        if (response == null || response.isEmpty()) {
            return;
        }
        int type;
        String msg;
        String data;
        try {
            type = HexUtil2.bytesToInt(response.getSlice(2, 1));
            int msgLength = HexUtil2.bytesToInt(response.getSlice(3, 1));
            msg = new String(response.getSlice(4, msgLength));
            int dataOffset = 4 + msgLength;
            data = HexUtil2.bytesToHex(response.getSlice(dataOffset + 1, HexUtil2.bytesToInt(response.getSlice(dataOffset, 1))));
        } catch (IndexOutOfBoundsException | NegativeArraySizeException e) {
            Logger2.logError("doPollCard() malformed frame: " + e.toString());
            return;
        }
        Logger2.logInfo("mod:" + type);
        if (callback != null) callback.notifyPosComm(type, msg, data);
        Logger2.logInfo("MESSAGE_READ:" + HexUtil2.bytesToHex(b));
        setReceiver3(true);
    }

    /**
     * Receives the CommThread callbacks. Of the state changes, only CONNECTED_FAIL is forwarded,
     * as a disconnect notice.
     */
    private class DataListener implements CommThread.CommListener
    {
        @Override
        public void onStateChanged(ConnectionState.ConnectStatus status) {
            if(status == ConnectionState.ConnectStatus.CONNECTED_FAIL){
                if(callback != null) callback.notifyMposDisconnected();
            }
        }
        @Override
        public void onData(byte[] data, int length) {
            // A chunk that would overflow the 10 KB buffer is dropped whole.
            if (receiveLength + length <= 1024 * 10) {
                if (length == 7) {
                    // Hex characters 4–11 cover bytes 2–5 of the seven-byte chunk. A chunk
                    // matching the pattern is not buffered.
                    String hexString = HexUtil2.bytesToHex(data).substring(4, 12);
                    if (hexString.equals("00010000")) { //Ignore
                        return;
                    }
                }
                System.arraycopy(data, 0, receiveBuffer, receiveLength, length);
                receiveLength += length;
                byte[] payload = new byte[length];
                System.arraycopy(data, 0, payload, 0, length);
                // Quit is reset so that a new chunk always gets parsed even after an earlier quit.
                if (isReceiver()) {
                   setQuit(false);
                   doPollCard2();
                }
            }
        }
    }
    /**
     * Zeroing the first four bytes along with the length keeps a stale 0x02 or 'D' at index 0 from
     * being read as a new frame header.
     */
    @Override
    protected void onReceiveDone() {
        receiveLength = 0;
        for (int i = 0; i < 4; i++)
            receiveBuffer[i] = 0;
    }


    /**
     * Sets the shared state to CONNECTED when the connect-success action arrives, which the wait
     * loop in isReady then picks up. The data action is only logged.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("ACTION_CONNECT_SUCCESS".equals(action)) {
                ConnectionState.setState(ConnectionState.ConnectStatus.CONNECTED);
            } else if ("ACTION_DATA_TO_GAME".equals(action)) {
                Logger2.warn("ACTION_DATA_TO_GAME");
            }

        }
    };

}
