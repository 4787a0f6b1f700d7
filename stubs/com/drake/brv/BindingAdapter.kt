// Stand-in for drake BRV (com.drake.brv), which no registry serves: a RecyclerView adapter whose rows are
// models; each model class has its layout (addType), rows are bound by onBind and clicks on a row's views
// go to onClick.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    val typePool = LinkedHashMap<Class<*>, Int>()
    private val clickListeners = HashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null

    /** The rows; setting them redraws the list. */
    var models: List<Any?>? = null
        set(value) {
            field = value?.toMutableList()
            notifyDataSetChanged()
        }

    val modelCount: Int get() = models?.size ?: 0

    inline fun <reified M> addType(layout: Int) {
        typePool[M::class.java] = layout
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    /** A click on the view with this id, in any row. */
    fun Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickListeners[this] = block
    }

    /** Appends rows at the end. */
    fun addModels(list: List<Any?>?) {
        if (list.isNullOrEmpty()) return
        val start = modelCount
        models = (models ?: emptyList()) + list
        notifyItemRangeInserted(start, list.size)
    }

    fun <M> getModel(position: Int): M {
        @Suppress("UNCHECKED_CAST")
        return models!![position] as M
    }

    override fun getItemCount(): Int = modelCount

    override fun getItemViewType(position: Int): Int {
        val model = models!![position] ?: error("no model at $position")
        return typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: error("no addType for ${model.javaClass.name}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        clickListeners.forEach { (id, block) ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) block(holder, id)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val adapter: BindingAdapter get() = this@BindingAdapter
        private var viewBinding: ViewBinding? = null

        fun <M> getModel(): M = this@BindingAdapter.getModel(bindingAdapterPosition)

        /** The view binding of the row, made once by the binding class's bind(View). */
        @Suppress("UNCHECKED_CAST")
        inline fun <reified B : ViewBinding> getBinding(): B = binding(B::class.java)

        @Suppress("UNCHECKED_CAST")
        fun <B : ViewBinding> binding(type: Class<B>): B {
            val current = viewBinding
            if (type.isInstance(current)) return current as B
            return (type.getMethod("bind", View::class.java).invoke(null, itemView) as B).also { viewBinding = it }
        }
    }
}
