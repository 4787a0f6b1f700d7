package unnamed

interface DownloadCallback<T> {
    fun onProgress(progress: Int, state: Int)
    fun onError()
    fun onSuccess(result: T)
}
