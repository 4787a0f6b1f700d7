package unnamed

import android.app.Activity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetBean
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetEnum
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.widget.bean.WidgetDetailInfoDto
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetListDto
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.db.AppWidgetDatabase
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsStyleEnum
import org.json.JSONObject

/**
 * 岛屿/组件模块协调器。
 * 集中处理岛屿精灵、AirPods 组件的解析、数据库读取以及与回调的交互。
 */
class IslandWidgetManager {
    private val pageSource = 109
    var islandCallback: IslandCallback? = null

    var widgetCallback: WidgetCallback? = null
    var listCallback: WidgetItemsCallback? = null
    var airpodsCallback: AirpodsCallback? = null
    var widgetListCallback: WidgetListCallback? = null
    var selectCallback: WidgetView? = null

    private fun dispatchToCallback(actionType: Int) {
        when (actionType) {
            2 -> selectCallback?.onAction(actionType)
            3 -> islandCallback?.onAction(actionType)
            4 -> airpodsCallback?.onAction(actionType)
            else -> widgetCallback?.onAction(actionType)
        }
    }

    /**
     * 展示广告，并在广告结束后按场景分发回调。
     */
    private fun showRewardAd(activity: Activity, info: WidgetInfo?, compat: WidgetInfoBean?, actionType: Int) {
        AppStateManager.showProgressBar(StringDecoder.decode(""), 1, activity)
        val slot =
            AdSlot2.AdSlotBuilder(if (actionType == 3) AdTag.AD_44025 else AdTag.AD_44029)
                .setAutoShowOnLoad()
                .setAdContainer(AdSlotState())
                .setListener(object : AdListener() {
                    override fun onAdFailed(ad: AdSlot2) {
                        dispatchToCallback(actionType)
                    }

                    override fun onAdClosed(ad: AdSlot2) {
                        dispatchToCallback(actionType)
                    }

                    override fun onAdLoaded(ad: AdSlot2) {
                        AppStateManager.hideProgressBar(activity)
                    }

                    override fun onAdError(ad: AdSlot2) {
                        AppStateManager.hideProgressBar(activity)
                        dispatchToCallback(actionType)
                    }
                })
                .build()
        slot.load(activity)
    }



    private fun requestWidgetPermission(
        activity: Activity,
        info: WidgetInfo?,
        compat: WidgetInfoBean?,
        eventHelper: EventHelper,
        actionType: Int
    ) {
        WallPaperModuleHelper.showSupportAuthorDialog(activity, eventHelper, object : PermissionCallback {
            override fun onGranted() {

                showRewardAd(activity, info, compat, actionType)
            }
        })
    }

    fun setIslandCallbackNotNull(callback: IslandCallback) {
        islandCallback = callback
    }

    fun setListCallbackNotNull(callback: WidgetItemsCallback) {
        listCallback = callback
    }

    fun setWidgetCallbackNotNull(callback: WidgetCallback) {
        widgetCallback = callback
    }

    fun setAirpodsCallbackNotNull(callback: AirpodsCallback) {
        airpodsCallback = callback
    }

    fun setWidgetListCallbackNotNull(callback: WidgetListCallback) {
        widgetListCallback = callback
    }

    fun setSelectCallbackNotNull(callback: WidgetView) {
        selectCallback = callback
    }

