/*
 * Hosts a single NatureMagicItemFragment in flContainer for a category whose code comes from a
 * decoded string. The other hooks only call super.
 */
package com.dalritro.pipi.wallpaper.nature

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.StringDecoder

class NatureMagicFragment: BaseFragment() {

    override fun getLayoutResId() = R.layout.layout_fragment_magic_nature


    override fun initData() {
        super.initData()
    }

    override fun loadData() {
        super.loadData()
    }

    override fun initViews() {
        super.initViews()

        // Using replace means a repeated initViews swaps the child fragment instead of stacking a
        // second one in the container.
        childFragmentManager.beginTransaction().replace(R.id.flContainer, NatureMagicItemFragment.newInstance(CategoryBean().apply {
            code = StringDecoder.decode("f3RzfXV0cnl0")
        })).commit()
    }
    override fun setupTabListeners() {
        super.setupTabListeners()
    }

    override fun initOther() {
        super.initOther()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
