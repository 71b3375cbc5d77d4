/*
 * Pairs an application prefix with the ReaderLimitSet that applies to it. An identifier matches
 * when it starts with that prefix.
 */
package com.ixvaza.tapOnPhoneSdk.config;

public class VisaApplicationProgramID {
    public String name;
    public ReaderLimitSet readerLimitSet;

    public VisaApplicationProgramID(String applicationPrefix, ReaderLimitSet readerLimitSet) {
        this.name = applicationPrefix;
        this.readerLimitSet = readerLimitSet;
    }

    /**
     * Throws NullPointerException if the argument or name is null.
     */
    public boolean matches(String applicationPrefix) {
        return applicationPrefix.startsWith(name);
    }

    public String getName() {
        return name;
    }

    public ReaderLimitSet getReaderLimitSet() {
        return readerLimitSet;
    }
}
