/*
 * Shows device storage usage and four media-category buttons on the home screen. init builds the
 * permission helper and the memory info, then fills the usage texts and progress bar from one
 * stats snapshot. It then attaches listeners: each one maps its button's position to a MediaType
 * and opens the media list through the permission gate.
 */
package com.bytedance.android.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.activity.AuditMediaFileViewActivity
import com.bytedance.android.databinding.AuditFragmentHomeBinding
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.bytedance.android.libui.ui.fragment.AppBaseFragment
import com.bytedance.android.libui.utils.DeviceMemoryInfo
import com.bytedance.android.libui.utils.PermissionHelper
import kotlin.math.roundToInt

class AuditFragmentHome : AppBaseFragment<AuditFragmentHomeBinding>() {
    private lateinit var permissionHelper: PermissionHelper
    private lateinit var deviceMemoryInfo: DeviceMemoryInfo

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AuditFragmentHomeBinding {
        return AuditFragmentHomeBinding.inflate(inflater)
    }

    override fun init() {
        permissionHelper = PermissionHelper(requireActivity() as BaseActivity<*>)
        permissionHelper.setup()
        deviceMemoryInfo = DeviceMemoryInfo(requireContext())

        getBinding()?.apply {
            // The destructuring below needs the formatted text to split into at least two parts,
            // or reading the unit throws.
            val storageInfo =
                deviceMemoryInfo.getStorageInfo().stats()
            // formatted text is "<value> <unit>"
            val (usage, unit) = deviceMemoryInfo.formatBytes(storageInfo.usedSize())
                .split(" ")
            tvUsage.text = usage
            tvUsageUnit.text = unit
            tvTotalUsage.text = deviceMemoryInfo.formatBytes(storageInfo.totalSize())
            // The used percentage is rounded to the nearest whole number, e.g. 42.6 becomes 43.
            progressBar.progress = storageInfo.usedPercent().roundToInt()
            handleTypeClick(this)
        }
    }

    private fun handleTypeClick(binding: AuditFragmentHomeBinding) {
        listOf(
            binding.goPic,
            binding.goVid,
            binding.goAudio,
            binding.goDoc
        ).forEachIndexed { i, view ->
            view.setOnClickListener {
                // Index i follows the list order, so the list must match the enum order: goAudio
                // at index 2 gives AUDIO.
                val selected = MediaType.values()[i]
                // Resolves to the lambda overload below, not to this method.
                handleTypeClick {
                    AuditMediaFileViewActivity.start(
                        requireContext(),
                        selected
                    )
                }
            }
        }
    }

    private fun handleTypeClick(block: () -> Unit) {
        permissionHelper.runWithPermission(block)
    }

    /**
     * Declaration order is used as the button position by the lookup in the click listeners.
     */
    enum class MediaType(private val cnName: String) {
        PIC("图片"), VID("视频"), AUDIO("音频"), DOC("文档");

        fun getCnName(): String = cnName
    }
}
