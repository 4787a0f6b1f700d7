package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.EOFException;
import java.io.IOException;

import org.checkerframework.dataflow.qual.Pure;

public final class ExtractorUtil {

    private ExtractorUtil() {}

    /** 如果 condition 为 false，则抛出一个“流格式错误”的 ParserException。 */
    @Pure
    public static void checkMalformed(boolean condition, @Nullable String message)
            throws ParserException {
        if (!condition) {
            throw ParserException.createForMalformedContainer(
                    message, /* cause= */ null);
        }
    }

    /**
     * 尝试调用 {@link ExtractorInput#readFully(byte[], int, int)}.
     *
     * @param inputStream 用于读取的输入流。
     * @param target 目标 buffer。
     * @param offset 起始偏移量。
     * @param length 读取长度。
     * @return 返回 true 表示读完成功；返回 false 表示输入流已结束。
     * @throws IOException 如果在读取时发生除 EOFException 外的异常。
     */
    public static boolean tryReadFully(
            ExtractorInput inputStream, byte[] target, int offset, int length)
            throws IOException {
        try {
            inputStream.readFully(target, offset, length);
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /** 循环读取直到读满 length 字节或输入结束，返回实际读取的字节数。 */
    public static int readUpTo(ExtractorInput inputStream, byte[] target, int offset, int length)
            throws IOException {
        int totalBytesRead = 0;

        while (totalBytesRead < length) {
            int bytesRead = inputStream.read(
                    target, offset + totalBytesRead, length - totalBytesRead);

            if (bytesRead == -1) {
                break;
            }

            totalBytesRead += bytesRead;
        }

        return totalBytesRead;
    }

    /**
     * 尝试调用 {@link ExtractorInput#readFully(byte[], int, int, boolean)}.
     *
     * @param inputStream 用于读取的输入流。
     * @param target 目标 buffer。
     * @param offset 起始偏移。
     * @param length 读取长度。
     * @param allowEndOfInput 为 true 时遇到 EOF 返回 false，否则重新抛出。
     * @return 输入流读取的结果；allowEndOfInput 为 true 且遇到 EOF 时返回 false。
     * @throws EOFException 如果遇到 EOF 且 allowEndOfInput 为 false。
     * @throws IOException 其他类型的 I/O 错误。
     */
    public static boolean tryReadFullyOptional(
            ExtractorInput inputStream,
            byte[] target, int offset, int length,
            boolean allowEndOfInput
    ) throws IOException {
        try {
            return inputStream.readFully(
                    target, offset, length, allowEndOfInput);
        } catch (EOFException e) {
            if (!allowEndOfInput) {
                throw e;
            }

            return false;
        }
    }

    /**
     * 尝试跳过指定字节数。
     *
     * @param inputStream 输入流。
     * @param length 需要跳过的字节数。
     * @return 成功跳过返回 true；如果输入流提前结束返回 false。
     * @throws IOException 其他 I/O 错误。
     */
    public static boolean trySkipFully(ExtractorInput inputStream, int length)
            throws IOException {
        try {
            inputStream.skipFully(length);
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

}
