package com.ixvaza.viewutils.dialogs

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.ixvaza.view.extensions.runOnceOnGlobalLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet dialog fragment that will always expand the bottom sheet content
 * once the layout is ready without user interaction required.
 */
abstract class AlwaysExpandedBottomSheetDialogFragment(
) : BottomSheetDialogFragment() {

    /**
     * Expansion is deferred to the first global layout, since the sheet view only exists once the
     * dialog has laid out.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Waits for the first layout pass before looking up and expanding the bottom sheet view.
        view.runOnceOnGlobalLayout { _ ->
            try {
                // A missing or non-bottom-sheet dialog throws here, as does the `!!` below. Any
                // failure is only printed, leaving the sheet in its default state.
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
