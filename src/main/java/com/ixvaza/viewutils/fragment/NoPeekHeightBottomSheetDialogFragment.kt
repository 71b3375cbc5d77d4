/*
 * Bottom sheet dialog fragment base that opens fully expanded with a peek height of 0 and closes
 * itself when the sheet collapses. After the view is created, setup waits for a layout pass, then
 * finds the sheet container by the Material design_bottom_sheet id and configures its
 * BottomSheetBehavior. Because the peek height is 0, dragging the sheet down to the collapsed
 * state leaves nothing visible, and the callback turns that state into dismiss(), which here
 * always allows state loss.
 */
package com.ixvaza.viewutils.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.ixvaza.view.extensions.runOnceOnGlobalLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class NoPeekHeightBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Always dismisses allowing state loss
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup is deferred to a layout pass; if the dialog is not a BottomSheetDialog or the
        // container is missing, the exception is only printed and the sheet keeps its default
        // behavior.
        view.runOnceOnGlobalLayout {
            try {
                // Peek height set to 0 and expanded right away
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = 0

                // Close dialog when it is collapsed
                behavior.setBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            // Routes through the overridden dismiss(), so closing by swipe also
                            // allows state loss.
                            dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
