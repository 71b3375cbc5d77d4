package readerselection

import com.model.ixvaza.model.reader.ReaderModel

/**
 * A card reader the merchant can pick: its name and icon as the list shows them, its model and the
 * model's id.
 */
data class ReaderItem(
    @JvmField val name: String,
    @JvmField val icon: Int,
    @JvmField val model: ReaderModel,
    @JvmField val id: String
)
