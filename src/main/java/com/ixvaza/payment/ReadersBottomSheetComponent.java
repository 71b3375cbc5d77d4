/*
 * Drives a bottom sheet that lists reader types and nearby Bluetooth devices. The host activity,
 * which must implement ReadersBottomSheetInterface, sends scan results through addDevice and
 * connection changes through bluetoothDeviceConected and bluetoothDeviceDisconnected. The inner
 * adapter folds repeated sightings of one address into a running RSSI average and renders the
 * rows. Taps go back to the activity as changeReaderTo or onDeviceSelected calls. The adapter
 * keeps its own sample list in step with the ArrayAdapter's list, because getView and the click
 * handlers read rows from sample by position.
 */
package com.ixvaza.payment;

import app.ui.theme.TypefaceProvider;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvaza.mpossdk.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.model.ixvaza.model.reader.ReaderModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import androidx.core.content.res.ResourcesCompat;

public class ReadersBottomSheetComponent {


    private Activity activity;
    private Handler handler;
    private BluetoothDeviceAdapter adapter;
    private BottomSheetBehavior behavior;
    /**
     * Every user choice is reported through this activity, cast once in the constructor.
     */
    private ReadersBottomSheetInterface callback;
    /**
     * The reader type in use. Its row gets a check mark, it is dropped from the list once devices
     * appear, and it picks the icon for every device row.
     */
    private ReaderModel selectedReader;
    /**
     * Reader types are listed first. clear() iterates this set again, so it must stay usable for
     * the adapter's whole lifetime.
     */
    private Set<ReaderModel> readers ;

    protected ReadersBottomSheetComponent(Activity activity, BottomSheetBehavior behavior, ListView listView, Handler handler, ReaderModel selectedReader, Set<ReaderModel> availableReaders) {
        this.behavior = behavior;
        // With a peek height of 0 the collapsed sheet shows nothing, which is why isShowed treats
        // STATE_COLLAPSED as hidden.
        this.behavior.setPeekHeight(0);

        this.activity = activity;
        this.handler = handler;
        // Throws ClassCastException unless the activity implements ReadersBottomSheetInterface.
        this.callback = (ReadersBottomSheetInterface) activity;
        // The adapter's constructor reads the activity field, so activity must already be assigned
        // here.
        this.adapter = new BluetoothDeviceAdapter();
        this.selectedReader = selectedReader;
        this.readers = availableReaders;
        listView.setAdapter(adapter);
        // Runs after readers is set, because it iterates that set to fill the list with reader
        // rows.
        initialize();
    }

    /**
     * Builds the sheet from the view that carries the BottomSheetBehavior. Unlike the reader-type
     * subclass, it does not touch the searching progress view.
     */
    public static ReadersBottomSheetComponent bottomSheetComponent(Activity activity, View view, ListView listView, Handler handler, ReaderModel selectedReader, Set<ReaderModel> availableReaders) {
        return new ReadersBottomSheetComponent(activity, BottomSheetBehavior.from(view), listView, handler, selectedReader, availableReaders);
    }

    private void initialize() {
        this.adapter.addReaderModels();
    }

    /**
     * Each call is one RSSI sighting. If the address is already listed, the value is folded into
     * that device's average instead of adding a new row.
     */
    public void addDevice(BluetoothDevice device, int rssi) {
        adapter.add(new DeviceSample(device, rssi));
    }

    /**
     * The connected device is wrapped with an RSSI of 0. If its address is already listed, that 0
     * is merged into the existing average: for example, -60 over one sample becomes -30 over two.
     */
    public void bluetoothDeviceConected(BluetoothDevice device) {
        adapter.setConnectedDevice(new DeviceSample(device, 0));
    }

    /**
     * Forgets the connected device and rebuilds the list, which leaves only the reader rows.
     */
    public void bluetoothDeviceDisconnected() {
        adapter.clearConnectedDevice();
    }

    /**
     * Drops all device rows, then refills the reader rows and the connected device.
     */
    public void clear() {
        adapter.clear();
    }

    /**
     * Returns null when no averaged RSSI is above threshold.
     */
    public BluetoothDevice closestDevice(int threshold) {
        return adapter.findClosestDevice(threshold);
    }

    public boolean hasAvailableReaders() {
        return adapter.hasAvailableReaders();
    }

