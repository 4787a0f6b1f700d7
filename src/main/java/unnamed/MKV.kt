package unnamed

import com.tencent.mmkv.MMKV

/** The app's default MMKV store. */
object MKV {
    val result: MMKV get() = MMKV.defaultMMKV()
}
