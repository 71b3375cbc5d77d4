package text.numbers

import java.math.BigDecimal

object NumberRounding {
/** Formatea el importe sin decimales cuando los centavos quedan en cero (BigDecimal ROUND_DOWN, dos decimales). */
fun formatAmount(amount: Double): String =
    try {
        val amountParts = BigDecimal(amount.toString())
            .setScale(2, BigDecimal.ROUND_DOWN)
            .toString()
            .split(".")
        if (amountParts.last() == "00") amountParts.first() else amount.toString()
    } catch (t: Throwable) {
        amount.toString()
    }

/** Trunca el importe a dos decimales (BigDecimal ROUND_DOWN). */
fun roundToCents(amount: Double): Double =
    try {
        BigDecimal(amount.toString()).setScale(2, BigDecimal.ROUND_DOWN).toDouble()
    } catch (t: Throwable) {
        amount
    }
}