    public void hide() {
        if (isShowed()) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Any state other than collapsed, including dragging or settling, counts as shown.
     */
    public boolean isShowed() {
        return behavior.getState() != BottomSheetBehavior.STATE_COLLAPSED;
    }

    public void show() {
        if (!isShowed()) {
            // Error views are hidden only if at least one Bluetooth device is already listed.
            if (adapter.hasAvailableReaders()) {
                callback.hideErrorViews();
            }
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Keeps a running RSSI total and sighting count for one device. The count starts at 1, so
     * getAverage never divides by zero.
     */
    private class DeviceSample {


        BluetoothDevice device;
        int total;
        int count;

        public DeviceSample(BluetoothDevice device, int sample) {
            this.device = device;
            this.total = sample;
            this.count = 1;
        }

        public BluetoothDevice getDevice() {
            return device;
        }

        public int getAverage() {
            // Integer division truncates toward zero: a total of -125 over 2 samples averages -62.
            return total / count;
        }

        public void addSample(int sample) {
            count++;
            total += sample;
        }
    }

    /**
     * Holds ReaderModel and DeviceSample objects in one list, with reader rows first. Every change
     * goes through add, remove or clear on both lists, so sample and the ArrayAdapter's list hold
     * the same items in the same order.
     */
    protected class BluetoothDeviceAdapter extends ArrayAdapter<Object> {

        List<Object> sample = new ArrayList<>();
        /**
         * Kept through clear() so that the connected device survives a rescan.
         */
        DeviceSample connectedDevice;

        public BluetoothDeviceAdapter() {
            super(activity, R.layout.bluetooth_device_item);
        }

        private void addReaderModels(){
            for(ReaderModel reader: readers){
                add(reader);
            }
        }

        private void setConnectedDevice(DeviceSample device) {
            this.connectedDevice = device;
            // Goes through add, so an address that is already listed only gains a 0 sample and
            // does not get a second row.
            add(device);
            notifyDataSetChanged();
        }

        private void clearConnectedDevice() {
            this.connectedDevice = null;
            clear();
        }

        private BluetoothDevice findClosestDevice(int threshold) {
            // The first device must beat the threshold; after that, any higher average replaces it
            // and is therefore also above the threshold. With threshold -70 and averages -80, -60,
            // -50: -80 is skipped, -60 is taken, then -50 wins.
            DeviceSample chosenDevice = null;
            for (Object entry : sample) {
                if (entry instanceof DeviceSample) {
                    if (chosenDevice == null) {
                        if (((DeviceSample) entry).getAverage() > threshold) {
                            chosenDevice = (DeviceSample) entry;
                        }
                    } else {
                        if (chosenDevice.getAverage() < ((DeviceSample) entry).getAverage()) {
                            chosenDevice = (DeviceSample) entry;
                        }
                    }
                }
            }

            if (chosenDevice != null) {
                return chosenDevice.getDevice();
            } else {
                return null;
            }
        }

        /**
         * True when another listed device, with a different address, reports the same non-null
         * name.
         */
        private boolean hasNameCollision(BluetoothDevice inputDevice) {
            for (Object entry : sample) {
                if (entry instanceof DeviceSample) {
                    DeviceSample deviceSample = (DeviceSample) entry;
                    if (!deviceSample.getDevice().getAddress().equals(inputDevice.getAddress()) && inputDevice.getName() != null && inputDevice.getName().equals(deviceSample.getDevice().getName())) {
                        return true;
                    }
                }
            }
            return false;
        }


        private void changeReaderAt(int position) {
            // Casts the entry to ReaderModel, so this only fits positions that hold reader rows.
            callback.changeReaderTo((ReaderModel) sample.get(position));
        }

        private void onReaderItemClicked(int position, View view) {
            hide();
            BluetoothDeviceAdapter deviceAdapter = this;
            final ReaderModel reader = (ReaderModel) sample.get(position);
            // The sheet collapses first. The reader change runs 200 ms later with the entry read
            // at tap time.
            handler.postDelayed(() -> callback.changeReaderTo(reader), 200);
        }
        @Override
        public void add(Object object) {
            boolean deviceInstance = object instanceof DeviceSample;
            //When the first device sample arrives while the list only holds the reader models, the selected reader model is removed
            if(deviceInstance && readers.size() > 0 &&  sample.size()==readers.size() && sample.get(readers.size() - 1) instanceof ReaderModel) {
                super.remove(selectedReader);
                sample.remove(selectedReader);
            }
            // A sample for an address that is already listed is folded into that entry's total and
            // count, and nothing is appended. Its getAverage is the single reading it was built
            // with.
            for (Object entry : sample) {
                if (entry instanceof DeviceSample && deviceInstance) {
                    if (((DeviceSample) entry).getDevice().getAddress().equals(((DeviceSample) object).getDevice().getAddress())) {
                        ((DeviceSample) entry).addSample(((DeviceSample) object).getAverage());
                        return;
                    }
                }
            }
            // Appended to both lists so that positions in sample match the adapter's positions.
            sample.add(object);
            super.add(object);
        }

        @Override
        public void clear() {
            sample.clear();
            super.clear();
            addReaderModels();
            // Re-adding the connected device after the reader rows triggers the removal of the
            // selected reader in add, because at that point the list holds only reader models.
            if (connectedDevice != null) {
                setConnectedDevice(connectedDevice);
            };
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = sample.get(position);
            View deviceItemView;
            View.OnClickListener clickListener;
            TextView deviceDescription;
            String description;
            if (item instanceof ReaderModel) {
                deviceItemView = activity.getLayoutInflater().inflate(R.layout.reader_type_item, null);
                deviceDescription = deviceItemView.findViewById(R.id.item);
                ImageView imageView = deviceItemView.findViewById(R.id.iconReader);
                Drawable icon;
                Drawable checkIcon = ResourcesCompat.getDrawable(activity.getResources(),R.drawable.ic_check_24,null);
                switch((ReaderModel) item) {
                    case Drd50:
                        icon = ResourcesCompat.getDrawable(activity.getResources(),R.drawable.icn_reader_drd_50,null);
                        description = activity.getResources().getString(R.string.drd50);
                        break;
                    case Bluepad:
                        icon = ResourcesCompat.getDrawable(activity.getResources(),R.drawable.icn_reader_bluepad,null);
                        description = activity.getResources().getString(R.string.bluepad);
                        break;
                    case GardazoQposBt:
                        description = activity.getResources().getString(R.string.gardazo);
                        icon = ResourcesCompat.getDrawable(activity.getResources(),R.drawable.icn_gardazo,null);
                        break;
                    case GardazoMagicPos:
                        description = activity.getResources().getString(R.string.gardazo_magic_pos);
                        icon = ResourcesCompat.getDrawable(activity.getResources(),R.drawable.magicpos_26,null);
                        break;
                    // Any reader type other than the four listed falls back to the mini pinpad
                    // icon and label.
                    default:
                        icon = ResourcesCompat.getDrawable(activity.getResources(),R.drawable.icn_reader_qpos_mini,null);
                        description = activity.getResources().getString(R.string.gardazo_mini_pinpad);
                }

                // Only the reader type currently in use gets a trailing check mark.
                if(selectedReader.equals(item)) {
                    deviceDescription.setCompoundDrawablesWithIntrinsicBounds(null,null,checkIcon,null);
                }
                imageView.setImageDrawable(icon);
                ReadersBottomSheetComponent.BluetoothDeviceAdapter deviceAdapter = this;
                // The click is bound to this row's position, and the entry is read from sample
                // again when the row is tapped.
                clickListener = view -> deviceAdapter.onReaderItemClicked(position,view);


            } else {
                deviceItemView = activity.getLayoutInflater().inflate(R.layout.bluetooth_device_item, null);
                deviceDescription = deviceItemView.findViewById(R.id.item);
                final BluetoothDevice device = ((DeviceSample) item).getDevice();
                String name = device.getName();

                // Several devices share the name: append the last characters of the address
                if (hasNameCollision(device)) {
                    // A name shared with another address gets the last two address characters in
                    // parentheses: for example, Reader becomes Reader (5A).
                    name += " (" + device.getAddress().substring(device.getAddress().length() - 2) + ")";
                }
                description = name;
                Drawable icon;
                // The device icon follows the selected reader type, not the device itself. Bluepad
                // and any unlisted type share the Bluepad icon.
                switch(selectedReader) {
                    case Bluepad:
                    default:
                        icon = ResourcesCompat.getDrawable(activity.getResources(),R.drawable.icn_reader_bluepad,null);;
                        break;
                    case GardazoQposBt:
                        icon = ResourcesCompat.getDrawable(activity.getResources(),R.drawable.icn_gardazo,null);
                        break;
                    case GardazoQposMini:
                        icon = ResourcesCompat.getDrawable(activity.getResources(),R.drawable.icn_reader_qpos_mini,null);
                        break;
                    case GardazoMagicPos:
                        icon =  ResourcesCompat.getDrawable(activity.getResources(),R.drawable.magicpos_26,null);
                        break;
                }
                ImageView imageView = deviceItemView.findViewById(R.id.iconReader);
                imageView.setImageDrawable(icon);
                // Tapping the device that is already connected only collapses the sheet; tapping
                // any other device hands it to the activity.
                if (connectedDevice != null && connectedDevice.getDevice().getAddress().equals(device.getAddress())) {
                    Drawable checkIcon = ResourcesCompat.getDrawable(activity.getResources(),R.drawable.ic_check_24,null);
                    deviceDescription.setCompoundDrawablesWithIntrinsicBounds(null,null, checkIcon,null);
                    clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hide();
                        }
                    };
                } else {
                    clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.onDeviceSelected(device);
                        }
                    };
                }
            }
            deviceDescription.setText(description);
            // Every row label, for reader types and devices alike, is set in bold from
            // TypefaceProvider.
            deviceDescription.setTypeface(TypefaceProvider.getTypeface(activity, Typeface.BOLD));
            deviceItemView.setOnClickListener(clickListener);
            return deviceItemView;
        }

        public boolean hasAvailableReaders() {
            // Only Bluetooth device rows count; reader-type rows never make this true.
            for (Object entry : sample) {
                if (entry instanceof DeviceSample) {
                    return true;
                }
            }
            return false;
        }
    }
}
