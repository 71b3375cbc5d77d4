/*
 * Holds a configured AID prefix; a card AID matches when it starts with it.
 */
package com.ixvaza.tapOnPhoneSdk.config;

public class ApplicationConfiguration {

    public String name;

    public ApplicationConfiguration(String deviceAID) {
        this.name = deviceAID;
    }

    public boolean matches(String emvCardAID) {
        return emvCardAID.startsWith(name);
    }

    public String getName() {
        return name;
    }
}
