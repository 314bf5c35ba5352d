/*
 * Drives a RecyclerView list from one ViewBinding type and a caller-supplied bind block.
 * onCreateViewHolder inflates the binding by reflection from its KClass, and each ViewHolder keeps
 * that binding together with the block. onBindViewHolder hands the item at the given position to
 * the holder, which runs the block with its adapter position. ListAdapter diffs submitted lists
 * through the callback passed to the superclass constructor.
 */
package com.bytedance.android.libui.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

open class GenericAdapter<T : Any, VB : ViewBinding>(
    // 函数类型：(ViewBinding, 数据项, 位置索引) -> 绑定逻辑
    private var bindingBlock: VB.(item: T, position: Int) -> Unit,
    private var viewBindingClass: KClass<VB>, // 直接传递 ViewBinding 的 KClass
) : ListAdapter<T, GenericAdapter.ViewHolder<T, VB>>(
    object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(
            oldItem: T,
            newItem: T,
        ): Boolean = oldItem == newItem

        /**
         * Returning false marks every matched item as changed, so equal items are still rebound
         * after each submitList.
         */
        override fun areContentsTheSame(
            oldItem: T,
            newItem: T,
        ): Boolean = false
    },
) {
    // Wraps a block that takes no position, so both constructors share one holder path; the
    // position passed to the wrapper is ignored.
    constructor(
        bindingBlock: VB.(item: T) -> Unit, // 不带位置参数的绑定逻辑
        viewBindingClass: KClass<VB>,
    ) : this(
        bindingBlock = BindingBlockWrapper(bindingBlock), // 包装为带位置参数的形式
        viewBindingClass = viewBindingClass,
    )

    class ViewHolder<T, VB : ViewBinding>(
        private val binding: VB,
        private val bindingBlock: VB.(item: T, position: Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        // adapterPosition is read each time bind runs rather than captured when the holder is
        // created.
        fun bind(item: T) = bindingBlock.invoke(binding, item, adapterPosition)
    }

    override fun onBindViewHolder(
        holder: ViewHolder<T, VB>,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder<T, VB> {
        val bindingClass = viewBindingClass.java

        // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean), which is
        // why the receiver is null. Passing false leaves attaching the view to RecyclerView. A
        // binding class without that method makes getMethod throw NoSuchMethodException.
        @Suppress("UNCHECKED_CAST")
        val binding =
            bindingClass
                .getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java,
                ).invoke(
                    null,
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ) as VB
        return ViewHolder(binding, bindingBlock)
    }
}
