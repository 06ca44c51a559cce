/*
 * Holds the views of the remote video area under one RelativeLayout root, including a nested
 * binding for the local video, so callers can reach the spinner, texts and surfaces directly.
 */
package max;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysadex.pjsip.VideoSurface;

public final class RemoteVideoBinding implements ViewBinding {
   public final RelativeLayout rootView;
   /**
    * Plain View fields: only generic View operations such as visibility are available without a
    * cast.
    */
   public final View dim;
   public final View hideRemoteVideoView;
   /**
    * A nested binding, so the local video's own views are reached through it.
    */
   public final LocalVideoBinding localVideoSurround;
   public final TextView noVideoText;
   public final ProgressBar progressSpinner;
   public final TextView progressText;
   public final VideoSurface remoteVideo;

   public RemoteVideoBinding(RelativeLayout rootView, View dim, View hideRemoteVideoView, LocalVideoBinding localVideoSurround, TextView noVideoText, ProgressBar progressSpinner, TextView progressText, VideoSurface remoteVideo) {
	  this.rootView = rootView;
	  this.dim = dim;
	  this.hideRemoteVideoView = hideRemoteVideoView;
	  this.localVideoSurround = localVideoSurround;
	  this.noVideoText = noVideoText;
	  this.progressSpinner = progressSpinner;
	  this.progressText = progressText;
	  this.remoteVideo = remoteVideo;
   }

   @Override
   public View getRoot() {
	  return this.rootView;
   }
}
