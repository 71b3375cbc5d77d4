/*
 * Calls ZenneLio.refresh each time the callback a() fires.
 */
package zennelio;

public final class PerfAppStateListener implements com.google.firebase.perf.application.a_2.a_3 {

    @Override
    public void a() {
        ZenneLio.refresh();
    }
}
