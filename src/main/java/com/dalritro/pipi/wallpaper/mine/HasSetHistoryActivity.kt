package com.dalritro.pipi.wallpaper.mine

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import unnamed.StringDecoder

/**
 * The has-set history: the wallpapers the user has set, newest first, of the kind that the opener
 * names (the Mine page's row passes its tab type; 3 is the 3D wallpapers).
 */
class HasSetHistoryActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_has_set_history

    override fun initView() {
        super.initView()
        val listType = intent.getIntExtra(StringDecoder.decode("XV5DW0xQWFk="), 0)
        supportFragmentManager.beginTransaction()
            .replace(R.id.flHasSetHistory, HasSetWallpaperFragment().withListType(listType))
            .commitNow()
    }
}
