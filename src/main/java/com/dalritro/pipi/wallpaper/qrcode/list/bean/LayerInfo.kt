package com.dalritro.pipi.wallpaper.qrcode.list.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Where the QR code goes on a QR-code wallpaper ([QRCodeWpBean.layerInfo]), in the pixels of the
 * wallpaper's picture: its centre, its size and its rotation in degrees
 * ([com.dalritro.pipi.wallpaper.qrcode.detail.view.WallpaperQRContainer.setQRPosition]).
 */
@Keep
class LayerInfo(
    var centerX: Float = 0f,
    var centerY: Float = 0f,
    var qrWidth: Float = 0f,
    var qrHeight: Float = 0f,
    var rotation: Float = 0f
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(centerX)
        parcel.writeFloat(centerY)
        parcel.writeFloat(qrWidth)
        parcel.writeFloat(qrHeight)
        parcel.writeFloat(rotation)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LayerInfo> {
        override fun createFromParcel(parcel: Parcel): LayerInfo = LayerInfo(parcel)

        override fun newArray(size: Int): Array<LayerInfo?> = arrayOfNulls(size)
    }
}
