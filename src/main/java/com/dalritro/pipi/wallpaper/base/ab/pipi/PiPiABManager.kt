package com.dalritro.pipi.wallpaper.base.ab.pipi

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.json.JSONObject
import unnamed.NetworkClient2
import unnamed.NetworkClient
import unnamed.StringDecoder

/**
 * DESC  皮皮ab实验管理
 */
object PiPiABManager {
    private val beanMap: MutableMap<String, PiPiABBean> = mutableMapOf()

    /**
     * 校验ab 逻辑
     */
    fun verificationAB(enum: PiPiABEnum, abValue: String, listeners: ((Boolean) -> Unit)) {
        if (beanMap[enum.code] != null) {
            if (abValue == beanMap[enum.code]!!.getAbValue()) {
                listeners(true)
            } else {
                listeners(false)
            }
        } else {
            fetchAbList(enum) {
                if (it) {
                    listeners(abValue == beanMap[enum.code]?.getAbValue())
                } else {
                    listeners(false)
                }

            }
        }
    }

    /**
     * 拉取ab 接口
     */
    fun fetchAbList(enum: PiPiABEnum, listeners: ((Boolean) -> Unit)) {
        val networkUtils = NetworkClient2()
        val finalParam = JSONObject()
        finalParam.put(StringDecoder.decode(""), enum.code)
        networkUtils.postJson(finalParam, object : NetworkClient.JsonCallback {
            override fun onFailure(jsonObj: JSONObject?) {
                listeners(false)
            }

            override fun onSuccess(jsonObj: JSONObject?) {
                var abResp = jsonObj?.let {
                    GsonUtils.fromJson<ArrayList<PiPiABBean>>(
                        jsonObj.optString(StringDecoder.decode("")),
                        GsonUtils.getListType(PiPiABBean::class.java)
                    )
                }
                abResp?.forEach {
                    beanMap[it.code] = it
                }
                if (abResp != null && abResp.isNotEmpty()) {
                    listeners(true)
                } else {
                    listeners(false)
                }
            }

        })
    }

    fun postAB(enum: PiPiABEnum) {
        fetchAbList(enum) {}
    }


    fun isAbMatch(enum: PiPiABEnum, abValue: String): Boolean {
        var finalAbValue = beanMap[enum.code]?.getAbValue() ?: ""
        Tag.logDefaultTag(
            StringDecoder.decode("") + enum.code
                    + StringDecoder.decode("") + finalAbValue
                    + StringDecoder.decode("") + abValue
        )
        return abValue == finalAbValue
    }
}
