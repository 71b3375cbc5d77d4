/*
 * Shows one title row followed by one row per payment option. getItemViewType marks row 0 as the
 * title and every other row as an option. onCreateViewHolder inflates the matching layout for each
 * type, and onBindViewHolder fills it. Option rows sit one place after their index in options, so
 * both binding and click handling subtract one before indexing. A tap on an option row hands the
 * chosen PaymentTypeOptionItem to the callback.
 */
package app.paymentoptions.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.mpossdk.R
import app.sale.PaymentTypeOptionItem

class PaymentOptionsAdapter(
    val options: List<PaymentTypeOptionItem>,
    private val title: String,
    val callback: (payment: PaymentTypeOptionItem) -> Unit
) : RecyclerView.Adapter<BaseOptionViewHolder>() {

    //TODO: cambiar la logica del onCreate y onBind, no es lo ideal

    private fun createOptionViewHolder(parent: ViewGroup): OptionViewHolder =
        LayoutInflater
            .from(parent.context)
            .inflate(R.layout.reader_payment_options_item, parent, false)
            .let { OptionViewHolder(it) { position -> callback(options[position - 1]) } }

    private fun createTitleViewHolder(parent: ViewGroup): TitleViewHolder =
        LayoutInflater
            .from(parent.context)
            .inflate(R.layout.reader_payment_options_item_title, parent, false)
            .let { TitleViewHolder(it) }

    /**
     * Expects an index into options that onBindViewHolder has already shifted, not a raw adapter
     * position.
     */
    private fun bindOptionViewHolder(holder: OptionViewHolder, position: Int) =
        holder.bind(options[position])

    private fun bindTitleViewHolder(holder: TitleViewHolder) {
        holder.titleView.text = title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseOptionViewHolder =
        when (viewType) {
            Types.TITLE -> createTitleViewHolder(parent)
            Types.OPTION -> createOptionViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }

    override fun onBindViewHolder(holder: BaseOptionViewHolder, position: Int) =
        when (holder.itemViewType) {
            Types.TITLE -> bindTitleViewHolder(holder as TitleViewHolder)
            // Row 0 is the title, so adapter row n binds options[n - 1]; for example row 1 binds
            // options[0].
            Types.OPTION -> bindOptionViewHolder(holder as OptionViewHolder, position - 1)
            else -> Unit
        }

    /**
     * Adds one row for the title, so an empty options list still shows the title alone.
     */
    override fun getItemCount(): Int = options.size + 1

    override fun getItemViewType(position: Int): Int =
        when {
            position == 0 -> Types.TITLE
            else -> Types.OPTION
        }

    // Tipos de vista: la primera fila es el título, el resto son opciones
    private companion object Types {
        const val TITLE = 0
        const val OPTION = 1
    }
}
