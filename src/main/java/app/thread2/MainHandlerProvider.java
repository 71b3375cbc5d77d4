package app.thread2;

import android.os.Handler;
import android.os.Looper;

/**
 * Entrega el Handler del hilo principal, donde ExecutorHelper publica los resultados.
 */
final class MainHandlerProvider
{
    private static Handler mainHandler;

    private MainHandlerProvider() {
    }

    static synchronized Handler get() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
