package unnamed

import com.blankj.utilcode.util.SDCardUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag

data class StorageStatus(
    var width: Int = 0,
    var height: Int = 0,
    var isEnabled: Boolean = false,
    var isVisible: Boolean = false,
    var isLocked: Boolean = false,
    var internalStorage: SpaceInfo = SpaceInfo(),
    var externalStorage: SpaceInfo = SpaceInfo()
) {
    data class SpaceInfo(
        val total: Long = 0,
        val available: Long = 0
    ) {
        val used: Long
            get() = total - available

        val usedPercent: Float
            get() = 100f - available * 100f / total

        val availablePercent: Float
            get() = available * 100f / total
        
        val usedPercentInt: Int
            get() = usedPercent.toInt()

        val availablePercentInt: Int
            get() = availablePercent.toInt()
    }

    fun updateVisible(visible: Boolean) {
        isVisible = visible
        Tag.log(
            StringDecoder.decode("") + visible,
            StringDecoder.decode("")
        )
    }

    fun updateEnabled(enabled: Boolean) {
        isEnabled = enabled
        Tag.log(
            StringDecoder.decode("") + enabled,
            StringDecoder.decode("")
        )
    }

    fun refreshStorage(width: Int) {
        this.width = width
        
        val storageInfo = SDCardUtils.getSDCardInfo()
        var totalSpace = 0L
        var availableSpace = 0L
        
        storageInfo.forEach { 
            totalSpace += it.totalSize
            availableSpace += it.availableSize
        }
        
        // 防止除零错误
        if (storageInfo.isEmpty() || totalSpace == 0L) {
            totalSpace = 100L
            availableSpace = 50L
        }
        
        internalStorage = SpaceInfo(totalSpace, availableSpace)
        
        val context = MainApplication.getCurrentApplication().applicationContext
        externalStorage = SpaceInfo(
            StoragePaths.totalBytes(context),
            StoragePaths.availableBytes(context)
        )
        
        Tag.log(
            StringDecoder.decode("") + width +
                StringDecoder.decode("") + internalStorage +
                StringDecoder.decode("") + externalStorage,
            StringDecoder.decode("")
        )
    }

    fun updateHeight(height: Int) {
        this.height = height
        Tag.log(
            StringDecoder.decode("") + height,
            StringDecoder.decode("")
        )
    }

    fun updateLocked(locked: Boolean) {
        isLocked = locked
        Tag.log(
            StringDecoder.decode("") + locked,
            StringDecoder.decode("")
        )
    }
}
