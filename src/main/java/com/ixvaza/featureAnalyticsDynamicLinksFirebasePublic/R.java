package com.ixvaza.featureAnalyticsDynamicLinksFirebasePublic;

public final class R {
    private R() {
    }
}
