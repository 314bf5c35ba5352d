/*
 * Shows the file-tool screen and wires five buttons to conversion types, launching the matching
 * activity only through the permission helper. The helper is built and set up in init before any
 * listener is attached. Every click goes through handleTypeClick, so no activity starts without
 * passing runWithPermission.
 */
package com.bytedance.android.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.activity.AuditCameraActivity
import com.bytedance.android.activity.AuditFileSelectionActivity
import com.bytedance.android.databinding.AuditFragmentAssistantBinding
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.bytedance.android.libui.ui.fragment.AppBaseFragment
import com.bytedance.android.libui.utils.PermissionHelper
import com.bytedance.android.utils.FileConversionUtils

class AuditFragmentAssistant : AppBaseFragment<AuditFragmentAssistantBinding>() {

    private lateinit var permissionHelper: PermissionHelper

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AuditFragmentAssistantBinding {
        return AuditFragmentAssistantBinding.inflate(inflater)
    }

    override fun init() {
        permissionHelper = PermissionHelper(requireActivity() as BaseActivity<*>)
        permissionHelper.setup()
        getBinding()?.apply {
            // Pairs each button with its conversion type; destructuring the pair in forEach gives
            // each listener its own captured type.
            listOf(
                goPdfPic to FileConversionUtils.ConversionType.PDF_IMG,
                goPdfWord to FileConversionUtils.ConversionType.PDF_WORD,
                goWordPdf to FileConversionUtils.ConversionType.WORD_PDF,
                goWordPic to FileConversionUtils.ConversionType.WORD_IMG,
                goTextOcr to FileConversionUtils.ConversionType.TEXT_OCR,
            ).forEach { (view, type) ->
                view.setOnClickListener {
                    handleTypeClick {
                        // Text recognition starts from the camera; every other type starts by
                        // picking a file.
                        if (type == FileConversionUtils.ConversionType.TEXT_OCR) {
                            AuditCameraActivity.launch(requireContext(), type)
                        } else {
                            AuditFileSelectionActivity.start(requireContext(), type)
                        }

                    }
                }
            }
        }
    }

    /**
     * Defers the launch to runWithPermission, which decides whether the block runs.
     */
    private fun handleTypeClick(block: () -> Unit) {
        permissionHelper.runWithPermission(block)
    }
}
