/*
 * Tracks per-content unlock progress for content gated by rewarded ads. View counts are stored in
 * SPUtils as one JSON map of RecordBean under recordStorageKey. Each read parses the whole map
 * again, and each write reloads it, replaces one entry and stores the whole map back. Keys are one
 * of three decoded prefixes plus the id. Separately, unlockBeanMap holds server-granted unlocks in
 * memory only. It is keyed "type_configId", filled by requestRewardVideo and addUnlockBean, and
 * checked by isExecUnlocked.
 */
package com.dalritro.pipi.wallpaper.vip

import android.text.TextUtils
import androidx.annotation.Keep
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.internal.LinkedTreeMap
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.base.bean.BeanType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.NetworkClient2
import unnamed.NetworkClient
import unnamed.StringDecoder

object FreeVipHelper {

    private val recordStorageKey: String = StringDecoder.decode("")

    /**
     * Empty until requestRewardVideo succeeds or addUnlockBean runs. Entries are only ever added,
     * never removed.
     */
    private var unlockBeanMap = LinkedHashMap<String, UnlockBean>()

    private fun keyWithPrefix(key: String): String {
        return StringDecoder.decode("") + key
    }

    /**
     * Returns a newly parsed map on every call. A missing or empty stored string gives an empty
     * map, so changes only persist once written back.
     */
    private fun recordMap(): LinkedTreeMap<String, RecordBean> {
        val value = SPUtils.getInstance().getString(recordStorageKey)
        return if (TextUtils.isEmpty(value)) {
            LinkedTreeMap<String, RecordBean>()
        } else {
            GsonUtils.fromJson(value, GsonUtils.getMapType(String::class.java, RecordBean::class.java))
        }
    }

    private fun keyWithPrefix2(key: String): String {
        return StringDecoder.decode("") + key
    }

    private fun unlockRecordKey(key: String): String {
        return StringDecoder.decode("") + key
    }

    private fun addUnlockBeansToMap(beans: ArrayList<UnlockBean>?) {
        beans?.forEach { bean ->
            unlockBeanMap["${bean.type}_${bean.configId}"] = bean
        }
    }

    /**
     * Whether the record for this id is free or has reached the ad unlock count.
     */
    fun canPlayVideo(execId: String): Boolean {
        val records = recordMap()
        val record = records[unlockRecordKey(execId)]
        // A missing record counts as 0 views and not free. Example: with no ad config the
        // threshold is 3, so a count of 2 returns false and a count of 3 returns true.
        val count = record?.playVideoCount ?: 0
        val alreadyUnlocked = record?.isFree ?: false

        Tag.logDefaultTag(StringDecoder.decode("") + execId + StringDecoder.decode("") + count + StringDecoder.decode("") + alreadyUnlocked)

        return alreadyUnlocked || count >= getAdUnlockCount()
    }

    fun isValidUnlockType(type: Int): Boolean {
        return type == 0 || type == 1 || type == 2 || type == 5
    }

    fun saveVideoRecord(id: String, count: Int) {
        val map = recordMap()
        // isFree stays false here, so canPlayVideo can pass only through the count. Any existing
        // entry under this key is replaced.
        map[keyWithPrefix(id)] = RecordBean(id, count)
        SPUtils.getInstance().put(recordStorageKey, GsonUtils.toJson(map))
    }

    fun isVipAvailable(bean: BaseBean): Boolean {
        // && binds tighter than ||. Wallpapers need an auto-renewal product, themes need a
        // single-pay product, and every other type gives false.
        return (bean.beanType == BeanType.WALLPAPER_DYNAMIC || bean.beanType == BeanType.WALLPAPER_STATIC)
                && PayManager.getAutoRenewalProduct() != null
                || bean.beanType == BeanType.THEME && PayManager.getSinglePayProduct() != null
    }

    fun hasReachedLimitForId(execId: String): Boolean {
        val record = recordMap()[keyWithPrefix2(execId)]
        return (record?.playVideoCount ?: 0) >= getAdUnlockCount()
    }

