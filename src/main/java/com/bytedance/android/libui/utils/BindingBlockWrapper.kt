/*
 * Adapts a binding block that takes no position to the three-argument (binding, item, position)
 * form, and ignores the position.
 */
package com.bytedance.android.libui.utils

import androidx.viewbinding.ViewBinding

class BindingBlockWrapper<VB : ViewBinding, T>(
    private val block: VB.(item: T) -> Unit, // 不带位置参数的绑定逻辑
) : (VB, T, Int) -> Unit {
    override fun invoke(
        vb: VB,
        item: T,
        position: Int,
    ) {
        block(vb, item)
    }
}
