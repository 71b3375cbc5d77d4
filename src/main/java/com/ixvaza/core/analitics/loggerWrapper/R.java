package com.ixvaza.core.analitics.loggerWrapper;

public final class R {
    private R() {
    }
}
