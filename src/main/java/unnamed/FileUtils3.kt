package unnamed

import kotlin.io.FilesKt__UtilsKt

/**
 * Private constructor; the class is never instantiated here.
 */
class FileUtils3 private constructor() : FilesKt__UtilsKt()
