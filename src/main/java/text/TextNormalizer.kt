package text

import java.text.Normalizer

/** Normaliza textos de búsqueda: quita tildes y diacríticos ("Ramón" -> "Ramon"). */
object TextNormalizer {

    private val DIACRITICS = "\\p{InCombiningDiacriticalMarks}+".toRegex()

    @JvmStatic
    fun normalize(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(DIACRITICS, "")
}
