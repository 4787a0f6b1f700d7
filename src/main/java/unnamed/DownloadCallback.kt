package unnamed

interface DownloadCallback<T> {
    fun onProgress(progress: Int, state: Int)
    fun onComplete()
    fun onResult(result: T)
}
