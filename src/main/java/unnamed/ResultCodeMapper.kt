package unnamed

/** The result codes that a successful set is reported under, by the code of its scene. */
object ResultCodeMapper {
    fun forZero(): String = "0"

    fun forOne(): String = "1"

    fun forThree(): String = "3"

    fun forSeven(): String = "7"

    fun forEight(): String = "8"

    fun forOther(): String = "-1"
}