    /**
     * Whether the bean's exec id is in the cached unlock list.
     */
    fun isExecUnlocked(bean: BaseBean): Boolean {
        return containsUnlockBean(bean.execId, bean.beanType.code)
    }

    fun getAdUnlockCount(): Int {
        // Falls back to 3 when there is no ad config or its value is null.
        return AdManager.getAdConfig()?.adUnlockVipContent ?: 3
    }

    /**
     * Whether the cached unlock list contains this id for the given type.
     */
    private fun containsUnlockBean(execId: String, type: Int): Boolean {
        Tag.logDefaultTag(StringDecoder.decode("") + execId + StringDecoder.decode("") + type + StringDecoder.decode("") + unlockBeanMap.keys)
        // Uses the same key format as addUnlockBeansToMap, so the bean's execId is compared with
        // the stored configId. For example, type 2 and id abc look up "2_abc".
        return unlockBeanMap.containsKey("${type}_${execId}")
    }

    /**
     * Fetches the unlock list and caches it; the callback runs on success and on failure.
     */
    fun requestRewardVideo(onGranted: () -> Unit) {
        NetworkClient2().send(object : NetworkClient.JsonCallback {
            override fun onFailure(obj: org.json.JSONObject?) {
                onGranted()
            }

            override fun onSuccess(obj: org.json.JSONObject?) {
                val unlockResult = obj?.let {
                    GsonUtils.fromJson(it.optString(StringDecoder.decode("")), UnlockPostBean::class.java)
                }
                // A null payload leaves the cached unlocks unchanged. Parsed entries overwrite any
                // entries with the same key.
                if (unlockResult != null) {
                    addUnlockBeansToMap(unlockResult.userUnlockList)
                }
                onGranted()
            }
        })
    }

    /**
     * configId is compared with a content execId when lookup keys are built.
     */
    @Keep
    data class UnlockBean(
        var configId: String?,
        var type: Int
    )

    fun saveFreeRecord(id: String, count: Int) {
        val map = recordMap()
        map[keyWithPrefix2(id)] = RecordBean(id, count)
        SPUtils.getInstance().put(recordStorageKey, GsonUtils.toJson(map))
    }

    @Keep
    data class UnlockPostBean(
        var userUnlockList: ArrayList<UnlockBean>?
    )

    @Keep
    data class RecordBean(
        var id: String,
        var playVideoCount: Int = 0,
        var isFree: Boolean = false
    )

    fun updateRecord(id: String, count: Int) {
        val map = recordMap()
        /**
         * isFree is fixed when the record is written. A count of 3 under the default threshold
         * stores true, and canPlayVideo keeps returning true even if the configured threshold
         * later rises.
         */
        map[unlockRecordKey(id)] = RecordBean(id, count, count >= getAdUnlockCount())
        val json = GsonUtils.toJson(map)
        Tag.logDefaultTag(StringDecoder.decode("") + id + StringDecoder.decode("") + json)
        SPUtils.getInstance().put(recordStorageKey, json)
    }

    fun getRecordByType(execId: String, type: Int): RecordBean? {
        // Only type 1 looks up a stored record. Every other type returns null.
        if (type == 1) {
            val record = recordMap()
            return record[unlockRecordKey(execId)]
        }
        return null
    }

    fun hasReachedVideoLimit(execId: String): Boolean {
        val record = recordMap()[keyWithPrefix(execId)]
        return (record?.playVideoCount ?: 0) >= getAdUnlockCount()
    }

    fun addUnlockBean(execId: String, beanType: BeanType) {
        val bean = UnlockBean(execId, beanType.code)
        // Uses the same key format as addUnlockBeansToMap, so isExecUnlocked finds this entry at
        // once for a bean with a matching execId and type code.
        unlockBeanMap["${bean.type}_${bean.configId}"] = bean
    }
}
