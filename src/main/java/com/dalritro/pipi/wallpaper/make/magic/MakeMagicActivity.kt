package com.dalritro.pipi.wallpaper.make.magic

import com.dalritro.pipi.wallpaper.make.picture.MakePictureActivity

/** Makes a magic wallpaper from the picked picture; it is set the way a picture wallpaper is. */
class MakeMagicActivity : MakePictureActivity()
