package com.dalritro.pipi.wallpaper.theme

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import okhttp3.Request
import unnamed.NetworkClient
import unnamed.ResultCallback
import java.io.File

/**
 * Saves a theme's pictures (chosen icons, or its wallpapers and widget covers) into the device's
 * Pictures folder, one file per task, off the main thread. The callback gets, on the main thread,
 * how many files were saved.
 */
class ThemeDownloadHelper(private val tasks: List<Task>, private val callback: ResultCallback<Any?>) {

    class Task(val url: String, val file: File)

    fun start() {
        Thread {
            var saved = 0
            for (task in tasks) {
                try {
                    NetworkClient.getClient().newCall(Request.Builder().url(task.url).build()).execute().use { response ->
                        val body = response.body
                        if (response.isSuccessful && body != null) {
                            task.file.parentFile?.mkdirs()
                            task.file.writeBytes(body.bytes())
                            saved++
                        }
                    }
                } catch (e: Exception) {
                }
            }
            Handler(Looper.getMainLooper()).post { callback.call(saved) }
        }.start()
    }

    companion object {
        /** One task for each chosen app's icon. */
        fun buildTasks(context: Context, apps: List<AppInfoBean>, theme: ThemeBean): List<Task> =
            apps.filter { !it.url.isNullOrEmpty() }.map { Task(it.url!!, File(folder(context, theme), it.label + ".png")) }

        /** One task for each of the theme's wallpapers and widget covers. */
        fun buildTasks(context: Context, theme: ThemeBean): List<Task> {
            val urls = (theme.wps?.map { it.wpUrl } ?: emptyList()) + (theme.widgets?.map { it.previewUrl } ?: emptyList())
            return urls.filter { it.isNotEmpty() }.mapIndexed { i, url ->
                Task(url, File(folder(context, theme), "${theme.id}_$i" + url.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }))
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun folder(context: Context, theme: ThemeBean): File =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), theme.id.toString())
    }
}
