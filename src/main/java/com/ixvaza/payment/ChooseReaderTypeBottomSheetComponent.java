/*
 * Builds the reader bottom sheet from a layout view by looking up its BottomSheetBehavior, then
 * hides the searchingProgress view inside that layout. The sheet therefore lists reader types
 * without a searching indicator, and all other behaviour comes from ReadersBottomSheetComponent.
 */
package com.ixvaza.payment;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.ixvaza.mpossdk.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.model.ixvaza.model.reader.ReaderModel;

import java.util.Set;

public class ChooseReaderTypeBottomSheetComponent extends ReadersBottomSheetComponent {

    public ChooseReaderTypeBottomSheetComponent(Activity activity, View view, ListView listView, Handler handler, ReaderModel selectedReader, Set<ReaderModel> availableReaders) {
        super(activity, BottomSheetBehavior.from(view), listView, handler, selectedReader, availableReaders);
        view.findViewById(R.id.searchingProgress).setVisibility(View.GONE);
    }
}
