/*
 * Shows a list of Word (.docx) or PDF documents found on the device and lets the user pick one to
 * convert. The conversion type arrives as an enum ordinal in the launching intent. It decides the
 * MIME filter, the title and the row icon. fetchFiles loads the list in a coroutine and installs
 * the adapter. Taps and checkbox changes go through updateSelection, which keeps a single
 * selection in lastSelectedPos and lastSelectedFile. The select button passes that file's URI and
 * the conversion type on to AuditFileConversionsActivity.
 */
package com.bytedance.android.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.bytedance.android.R
import com.bytedance.android.databinding.AuditActivityFileSelectionBinding
import com.bytedance.android.databinding.AuditFileItemBinding
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.bytedance.android.libui.utils.DeepCleanHelper
import com.bytedance.android.libui.utils.GenericAdapterV2
import com.bytedance.android.utils.FileConversionUtils.ConversionType
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date

class AuditFileSelectionActivity : BaseActivity<AuditActivityFileSelectionBinding>() {
    companion object {

        fun start(context: Context, type: ConversionType) {
            val starter = Intent(context, AuditFileSelectionActivity::class.java)
            // The type travels as its ordinal; getConversionAction reads it back with default 0,
            // so a missing extra counts as the enum's first constant.
            starter.putExtra("mType", type.ordinal)
            context.startActivity(starter)
        }
    }

    private lateinit var deepCleanHelper: DeepCleanHelper
    private lateinit var fileAdapter: GenericAdapterV2<DeepCleanHelper.FileItem, AuditFileItemBinding>
    /**
     * Together with lastSelectedPos this holds at most one chosen row; -1 and null mean nothing is
     * selected, and updateSelection always changes both together.
     */
    private var lastSelectedFile: DeepCleanHelper.FileItem? = null
    private var lastSelectedPos = -1

    /**
     * Loading runs in lifecycleScope, so it is cancelled with the activity. The list and select
     * button show only for a non-empty result, the empty layout otherwise, and the progress bar is
     * hidden either way.
     */
    private fun fetchFiles() = lifecycleScope.launch {
        val types =
            if (isDocx()) { listOf("application/vnd.openxmlformats-officedocument.wordprocessingml.document") }
            else listOf("application/pdf")
        val files = deepCleanHelper.getAllDocuments(types)
        fileAdapter = getFileAdapter(files)
        binding.recyclerview.adapter = fileAdapter
        binding.recyclerview.isVisible =
            files.isNotEmpty()
        binding.progressBar.isVisible = false
        binding.emptyLayout.isVisible = files.isEmpty()
        binding.btnSelect.isVisible =
            files.isNotEmpty()
    }

    private fun getConversionAction() =
        intent.getIntExtra("mType", 0)

    @SuppressLint("SimpleDateFormat")
    private fun getFileAdapter(files: List<DeepCleanHelper.FileItem>): GenericAdapterV2<DeepCleanHelper.FileItem, AuditFileItemBinding> =
        GenericAdapterV2<DeepCleanHelper.FileItem, AuditFileItemBinding>({ cBind, item, position ->
            val iconSize = (36 * resources.displayMetrics.density).toInt()
            cBind.ivFileType.updateLayoutParams<LinearLayout.LayoutParams> {
                width = iconSize
                height = iconSize
            }
            cBind.checkBox.isVisible = true
            cBind.tvName.text = item.name
            cBind.tvSize.text = item.sizeText
            // dateModified is taken as epoch milliseconds and shown as, for example, 2021.03.07.
            val sdf = SimpleDateFormat("yyyy.MM.dd")
            cBind.tvDate.text = sdf.format(Date(item.dateModified))
            cBind.ivFileType.setImageResource(
                if (isDocx()) R.mipmap.audit_word_ic
                else R.mipmap.audit_pdf_ic
            )
            cBind.root.setOnClickListener {
                updateSelection(position, item, !cBind.checkBox.isChecked)
            }
            // The old listener is removed before isChecked is set, so binding a recycled row
            // cannot fire the listener of the row it last showed.
            cBind.checkBox.setOnCheckedChangeListener(null)
            cBind.checkBox.isChecked = lastSelectedPos == position
            cBind.checkBox.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                buttonView.post {
                    updateSelection(position, item, isChecked)
                }
            }
            // The trailing spacer is hidden on the last item
            cBind.space.isVisible = position != files.size - 1
        }, AuditFileItemBinding::class).apply { submitList(files) }

    private fun updateSelection(position: Int, item: DeepCleanHelper.FileItem, isSelected: Boolean) {
        if (isSelected) {
            // The previous row is refreshed first. If row 1 was selected and row 3 is tapped, both
            // rebinds run after lastSelectedPos becomes 3, so row 1 unchecks and row 3 checks.
            fileAdapter.notifyItemChanged(lastSelectedPos)
            lastSelectedPos = position
            lastSelectedFile = item
            fileAdapter.notifyItemChanged(lastSelectedPos)
        } else {
            // Deselecting clears the state and rebinds only the tapped row.
            lastSelectedPos = -1
            lastSelectedFile = null
            fileAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Only the two Word-source types read .docx files; every other type falls back to PDF.
     */
    private fun isDocx() =
        getConversionAction() == ConversionType.WORD_PDF.ordinal || getConversionAction() == ConversionType.WORD_IMG.ordinal

    override fun init() {
        deepCleanHelper = DeepCleanHelper(this)
        ImmersionBar.with(this).init()
        binding.backImg.setOnClickListener {
            finish()
        }
        fetchFiles()
        binding.title.text     = if (isDocx()) "导入WORD" else "导入PDF"
        // With no item animator, notifyItemChanged rebinds rows without change animations.
        binding.recyclerview.itemAnimator = null
        binding.btnSelect.setOnClickListener {
            // Without a selection the button does nothing; finish removes the picker once
            // conversion starts.
            val selectedFile = lastSelectedFile ?: return@setOnClickListener
            AuditFileConversionsActivity.start(
                this,
                fileUriString = selectedFile.uri.toString(),
                getConversionAction()
            )
            finish()
        }
    }

    override fun getVB() = AuditActivityFileSelectionBinding.inflate(layoutInflater)


}
