package unnamed

import java.nio.charset.Charset

private inline fun print(message: Char) {
    System.out.print(message)
}

private inline fun print(message: Int) {
    System.out.print(message)
}

private inline fun print(message: Long) {
    System.out.print(message)
}

private inline fun print(message: Byte) {
    System.out.print(message)
}

private inline fun print(message: CharArray) {
    System.out.print(message)
}

private inline fun print(message: Float) {
    System.out.print(message)
}

private inline fun print(message: Double) {
    System.out.print(message)
}

private inline fun print(message: Short) {
    System.out.print(message)
}

private inline fun print(message: Boolean) {
    System.out.print(message)
}

private inline fun println(message: Char) {
    System.out.println(message)
}

private inline fun println(message: Int) {
    System.out.println(message)
}

private inline fun println(message: Long) {
    System.out.println(message)
}

private inline fun println(message: Byte) {
    System.out.println(message)
}

private inline fun println(message: CharArray) {
    System.out.println(message)
}

private inline fun println(message: Float) {
    System.out.println(message)
}

private inline fun println(message: Double) {
    System.out.println(message)
}

private inline fun println(message: Short) {
    System.out.println(message)
}

private inline fun println(message: Boolean) {
    System.out.println(message)
}

private inline fun println() {
    System.out.println()
}


/**
 * Prints an object to the standard output stream and terminates the line.
 * If the argument is `null`, the null string is printed.
 */
private inline fun println(message: Any?) {
    System.out.println(message)
}

/**
 * Prints an object to the standard output stream.
 * If the argument is `null`, the null string is printed.
 */
private inline fun print(message: Any?) {
    System.out.print(message)
}
@SinceKotlin("1.6")
public fun readlnOrNull(): String? = readLine()

/**
 * Reads the line from the standard input and returns it as a [String] and throws an exception if EOF is reached.
 *
 * If the line is `null` because EOF is reached, it throws a `kotlin.io.ReadAfterEOFException`.
 *
 */
@SinceKotlin("1.6")
public fun readln(): String = readlnOrNull() ?: throw ReadAfterEOFException("EOF has already been reached")

/**
 * Reads a line of input from the standard input stream.
 */
public fun readLine(): String? = LineReader.readLine(System.`in`, Charset.defaultCharset())
