/*
 * Builds a static table that maps each CardCommunicationProvider.InterfaceType ordinal to the case
 * number used in switch statements over that enum. The table is filled once, when the class is
 * first initialised.
 */
package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.listeners.CardCommunicationProvider;

public class InterfaceTypeSwitchMap {
    public static final int[] $SwitchMap$com$mastercard$terminalsdk$listeners$CardCommunicationProvider$InterfaceType;

    // maps the interface type ordinals to switch case numbers
    static {
        // Calling values() makes sure the enum is initialised before the table is built; the
        // returned array is discarded.
        CardCommunicationProvider.InterfaceType.values();
        // Sized for ordinals 0 to 2. Ordinal 1 maps to case 1, ordinal 2 to case 2 and ordinal 0
        // to case 3.
        $SwitchMap$com$mastercard$terminalsdk$listeners$CardCommunicationProvider$InterfaceType = new int[3];
        try {
            $SwitchMap$com$mastercard$terminalsdk$listeners$CardCommunicationProvider$InterfaceType[1] = 1;
        }
        catch (NoSuchFieldError nfe) {
            // discard
        }
        try {
            $SwitchMap$com$mastercard$terminalsdk$listeners$CardCommunicationProvider$InterfaceType[2] = 2;
        }
        catch (NoSuchFieldError nfe) {
            // discard
        }
        try {
            $SwitchMap$com$mastercard$terminalsdk$listeners$CardCommunicationProvider$InterfaceType[0] = 3;
        }
        catch (NoSuchFieldError nfe) {
            // discard
        }
    }
}
