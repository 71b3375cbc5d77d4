package com.americanexpress.mobilepayments.softposkernel.interfaces;

/** Stand-in for the Amex kernel's view of the terminal (the kernel library is not served). */
public interface ITerminalAdaptor {
    boolean isOnline();
}
