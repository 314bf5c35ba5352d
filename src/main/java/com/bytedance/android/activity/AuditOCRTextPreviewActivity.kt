/*
 * Shows text handed over in the "extText" extra and copies it to the clipboard on request,
 * confirming with a toast. start is the way to pass the text in. If the extra is missing, init
 * returns right after wiring the back button, leaving the text view empty and the copy button
 * without a listener.
 */
package com.bytedance.android.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.bytedance.android.databinding.AuditActivityOcrPreviewBinding
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.gyf.immersionbar.ImmersionBar

class AuditOCRTextPreviewActivity : BaseActivity<AuditActivityOcrPreviewBinding>() {

    override fun getVB(): AuditActivityOcrPreviewBinding {
        return AuditActivityOcrPreviewBinding.inflate(layoutInflater)
    }

    override fun init() {
        ImmersionBar.with(this).init()
        binding.backImg.setOnClickListener { finish() }

        val extText = intent.getStringExtra("extText") ?: return
        binding.tvOcr.text = extText
        binding.btnCopy.setOnClickListener {
            val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // "提取" is only the clip's label; the copied content is the same extText shown on
            // screen.
            cm.setPrimaryClip(ClipData.newPlainText("提取", extText))
            Toast.makeText(this,"复制成功",Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        fun start(context: Context, extractedText: String) {
            val intent = Intent(context, AuditOCRTextPreviewActivity::class.java)
            intent.putExtra("extText", extractedText)
            context.startActivity(intent)
        }
    }
}
