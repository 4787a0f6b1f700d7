package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import android.provider.Settings
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.pet.AddPet4DoubleDialog
import com.dalritro.pipi.wallpaper.pet.AddPet4SingleDialog
import com.dalritro.pipi.wallpaper.pet.PetAnimLottie
import com.dalritro.pipi.wallpaper.pet.PetBean
import com.dalritro.pipi.wallpaper.pet.PetService
import com.dalritro.pipi.wallpaper.pet.PetView4Float
import com.lxj.xpopup.XPopup
import java.io.File

/**
 * The desktop pets: which pets the user keeps (saved), whether they are out on the screen, and the
 * [PetService] that floats them over other apps. Floating needs the overlay permission.
 */
object PetManager {
    private const val KEY_PETS = "pet_saved_list"
    private const val KEY_RECALLING = "pet_recalling"

    private lateinit var context: Context
    var binder: PetService.PetBinder? = null
        private set
    private val pending = ArrayList<(PetService.PetBinder) -> Unit>()
    private var binding = false

    /** The insets a dragged pet stays within. */
    class Dimens(val minY: Int, val topInset: Int, val bottomInset: Int)

    /** True while the pets are out on the screen. */
    var isRecalling: Boolean
        get() = SPUtils.getInstance().getBoolean(KEY_RECALLING, true)
        private set(value) = SPUtils.getInstance().put(KEY_RECALLING, value)

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            binding = false
            val petBinder = service as? PetService.PetBinder ?: return
            binder = petBinder
            val actions = ArrayList(pending)
            pending.clear()
            actions.forEach { it(petBinder) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            binder = null
        }
    }

    /** Puts the saved pets back on the screen when they were out and floating is allowed. */
    fun init(context: Context) {
        this.context = context.applicationContext
        if (isRecalling && savedPets().isNotEmpty() && canFloat()) recallAll()
    }

    private fun canFloat(): Boolean = Settings.canDrawOverlays(context)

    private fun withService(action: (PetService.PetBinder) -> Unit) {
        binder?.let { return action(it) }
        pending.add(action)
        if (!binding) {
            binding = true
            context.bindService(Intent(context, PetService::class.java), connection, Context.BIND_AUTO_CREATE)
        }
    }

    private fun savedPets(): ArrayList<PetBean> {
        val json = SPUtils.getInstance().getString(KEY_PETS)
        if (json.isNullOrEmpty()) return ArrayList()
        return GsonUtils.fromJson(json, GsonUtils.getListType(PetBean::class.java)) ?: ArrayList()
    }

    /** The pets the user keeps, as floating views. */
    fun getPets(): List<PetView4Float> = binder?.petViews ?: emptyList()

    fun savePets(pets: List<PetView4Float>) {
        SPUtils.getInstance().put(KEY_PETS, GsonUtils.toJson(pets.map { it.petBean }))
    }

    fun isPetShowing(bean: PetBean): Boolean = isRecalling && getPets().any { it.petBean.id == bean.id }

    /**
     * Adopts [bean]: without the overlay permission it opens the system setting for it instead; with
     * no pet yet the pet comes out at once; with one or two it asks whether to add or replace.
     */
    fun showPet(activity: Activity, bean: PetBean, callback: ResultCallback<Int>?) {
        this.context = activity.applicationContext
        if (!canFloat()) {
            activity.startActivity(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
            )
            return
        }
        when (getPets().size) {
            0 -> {
                addPet(bean)
                callback?.call(1)
            }
            1 -> XPopup.Builder(activity).asCustom(AddPet4SingleDialog(activity, bean, callback)).show()
            else -> XPopup.Builder(activity).asCustom(AddPet4DoubleDialog(activity, bean, callback)).show()
        }
    }

    fun addPetNowShortcut(context: Context, bean: PetBean) {
        if (context is Activity && !isPetShowing(bean)) showPet(context, bean, null)
    }

    fun addPet(bean: PetBean) {
        isRecalling = true
        withService { it.addPet(bean) }
    }

    fun replacePet(oldPet: PetBean, bean: PetBean) {
        isRecalling = true
        withService { it.replacePet(oldPet, bean) }
    }

    fun deletePet(bean: PetBean) {
        withService { it.removePet(bean) }
    }

    /** Brings the kept pets out on the screen. */
    fun recallAll() {
        isRecalling = true
        withService {
            if (it.petViews.isEmpty()) it.loadPets(savedPets())
            it.startAllPets()
        }
    }

    fun stopRecall() {
        isRecalling = false
        binder?.stopAllPets()
    }

    /** The folder that holds the pet's animation files, ending in a separator. */
    fun getPetDir(bean: PetBean): String {
        val dir = File(context.filesDir, "pet/" + bean.id)
        dir.mkdirs()
        return dir.absolutePath + File.separator
    }

    fun getAnimName(lottie: PetAnimLottie): String = lottie.code + StringDecoder.encodedString01("")

    fun getAnimFile(bean: PetBean, lottie: PetAnimLottie): File = File(getPetDir(bean) + getAnimName(lottie))

    fun getDimens(): Dimens = BarUtils.getStatusBarHeight().let { Dimens(it, it, BarUtils.getNavBarHeight()) }
}
