package com.dalritro.pipi.wallpaper.author

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import org.json.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import unnamed.NetworkClient
import unnamed.NetworkClient2
import unnamed.StringDecoder

class AuthorUserInfoActivity : BaseActivity() {

    private var author: AuthorBean? = null

    companion object {
        @JvmField
        val EXTRA_AUTHOR_KEY = StringDecoder.decode("")

        fun start(context: Context, bean: AuthorBean) {
            val intent = Intent(context, AuthorUserInfoActivity::class.java)
            intent.putExtra(EXTRA_AUTHOR_KEY, bean)
            context.startActivity(intent)
        }
    }

    private val fragments = arrayListOf<Fragment>()
    private val titles = arrayOf(StringDecoder.decode(""), StringDecoder.decode(""))

    override fun parseIntent() {
        super.parseIntent()

        author = intent.getSerializableExtra(EXTRA_AUTHOR_KEY) as AuthorBean?
        if (author == null) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }

        fragments.add(AuthorVideoFragment(author?.name ?: ""))
        fragments.add(AuthorPictureFragment(author?.name ?: ""))

        pagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_author_user_info
    }

    override fun setupContent() {
        super.setupContent()

        findViewById<ViewPager2>(R.id.vpMine).adapter = pagerAdapter
        findViewById<ViewPager2>(R.id.vpMine).offscreenPageLimit = 2

        findViewById<TextView>(R.id.authorName).text = author?.name
        Glide.with(this)
            .load(author?.headUrl ?: "")
            .apply(RequestOptions()
                .circleCrop())
            .into(findViewById(R.id.authorAvatar))

        tabLayoutMediator = TabLayoutMediator(
            findViewById(R.id.tbMine), findViewById(R.id.vpMine)
        ) { tab, position ->
            configureTab(tab, position)
        }
        tabLayoutMediator.attach()
    }

    /**
     * 自定义tab
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {

        val tabView = LayoutInflater.from(this)
            .inflate(R.layout.layout_mine_tab_item, null)
        val title = titles[position]
        tabView.findViewById<TextView>(R.id.tvTabItem).text = title
        tabView.tag = position

        if (position == 0) {
            tabView.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
            val color = Color.parseColor(StringDecoder.decode(""))
            tabView.findViewById<TextView>(R.id.tvTabItem)
                .setTextColor(color)
            tabView.findViewById<TextView>(R.id.tvTabItem)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            val color = Color.parseColor(StringDecoder.decode(""))
            tabView.findViewById<TextView>(R.id.tvTabItem)
                .setTextColor(color)
        }

        tab.customView = tabView
    }

    override fun bindListeners() {
        findViewById<ImageView>(R.id.authorClose).setOnClickListener {
            finishOnClick(it)
        }

        findViewById<TabLayout>(R.id.tbMine).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                matchTab(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                matchTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    private fun finishOnClick(view: View?) {
        finish()
    }

    private fun matchTab(tab: TabLayout.Tab, selected: Boolean) {
        if (tab.customView == null) {
            return
        }

        if (selected) {
            tab.customView?.let {
                it.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
                val color = Color.parseColor(StringDecoder.decode(""))
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(color)
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        } else {
            tab.customView?.let {
                it.findViewById<TextView>(R.id.tvSelectView).visibility = View.INVISIBLE
                val color = Color.parseColor(StringDecoder.decode(""))
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(color)
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }

    lateinit var pagerAdapter: ViewPagerFragmentAdapter

    lateinit var tabLayoutMediator: TabLayoutMediator

    private fun updateTabCounts(ref: AuthorWallpaperBean) {
        findViewById<TabLayout>(R.id.tbMine).getTabAt(0)?.customView?.findViewById<TextView>(R.id.tvTabItem)?.text = StringDecoder.decode("") + ref.dynamicCount
        findViewById<TabLayout>(R.id.tbMine).getTabAt(1)?.customView?.findViewById<TextView>(R.id.tvTabItem)?.text = StringDecoder.decode("") + ref.staticCount
    }

    override fun loadWallpaperCounts() {
        val name = author?.name ?: return
        val json = JSONObject()
        json.put(StringDecoder.decode(""), name)
        NetworkClient2().requestAuthorWallpaperCount(json, object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                if (json == null) {
                    return
                }
                val data = json.optString(StringDecoder.decode(""))
                val ref = GsonUtils.fromJson(data, AuthorWallpaperBean::class.java)
                ref?.let {
                    runOnUiThread {
                        updateTabCounts(it)
                    }
                }
            }

            override fun onFailure(json: JSONObject?) {
            }

        })
    }

}
