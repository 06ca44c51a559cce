/*
 * Plays a videomail full screen. The folder and message id come from the intent extras, and the
 * message store builds the video's URI from them. A local URI plays straight away, while an https
 * URI is first downloaded into the external cache behind a cancellable progress dialog. The
 * download reports back through onValueChanged, which either plays the file or deletes it. The
 * playback position is kept across pause, resume and saved instance state.
 */
package com.cysadex.vm.frontend

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.widget.MediaController
import androidx.activity.addCallback
import com.cysadex.cp.DTAC_16383.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import max.BaseInjectActivity
import max.BooleanCallback
import max.DownloadFilesTask
import android.app.ProgressDialog
import max.Logger2
import max.MeetingDataStore
import max.ScreenName
import max.ToastDisplay
import max.VideomailBinding
import org.koin.core.component.inject
import java.io.File

class VideoViewerActivity : BaseInjectActivity(), BooleanCallback {
    override val screen: ScreenName = ScreenName.VOICEMAIL_VIDEO_PLAYER
    private val notifier: ToastDisplay by inject()
    private var folder: Int = 0
    private var messageId: Long = 0
    private var videoUri: Uri? = null
    private var playbackPosition: Int = 0
    private var downloadTask: DownloadFilesTask? = null
    private var progressDialog: ProgressDialog? = null
    private val messageRepository: MeetingDataStore by inject()

    private val binding: VideomailBinding by lazy(LazyThreadSafetyMode.NONE) {
        VideomailBinding.inflate(layoutInflater)
    }

    /**
     * Example: message id 42 maps to video/42.mp4 under the external cache directory.
     */
    private val videoFile: File
        get() {
            var dir = File(externalCacheDir, "video")
            dir = File(dir, "$messageId.mp4")
            return dir
        }

    public override fun onSaveInstanceState(savedInstanceState: Bundle) {
        LOG.d("onSaveInstanceState")
        savedInstanceState.putInt("playback pos", binding.videoView.currentPosition)
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        LOG.d("onRestoreInstanceState")
        playbackPosition = savedInstanceState!!.getInt("playback pos")
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onCreate(savedInstState: Bundle?) {
        super.onCreate(savedInstState)
        setContentView(binding.rootView)
        // Must run before buildUri, since it fills folder and messageId from the extras.
        binding.initialize()

        val uri = messageRepository.buildUri(folder, messageId)
        val videoView = binding.videoView

        val mediaController = MediaController(this)
        mediaController.setAnchorView(videoView)
        videoView.setMediaController(mediaController)

        if ("https".equals(uri.scheme, ignoreCase = true)) {
            LOG.d("Voicemail manually downloading video from server")
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                val videoFile = videoFile

                // Query the nearest directory on the path that StatFs accepts
                var statDir: File? = videoFile
                var stat: StatFs? = null
                // The file, and even its folder, may not exist yet. Each path that StatFs rejects
                // is therefore replaced by its parent until one is accepted.
                while (statDir != null) {
                    try {
                        stat = StatFs(statDir.path)
                        break
                    } catch (e: Exception) {
                        statDir = statDir.parentFile
                    }
                }

                // Needs more than 10,000,000 free bytes. For example, 3,000 free blocks of 4,096
                // bytes give 12,288,000, which passes.
                if (stat!!.availableBlocks.toLong() * stat.blockSize > 10000000L) {
                    this.videoUri = Uri.fromFile(videoFile)
                    // An existing file is taken as a finished earlier download and is played at
                    // once.
                    if (!videoFile.exists()) {
                        val dialog = ProgressDialog(this)
                        // Back dismisses the dialog and closes the screen; onDestroy then cancels
                        // the download.
                        onBackPressedDispatcher.addCallback(this) {
                            dialog.dismiss()
                            finish()
                        }
                        progressDialog = dialog
                        dialog.setMessage(getString(R.string.please_wait))
                        progressDialog?.setCancelable(true)
                        progressDialog?.show()
                        val videoSrcUri = messageRepository.buildUri(folder, messageId)
                        // The task gets this activity as its BooleanCallback, so its result
                        // arrives in onValueChanged.
                        val task = DownloadFilesTask(this)
                        val destUri = videoUri!!
                        task.scope.launch {
                            task.download(videoSrcUri, destUri)
                        }
                        downloadTask = task
                    } else {
                        onValueChanged(true)
                    }
                } else {
                    notifier.showToast(R.string.videomail_requires_more_space)
                    finish()
                }
            } else {
                notifier.showToast(R.string.videomail_requires_SD_card)
                finish()
            }
        } else {
            LOG.d("Voicemail playing local video - Uri: $uri")
            videoView.setVideoURI(uri)
            videoView.seekTo(playbackPosition)
            videoView.start()
        }
    }

    private fun VideomailBinding.initialize() {
        val bundle = intent.extras!!
        folder = bundle.getInt("Folder")
        messageId = bundle.getLong("MessageId")

        videomailToolbar.setUp(
            this@VideoViewerActivity,
            R.string.videomail_toolbar_title,
        )
    }

    /**
     * BooleanCallback result: true plays videoUri from playbackPosition, unless the activity is
     * finishing.
     */
    override fun onValueChanged(valx: Boolean) {
        LOG.d("onValueChanged: $valx")
        progressDialog?.dismiss()

        if (!isFinishing && valx) {
            val videoUri = this.videoUri
            LOG.d("Voicemail playing manually downloaded video - Uri: $videoUri")
            binding.videoView.setVideoURI(videoUri)
            binding.videoView.seekTo(playbackPosition)
            binding.videoView.start()
            return
        }

        // On failure, or when the activity is finishing, the file at videoUri is deleted. This
        // keeps the existence check in onCreate from later treating a partial file as complete.
        this.videoUri?.let { uri ->
            val path = uri.path
            File(path!!).delete()
        }
    }

    override fun onDestroy() {
        // Cancelling the task's scope stops the download once the screen is gone.
        downloadTask?.let { it.scope.cancel() }

        downloadTask = null

        progressDialog?.dismiss()
        super.onDestroy()
    }

    override fun onPause() {
        val videoView = binding.videoView
        // The position is stored here so that onResume can seek back to it.
        playbackPosition = videoView.currentPosition
        if (videoView.isPlaying) {
            videoView.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val videoView = binding.videoView
        // A position of 0 needs no seek; start runs either way.
        if (playbackPosition != 0) {
            videoView.seekTo(playbackPosition)
        }
        videoView.start()
    }

    companion object {
        private val LOG = Logger2(VideoViewerActivity::class.java)
    }
}