    /**
     * 插入组件后按新 ID 读取，并通知组件回调。
     */
    fun loadWidgetFromDb(input: WidgetInfo, actionType: Int) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<WidgetInfo?>() {
            override fun doInBackground(): WidgetInfo? {
                val newId = AppWidgetDatabase.getInstance().widgetConfigDao.insert(input)
                return AppWidgetDatabase.getInstance().widgetConfigDao.findById(newId.toInt())
            }

            override fun onSuccess(result: WidgetInfo?) {
                val w = result ?: return
                widgetCallback?.onWidgetSaved(w, actionType)
            }

            override fun onCancel() {}

            override fun onFail(t: Throwable?) {}
        })
    }

    fun fetchWidgetForSelection(info: WidgetInfo) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<WidgetInfo?>() {
            override fun doInBackground(): WidgetInfo? {
                return AppWidgetDatabase.getInstance().widgetConfigDao.findById(info.id)
            }

            override fun onSuccess(result: WidgetInfo?) {
                val w = result ?: return
                selectCallback?.onWidgetSelected(w)
            }

            override fun onCancel() {}

            override fun onFail(t: Throwable?) {}
        })
    }

    fun searchWidgets(keyword: String) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<List<WidgetInfo>>() {
            override fun doInBackground(): List<WidgetInfo> {
                return AppWidgetDatabase.getInstance().widgetConfigDao.queryByKeyword(keyword)
            }

            override fun onSuccess(result: List<WidgetInfo>?) {
                val list = result ?: return
                listCallback?.onItemsLoaded(ArrayList<WidgetInfo>().also { it.addAll(list) })
            }

            override fun onCancel() {}

            override fun onFail(t: Throwable?) {}
        })
    }


    /* ===================== Widget-related ===================== */

    /** 通过关键字批量查询组件。 */
    fun queryWidgetsByKeyword(keyword: String) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<List<WidgetInfo>>() {
            override fun doInBackground(): List<WidgetInfo> {
                return AppWidgetDatabase.getInstance().widgetConfigDao.queryByKeyword(keyword)
            }

            override fun onSuccess(result: List<WidgetInfo>?) {
                val list = result ?: return
                listCallback?.onItemsLoaded(ArrayList<WidgetInfo>().also { it.addAll(list) })
            }

            override fun onCancel() {}

            override fun onFail(t: Throwable?) {}
        })
    }

    /**
     * 删除指定组件后按关键字重新查询列表。
     */
    fun refreshWidgetList(keep: WidgetInfo, keyword: String) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<List<WidgetInfo>>() {
            override fun doInBackground(): List<WidgetInfo> {
                AppWidgetDatabase.getInstance().widgetConfigDao.deleteById(keep.id)
                return AppWidgetDatabase.getInstance().widgetConfigDao.queryByKeyword(keyword)
            }

            override fun onSuccess(result: List<WidgetInfo>?) {
                val list = result ?: return
                listCallback?.onItemsLoaded(ArrayList<WidgetInfo>().also { it.addAll(list) })
            }

            override fun onCancel() {}

            override fun onFail(t: Throwable?) {}
        })
    }

    fun refreshWidget(request: WidgetInfo) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<WidgetInfo?>() {
            override fun doInBackground(): WidgetInfo? {
                AppWidgetDatabase.getInstance().widgetConfigDao.updateConfig(request.id, request.config)
                return AppWidgetDatabase.getInstance().widgetConfigDao.findById(request.id)
            }

            override fun onSuccess(result: WidgetInfo?) {
                val w = result ?: return
                widgetCallback?.onWidgetSaved(w, 0)
            }

            override fun onCancel() {}

            override fun onFail(t: Throwable?) {}
        })
    }

    fun loadWidgetById(id: Int) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<WidgetInfo>() {
            override fun doInBackground(): WidgetInfo {
                return checkNotNull(AppWidgetDatabase.getInstance().widgetConfigDao.findById(id)) { StringDecoder.decode("") + id }
            }

            override fun onSuccess(result: WidgetInfo?) {
                val w = result ?: return
                widgetCallback?.onWidgetLoaded(w)
            }

            override fun onCancel() {}

            override fun onFail(t: Throwable) {
                widgetCallback?.onWidgetLoadFailed(0)
            }
        })
    }

    /**
     * 根据 vip 状态决定直接回调、跳转或展示广告。
     */
    fun handleWidgetClick(
        activity: Activity,
        info: WidgetInfo? = null,
        compat: WidgetInfoBean? = null,
        actionType: Int
    ) {
        val vipStatus = info?.type ?: compat?.vipStatus ?: 2
        val eventHelper = EventHelper()
        if (actionType == 3) {
            eventHelper.bean = compat
            eventHelper.actionType = 12
            eventHelper.fromPage = StringDecoder.decode("")
        } else {
            eventHelper.bean = info ?: compat
            eventHelper.actionType = 13
            eventHelper.fromPage = StringDecoder.decode("")
        }
        if (AppStateManager.isVipMember() || vipStatus == 2) {
            dispatchToCallback(actionType)
            return
        }
        when (vipStatus) {
            0 -> {
                if (!NewAppWidgetManager.isSupported()) {
                    requestWidgetPermission(activity, info, compat, eventHelper, actionType)
                } else {
                    showRewardAd(activity, info, compat, actionType)
                }
            }
            1 -> {
                if (AppStateManager.hasAccessPermission()) {
                    dispatchToCallback(actionType)
                } else {
                    EventNavigator.navigate(activity, eventHelper)
                }
            }
        }
    }

    /* ===================== Network / Parsing ===================== */

    fun fetchWidgetDetail(id: String) {
        val req = JSONObject().apply {
            put(StringDecoder.decode(""), 1)
            put(StringDecoder.decode(""), id)
            put(StringDecoder.decode(""), pageSource)
        }
        NetworkClient2().sendDetailRequest(req, object : NetworkClient.JsonCallback {
            override fun onSuccess(resp: JSONObject?) {
                val root = resp ?: return
                val detail = GsonUtils.fromJson(root.optString(StringDecoder.decode("")), WidgetDetailInfoDto::class.java)
                val list = detail?.widgetInfoList ?: return
                widgetCallback?.onWidgetListLoaded(list)
            }

            override fun onFailure(resp: JSONObject?) {
                widgetCallback?.showError()
            }
        })
    }

    fun fetchWidgetList(name: String = "") {
        val req = JSONObject().apply {
            put(StringDecoder.decode(""), name)
            put(StringDecoder.decode(""), pageSource)
        }
        NetworkClient2().sendRequest(req, object : NetworkClient.JsonCallback {
            override fun onSuccess(resp: JSONObject?) {
                val root = resp ?: return
                val dto = GsonUtils.fromJson(root.optString(StringDecoder.decode("")), WidgetListDto::class.java) ?: return
                widgetListCallback?.onListLoaded(dto)
            }

            override fun onFailure(resp: JSONObject?) {}
        })
    }

    fun fetchAirpodsWidgets() {
        val req = JSONObject().apply {
            put(StringDecoder.decode(""), StringDecoder.decode(""))
            put(StringDecoder.decode(""), pageSource)
        }
        NetworkClient2().sendRequest(req, object : NetworkClient.JsonCallback {
            override fun onSuccess(resp: JSONObject?) {
                val dto =
                    resp?.let { GsonUtils.fromJson(it.optString(StringDecoder.decode("")), WidgetListDto::class.java) }
                val items = mutableListOf<AirpodsItem>()
                dto?.widgetInfoList.orEmpty().firstOrNull()?.widgetList?.forEach { w ->
                    val style = AirpodsStyleEnum.values().firstOrNull { it.widgetCode == w.widgetCode }
                    if (style != null) items.add(AirpodsItem(w, style))
                }
                airpodsCallback?.onAirpodsLoaded(ArrayList(items))
            }

            override fun onFailure(resp: JSONObject?) {
                islandCallback?.onError()
            }
        })
    }

    /** 拉取并解析 island 模块的精灵配置，失败时上报错误并仅回传默认精灵。 */
    fun fetchIslandPets() {
        val req = JSONObject().apply {
            put(StringDecoder.decode(""), StringDecoder.decode(""))
            put(StringDecoder.decode(""), pageSource)
        }
        NetworkClient2().sendRequest(req, object : NetworkClient.JsonCallback {
            override fun onSuccess(resp: JSONObject?) {
                val dto =
                    resp?.let { GsonUtils.fromJson(it.optString(StringDecoder.decode("")), WidgetListDto::class.java) }
                val items = mutableListOf<IslandPetBean>()
                items.add(0, IslandPetBean.create())
                dto?.widgetInfoList.orEmpty().firstOrNull()?.widgetList?.forEach { w ->
                    val enum = PetResolver.resolve(w.widgetCode.orEmpty())
                    val petBean = IslandPetBean().apply {
                        this.pet = enum
                        widgetInfoBean = w
                    }
                    if (enum != IslandPetEnum.Null) items.add(petBean)
                }
                islandCallback?.onPetsLoaded(ArrayList(items))
            }

            override fun onFailure(resp: JSONObject?) {
                islandCallback?.onError()
                val items = mutableListOf<IslandPetBean>()
                items.add(0, IslandPetBean.create())
                islandCallback?.onPetsLoaded(ArrayList(items))
            }
        })
    }

}
