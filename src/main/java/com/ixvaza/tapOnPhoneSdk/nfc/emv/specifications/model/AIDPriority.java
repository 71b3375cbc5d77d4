package com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model;

/**
 * When sorted, lower nonzero priorities come first and 0 (absent) comes last; for example, 3, 0, 1
 * sorts to 1, 3, 0.
 */
public class AIDPriority implements Comparable<AIDPriority> {
    public byte priority;

    /**
     * Creates an AID Priority object with "Not present" status.
     */
    public AIDPriority() {
        // Zero marks the tag as absent and ranks below any present priority.
        this.priority = (byte) 0;
    }

    /**
     *  Create an AID Priority based on the value of the EMV Application Priority Indicator tag.
     * @param value A single byte with the AID priority; 0x00 means the tag is missing.
     */
    public AIDPriority(byte value) {
        this.priority = value;
    }

    @Override
    public int compareTo(AIDPriority otherPriority) {

        //If I have not valid PRIORITY
        if (this.priority == (byte) 0x00 && otherPriority.priority != (byte) 0x00) {
            // otherPriority has HIGHER
            return 1;
        }

        // If other has not valid PRIORITY

        if (this.priority != (byte) 0x00 && otherPriority.priority == (byte) 0x00) {
            // I have HIGHER
            return -1;
        }

        //Valid priorities comparison

        if (this.priority < otherPriority.priority) {
            // A smaller nonzero value means a higher priority, so it orders first.
            return -1;
        }

        if (this.priority > otherPriority.priority) {
            return 1;
        }

        //If not valid and EQUALS priorities...you are just equal.

        return 0;
    }
}
