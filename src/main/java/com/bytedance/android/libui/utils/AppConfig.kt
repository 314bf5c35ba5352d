package com.bytedance.android.libui.utils

/**
 * App-wide settings; App sets appId at start.
 */
object AppConfig {
    var appId = ""
}
