package com.dalritro.pipi.wallpaper.landing

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import kotlinx.android.synthetic.main.activity_landing.*
import unnamed.StringDecoder

class LandingActivity : BaseActivity() {
  override fun getLayoutId(): Int {
    return R.layout.activity_landing
  }

  override fun initView() {
    tvTitle.text = StringDecoder.decode("")
    if (supportFragmentManager.findFragmentById(R.id.landingContainer) == null) {
      supportFragmentManager.beginTransaction().add(R.id.landingContainer, LandingWallpaperFragment()).commit()
    }
  }
}
