package com.dalritro.pipi.wallpaper.make.dialog

/** Why [MakePermissionDialog] shows: a permission that the user refused. */
enum class PermissionDialogType { reject }
