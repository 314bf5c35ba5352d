package com.bytedance.android.libui.utils

import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

/**
 * GenericAdapter taking a plain (binding, item, position) block, with access to the current list
 * and removal of one item.
 */
class GenericAdapterV2<T : Any, VB : ViewBinding>(
    bindingBlock: (VB, T, Int) -> Unit,
    viewBindingClass: KClass<VB>,
) : GenericAdapter<T, VB>(bindingBlock, viewBindingClass) {
    val items: List<T>
        get() = currentList

    /**
     * Submits the list without item; onRemoved runs once that list is committed.
     */
    fun removeItem(item: T, onRemoved: () -> Unit) {
        submitList(currentList - item) { onRemoved() }
    }
}
