/*
 * Runs one file conversion chosen by the launching intent and shows its result.
 * handleFileConversion reads a content URI and an ordinal of ConversionType, checks that the URI
 * is readable, then routes to convertDocument or convertToImages. Both launch coroutines in
 * lifecycleScope that pass a conversion lambda to uploadAndConvertFile and read the annex URLs it
 * returns. The success handlers download the results into cacheDir, save them to shared storage
 * and store the new URI in savedUri, then wire the reveal, share and rename buttons that read it.
 * Fatal failures go through showError, which toasts and finishes the activity.
 */
package com.bytedance.android.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bytedance.android.R
import com.bytedance.android.audit.AuditEditConversionTitleDialog
import com.bytedance.android.databinding.AuditActivityFileConversionBinding
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.bytedance.android.libui.utils.WeiXinCleanHelper
import com.bytedance.android.utils.FileConversionUtils
import com.bytedance.android.utils.FileConversionUtils.ConversionType
import com.gyf.immersionbar.ImmersionBar
import com.tracking.connect.dto.FileConversionDto
import com.tracking.connect.vo.response.FileConversionResponse
import kotlinx.coroutines.launch

class AuditFileConversionsActivity : BaseActivity<AuditActivityFileConversionBinding>() {

    companion object {
        const val DOCX_MIME_TYPE = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        const val PDF_MIME_TYPE = "application/pdf"

        /**
         * The extra keys must match the ones read in handleFileConversion and
         * uploadAndConvertFile. actionType is an index into ConversionType.values(), so reordering
         * that enum changes which conversion a caller gets.
         */
        fun start(context: Context, fileUriString: String, actionType: Int) {
            val intent = Intent(context, AuditFileConversionsActivity::class.java).apply {
                putExtra("fileUriString", fileUriString)
                putExtra("mActionType", actionType)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in handleFileConversion before any conversion coroutine launches; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var convertAction: ConversionType
    /**
     * Kept only so showRenameDialog can refuse to open a second dialog while one is still showing.
     */
    private var edtTitleDialog: AuditEditConversionTitleDialog? = null
    /**
     * Holds the URI returned by the save step; the reveal, share and rename actions skip their
     * work while it is null.
     */
    var savedUri: Uri? = null

    override fun getVB(): AuditActivityFileConversionBinding {
        return AuditActivityFileConversionBinding.inflate(layoutInflater)
    }

    /**
     * setupUI runs first, so back and cancel already close the screen while the conversion is
     * loading.
     */
    override fun init() {
        setupUI()
        handleFileConversion()
    }

    private fun setupUI() {
        ImmersionBar.with(this).init()
        binding.backImg.setOnClickListener { finish() }
        binding.btnCancel.setOnClickListener { finish() }
    }

    /**
     * Checks run in order: missing extra, unreadable URI, invalid type. The unreadable case toasts
     * and finishes directly instead of going through showError.
     */
    private fun handleFileConversion() {
        val fileUriString = intent.getStringExtra("fileUriString") ?: run {
            showError("无效的文件路径")
            return
        }
        if (!doesExist(fileUriString)) {
            showToast("找不到这个文件")
            finish()
            return
        }
        val type = intent.getIntExtra("mActionType", -1)

        // getOrNull maps the -1 default for a missing extra, or any out-of-range index, to null
        // instead of throwing.
        val actionType = ConversionType.values().getOrNull(type) ?: run {
            showError("无效的转换类型")
            return
        }
        convertAction = actionType


        // with(FileConversionUtils) brings getTypeLabel, an extension on ConversionType, into
        // scope.
        binding.title.text = with(FileConversionUtils) { convertAction.getTypeLabel() }
        // Any ConversionType other than these five falls through to showError.
        when (actionType) {
            ConversionType.WORD_PDF,
            ConversionType.PDF_WORD,
            ConversionType.IMG_PDF -> {
                convertDocument()
            }

            ConversionType.WORD_IMG,
            ConversionType.PDF_IMG -> {
                convertToImages()
            }

            else -> showError("不支持的转换类型")
        }
    }

    /**
     * The lambda chooses the service call from convertAction; every type except PDF_WORD and
     * WORD_PDF uses the image-to-PDF call, and from handleFileConversion that is only IMG_PDF.
     */
    private fun convertDocument() = lifecycleScope.launch {
        showLoading()

        try {
            // getOrThrow turns a failed Result into an exception, so upload and conversion errors
            // both land in the catch below.
            val response = uploadAndConvertFile {
                when (convertAction) {
                    ConversionType.PDF_WORD -> FileConversionUtils.convertPdfToWord(it).getOrThrow()
                    ConversionType.WORD_PDF -> FileConversionUtils.convertWordToPdf(it).getOrThrow()
                    else -> FileConversionUtils.convertImagesToPdf(it).getOrThrow()
                }
            }

            // A document result uses only the first annex URL; a null or empty annex ends in
            // showError.
            val downloadUrl = response.annex?.firstOrNull() ?: run {
                showError("转换文件失败，请重试")
                return@launch
            }

            handleDocumentConversionSuccess(downloadUrl)

        } catch (e: Throwable) {
            showError(e.message ?: "转换文件时出错，请重试")
        }
    }

    private fun convertToImages() = lifecycleScope.launch {
        showLoading()

        try {
            val response = uploadAndConvertFile {
                if (convertAction == ConversionType.PDF_IMG) {
                    FileConversionUtils.convertPdfToImages(it).getOrThrow()
                } else {
                    FileConversionUtils.convertWordToImages(it).getOrThrow()
                }
            }

            // An empty list passes this check and then fails in handleImageConversionSuccess with
            // "No images downloaded".
            val urls = response.annex ?: run {
                showError("转换文件失败，请重试")
                return@launch
            }

            handleImageConversionSuccess(urls)

        } catch (e: Throwable) {
            showError(e.message ?: "转换文件时出错，请重试")
        }
    }

    private fun doesExist(string: String): Boolean {
        val uri = Uri.parse(string)
        return FileConversionUtils.isContentUriAvailable(this, uri)
    }

    /**
     * Runs as its own coroutine, so convertDocument's try/catch does not cover it; every download
     * or save failure maps to one generic message here.
     */
    private fun handleDocumentConversionSuccess(downloadUrl: String) = lifecycleScope.launch {
        try {
            val file = FileConversionUtils.downloadFile(downloadUrl, cacheDir).getOrThrow()
            // PDF_WORD yields DOCX, while WORD_PDF and IMG_PDF both yield PDF.
            val mime = if (convertAction == ConversionType.PDF_WORD) DOCX_MIME_TYPE else PDF_MIME_TYPE
            savedUri = FileConversionUtils.saveToDownloads(file, this@AuditFileConversionsActivity, contentResolver, mime)
            updateUIForDocumentConversion(file.name)
            setupDocumentConversionListeners()

        } catch (e: Throwable) {
            showError("下载转换后的文件时出错，请稍后重试")
        }
    }

    /**
     * Downloads every URL, decodes each successful file and deletes the cached file only when
     * decoding succeeded. Failed downloads or decodes are dropped, so three URLs with one failed
     * download stack two bitmaps.
     */
    private fun handleImageConversionSuccess(urls: List<String>) = lifecycleScope.launch {
        try {
            val files = FileConversionUtils.downloadMultipleImages(urls, cacheDir)
            val bitmaps = files.mapNotNull { result ->
                result.getOrNull()?.let { file ->
                    BitmapFactory.decodeFile(file.absolutePath)?.also { file.delete() }
                }
            }

            if (bitmaps.isEmpty()) throw Exception("No images downloaded")

            val stackedBitmap = FileConversionUtils.stackBitmaps(bitmaps)
            // The source bitmaps are recycled once stackBitmaps has returned, because only the
            // stacked result is saved.
            bitmaps.forEach { it.recycle() }
            if (stackedBitmap != null) {
                // The current millisecond time in the name keeps repeated saves from reusing one
                // file name.
                savedUri = FileConversionUtils.saveBitmapToGallery(contentResolver, stackedBitmap, "长图片_${System.currentTimeMillis()}.jpg")
                stackedBitmap.recycle()
            } else {
                throw Exception("Failed to merge images")
            }

            updateUIForImageConversion()
            setupImageConversionListeners()

        } catch (e: Throwable) {
            showError("处理图片时出错: ${e.message}")
        }
    }

    private fun revealFile(uri: Uri) {
        FileConversionUtils.openFileLocation(this, uri)
    }

    /**
     * Called only after savedUri has been assigned. Renaming is offered for documents only.
     */
    internal fun setupDocumentConversionListeners() {
        binding.ivEditName.setOnClickListener { showRenameDialog() }

        binding.btnReveal.setOnClickListener {
            savedUri?.let { uri -> revealFile(uri) }
        }

        binding.btnShare.setOnClickListener {
            // isPdf is true for WORD_PDF and IMG_PDF output, matching the MIME type chosen when
            // the file was saved.
            savedUri?.let { uri -> shareFile(uri, convertAction != ConversionType.PDF_WORD) }
        }
    }

    /**
     * No rename listener is set here, and updateUIForImageConversion hides the edit icon.
     */
    internal fun setupImageConversionListeners() {
        binding.btnReveal.setOnClickListener {
            savedUri?.let { uri -> revealFile(uri) }
        }

        binding.btnShare.setOnClickListener {
            savedUri?.let { uri -> shareImage(uri) }
        }
    }

    /**
     * FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content URI without its own
     * storage access.
     */
    private fun shareFile(uri: Uri, isPdf: Boolean) {
        try {
            val mimeType = if (isPdf) PDF_MIME_TYPE else DOCX_MIME_TYPE

            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, uri)
                type = mimeType
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            startActivity(Intent.createChooser(shareIntent, "分享文件"))
        } catch (e: ActivityNotFoundException) {
            showToast("没有找到可以分享的应用")
        }
    }

    private fun shareImage(uri: Uri) {
        try {
            val mimeType = contentResolver.getType(uri) ?: "image/*"

            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, uri)
                type = mimeType
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            startActivity(Intent.createChooser(shareIntent, "分享图片"))
        } catch (e: ActivityNotFoundException) {
            showToast("没有找到可以分享的应用")
        } catch (e: Exception) {
            showToast("分享失败: ${e.message}")
        }
    }

    /**
     * Every fatal path ends here; because finish() follows, the message in tvLoadingText is
     * visible only until the activity closes.
     */
    internal fun showError(message: String) {
        binding.progressBar.isGone = true
        binding.tvLoadingText.text = message
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * The result actions stay hidden until one of the updateUIFor methods shows them.
     */
    private fun showLoading() {
        binding.progressBar.isVisible = true
        binding.loadingLayout.isVisible = true
        binding.conversionResultActions.isGone = true
    }

    /**
     * The callback reads savedUri when the new title is confirmed, not when the dialog opens.
     */
    private fun showRenameDialog() {
        if (edtTitleDialog?.isShowing == true) return

        val dialog = AuditEditConversionTitleDialog(this) { newTitle ->
            updateDocumentTitle(savedUri, newTitle)
        }
        dialog.show()
        edtTitleDialog = dialog
    }

    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Renames by updating DISPLAY_NAME through the resolver. The label changes only when the
     * provider reports at least one updated row; zero rows or an exception show a failure toast.
     */
    private fun updateDocumentTitle(uri: Uri?, newTitle: String) {
        if (uri == null) return
        try {
            val values = android.content.ContentValues().apply {
                put(OpenableColumns.DISPLAY_NAME, newTitle)
            }

            val updated = contentResolver.update(uri, values, null, null)

            if (updated > 0) {
                binding.tvDetails.text = newTitle
                showToast("文档标题已更新")
            } else {
                Log.e("DocumentUpdate", "Failed to update document title")
                showToast("更新文档标题失败")
            }
        } catch (e: Exception) {
            Log.e("DocumentUpdate", "Error updating document title", e)
            showToast("更新文档标题时出错")
        }
    }

    /**
     * Shows the saved file's name and an icon for the output type: Word for PDF_WORD, otherwise
     * PDF.
     */
    internal fun updateUIForDocumentConversion(fileName: String) {
        binding.loadingLayout.isGone = true
        binding.btnCancel.isGone = true
        binding.convertResultLayout.isVisible = true
        binding.conversionResultActions.isVisible = true

        binding.tvDetails.text = fileName
        binding.ivFileType.setImageResource(
            if (convertAction == ConversionType.PDF_WORD) R.mipmap.audit_word_ic
            else R.mipmap.audit_pdf_ic
        )
    }

    @SuppressLint("SetTextI18n")
    internal fun updateUIForImageConversion() {
        binding.loadingLayout.isGone = true
        binding.progressBar.isGone = true
        binding.convertResultLayout.isVisible = true
        binding.conversionResultActions.isVisible = true

        binding.ivEditName.isGone = true
        binding.btnCancel.visibility = View.GONE

        binding.tvDetails.text = "${if (convertAction == ConversionType.PDF_IMG) "PDF" else "Word"}转换为长图像完成"
        binding.ivFileType.setImageResource(R.mipmap.audit_pic_ic)
    }

    // 辅助方法
    private suspend fun uploadAndConvertFile(convertOperation: suspend (FileConversionDto) -> FileConversionResponse): FileConversionResponse {
        // Reads the URI again from the intent; handleFileConversion has already returned before
        // any conversion when the extra is missing.
        val fileUriString = checkNotNull(intent.getStringExtra("fileUriString"))
        val uri = Uri.parse(fileUriString)
        // The upload finishes before convertOperation runs, and the lambda receives a DTO whose
        // annex holds only the uploaded file's reference.
        val uploadFileUri = FileConversionUtils.uploadFileUri(this, uri).getOrThrow()

        val fileConversionDto = FileConversionDto().apply {
            annex = listOf(uploadFileUri)
        }

        return convertOperation(fileConversionDto)
    }

    /**
     * Calls WeiXinCleanHelper on every resume, not only on the first start.
     */
    override fun onResume() {
        super.onResume()
        WeiXinCleanHelper.onActivityResumed(this)
    }

}
