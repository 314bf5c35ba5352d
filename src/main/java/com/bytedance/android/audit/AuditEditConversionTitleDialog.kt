/*
 * Dialog that asks for a title and hands it to the onFinish callback. onCreate inflates the
 * binding and sets it as content. It then sizes the window and wires the confirm and cancel
 * buttons. Confirm calls onFinish only for non-empty text and then dismisses the dialog. Cancel
 * just dismisses it.
 */
package com.bytedance.android.audit

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.bytedance.android.databinding.AuditEditConversionTitleDialogBinding

class AuditEditConversionTitleDialog(context: Context,private val onFinish :(String)->Unit):Dialog(context) {

    private lateinit var binding: AuditEditConversionTitleDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuditEditConversionTitleDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configureWindow()
        binding.apply {

            confirmButton.setOnClickListener {
                onConfirmClick(it)
            }

            cancel.setOnClickListener {
                onCancelClick(it)
            }
        }
    }

    private fun onCancelClick(view: View) {
         dismiss()
    }

    private fun onConfirmClick(view: View) {
        val title = binding.edtTitle.text.toString()

        if (TextUtils.isEmpty(title)) {
            return
        }
        onFinish.invoke(title)

        dismiss()
    }

    private fun configureWindow() {
        // The window is non-null here because the dialog has already set its content view.
        window!!.also {
            it.attributes = it.attributes.apply {
                gravity = Gravity.CENTER
                // The transparent background is inset 70 px on the left and right, so the
                // full-width window leaves side margins.
                it.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 70, 0, 70, 0))
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
    }
}
