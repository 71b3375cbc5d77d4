package com.sylatix.terminalsdk.listeners;

import java.io.InputStream;

/** Opens the kernel's configuration files by name; null when there is no such file. */
public interface ResourceProvider {
    InputStream getResource(String fileName);
}
