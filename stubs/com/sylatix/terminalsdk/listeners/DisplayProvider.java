// Stand-in for the MasterCard contactless kernel library's DisplayProvider (its API, not served by any registry).
package com.sylatix.terminalsdk.listeners;

import com.sylatix.terminalsdk.objects.UserInterfaceData;

public interface DisplayProvider {
    void displayMessage(UserInterfaceData userInterfaceData);
}
