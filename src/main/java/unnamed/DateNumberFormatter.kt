package unnamed

/** Writes a day or month number with two digits, as clocks show dates: 3 becomes "03". */
object DateNumberFormatter {
    fun formatNumber(number: Int): String = if (number in 0..9) "0$number" else number.toString()
}
