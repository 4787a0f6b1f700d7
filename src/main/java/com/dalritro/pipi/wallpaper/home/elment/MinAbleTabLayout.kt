package com.dalritro.pipi.wallpaper.home.elment

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.R
import com.google.android.material.tabs.TabLayout

/**
 * The tab strip of the category pages (home, magic, landing, themes). The pages drive it only through
 * [TabLayout]'s own members: a mediator fills it, and they read and select its tabs.
 */
class MinAbleTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle,
) : TabLayout(context, attrs, defStyleAttr)
