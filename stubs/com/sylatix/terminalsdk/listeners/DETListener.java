// Stand-in for the MasterCard contactless kernel library's DETListener (its API, not served by any registry).
package com.sylatix.terminalsdk.listeners;

import com.sylatix.terminalsdk.iso8825.BerTlv;

import java.util.List;

/** Takes the Data Exchange Tags the terminal sends back to the kernel. */
public interface DETListener {
    void detSignal(List<BerTlv> detData);
}
