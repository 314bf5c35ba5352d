/*
 * Binds one grid cell for an image or video: it shows a duration label only for videos, loads the
 * thumbnail from the item's URI with Glide and opens the file's location on tap. It holds no
 * state, so a single object serves every grid adapter.
 */
package com.bytedance.android.activity

import android.view.View
import com.bumptech.glide.Glide
import com.bytedance.android.databinding.AuditGridImageVidItemsBinding
import com.bytedance.android.libui.utils.DeepCleanHelper
import com.bytedance.android.utils.FileConversionUtils

internal object GridMediaBinder :
    (AuditGridImageVidItemsBinding, DeepCleanHelper.FileInfo, Int) -> Unit {
    override fun invoke(
        cBind: AuditGridImageVidItemsBinding,
        item: DeepCleanHelper.FileInfo,
        position: Int
    ) {
        with(cBind) {
            // 更新媒体项 UI
            tvDuration.visibility =
                if (item.isVideo) View.VISIBLE else View.GONE
            // The text is set only when a duration exists; for items that are not videos the label
            // is hidden anyway.
            item.duration
                ?.let { tvDuration.text = DeepCleanHelper.formatDuration(it) }
            // 加载缩略图
            Glide.with(ivThumbnail).load(item.uri).into(ivThumbnail)
            root.setOnClickListener {
                openFile(cBind, item, it)
            }
        }
    }

    private fun openFile(
        cBind: AuditGridImageVidItemsBinding,
        item: DeepCleanHelper.FileInfo,
        view: View
    ) {
        // The non-null assertion throws if the item has no URI.
        FileConversionUtils.openFileLocation(cBind.root.context, item.uri!!)
    }
}
