/*
 * Lets the user type a note and shows a running character count. On save, the text and the current
 * time are handed to NoteRecordUtils.upsertRecord as a Record, and the screen closes. The title
 * shows the value of NoteRecordUtils.getCurDate() from when the screen opened.
 */
package com.bytedance.android.activity

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import com.bytedance.android.databinding.AuditActivityCreateNoteBinding
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.bytedance.android.utils.NoteRecordUtils
import com.gyf.immersionbar.ImmersionBar

/**
 * 新建笔记。保存后回到笔记列表，列表在 onResume 时重新读取。
 */
class AuditCreateNoteActivity : BaseActivity<AuditActivityCreateNoteBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AuditCreateNoteActivity::class.java))
        }
    }

    override fun getVB(): AuditActivityCreateNoteBinding {
        return AuditActivityCreateNoteBinding.inflate(layoutInflater)
    }

    override fun init() {
        ImmersionBar.with(this).init()
        binding.backImg.setOnClickListener { finish() }
        // Set once in init, so the title keeps the value read when the screen was opened, not when
        // the note is saved.
        binding.title.text = NoteRecordUtils.getCurDate()

        // The count is the number of characters typed, starting from the layout's "0".
        binding.edtNote.doAfterTextChanged {
            binding.tvCount.text = (it?.length ?: 0).toString()
        }

        binding.btnSave.setOnClickListener {
            val content = binding.edtNote.text.toString()
            // A note of only blanks counts as empty and is not saved.
            if (content.isBlank()) {
                Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The record's time is taken at the tap, in milliseconds since the epoch. finish()
            // runs only after the record is handed over, and the blank check above returns before
            // either step.
            NoteRecordUtils.upsertRecord(NoteRecordUtils.Record(content, System.currentTimeMillis()))
            finish()
        }
    }
}
