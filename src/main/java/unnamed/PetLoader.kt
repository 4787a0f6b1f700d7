package unnamed

import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.pet.PetBean
import java.io.File
import unnamed.StringDecoder.encodedString01

class PetLoader(bean: PetBean, ck: PayCallback<PetBean, PetBean>) {
    var pet = bean
    var callback = ck

    var pendingCount = 0

    private fun buildDownloadTasks(bean: PetBean): ArrayList<DownloadTask> {
        val tasks = ArrayList<DownloadTask>()
        val dir = PetManager.getPetDir(bean)
        bean.actions?.forEach { action ->
            val filename = dir + action.actionCode + encodedString01("")
            val file = File(filename)

            Tag.log(encodedString01("") + filename)

            if (!file.exists()) {
                val task = DownloadClient.getInstance()
                    .create(action.actionUrl)
                    .setPath(filename)
                tasks.add(task)
            }
        }

        return tasks
    }

    private fun createListener(): DownloadAdapter {
        return object : DownloadAdapter() {
            override fun onError(task: DownloadTask?, e: Throwable?) {
                AppStateManager.hideProgressBar()
                callback.onFailure(pet)
            }

            override fun onComplete(task: DownloadTask?) {
                pendingCount--
                if (pendingCount == 0) {
                    AppStateManager.hideProgressBar()
                    callback.onSuccess(pet)
                }
            }

            override fun onPending(task: DownloadTask?, soFar: Int, total: Int) {}

            override fun onProgress(task: DownloadTask?, soFar: Int, total: Int) {}

            override fun onPaused(task: DownloadTask?, soFar: Int, total: Int) {}

            override fun onWarn(task: DownloadTask?) {}
        }
    }

    fun download() {
        val taskList = buildDownloadTasks(pet)


        Tag.log(encodedString01("") + taskList.size)

        if (taskList.size <= 0) {
            callback.onSuccess(pet)
            return
        }

        AppStateManager.showProgressBar(encodedString01(""))

        pendingCount = taskList.size
        val queue = DownloadQueue(createListener())
        taskList.forEach { queue.enqueue(it) }
    }
}
