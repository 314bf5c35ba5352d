package com.bytedance.android.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bytedance.android.databinding.AuditActivityCameraBinding
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.bytedance.android.utils.FileConversionUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch

/**
 * 拍照或从相册选图，裁剪后上传，识别出图片中的文字，再交给 AuditOCRTextPreviewActivity 显示。
 */
class AuditCameraActivity : BaseActivity<AuditActivityCameraBinding>() {

    companion object {
        fun launch(context: Context, type: FileConversionUtils.ConversionType) {
            val intent = Intent(context, AuditCameraActivity::class.java).apply {
                // Passed as the enum's index, like AuditFileConversionsActivity's mActionType. Only
                // TEXT_OCR opens this screen for now.
                putExtra("mActionType", type.ordinal)
            }
            context.startActivity(intent)
        }
    }

    // Created up front so the take-picture button always has one; until the camera is bound it
    // reports an error instead of a picture.
    private val imageCapture = ImageCapture.Builder().build()

    // Both launchers are registered while the activity is created, as the result API requires.
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                startCamera()
            } else {
                showToast("需要相机权限才能拍照")
            }
        }

    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            // A closed picker gives null and changes nothing.
            uri ?: return@registerForActivityResult
            val bitmap = try {
                contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            if (bitmap == null) {
                showToast("无法读取这张图片")
            } else {
                binding.imageCropper.showBitmap(bitmap)
            }
        }

    override fun getVB(): AuditActivityCameraBinding {
        return AuditActivityCameraBinding.inflate(layoutInflater)
    }

    override fun init() {
        ImmersionBar.with(this).init()
        binding.backImg.setOnClickListener { finish() }
        binding.takePic.setOnClickListener { takePicture() }
        binding.chooseGallery.setOnClickListener { galleryLauncher.launch("image/*") }
        binding.btnExtract.setOnClickListener { extractText() }

        // The camera is bound only once the permission is granted.
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(binding.previewView.surfaceProvider)
            }
            // Unbound first, so a second grant does not bind the use cases twice.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun takePicture() {
        imageCapture.takePicture(ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                // The Bitmap is a copy, so the frame is closed before it is shown.
                val bitmap = image.toBitmap()
                image.close()
                binding.imageCropper.showBitmap(bitmap)
            }

            override fun onError(exception: ImageCaptureException) {
                showToast("拍照失败，请重试")
            }
        })
    }

    /**
     * With no picture shown, cropBitmap gives null and nothing happens. A picture can be cropped
     * once; after that it must be taken or chosen again.
     */
    private fun extractText() {
        val cropped = binding.imageCropper.cropBitmap() ?: return
        binding.loadingLayout.isVisible = true
        lifecycleScope.launch {
            try {
                val savedUri = FileConversionUtils.saveBitmapToGallery(contentResolver, cropped)
                    ?: throw IllegalStateException("保存图片失败")
                val uploadedUrl = FileConversionUtils.uploadFileUri(this@AuditCameraActivity, savedUri).getOrThrow()
                val response = FileConversionUtils.getOCRTextFromLLM(uploadedUrl).getOrThrow()
                // The service answers an empty text when the picture holds none.
                AuditOCRTextPreviewActivity.start(this@AuditCameraActivity, response.content.orEmpty())
            } catch (e: Throwable) {
                showToast("提取文字失败，请重试")
            } finally {
                binding.loadingLayout.isGone = true
            }
        }
    }

    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
