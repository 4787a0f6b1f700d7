/*
 * Serializable holder that pairs an IslandPetEnum with optional widget info and an ad-unlock flag,
 * and exposes them through ExecInfo. create() returns an instance whose pet is IslandPetEnum.Null.
 */
package com.dalritro.pipi.wallpaper.desktop.pet

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import java.io.Serializable
import unnamed.ExecInfo

@Keep
class IslandPetBean: Serializable, ExecInfo {

    companion object {
        fun create(): IslandPetBean {
            return IslandPetBean().apply {
                pet = IslandPetEnum.Null
            }
        }
    }

    var pet: IslandPetEnum = IslandPetEnum.Null
    var widgetInfoBean: WidgetInfoBean? = null
    var petAdUnlock: Boolean = false


    /**
     * 执行任务的Id
     */
    override val execId: String get() {
        // Uses only the icon resource id, so two beans with the same pet give the same execId.
        return "${pet.petIconId}"
    }

    /**
     * Fixed values: no author photo and 0 VIP features.
     */
    override val execAuthorPhoto: AuthorBean? get() {
        return null
    }

    override val execVipFeatures: Int get() {
        return 0
    }

}
