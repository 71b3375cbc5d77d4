package viewhelpers;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/***
 * Handles back-key releases by passing them to a click listener.
 */
public class BackKeyHandler {
    private ViewGroup container;
    private View.OnClickListener onBackClickListener;

    public BackKeyHandler(ViewGroup container, View.OnClickListener onBackClickListener) {
        this.container = container;
        this.onBackClickListener = onBackClickListener;
    }

    // Returns null when the event is not a back-key release
    public Boolean handleKeyEvent(KeyEvent event) {
        // Three outcomes: null means "not handled here", false means back was released but no
        // listener is set, and true means the listener ran.
        Boolean result = null;
        // Only ACTION_UP is matched, so each back press fires the listener once, not on both down
        // and up.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP ) {
            result = false;
            if (onBackClickListener != null) {
                // The container is passed as the clicked view.
                onBackClickListener.onClick(container);
                result = true;
            }
        }
        return result;
    }

}
