/*
 * Shows the device's pictures, videos, audio files or documents under date headers, with the type
 * set by an enum ordinal passed in the "fileType" extra. start writes that ordinal. init creates
 * the helper and the outer adapter, and each onResume reloads the files: they are read off the
 * main thread, grouped by a formatted date label and submitted as (label, files) pairs. Each group
 * row then builds its own child adapter and layout manager from the same type: a four-column grid
 * for pictures and videos, a vertical list for audio and documents.
 */
package com.bytedance.android.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.databinding.AuditActivityMediaFileViewBinding
import com.bytedance.android.databinding.AuditFileItemBinding
import com.bytedance.android.databinding.AuditGridImageVidItemsBinding
import com.bytedance.android.databinding.AuditMediaGroupItemsBinding
import com.bytedance.android.fragment.AuditFragmentHome
import com.bytedance.android.fragment.AuditFragmentHome.MediaType
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.bytedance.android.libui.utils.DeepCleanHelper
import com.bytedance.android.libui.utils.GenericAdapter
import com.bytedance.android.libui.utils.GenericAdapterV2
import com.bytedance.android.libui.utils.WeiXinCleanHelper
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 页面用于展示通用文件
 */
class AuditMediaFileViewActivity : BaseActivity<AuditActivityMediaFileViewBinding>() {
    /**
     * One entry per date label, paired with that label's files; created in init and filled by
     * fetchFiles.
     */
    private lateinit var groupedMediaAdapter: GenericAdapter<Pair<String, List<DeepCleanHelper.FileInfo>>, AuditMediaGroupItemsBinding>

    /**
     * Created in init; onResume reads isInitialized on it before loading.
     */
    private lateinit var deepCleanHelper: DeepCleanHelper

    override fun getVB(): AuditActivityMediaFileViewBinding {
        return AuditActivityMediaFileViewBinding.inflate(layoutInflater)
    }

    /**
     * Runs on the lifecycle scope, so the load ends with the activity; the progress bar stays
     * visible until the list and empty views have been switched.
     */
    private fun fetchFiles() = lifecycleScope.launch {
        binding.progressBar.visibility = View.VISIBLE
        val mediaFiles = fetchMediaFile()
        // groupBy keeps keys in order of first appearance, so groups follow the order in which the
        // helper returned the files.
        val grouped = mediaFiles.groupBy {
            // The third argument is true only for images and videos; the resulting label is the
            // group key, so files with equal labels share one row.
            DeepCleanHelper.getFormatDateBySimpleDateFormat(
                it.modifiedTime,
                true,
                (it.isVideo || it.isImage)
            )
        }.toList()
        groupedMediaAdapter.submitList(grouped)
        // An empty result hides the list and shows the empty layout instead.
        binding.recyclerview.visibility = if (grouped.isNotEmpty()) View.VISIBLE else View.GONE
        binding.emptyLayout.visibility = if (grouped.isNotEmpty()) View.GONE else View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Switches to the IO dispatcher for the reads and hands the list back on the caller's context.
     */
    private suspend fun fetchMediaFile(): List<DeepCleanHelper.FileInfo> = withContext(Dispatchers.IO) {
        when (getCurFileType()) {
            // Pictures and videos come from the same media query and are split here by their
            // flags.
            AuditFragmentHome.MediaType.PIC, AuditFragmentHome.MediaType.VID -> deepCleanHelper.getMediaFiles()
                .filter {
                    if (getCurFileType() == AuditFragmentHome.MediaType.VID) it.isVideo else it.isImage
                }

            // Audio entries wrap a FileInfo, which is unwrapped so every type yields the same list
            // type.
            AuditFragmentHome.MediaType.AUDIO -> deepCleanHelper.getAudioFiles().map { it.fileInfo }
            else -> deepCleanHelper.getAllDocuments()
        }
    }

    /**
     * A missing extra gives 0, which selects the first MediaType constant.
     */
    private fun getCurFileType(): AuditFragmentHome.MediaType {
        val mediaTypeOrdinal =
            intent.getIntExtra("fileType", 0).coerceAtMost(MediaType.values().size)
        return MediaType.values()[mediaTypeOrdinal]
    }

    /**
     * The binder also gets the whole group list so it can tell which row is last.
     */
    private fun getFileChildAdapter(
        isDoc: Boolean = false,
        list: List<DeepCleanHelper.FileInfo>
    ) = GenericAdapterV2(MediaGroupBinder(isDoc, list), AuditFileItemBinding::class).apply {
        submitList(list)
    }

    private fun getGroupedMediaAdapter() =
        GenericAdapterV2({ cBind: AuditMediaGroupItemsBinding, item: Pair<String, List<DeepCleanHelper.FileInfo>>, _: Int ->
            cBind.tvDate.text = item.first
            // A fresh child adapter is built on every bind of a group row, so rebinding a recycled
            // row replaces its adapter and items.
            val recyclerViewAdapter = when (getCurFileType()) {
                AuditFragmentHome.MediaType.PIC, AuditFragmentHome.MediaType.VID -> getMediaChildAdapter().apply {
                    submitList(item.second)
                }

                AuditFragmentHome.MediaType.AUDIO, AuditFragmentHome.MediaType.DOC -> getFileChildAdapter(
                    getCurFileType() == AuditFragmentHome.MediaType.DOC,
                    item.second
                )
            }
            cBind.rvMedia.apply {
                adapter = recyclerViewAdapter
                layoutManager =
                    if (getCurFileType() == AuditFragmentHome.MediaType.VID || getCurFileType() == AuditFragmentHome.MediaType.PIC) {
                        GridLayoutManager(cBind.root.context, 4)
                    } else {
                        LinearLayoutManager(
                            cBind.root.context,
                            RecyclerView.VERTICAL,
                            false
                        )
                    }
            }
        }, AuditMediaGroupItemsBinding::class)

    private fun getMediaChildAdapter() =
        GenericAdapterV2(GridMediaBinder, AuditGridImageVidItemsBinding::class)

    /**
     * Reloads every time the screen resumes; the isInitialized check skips the load if init has
     * not yet created the helper.
     */
    override fun onResume() {
        super.onResume()
        WeiXinCleanHelper.onActivityResumed(this)
        if (::deepCleanHelper.isInitialized) {
            fetchFiles()
        }
    }

    /**
     * init does not load files itself; the first load comes from onResume.
     */
    override fun init() {
        ImmersionBar.with(this).init()
        val mediaType = getCurFileType()
        deepCleanHelper = DeepCleanHelper(this)

        groupedMediaAdapter = getGroupedMediaAdapter()
        with(binding) {
            backImg.setOnClickListener { finish() }
            recyclerview.apply {
                adapter = groupedMediaAdapter
            }
            title.text = mediaType.getCnName()
        }

    }

    companion object {
        /**
         * The ordinal stored here is read back by getCurFileType.
         */
        fun start(context: Context, fileType: AuditFragmentHome.MediaType) {
            val intent = Intent(context, AuditMediaFileViewActivity::class.java)
            intent.putExtra("fileType", fileType.ordinal)
            context.startActivity(intent)
        }
    }
}
