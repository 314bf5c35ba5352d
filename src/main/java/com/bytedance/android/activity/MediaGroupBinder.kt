/*
 * Binds one audio or document row with its modification time, size and name, an icon chosen by
 * isDoc, and a tap that opens the file's location. The group's file list is kept only to find the
 * last row, whose spacer is hidden.
 */
package com.bytedance.android.activity

import android.view.View
import com.bytedance.android.R
import com.bytedance.android.databinding.AuditFileItemBinding
import com.bytedance.android.libui.utils.DeepCleanHelper
import com.bytedance.android.utils.FileConversionUtils
import java.text.SimpleDateFormat
import java.util.Date

internal class MediaGroupBinder(
    private val isDoc: Boolean,
    private val files: List<DeepCleanHelper.FileInfo>
) :
    (AuditFileItemBinding, DeepCleanHelper.FileInfo, Int) -> Unit {
    override fun invoke(cBind: AuditFileItemBinding, item: DeepCleanHelper.FileInfo, position: Int) {
        bindFileItem(cBind, item, position)
    }

    private fun openFile(
        cBind: AuditFileItemBinding,
        item: DeepCleanHelper.FileInfo,
        view: View
    ) {
        FileConversionUtils.openFileLocation(cBind.root.context, item.uri!!)
    }

    private fun bindFileItem(cBind: AuditFileItemBinding, item: DeepCleanHelper.FileInfo, position: Int) {
        // A new formatter is built on each bind, using the default locale and time zone.
        val formattedDate =
            SimpleDateFormat(
                "yyyy.MM.dd HH:mm"
            ).format(Date(item.modifiedTime))
        with(cBind) {
            tvDate.text = formattedDate
            tvSize.text = item.formattedSize
            tvName.text = item.name
            root.setOnClickListener { view ->
                openFile(
                    cBind,
                    item,
                    view
                )
            }
            ivFileType.setImageResource(if (isDoc) R.mipmap.audit_doc_type else R.mipmap.audit_audio_file_ic)
            //最后一项不显示间隔
            cBind.space.visibility = if (position == files.size - 1) View.GONE else View.VISIBLE
        }
    }

}
