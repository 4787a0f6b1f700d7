/*
 * Adapts a plain lambda to CloseListener and runs it each time close is called.
 */
package com.dalritro.pipi.wallpaper.base

import unnamed.CloseListener

internal class DialogCloseListener(private val onClose: () -> Unit) : CloseListener {
    override fun close() {
        onClose()
    }
}
