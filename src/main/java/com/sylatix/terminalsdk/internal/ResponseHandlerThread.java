package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.iso8825.TlvList;

/**
 * Thread that hands the session's TLV list and the given bytes to the session's processor
 */
public class ResponseHandlerThread extends Thread {

    public ResponseHandlerThread(TransactionThread th, byte[] b) {
        super();
        session =th;
        data = b;
    }

    /**
     * Passes the TLV list and the data to the processor in this thread, calling it by reflection.
     */
    @Override
    public void run() {
        try {
            TlvList tlvs = TransactionThread.getTlvList(session);
            TransactionThread.refreshTlvs(session);
            Object processor = TransactionThread.getProcessor(session);
            try {
                ((Class) ClassResolver.resolve(964, '\u86cb', 37)).getMethod("" , TlvList.class , byte[].class ).invoke(processor, new Object[]{tlvs , data});
            }
            catch (Throwable it) {
                Throwable exceptionToRethrow = it.getCause();
                if (exceptionToRethrow != null) {
                    throw exceptionToRethrow;
                }
                throw it;
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final TransactionThread session;
    public final byte[] data;
}
