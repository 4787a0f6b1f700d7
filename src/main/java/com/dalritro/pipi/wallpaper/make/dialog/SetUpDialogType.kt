package com.dalritro.pipi.wallpaper.make.dialog

/** Whether [MakeWallpaperSetUpDialog] tells of a wallpaper that was set or of one that failed. */
enum class SetUpDialogType { success, failure }
