// Stand-in for the MasterCard contactless kernel library's ResourceProvider (its API, not served by any registry).
package com.sylatix.terminalsdk.listeners;

import java.io.InputStream;

/** Opens the kernel's configuration files by name; null when there is no such file. */
public interface ResourceProvider {
    InputStream getResource(String fileName);
}
