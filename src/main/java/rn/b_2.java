/*
 * Declares a closeable contract whose m1 takes a nested handler and may throw IOException. The
 * handler's named callbacks cover settings acknowledgement, data read from an okio BufferedSource,
 * pings, priority, push promises and window updates. Only data and pushPromise may throw
 * IOException.
 */
package rn;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okio.BufferedSource;
import okio.ByteString;

public interface b_2 extends Closeable {
    
    boolean m1(a_2 handler) throws IOException;
    
    interface a_2 {
        
        void ackSettings();
        
        /**
         * The type rn.a_2 is written fully qualified because the nested interface a_2 would
         * otherwise shadow it within this scope.
         */
        void d(int streamId, rn.a_2 code);
        
        void data(boolean finished, int streamId, BufferedSource source, int length) throws IOException;
        
        void e(int streamId, rn.a_2 code, ByteString payload);
        
        void f(boolean firstFlag, boolean secondFlag, int streamId, int otherStreamId, List<d_2> headers, e_2 mode);
        
        void g(boolean flag, i_2 values);
        
        void ping(boolean ack, int payload1, int payload2);
        
        void priority(int streamId, int dependency, int weight, boolean exclusive);
        
        void pushPromise(int streamId, int promisedStreamId, List<d_2> headers) throws IOException;
        
        void windowUpdate(int streamId, long increment);
    }
}
