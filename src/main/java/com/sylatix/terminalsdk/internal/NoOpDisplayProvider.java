/*
 * Provides a DisplayProvider whose displayMessage ignores every message it is given. It keeps the
 * TerminalConfiguration2 passed at construction in a public final field.
 */
package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.listeners.DisplayProvider;
import com.sylatix.terminalsdk.objects.UserInterfaceData;

/**
 * Display provider that simply discards the message
 */
public class NoOpDisplayProvider implements DisplayProvider {

    public NoOpDisplayProvider(TerminalConfiguration2 terminalConfiguration2) {
        owner =  terminalConfiguration2;
    }

    @Override
    public final void displayMessage(UserInterfaceData messageData) {
        // nothing to do
    }

    public final TerminalConfiguration2 owner;
}
