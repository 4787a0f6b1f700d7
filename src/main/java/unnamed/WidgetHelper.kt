package unnamed

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.elvitor.cydtbz.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.yalantis.ucrop.model.AspectRatio
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetFragment
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

object WidgetHelper {

    private fun parseMajorVersion(version: String): String {
        val pattern = Pattern.compile(StringDecoder.decode(""))
        val matcher = pattern.matcher(version)
        if (!matcher.find()) return ""
        val fullVersion = matcher.group(1) ?: return ""
        val parts = fullVersion.split(Regex(StringDecoder.decode("")))
        return if (parts.isNotEmpty()) parts[0] else ""
    }

    fun loadImageIntoView(path: String, target: ImageView): Boolean {
        return try {
            if (path.startsWith(StringDecoder.decode(""))) {
                val file = UriUtils.uri2File(Uri.parse(path))
                target.setImageBitmap(BitmapFactory.decodeFile(file.path))
            } else {
                target.setImageBitmap(BitmapFactory.decodeFile(path))
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @SuppressLint("WrongConstant")
    fun createComponentRestartIntent(): Intent {
        return Intent(StringDecoder.decode(""))
            .apply {
                component = ComponentName(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                putExtra(StringDecoder.decode(""), true)
                flags = 335544320
            }
    }

    // Opens the crop screen locked to the given aspect ratio.
    private fun startCrop(
        width: Float,
        height: Float,
        fragment: Fragment?,
        source: Uri?,
        dest: Uri?,
        options: ArrayList<*>?,
        requestCode: Int
    ) {
        if (fragment == null || source == null || dest == null) return
        val builder = CropBuilder.of(source, dest, options)
        val aspectOptions = CropBuilder.AspectRatioOptions().apply {
            addAspectRatio(0, AspectRatio("${width.toInt()}:${height.toInt()}", width, height))
        }
        builder.withOptions(aspectOptions)
        builder.setImageLoader(object : CropImageEngine {
            override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
                if (context == null || url == null || imageView == null) return
                Glide.with(context).load(url).into(imageView)
            }

            override fun loadBitmap(context: Context?, uri: Uri?, maxWidth: Int, maxHeight: Int, callback: CropImageEngine.LoadCallback<Bitmap>?) {
            }
        })
        builder.start(fragment.requireContext(), fragment, requestCode)
    }

    fun renderWidgetBitmap(
        view: View,
        widgetInfo: WidgetInfo,
        cornerRadius: Float = view.context.resources.getDimensionPixelSize(R.dimen.ja40).toFloat(),
        alpha: Int = 100
    ): Bitmap {
        val dims = getWidgetDimensions(view.context, widgetInfo)
        val bitmap = drawViewToBitmap(view, dims[0], dims[1])
        return roundCorners(bitmap, cornerRadius, alpha)
    }

    fun wrapInCenteredLayout(context: Context, view: View): View {
        return LinearLayout(context).apply {
            layoutParams = createLayoutParamsForPackage(context, StringDecoder.decode(""))
            gravity = Gravity.CENTER
            addView(view)
        }
    }

    fun getWidgetDimensions(context: Context, widgetInfo: WidgetInfo): IntArray {
        return getWidgetSizeForPackage(context, widgetInfo.category)
    }

    fun createComponentIntent(): Intent {
        return Intent().apply {
            component = ComponentName(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            action = StringDecoder.decode("")
        }
    }

    fun isPinWidgetSupported(): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(MainApplication.getCurrentApplication())
        return Build.VERSION.SDK_INT >= 26 &&
                (RomUtils.isHuawei() || RomUtils.isOppo() || StringDecoder.decode("") == RomUtils.getRomInfo().name) &&
                appWidgetManager.isRequestPinAppWidgetSupported
    }

    fun getMonthProgress(): Float {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.DAY_OF_MONTH).toFloat() / calendar.getActualMaximum(Calendar.DAY_OF_MONTH) * 100
    }

    fun captureView(view: View): Bitmap {
        return ViewCapture.capture(view)
    }

    fun launchMiniProgram() {
        val wxApi = WXAPIFactory.createWXAPI(
            MainApplication.getCurrentApplication().applicationContext,
            StringDecoder.decode("")
        )
        val req = WXLaunchMiniProgram.Req().apply {
            userName = StringDecoder.decode("")
            miniprogramType = 0
        }
        wxApi.sendReq(req)
    }

    fun resolveLaunchablePackage(intent: Intent): String {
        val resolveInfo = MainApplication.getCurrentApplication()
            .applicationContext
            .packageManager
            .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return resolveInfo?.activityInfo?.packageName ?: ""
    }

    fun getWeekdayName(): String {
        return when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> StringDecoder.decode("")
            Calendar.MONDAY -> StringDecoder.decode("")
            Calendar.TUESDAY -> StringDecoder.decode("")
            Calendar.WEDNESDAY -> StringDecoder.decode("")
            Calendar.THURSDAY -> StringDecoder.decode("")
            Calendar.FRIDAY -> StringDecoder.decode("")
            Calendar.SATURDAY -> StringDecoder.decode("")
            else -> ""
        }
    }

    fun createMarketIntent(): Intent {
        return Intent(
            StringDecoder.decode(""),
            Uri.parse(StringDecoder.decode(""))
        )
    }

    fun createDefaultAppsIntent(): Intent {
        return Intent(StringDecoder.decode(""))
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
    }

    fun createGuideIntent(): Intent {
        return Intent(
            StringDecoder.decode(""),
            Uri.parse(StringDecoder.decode(""))
        )
    }

    fun getRomVersion(): String {
        if (RomUtils.isHuawei() && isHarmonyOs()) {
            return StringDecoder.decode("") + getChannelName()
        }
        val romInfo = RomUtils.getRomInfo()
        return when {
            RomUtils.isHuawei() -> StringDecoder.decode("") + romInfo.version
            RomUtils.isXiaomi() -> StringDecoder.decode("") + parseMajorVersion(romInfo.version)
            RomUtils.isOppo() -> StringDecoder.decode("") + romInfo.version
            RomUtils.isVivo() -> romInfo.version
            else -> ""
        }
    }

    fun createLayoutParamsForPackage(context: Context, packageName: String): ViewGroup.LayoutParams {
        val dims = getWidgetSizeForPackage(context, packageName)
        return ViewGroup.LayoutParams(dims[0], dims[1])
    }

    fun applyAlpha(alpha: Float, color: Int): Int {
        val alphaInt = (255 * alpha).toInt()
        return min(255, max(0, alphaInt)) shl 24 or (color and 0x00ffffff)
    }

    fun createNewTaskIntent(): Intent {
        return Intent(StringDecoder.decode(""))
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
    }

    fun drawViewToBitmap(view: View, width: Int, height: Int): Bitmap {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    fun roundCorners(bitmap: Bitmap, radius: Float, alpha: Int): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(0f, 0f, bitmap.width * 1f, bitmap.height * 1f)

        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = Color.BLACK
        canvas.drawRoundRect(rectF, radius, radius, paint)

        // Keep only the part of the source that falls inside the rounded rectangle
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        paint.alpha = 255 * alpha / 100
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

    fun getWidgetSizeForPackage(context: Context, packageName: String): IntArray {
        return WidgetSizes.getDimensForType(context, packageName)
    }

    fun captureWidget(view: View, widgetInfo: WidgetInfo): Bitmap {
        val dims = getWidgetDimensions(view.context, widgetInfo)
        return drawViewToBitmap(view, dims[0], dims[1])
    }

    fun getLauncherIntent(): Intent? {
        val launcherPackage = resolveLaunchablePackage(Intent(StringDecoder.decode("")))
        return if (launcherPackage.isEmpty()) null else createShortcutIntent(launcherPackage)
    }

    fun captureRoundedBitmap(
        view: View,
        width: Int,
        height: Int,
        radius: Float = view.context.resources.getDimensionPixelSize(R.dimen.ja40).toFloat(),
        alpha: Int = 100
    ): Bitmap {
        return roundCorners(drawViewToBitmap(view, width, height), radius, alpha)
    }

    fun calculateSpanCount(widgetInfo: WidgetInfo, spanSize: Int): Int {
        when (widgetInfo.code) {
            WidgetType.Quick_Start_Grid_22.code -> {
                return when (spanSize) {
                    2 -> 2
                    3 -> 3
                    else -> 4
                }
            }
            WidgetType.Quick_Start_Grid_42.code -> {
                return when (spanSize) {
                    4 -> 1
                    5 -> 2
                    6 -> 3
                    else -> 4
                }
            }
            WidgetType.Quick_Start_Grid_44.code -> {
                return if (spanSize == 7) 7 else 4
            }
            else -> return 4
        }
    }

    fun createShortcutIntent(packageName: String): Intent? {
        val activityName = ShortcutsManager.getLauncherActivity(
            MainApplication.getCurrentApplication().applicationContext,
            packageName
        )
        return if (activityName.isNotEmpty()) {
            Intent(StringDecoder.decode("")).apply {
                addCategory(StringDecoder.decode(""))
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                component = ComponentName(packageName, activityName)
            }
        } else null
    }

    private fun isHarmonyOs(): Boolean {
        var isHarmonyOs = false
        try {
            val buildExClass = Class.forName(StringDecoder.decode(""))
            val getRomMethod = buildExClass.getMethod(StringDecoder.decode(""))
            val romValue = getRomMethod.invoke(buildExClass)
            isHarmonyOs = StringDecoder.decode("") == romValue
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isHarmonyOs
    }

    fun setClickIntent(views: RemoteViews, context: Context, viewId: Int, requestCode: Int, intent: Intent?) {
        intent?.let {
            val pendingIntent = PendingIntent.getActivity(context, requestCode, it, PendingIntent.FLAG_UPDATE_CURRENT)
            views.setOnClickPendingIntent(viewId, pendingIntent)
        }
    }

    fun getDaysRemainingInMonth(): Int {
        val calendar = Calendar.getInstance()
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        val lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        return lastDay - currentDay
    }

    fun createWidgetPickerIntent(): Intent {
        return Intent(StringDecoder.decode("")).apply {
            addCategory(StringDecoder.decode(""))
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(StringDecoder.decode(""), WidgetFragment::class.java.name)
            component = ComponentName(
                MainApplication.getCurrentApplication().applicationContext.packageName,
                MyLauncherActivity::class.java.name
            )
        }
    }

    fun getMonthName(month: Int): String {
        val monthNames = mapOf(
            1 to StringDecoder.decode(""),
            2 to StringDecoder.decode(""),
            3 to StringDecoder.decode(""),
            4 to StringDecoder.decode(""),
            5 to StringDecoder.decode(""),
            6 to StringDecoder.decode(""),
            7 to StringDecoder.decode(""),
            8 to StringDecoder.decode(""),
            9 to StringDecoder.decode(""),
            10 to StringDecoder.decode(""),
            11 to StringDecoder.decode(""),
            12 to StringDecoder.decode("")
        )
        return monthNames[month] ?: ""
    }

    fun saveAppIcon(context: Context, bean: QuickStartAppBean) {
        val bitmap = bean.bitmap ?: return
        val path = FileHelper.filePath(
            context,
            bean.appPackName.replace(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        if (FileUtils.isFileExists(path)) FileUtils.delete(path)
        if (FileUtils.createOrExistsFile(path)) {
            val file = File(path)
            FileOutputStream(file).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            }
        } else {
            Log.d(
                StringDecoder.decode(""),
                StringDecoder.decode("") + path
            )
        }
    }

    fun loadSavedIcon(context: Context, bean: QuickStartAppBean): Bitmap? {
        val path = FileHelper.filePath(
            context,
            bean.appPackName.replace(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        val file = File(path)
        return if (file.exists()) BitmapFactory.decodeFile(path) else null
    }

    fun createLayoutParams(context: Context, widgetInfo: WidgetInfo): ViewGroup.LayoutParams {
        val dims = getWidgetDimensions(context, widgetInfo)
        return ViewGroup.LayoutParams(dims[0], dims[1])
    }

    fun getAppSettingsIntent(): Intent? {
        val settingsPackage = resolveLaunchablePackage(
            Intent(StringDecoder.decode(""))
        )
        return if (settingsPackage.isEmpty()) null else createShortcutIntent(settingsPackage)
    }

    private fun getChannelName(): String {
        return try {
            val channelEx = Class.forName(StringDecoder.decode(""))
            val method = channelEx.getMethod(StringDecoder.decode(""))
            method.invoke(channelEx) as String
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getHomeAppIntent(): Intent? {
        val packageName = resolveLaunchablePackage(
            Intent(
                StringDecoder.decode(""),
                Uri.parse(StringDecoder.decode(""))
            )
        )
        return if (packageName.isEmpty()) null else createShortcutIntent(packageName)
    }

    fun getTimeUntilYearEnd(): IntArray {
        val currentCalendar = Calendar.getInstance()
        val endOfYearCalendar = Calendar.getInstance().apply {
            set(currentCalendar.get(Calendar.YEAR), 11, 31, 23, 59, 59)
            set(Calendar.MILLISECOND, 999)
        }
        val timeDifference = endOfYearCalendar.timeInMillis - currentCalendar.timeInMillis
        val days = (timeDifference / (1000 * 60 * 60 * 24)).toInt()
        val hours = ((timeDifference % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)).toInt()
        val minutes = ((timeDifference % (1000 * 60 * 60)) / (1000 * 60)).toInt()
        return intArrayOf(days, hours, minutes)
    }

    fun getWeekDates(): IntArray {
        val calendar = Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.SUNDAY
            set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        }
        return IntArray(7) {
            calendar.get(Calendar.DAY_OF_MONTH).also { calendar.add(Calendar.DAY_OF_MONTH, 1) }
        }
    }

    fun createGalleryIntent(): Intent? {
        val galleryPackage = resolveLaunchablePackage(
            Intent(StringDecoder.decode(""), MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        )
        return if (galleryPackage.isEmpty()) null else createShortcutIntent(galleryPackage)
    }

    fun createLaunchIntent(): Intent {
        return Intent(StringDecoder.decode("")).apply {
            setPackage(StringDecoder.decode(""))
            action = StringDecoder.decode("")
            flags = 67108864
            putExtra(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
    }

    fun createAppStoreIntent(): Intent? {
        val storePackage = resolveLaunchablePackage(
            Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("")))
        )
        return if (storePackage.isEmpty()) null else createShortcutIntent(storePackage)
    }

    fun createBrowseIntent(): Intent {
        return Intent(
            StringDecoder.decode(""),
            Uri.parse(StringDecoder.decode(""))
        )
    }

    fun formatFileSize(sizeBytes: Long): String {
        val units = arrayOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        var size = sizeBytes.toDouble()
        var unitIndex = 0
        while (size >= 1024 && unitIndex < units.size - 1) {
            size /= 1024
            unitIndex++
        }
        return String.format(StringDecoder.decode(""), size, units[unitIndex])
    }

    interface PathsCallback {
        fun onPathsPicked(paths: List<String>)
    }

    fun pickImages(context: Context, maxCount: Int, widthRatio: Float, heightRatio: Float, callback: PathsCallback) {
        val spanCount = if (maxCount == 1) 1 else 2
        PictureSelector.create(context)
            .openGallery(PickerMediaTypes.getMixedType())
            .setMaxSelectNum(maxCount)
            .isDisplayCamera(false)
            .setSelectMaxFileSize(20480)
            .setImageSpanCount(spanCount)
            .setImageEngine(ImageEngineProvider.getImageEngine())
            .setCropEngine { fragment, source, dest, options, requestCode ->
                startCrop(widthRatio, heightRatio, fragment, source, dest, options, requestCode)
            }
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result == null) return
                    val paths = result.map { it.getAvailablePath() }.filter { it.isNotEmpty() }
                    callback.onPathsPicked(paths)
                }

                override fun onCancel() {}
            })
    }

    fun collectTextViews(view: View?, textViews: MutableList<TextView>): Int {
        if (view == null) return 0
        if (view !is ViewGroup) {
            if (view is TextView) textViews.add(view)
            return 1
        }
        var count = 0
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            if (child is ViewGroup) {
                count += collectTextViews(view.getChildAt(i), textViews)
            } else {
                if (child is TextView) textViews.add(child)
                count++
            }
        }
        return count
    }
}
