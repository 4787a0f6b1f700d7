package com.dalritro.pipi.wallpaper.qrcode.detail.vm

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import unnamed.StringDecoder

/**
 * 壁纸与二维码容器状态类
 * 用于保存和恢复状态，包括裁剪信息、二维码配置和壁纸尺寸
 *
 * @property originalWallpaperWidth 原始壁纸宽度
 * @property originalWallpaperHeight 原始壁纸高度
 * @property cropOffsetX 裁剪偏移量X
 * @property cropOffsetY 裁剪偏移量Y
 * @property cropScale 裁剪缩放比例
 * @property qrRect 二维码矩形区域
 * @property qrRotation 二维码旋转角度
 * @property isWallpaperLoaded 壁纸是否已加载
 * @property qrCodePath 二维码文件路径
 * @property wallpaperUrl 壁纸URL
 * @property materialId 素材ID
 */
data class WallpaperQRContainerState(
    val originalWallpaperWidth: Float,
    val originalWallpaperHeight: Float,
    val cropOffsetX: Float,
    val cropOffsetY: Float,
    val cropScale: Float,
    val qrRect: RectF?,
    val qrRotation: Float,
    val isWallpaperLoaded: Boolean,
    val qrCodePath: String?,
    val wallpaperUrl: String?,
    val materialId: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readParcelable(RectF::class.java.classLoader),
        parcel.readFloat(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(originalWallpaperWidth)
        parcel.writeFloat(originalWallpaperHeight)
        parcel.writeFloat(cropOffsetX)
        parcel.writeFloat(cropOffsetY)
        parcel.writeFloat(cropScale)
        parcel.writeParcelable(qrRect, flags)
        parcel.writeFloat(qrRotation)
        parcel.writeByte(if (isWallpaperLoaded) 1 else 0)
        parcel.writeString(qrCodePath)
        parcel.writeString(wallpaperUrl)
        parcel.writeString(materialId) // 写入materialId
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WallpaperQRContainerState> {
        override fun createFromParcel(parcel: Parcel): WallpaperQRContainerState {
            return WallpaperQRContainerState(parcel)
        }

        override fun newArray(size: Int): Array<WallpaperQRContainerState?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return StringDecoder.decode("") +
                originalWallpaperWidth + StringDecoder.decode("") +
                originalWallpaperHeight + StringDecoder.decode("") + cropOffsetX +
                StringDecoder.decode("") + cropOffsetY +
                StringDecoder.decode("") + cropScale +
                StringDecoder.decode("") + qrRect +
                StringDecoder.decode("") + qrRotation +
                StringDecoder.decode("") + isWallpaperLoaded +
                StringDecoder.decode("") + qrCodePath +
                StringDecoder.decode("") + wallpaperUrl +
                StringDecoder.decode("") + materialId +
                ")"
    }
}
