package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.pet.PetBean
import org.json.JSONObject

/** Loads the pets that can be adopted, a page at a time, for a [PetListView]. */
class PetPresenter {
    private var view: PetListView? = null

    fun attachView(view: PetListView): PetPresenter {
        this.view = view
        return this
    }

    fun loadPetList(page: Int = 1, pageSize: Int = ALL) {
        val body = JSONObject().put("page", page).put("pageSize", pageSize)
        NetworkClient.request("pet/list", body, object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val list: ArrayList<PetBean>? = json?.optString(StringDecoder.decode(""))
                    ?.let { GsonUtils.fromJson(it, GsonUtils.getListType(PetBean::class.java)) }
                if (list != null) view?.onPetsLoaded(list) else view?.showError()
            }

            override fun onFailure(json: JSONObject?) {
                view?.showError()
            }
        })
    }

    companion object {
        private const val ALL = 100

        /** Tells the backend that [pet] was put on the screen. */
        fun onPetOpened(pet: PetBean) {
            NetworkClient.request("event", JSONObject().put("petOpened", pet.id), object : NetworkClient.JsonCallback {
                override fun onSuccess(json: JSONObject?) {}

                override fun onFailure(json: JSONObject?) {}
            })
        }
    }
}
