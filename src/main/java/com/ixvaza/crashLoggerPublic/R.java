package com.ixvaza.crashLoggerPublic;

public final class R {
    private R() {
    }
}
