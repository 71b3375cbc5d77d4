/*
 * RecyclerView view holder that looks up an amount row's label, amount input and layout once, when
 * it is constructed, so binding code can reuse them.
 */
package app.material

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.mpossdk.R
import com.ixvaza.view.text.AmountEditText

class AmountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * These views are typed non-null, so a missing id fails when the holder is constructed.
     */
    val label: AppCompatTextView = itemView.findViewById(R.id.label)
    val inputAmount: AmountEditText = itemView.findViewById(R.id.inputAmount)
    private val itemLayout: ConstraintLayout = itemView.findViewById(R.id.itemLayout)
}
