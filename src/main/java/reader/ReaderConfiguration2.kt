package reader

import com.model.ixvaza.model.reader.ReaderModel
import java.io.Serializable
import java.util.HashSet

/**
 * Only ReaderConfigurationBuilder can create this; readers is a HashSet, so duplicate models
 * collapse.
 */
class ReaderConfiguration2 private constructor(val readers: HashSet<ReaderModel>) : Serializable {
    fun hasReaders(): Boolean {
        return readers.isNotEmpty()
    }

    /** The reader models whose configuration the merchant may update. */
    val configurableReaders: Set<ReaderModel> get() = readers

    /** The reader models whose firmware is checked for updates: the same models. */
    val cache: Set<ReaderModel> get() = readers

    /** Updates are looked for only while some reader model takes them. */
    val highUrgency: Boolean get() = hasReaders()

    class ReaderConfigurationBuilder {
        private val readers = HashSet<ReaderModel>()

        fun addReaders(vararg model: ReaderModel): ReaderConfigurationBuilder {
            model.forEach { readers.add(it) }
            return this
        }

        /**
         * The builder's own set is passed in, not a copy.
         */
        fun build(): ReaderConfiguration2 {
            return ReaderConfiguration2(readers)
        }
    }
}
