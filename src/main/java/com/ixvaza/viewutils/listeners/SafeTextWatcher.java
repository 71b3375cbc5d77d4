package com.ixvaza.viewutils.listeners;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that ignores the changes made while one of its own callbacks runs, so a callback can
 * rewrite the text (for example to reformat it) without calling itself again.
 */
public abstract class SafeTextWatcher implements TextWatcher {

    private boolean running = false;

    public abstract void safeBeforeTextChanged(CharSequence s, int start, int count, int after);

    public abstract void safeTextChanged(CharSequence s, int start, int before, int count);

    public abstract void safeAfterTextChanged(Editable s);

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (running) return;
        running = true;
        try {
            safeBeforeTextChanged(s, start, count, after);
        } finally {
            running = false;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (running) return;
        running = true;
        try {
            safeTextChanged(s, start, before, count);
        } finally {
            running = false;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (running) return;
        running = true;
        try {
            safeAfterTextChanged(s);
        } finally {
            running = false;
        }
    }
}
