package com.dalritro.pipi.wallpaper.base.expand

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import unnamed.StringDecoder

/**
 * 获取像素尺寸
 */
fun Context.getPixelDimension(id: Int): Int {
    return resources.getDimensionPixelSize(id)
}


fun Any.toJson2(): String = getGson().toJson(this)

fun Group.setGroupClickListener(listener: View.OnClickListener) {
    // Every referenced view gets the same listener; a referenced id missing from rootView makes
    // findViewById return null and the call throws.
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id).setOnClickListener(listener)
    }
}

/**
 * The reified type parameter lets TypeToken capture the full generic type, so List<Foo> keeps its
 * element type through Gson.
 */
inline fun <reified T> String.fromJson2(): T {
    val type = object : TypeToken<T>() {}.type
    return getGson().fromJson(this, type)
}

inline fun <reified T> JSONObject.jsonToList(): ArrayList<T> {
    // optString yields an empty string when the key is absent, so the parse sees no JSON rather
    // than a null; it gives null then, and the list is empty.
    val json = optString(StringDecoder.decode("SVBEUw=="))
    return GsonUtils.fromJson(json, GsonUtils.getListType(T::class.java)) as ArrayList<T>? ?: arrayListOf()
}

/**
 * json转对象
 */
inline fun <reified T> JSONObject.jsonToObject(): T {
    val json = optString(StringDecoder.decode("SVBEUw=="))
    return GsonUtils.fromJson(json, T::class.java)
}

/**
 * One Gson instance is created on first use and shared by every toJson2 and fromJson2 call.
 */
private val gson = lazy { Gson() }
fun getGson(): Gson = gson.value
