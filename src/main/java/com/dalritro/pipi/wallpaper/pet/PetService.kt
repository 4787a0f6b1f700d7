/*
 * Bound service that keeps a list of floating pet views and exposes operations on them through its
 * binder. Callers bind, call loadPets and then startAllPets to put stored pets on screen. addPet
 * downloads a pet through PetLoader before showing it. removePet and addPet save the list with
 * PetManager and post EventBus events. The binder's synchronized view list and its lazily created
 * dialog are the state these calls share.
 */
package com.dalritro.pipi.wallpaper.pet

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.view.WindowManager
import com.blankj.utilcode.util.ToastUtils
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import unnamed.PayCallback
import unnamed.PetAddedEvent
import unnamed.PetLoader
import unnamed.PetManager
import unnamed.PetUpdateEvent
import unnamed.StringDecoder

class PetService : Service() {

    private var binder: PetBinder? = null

    override fun onBind(intent: Intent): IBinder? {
        // A fresh binder with an empty pet list is made on every bind, and this field then points
        // to that newest binder.
        binder = PetBinder()
        return binder
    }


    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        binder?.release()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    inner class PetBinder : Binder() {

        /**
         * Single add and remove calls lock on this list; petViews hands out this same list, not a
         * copy.
         */
        private val pets = Collections.synchronizedList(ArrayList<PetView4Float>())
        var dialog: PetDialog? = null
        private val winManager: WindowManager by lazy {
            this@PetService.getSystemService(StringDecoder.decode("WlheVldO")) as WindowManager
        }

        fun stopAllPets() {
            pets.forEach { it.hide() }
        }

        fun loadPets(data: ArrayList<PetBean>) {
            // Views are created here but not shown; startAllPets must be called afterwards to
            // display them.
            pets.clear()
            data.forEach { pets.add(PetView4Float(this@PetService, it)) }
        }

        fun startAllPets() {
            pets.forEach { it.show() }
        }

        fun removePet(bean: PetBean) {
            var del: PetView4Float? = null
            // Every view with a matching id is hidden, but only the last match is kept and
            // removed. Removal waits until after the loop so the list is not changed while it is
            // being iterated.
            pets.forEach {
                if (it.petBean.id == bean.id) {
                    it.hide()
                    del = it
                }
            }
            del?.let { pets.remove(it) }
            // The list is saved and PetUpdateEvent posted even when no view matched.
            PetManager.savePets(pets)
            EventBus.getDefault().post(PetUpdateEvent())
        }

        fun dismissDialog() {
            dialog?.dismiss()
        }

        fun addPet(it: PetBean) {
            startAllPets()
            // A view is added only once the loader reports success; on failure nothing is added or
            // saved, and only a toast is shown.
            PetLoader(it, object : PayCallback<PetBean, PetBean> {
                override fun onSuccess(bean: PetBean) {
                    pets.add(PetView4Float(this@PetService, it).show())
                    PetManager.savePets(pets)
                    EventBus.getDefault().post(PetAddedEvent())
                    EventBus.getDefault().post(PetUpdateEvent())
                }

                override fun onFailure(data: PetBean) {
                    ToastUtils.showShort(StringDecoder.decode("yJ+Q1bGQ34K01I+91Iyw3YGP"))
                }

            }).download()
        }

        fun showDialog(bean: PetBean) {
            // Created on first use and reused for later pets.
            if (dialog == null) dialog = PetDialog(this@PetService)
            dialog?.show(bean)
        }

        fun release(){

        }

        fun replacePet(oldPet: PetBean, bean: PetBean) {
            // Removing first saves and announces the list without the old pet before the new one
            // starts downloading.
            removePet(oldPet)
            startAllPets()
            addPet(bean)
        }

        val petViews: List<PetView4Float>
            get() = pets

    }

}
