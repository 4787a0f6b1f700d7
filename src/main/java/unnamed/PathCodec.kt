package unnamed

import android.util.Base64
import com.liulishuo.filedownloader.util.FileDownloadUtils
import java.io.File

/** The local path that a URL downloads to, and back: the file name is the URL in URL-safe Base64. */
object PathCodec {
    private const val FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING

    fun encode(url: String): String =
        FileDownloadUtils.getDefaultSaveRootPath() + File.separator + Base64.encodeToString(url.toByteArray(), FLAGS)

    fun decode(encodedUrl: String): String =
        String(Base64.decode(encodedUrl.substringAfterLast(File.separatorChar), FLAGS))
}
