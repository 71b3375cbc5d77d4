package com.ixvaza.payment;

import android.bluetooth.BluetoothDevice;

import com.model.ixvaza.model.reader.ReaderModel;

/**
 * Callbacks the host activity implements; the reader sheet casts its activity to this type and
 * calls them.
 */
public interface ReadersBottomSheetInterface {
    void changeReaderTo(ReaderModel newType);
    void hideErrorViews();
    void onDeviceSelected(BluetoothDevice device);
    void readerNotFound();

}
