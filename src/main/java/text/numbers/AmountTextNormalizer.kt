package text.numbers

import java.math.BigDecimal

/** Quita los centavos de un importe con símbolo ("$ 10.00" -> "$ 10") cuando quedan en cero. */
fun String.normalizeCents(): String = try {
    val amountParts = this.split(" ")
    val amountSymbol = amountParts.first()
    val amountNumber = amountParts.last()
    val amountNumberParts = BigDecimal(amountNumber)
        .setScale(2, BigDecimal.ROUND_DOWN)
        .toString()
        .split(".")
    val amountEntire = amountNumberParts.first()
    if (amountNumberParts.last() == "00")
        amountSymbol.plus(" ").plus(amountEntire)
    else
        this
} catch (t: Throwable) {
    this
}
