/*
 * Wraps the Android NFC adapter for one activity and offers two ways to read. Reader mode hands
 * tags to a callback, while foreground dispatch redelivers discovery intents to the same activity.
 * The platform adapter is looked up again on every call. turnOffReaderMode tears down both.
 */
package com.ixvaza.tapOnPhoneSdk.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.tech.IsoDep;

public class NfcAdapterAndroid implements NfcAdapter {
    public Activity activity;
    /**
     * These feed foreground dispatch only, limiting it to ISO-DEP tags announced through
     * ACTION_TECH_DISCOVERED.
     */
    public final String[][] techLists = new String[][]{new String[]{IsoDep.class.getName()}};
    public final IntentFilter[] intentFilters = new IntentFilter[] {
            new IntentFilter(android.nfc.NfcAdapter.ACTION_TECH_DISCOVERED)
    };
    public NfcAdapterAndroid(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null on devices without NFC, so isEnabled and the reading methods then throw
     * NullPointerException; isNfcAvailable can be checked first.
     */
    public final android.nfc.NfcAdapter getNfcAdapter() {
        return android.nfc.NfcAdapter.getDefaultAdapter(activity.getApplicationContext());
    }
    @Override
    public boolean isEnabled() {
        return getNfcAdapter().isEnabled();
    }

    @Override
    public boolean isNfcAvailable() {
        return getNfcAdapter() != null;
    }

    @Override
    public void startReading(android.nfc.NfcAdapter.ReaderCallback callback) {
        // Polls NFC-A and NFC-B, skips the NDEF check so raw ISO-DEP cards are handed over, and
        // mutes the platform sounds.
        int flags = android.nfc.NfcAdapter.FLAG_READER_NFC_A |
                    android.nfc.NfcAdapter.FLAG_READER_NFC_B |
                    android.nfc.NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK |
                    android.nfc.NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS;

        getNfcAdapter().enableReaderMode(activity, callback, flags, null);
    }

    @Override
    public void stopReading() {
        int flags = android.nfc.NfcAdapter.FLAG_READER_NFC_A |
                    android.nfc.NfcAdapter.FLAG_READER_NFC_B |
                    android.nfc.NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK |
                    android.nfc.NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS;
        // Reader mode stays enabled with the same flags but a null callback; only
        // turnOffReaderMode calls disableReaderMode.
        getNfcAdapter().enableReaderMode(activity, null, flags, null);

    }

    @Override
    public void turnOffReaderMode() {
        stopReading();

        // Any exception is ignored; if disableReaderMode throws, disableForegroundDispatch is
        // skipped.
        try{
            getNfcAdapter().disableReaderMode(activity);
            getNfcAdapter().disableForegroundDispatch(activity);
        } catch (Exception e){

        }

    }

    @Override
    public void turnOnReader() {
        Intent intentForegroundDispatch = new Intent(this.activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The PendingIntent is mutable, so the system can add the tag extras to the intent it redelivers.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.activity, 0, intentForegroundDispatch, PendingIntent.FLAG_MUTABLE);
        getNfcAdapter().enableForegroundDispatch(this.activity, pendingIntent, intentFilters, techLists);
    }

}
