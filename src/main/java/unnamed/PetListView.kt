package unnamed

import com.dalritro.pipi.wallpaper.pet.PetBean
import java.util.ArrayList

interface PetListView : ErrorCallback2 {
    /**
     * 加载宠物列表
     *
     * @param list 宠物列表
     */
    fun onPetsLoaded(list: ArrayList<PetBean>)
}
