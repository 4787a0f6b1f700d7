/*
 * Hosts the avatar screen: the companion start method opens this activity from any Context, and
 * initView places one AvatarFragment into the container layout, where it does all the real work.
 */
package com.dalritro.pipi.wallpaper.avatar

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.BaseActivity
import dev.utils.R

/**
 *
 *  用户头像
 */

class AvatarAct : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AvatarAct::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = com.dalritro.pipi.wallpaper.R.layout.activity_avatar_personalized

    override fun initView() {
        super.initView()
        // Adding happens only when the container is empty, so a fragment restored by the framework
        // after recreation is not joined by a second copy.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, AvatarFragment())
                .commitAllowingStateLoss()
        }
    }

}
