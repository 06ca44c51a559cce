/*
 * Lets the user crop the image named by the "input_uri" intent extra inside an oval with a fixed
 * 1:1 box, then returns the cropped image's URI to the caller. onCreate builds the views through
 * the lazy binding, sets up the cropper, wires the rotate, flip and crop buttons and starts an
 * asynchronous image load. The cropper reports back through onSetImageUriComplete after loading
 * and through onCropImageComplete after the crop button's asynchronous crop. Every ending path
 * calls setResult and then finish: RESULT_OK with "result_uri" on success, or finishWithError with
 * RESULT_CANCELED and "error_message".
 */
package com.cysadex.common.frontend

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.android.material.button.MaterialButton
import com.cysadex.cp.DTAC_16383.R


import max.BindingActivity
import max.ImageCropActivityBinding
import max.InsetsPadding
import max.Logger
import androidx.viewbinding.ViewBindings
import max.enableEdgeToEdgeLegacyPadTop

/**
 * Activity for cropping an image to an oval, using the Android Image Cropper library.
 */

class ImageCropActivity : BindingActivity(), CropImageView.OnSetImageUriCompleteListener,
    CropImageView.OnCropImageCompleteListener {
    /**
     * Built on first access, normally the viewBinding() call in onCreate; the crop button's
     * handler reads this same instance later.
     */
    private val binding: ImageCropActivityBinding by lazy(LazyThreadSafetyMode.NONE) { inflateBinding() }

    // Inflates the layout and binds its views, reporting the first required view that is missing.
    private fun inflateBinding(): ImageCropActivityBinding {
        // The root is inflated without a parent, so its layout params are only settled once
        // setContentView attaches it.
        val view = layoutInflater.inflate(R.layout.image_crop_activity, null, false)
        // missingId is moved forward before each lookup, so when a lookup returns null the
        // exception names that view and not a later one.
        var missingId = R.id.cropImageView
        val cropImageView = ViewBindings.findChildViewById(view, R.id.cropImageView) as CropImageView?
        if (cropImageView != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as MaxToolbar?
            if (toolbar != null) {
                missingId = R.id.toolbarCrop
                val toolbarCrop = ViewBindings.findChildViewById(view, R.id.toolbarCrop) as MaterialButton?
                if (toolbarCrop != null) {
                    missingId = R.id.toolbarFlip
                    val toolbarFlip = ViewBindings.findChildViewById(view, R.id.toolbarFlip) as ImageView?
                    if (toolbarFlip != null) {
                        missingId = R.id.toolbarRotate
                        val toolbarRotate = ViewBindings.findChildViewById(view, R.id.toolbarRotate) as ImageView?
                        if (toolbarRotate != null) {
                            // Reached only when all five views were found; the root is cast to
                            // ConstraintLayout, so the layout's root must be one.
                            return ImageCropActivityBinding(
                                view as ConstraintLayout,
                                cropImageView,
                                toolbar,
                                toolbarCrop,
                                toolbarFlip,
                                toolbarRotate
                            )
                        }
                    }
                }
            }
        }
        // Turns the id into its full resource name so the failure message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        private val LOG = Logger(ImageCropActivity::class.java)
    }

    // No views on this screen are padded for window insets.
    override fun insetsTargets(): List<InsetsPadding.Target> {
        return emptyList()
    }

    /**
     * Returns the lazy binding, so the first call here inflates the layout.
     */
    override fun viewBinding(): ImageCropActivityBinding {
        return binding
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(viewBinding().root)

        // The toolbar gets an empty title and a back navigation icon.
        viewBinding().toolbar.setUp(this, "", MaxToolbar.NavigationIcon.BACK, false)

        viewBinding().cropImageView.apply {
            // Ensure cropping box is square.
            // The overlay is internal to the served cropper: setAspectRatio sets its 1:1 ratio and fixes it.
            setAspectRatio(1, 1)
            setFixedAspectRatio(true)

            // Set crop shape to oval and configure guidelines
            cropShape = CropImageView.CropShape.OVAL
            guidelines = CropImageView.Guidelines.ON
            // One resolved colour is shared by the oval border and the guidelines.
            val gridColour = this@ImageCropActivity.getColor(R.color.cropper_grid_color)
            // These options repeat the oval shape, guidelines and fixed ratio set just above and
            // add the border and corner sizes.
            setImageCropOptions(
                CropImageOptions(
                    cropShape = CropImageView.CropShape.OVAL,
                    guidelines = CropImageView.Guidelines.ON,
                    fixAspectRatio = true,
                    borderLineThickness = 8f,
                    borderLineColor = gridColour,
                    borderCornerThickness = 5f,
                    borderCornerOffset = 12f,
                    borderCornerLength = 30f,
                    borderCornerColor = -1,
                    guidelinesThickness = 3f,
                    guidelinesColor = gridColour
                )
            )
            // Listeners are registered before setImageUriAsync below, so the load result can reach
            // onSetImageUriComplete.
            setOnSetImageUriCompleteListener(this@ImageCropActivity)
            setOnCropImageCompleteListener(this@ImageCropActivity)
        }

        viewBinding().apply {
            toolbarRotate.setOnClickListener {
                // Each tap turns the image a quarter turn, so four taps bring it back to the
                // start.
                cropImageView.rotateImage(90)
            }
            toolbarFlip.setOnClickListener {
                cropImageView.flipImageVertically()
            }
            toolbarCrop.setOnClickListener {
                // Cropping runs asynchronously and the result arrives in onCropImageComplete; PNG
                // is a lossless format.
                binding.cropImageView.croppedImageAsync(
                    saveCompressFormat = Bitmap.CompressFormat.PNG
                )
            }
        }


        // API 33 and above use the typed getParcelableExtra; older levels fall back to the untyped
        // form.
        val inputUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("input_uri", Uri::class.java)
        } else {
            intent.getParcelableExtra<Uri>("input_uri")
        }

        if (inputUri != null) {
            viewBinding().cropImageView.setImageUriAsync(inputUri)

        } else {
            // With no URI nothing is loaded: the activity ends at once with RESULT_CANCELED.
            LOG.error("No image URI provided")
            finishWithError("No image URI provided")
        }

        // Runs after setContentView, so the root supplied by the lambda is already attached.
        enableEdgeToEdgeLegacyPadTop(this) { viewBinding().root }
    }

    /**
     * An error takes precedence: a URI is only read when result.error is null.
     */
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        val error = result.error
        if (error == null) {
            val uri = result.uriContent
            if (uri != null) {
                val resultIntent = Intent().apply {
                    putExtra("result_uri", uri)
                }
                // The cropped image's URI goes back to the caller under "result_uri".
                setResult(RESULT_OK, resultIntent)
                finish()
            } else {
                // A crop can finish without an error and still have no uriContent; this is handled
                // as a failure too.
                LOG.error("Cropped URI is null")
                finishWithError("Failed to save cropped image")
            }
        } else {
            LOG.error("Crop failed: ${error.message}")
            finishWithError(error.message ?: "Unknown error")
        }
    }

    /**
     * Called once the load started in onCreate ends; a failed load closes the screen, while a
     * successful one only logs.
     */
    override fun onSetImageUriComplete(view: CropImageView, uri: Uri, exception: Exception?) {
        if (exception != null) {
            LOG.error("Failed to load image: ${exception.message}")
            finishWithError("Failed to load image")
        } else {
            LOG.log(Log.INFO, "Image loaded successfully")
        }
    }

    /**
     * Every failure path ends here, so callers read "error_message" only alongside
     * RESULT_CANCELED.
     */
    fun finishWithError(message: String) {
        val resultIntent = Intent().apply {
            putExtra("error_message", message)
        }
        setResult(RESULT_CANCELED, resultIntent)
        finish()
    }
}
