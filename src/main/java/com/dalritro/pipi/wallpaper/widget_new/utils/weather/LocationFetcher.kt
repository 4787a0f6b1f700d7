package com.dalritro.pipi.wallpaper.widget_new.utils.weather

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import java.util.Locale

/**
 * The device's last known location, with its province, city and district where the device's
 * geocoder knows them. The caller holds the location permission.
 */
class LocationFetcher(private val context: Context) {

    @SuppressLint("MissingPermission")
    fun requestLocation(callback: (Result<LocationBean?>) -> Unit) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = try {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            callback(Result.failure(e))
            return
        }
        if (location == null) {
            callback(Result.failure(IllegalStateException("no known location")))
            return
        }
        val address = try {
            Geocoder(context, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        }
        val city = address?.locality ?: address?.subAdminArea ?: ""
        callback(
            Result.success(
                LocationBean(
                    location.latitude, location.longitude,
                    province = address?.adminArea ?: "",
                    city = city,
                    district = address?.subLocality ?: city,
                    source = 1
                )
            )
        )
    }
}
