@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.util.NoSuchElementException

import kotlin.internal.InlineOnly

@InlineOnly
internal inline fun InputStream.bufferedInput(bufferSize: Int): BufferedInputStream =
    if (this is BufferedInputStream) this else BufferedInputStream(this, bufferSize)

public fun InputStream.bufferedInputStream(bufferSize: Int = DEFAULT_BUFFER_SIZE): BufferedInputStream =
    if (this is BufferedInputStream) this else BufferedInputStream(this, bufferSize)

@InlineOnly
internal inline fun InputStream.bufferedReaderOf(charset: Charset): BufferedReader = inputStreamReaderOf(charset).buffered()

@InlineOnly
internal inline fun InputStream.inputStreamReaderOf(charset: Charset): InputStreamReader = InputStreamReader(this, charset)

public fun InputStream.inputStreamReader(charset: Charset = Charsets.UTF_8): InputStreamReader =
    InputStreamReader(this, charset)

public fun InputStream.bufferedReader(charset: Charset = Charsets.UTF_8): BufferedReader =
    inputStreamReader(charset).buffered()

public fun InputStream.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long =
    copyBuffered(out, bufferSize)

public fun InputStream.copyBuffered(out: OutputStream, bufferSize: Int): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}

@kotlin.Deprecated("Use readBytes() overload without estimatedSize parameter", ReplaceWith("readBytes()"), DeprecationLevel.ERROR)
public fun InputStream.readBytes(estimatedSize: Int = DEFAULT_BUFFER_SIZE): ByteArray {
    val buffer = ByteArrayOutputStream(maxOf(estimatedSize, this.available()))
    copyTo(buffer)
    return buffer.toByteArray()
}

@SinceKotlin("1.3")
public fun InputStream.readBytes(): ByteArray {
    val buffer = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, this.available()))
    copyTo(buffer)
    return buffer.toByteArray()
}

@InlineOnly
internal inline fun OutputStream.outputWriter(charset: Charset): OutputStreamWriter = OutputStreamWriter(this, charset)

@InlineOnly
internal inline fun OutputStream.bufferedOutputStream(bufferSize: Int): BufferedOutputStream =
    if (this is BufferedOutputStream) this else BufferedOutputStream(this, bufferSize)

public fun OutputStream.bufferedOutput(bufferSize: Int = DEFAULT_BUFFER_SIZE): BufferedOutputStream =
    if (this is BufferedOutputStream) this else BufferedOutputStream(this, bufferSize)

public fun OutputStream.writer(charset: Charset = Charsets.UTF_8): OutputStreamWriter =
    OutputStreamWriter(this, charset)

@InlineOnly
internal inline fun OutputStream.bufferedWriterDirect(charset: Charset): BufferedWriter = outputWriter(charset).buffered()

public fun OutputStream.bufferedWriter(charset: Charset = Charsets.UTF_8): BufferedWriter =
    outputWriter(charset).buffered()

@InlineOnly
internal inline fun String.toByteInputStream(charset: Charset): ByteArrayInputStream = ByteArrayInputStream(this.toByteArray(charset))

public fun String.toInputStream(charset: Charset = Charsets.UTF_8): ByteArrayInputStream =
    ByteArrayInputStream(this.toByteArray(charset))

@InlineOnly
internal inline fun ByteArray.toByteInputStreamRange(offset: Int, length: Int): ByteArrayInputStream =
    ByteArrayInputStream(this, offset, length)

@InlineOnly
internal inline fun ByteArray.byteInputStream(): ByteArrayInputStream = ByteArrayInputStream(this)

fun BufferedInputStream.byteIterator(): ByteIterator = object : ByteIterator() {
    var hasPeeked = false
    var peekedByte = -1
    var endOfStream = false

    // Reads one byte ahead so hasNext() can detect the end of the stream.
    private fun ensurePeeked() {
        if (!hasPeeked && !endOfStream) {
            peekedByte = this@byteIterator.read()
            hasPeeked = true
            endOfStream = peekedByte == -1
        }
    }

    override fun hasNext(): Boolean {
        ensurePeeked()
        return !endOfStream
    }

    override fun nextByte(): Byte {
        ensurePeeked()
        if (endOfStream) throw NoSuchElementException("Input stream is over.")
        hasPeeked = false
        return peekedByte.toByte()
    }
}
