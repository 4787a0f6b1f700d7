package unnamed

import android.util.Base64
import com.blankj.utilcode.util.Utils
import java.io.File

/** The local path that a URL downloads to (in the app's download cache), and back: the file name is the URL in URL-safe Base64. */
object PathCodec {
    private const val FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING

    fun encode(url: String): String =
        File(Utils.getApp().cacheDir, "download").path + File.separator + Base64.encodeToString(url.toByteArray(), FLAGS)

    fun decode(encodedUrl: String): String =
        String(Base64.decode(encodedUrl.substringAfterLast(File.separatorChar), FLAGS))
}
