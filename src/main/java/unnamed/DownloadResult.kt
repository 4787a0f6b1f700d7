package unnamed

/** A finished download: the path of the saved file. */
class DownloadResult(val path: String)
