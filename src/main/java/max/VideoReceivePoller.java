/*
 * Half-second poll that uses the native receive timer to decide whether remote video is arriving
 * in an InVideoCallActivity. It updates the waiting, no-video and video views to match, and falls
 * back to an audio call after 20 seconds without video. The last timer reading, whether video was
 * ever seen and whether the timeout was reached are kept in activity fields. Each run reposts
 * itself on the activity's handler, including when the activity is finishing.
 */
package max;

import android.os.SystemClock;

import com.cysadex.call.frontend.InVideoCallActivity;
import com.cysadex.pjsip.VideoSurface;

import java.util.Collections;

public final class VideoReceivePoller implements Runnable {
   public final InVideoCallActivity activity;

   public VideoReceivePoller(InVideoCallActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      InVideoCallActivity activity = this.activity;
      int timeSinceRX = VideoSurface.timeSinceRX(activity.activeCallId);
      Logger2 log = InVideoCallActivity.log;
      if (!activity.isFinishing()) {
         // A reading of -1 means nothing was received. A smaller reading than last time means a
         // packet arrived since the previous poll, for example 480 ms and then 20 ms.
         boolean receiving = timeSinceRX != -1;
         boolean wasReceived = activity.keypadRequested;
         // Once video has been seen, it also counts as active while the last packet is under 3000
         // ms old.
         boolean recentlyReceived = wasReceived && receiving && timeSinceRX < 3000;
         int lastTime = activity.lastCallState;
         boolean advanced = lastTime > 0 && timeSinceRX < lastTime;
         boolean previousState = activity.creationDone;
         boolean videoActive = receiving && advanced || recentlyReceived;

         activity.creationDone = videoActive;
         activity.lastCallState = timeSinceRX;
         if (videoActive && !wasReceived) {
            activity.keypadRequested = true;
         }

         if (!activity.creationDone) {
            // The timeout is measured from startTime2. Once it passes 20 s the flag stays set, and
            // every later poll without video calls switchToAudioCall.
            long seconds = (SystemClock.elapsedRealtime() - activity.startTime2) / 1000;
            if (!activity.pendingVideoRequest && seconds > 20L) {
               log.log(4, "Timed out waiting for video - assume other party is not sending it");
               activity.pendingVideoRequest = true;
            }

            if (activity.pendingVideoRequest) {
               activity.switchToAudioCall();
            }
         }

         RemoteVideoBinding binding = activity.getRemoteVideoBinding();
         if (activity.creationDone) {
            binding.progressText.setVisibility(8);
            binding.noVideoText.setVisibility(8);
         } else if (activity.pendingVideoRequest) {
            binding.progressText.setVisibility(8);
            binding.noVideoText.setVisibility(0);
         } else {
            binding.progressText.setVisibility(0);
            binding.noVideoText.setVisibility(8);
         }

         // The spinner always mirrors the progress text, and the cover view shows whenever video
         // is not active.
         binding.progressSpinner.setVisibility(binding.progressText.getVisibility());
         binding.hideRemoteVideoView.setVisibility(activity.creationDone ? 8 : 0);
         // Analytics is told only about transitions, and only while data is being received after
         // video has been seen at least once.
         if (activity.creationDone != previousState && receiving && activity.keypadRequested) {
            activity.getInCallAnalytics().getReportBuilder().report("Call - Receive video", Collections.singletonMap("Receive video", DiagnosticUtils.onOff(activity.creationDone)));
         }
      }

      // Poll again in half a second
      activity.handler.postDelayed(this, 500L);
   }
}
