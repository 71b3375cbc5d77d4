package com.americanexpress.mobilepayments.softposkernel.model;

/** Stand-in for the Amex kernel's transaction outcomes (the kernel library is not served). */
public enum OutCome {
    CARD_READ,
    CARD_READ_OK,
    DECLINE,
    OFFLINE_DECLINE,
    RETRY,
    TRY_ANOTHER_CARD
}
