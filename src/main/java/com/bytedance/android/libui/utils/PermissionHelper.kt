package com.bytedance.android.libui.utils

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.bytedance.android.libui.ui.activity.BaseActivity

/**
 * Runs a block once the app may read the device's media and files, asking for the permission
 * first when needed. setup() must run before the activity is STARTED.
 */
class PermissionHelper(private val activity: BaseActivity<*>) {
    private val permissions =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    private lateinit var launcher: ActivityResultLauncher<Array<String>>

    // The block waiting for the answer to the current request.
    private var pendingBlock: (() -> Unit)? = null

    fun setup() {
        launcher = activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            val block = pendingBlock
            pendingBlock = null
            // A cancelled request gives an empty result, which counts as refused.
            if (permissions.all { result[it] == true }) {
                block?.invoke()
            } else {
                Toast.makeText(activity, "需要存储权限才能继续", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun runWithPermission(block: () -> Unit) {
        if (permissions.all {
                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            }) {
            block()
        } else {
            pendingBlock = block
            launcher.launch(permissions)
        }
    }
}
