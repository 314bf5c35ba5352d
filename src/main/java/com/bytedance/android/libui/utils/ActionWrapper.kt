package com.bytedance.android.libui.utils

/**
 * Makes a lambda into a named class instance and forwards each call.
 */
class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()  // Simply invoke the original action
    }
}
