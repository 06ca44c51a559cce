package io.sentry.android.replay;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.google.android.material.textfield.TextInputLayout;
import com.cysadex.call.frontend.CallAlertActivity;
import com.cysadex.call.frontend.InVideoCallActivity;
import com.cysadex.call.frontend.MakeCallActivity;
import com.cysadex.im.frontend.Recipient;
import com.cysadex.im.frontend.textsender.TextSenderFragment;
import com.cysadex.meeting.frontend.IncomingMeetingActivity;
import com.cysadex.overlay.ui.SimpleMessageOverlay;
import com.cysadex.pjsip.AudioDriver;
import com.yubico.yubikit.android.ui.YubiKeyPromptActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import max.CallStateNotifier;
import max.DispatchRunnable;
import max.Logger3;
import max.VideoReceivePoller;
import max.bw3;
import max.ch0;
import max.ez0;
import max.gz;
import max.h52;
import max.j94;
import max.jg1;
import max.m94;
import max.o40;
import max.o90;
import max.r40;
import max.wv1;
import max.xg3;
import max.z92;
import max.zw0;

/**
 * Runs one of several unrelated tasks on e, chosen by the id given at construction. Any id without
 * its own case goes to the last branch.
 */
@SuppressWarnings("all")
public final class l implements Runnable {
  public final int d_3;
  public final Object e;

  public l(Object obj, int id2) {
    this.d_3 = id2;
    this.e = obj;
  }

  /**
   * Any throwable, checked ones included, leaves run unchanged and unwrapped.
   */
  @Override  // java.lang.Runnable
  public final void run() {
    try {
      runTask();
    }
    catch(Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private void runTask() throws Throwable {
    int i = this.d_3;
    Object obj = this.e;
    d replay = null;
    boolean z = true;
    switch(i) {
      case 0: {
        // Restores an unfinished replay segment left on disk and captures it
        ReplayIntegration replayIntegration = (ReplayIntegration)obj;
        io.sentry.v options = replayIntegration.k;
        if(options == null) {
          wv1.d("options");
          throw null;
        }
        // The replay id comes from the scope cache. When it is absent or equals the empty id,
        // nothing is restored and w still runs with an empty string.
        String replayIdString = (String)io.sentry.cache.c.b(options, ".scope-cache", "replay.json", String.class, null);
        if(replayIdString == null) {
          replayIntegration.w("");
          return;
        }
        io.sentry.protocol.q replayId = new io.sentry.protocol.q(replayIdString);
        if(replayId.equals(io.sentry.protocol.q.e)) {
          replayIntegration.w("");
          return;
        }
        io.sentry.v replayOptions = replayIntegration.k;
        if(replayOptions == null) {
          wv1.d("options");
          throw null;
        }
        String outboxPath = replayOptions.getCacheDirPath();
        File path;
        // An empty or missing cache directory only logs a warning, and path stays null.
        if(outboxPath != null && outboxPath.length() != 0) {
          path = new File(replayOptions.getCacheDirPath(), "replay_" + replayId);
          path.mkdirs();
        }
        else {
          replayOptions.getLogger().f(io.sentry.t.WARNING, "SentryOptions.cacheDirPath is not set, session replay is no-op");
          path = null;
        }
        File cacheFile = new File(path, ".ongoing_segment");
        if(!cacheFile.exists()) {
          replayOptions.getLogger().f(io.sentry.t.DEBUG, "No ongoing segment found for replay: %s", replayId);
          io.sentry.android.core.internal.util.l.a(path);
        }
        else {
          LinkedHashMap<String, String> values = new LinkedHashMap<>();
          // Each line is split at its first '=' only, so a value may itself contain '='. A
          // repeated key keeps its last value.
          try(BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(cacheFile), gz.b), 0x2000)) {
            for(Object line: new o90(new z92(reader))) {
              List parts = m94.m0((String)line, new String[]{"="}, 2);
              values.put((String)parts.get(0), (String)parts.get(1));
            }
          }
          String heightValue = values.get("config.height");
          Integer height = heightValue != null ? j94.N(heightValue) : null;
          String widthValue = values.get("config.width");
          Integer width = widthValue != null ? j94.N(widthValue) : null;
          String frameRateValue = values.get("config.frame-rate");
          Integer frameRate = frameRateValue != null ? j94.N(frameRateValue) : null;
          String bitRateValue = values.get("config.bit-rate");
          Integer bitRate = bitRateValue != null ? j94.N(bitRateValue) : null;
          String segmentIdValue = values.get("segment.id");
          Integer segmentId = segmentIdValue != null ? j94.N(segmentIdValue) : null;
          Date timestamp;
          try {
            String timestampValue = values.get("segment.timestamp");
            // An absent timestamp or type is parsed as an empty string. A parse failure then ends
            // as null, the same as a bad value.
            timestamp = ch0.s((timestampValue == null ? "" : timestampValue));
          }
          catch(Throwable unused_ex) {
            timestamp = null;
          }
          io.sentry.w.b replayType;
          try {
            String replayTypeValue = values.get("replay.type");
            replayType = io.sentry.w.b.valueOf((replayTypeValue == null ? "" : replayTypeValue));
          }
          catch(Throwable unused_ex) {
            replayType = null;
          }
          // All eight values must be present, and a segment id of -1 counts as missing. Otherwise
          // the replay directory is deleted and nothing is captured.
          if(height != null && width != null && frameRate != null && bitRate != null && segmentId != null && segmentId.intValue() != -1 && timestamp != null && replayType != null) {
            d0 videoConfig = new d0(width.intValue(), height.intValue(), 1.0f, 1.0f, frameRate.intValue(), bitRate.intValue());
            i replayCache = new i(replayOptions, replayId);
            ArrayList frames = replayCache.r;
            File cacheDir = replayCache.k();
            if(cacheDir != null) {
              cacheDir.listFiles(new f(replayCache, 0));
            }
            if(!frames.isEmpty()) {
              if(frames.size() > 1) {
                o40.c0(frames, new g<>());
              }
              io.sentry.w.b sessionType = io.sentry.w.b.SESSION;
              // Only a SESSION replay keeps its stored segment id and timestamp. Any other type
              // restarts at segment 0, timed from its first frame.
              int index = (replayType == sessionType ? segmentId.intValue() : 0);
              if(replayType != sessionType) {
                timestamp = ch0.r(((k)r40.k0(frames)).b);
              }
              // The duration runs from the start time to the last frame plus one frame interval.
              // For example, start 1000, last frame 5000 and 2 fps give 4000 + 500 = 4500 ms.
              // Integer division makes 3 fps add 333.
              long duration = ((k)r40.t0(frames)).b - timestamp.getTime() + 1000 / frameRate.intValue();
              String recording = values.get("replay.recording");
              Iterable events;
              // A missing recording, or one without events, falls back to ez0.d. Parsed events are
              // copied into a new list.
              if(recording != null) {
                io.sentry.j parsedRecording = replayOptions.getSerializer().c(new StringReader(recording), io.sentry.j.class);
                if((parsedRecording != null ? parsedRecording.e_3 : null) != null) {
                  events = new LinkedList<>(parsedRecording.e_3);
                }
                else {
                  events = null;
                }
                if(events == null) {
                  events = ez0.d;
                }
              }
              else {
                events = ez0.d;
              }
              String screenAtStart = values.get("replay.screen-at-start");
              List sortedEvents = r40.F0(events, new h(0));
              replay = new d(videoConfig, replayCache, timestamp, index, duration, replayType, screenAtStart, sortedEvents);
            }
            else {
              replayOptions.getLogger().f(io.sentry.t.DEBUG, "No frames found for replay: %s, deleting the replay", replayId);
              io.sentry.android.core.internal.util.l.a(path);
              replay = null;
            }
          }
          else {
            replayOptions.getLogger().f(io.sentry.t.DEBUG, "Incorrect segment values found for replay: %s, deleting the replay", replayId);
            io.sentry.android.core.internal.util.l.a(path);
            replay = null;
          }
        }
        // If no replay could be rebuilt, w runs with an empty string, as on the early exits.
        if(replay == null) {
          replayIntegration.w("");
          return;
        }
        io.sentry.v breadcrumbOptions = replayIntegration.k;
        if(breadcrumbOptions == null) {
          wv1.d("options");
          throw null;
        }
        // Breadcrumbs come from the same scope cache. A result that is not a List is passed on as
        // null.
        Object cachedBreadcrumbs = io.sentry.cache.c.b(breadcrumbOptions, ".scope-cache", "breadcrumbs.json", List.class, new io.sentry.a.a_2());
        List breadcrumbs = (cachedBreadcrumbs instanceof List ? ((List)cachedBreadcrumbs) : null);
        bw3 hub = replayIntegration.n_2;
        io.sentry.v captureOptions = replayIntegration.k;
        if(captureOptions == null) {
          wv1.d("options");
          throw null;
        }
        io.sentry.android.replay.capture.z.b captureResult = io.sentry.android.replay.capture.z.a.a(hub, captureOptions, replay.e, replay.c, replayId, replay.d, replay.a.b, replay.a.a, replay.f, replay.b, replay.a.e, replay.a.f, replay.g, breadcrumbs, new LinkedList<>(replay.h));
        // Only an a result is sent, with its b set on the hint. A null n_2 sends nothing, but w
        // still receives the id.
        if(captureResult instanceof io.sentry.android.replay.capture.z.b.a) {
          jg1 hint = io.sentry.util.d.a(new ReplayIntegration.a());
          io.sentry.android.replay.capture.z.b.a captured = (io.sentry.android.replay.capture.z.b.a)captureResult;
          bw3 currentHub = replayIntegration.n_2;
          if(currentHub != null) {
            io.sentry.w event = captured.a;
            hint.g = captured.b;
            currentHub.l(event, hint);
          }
        }
        // w gets the restored id here and an empty string on every path that restored nothing.
        replayIntegration.w(replayIdString);
        return;
      }
      case 1: {
        AudioDriver.runRecordThread(((AudioDriver)obj));
        return;
      }
      case 2: {
        CallStateNotifier callStateNotifier = (CallStateNotifier)obj;
        CallStateNotifier.LOG.h(4, "Longstop timer fired");
        callStateNotifier.longstopHandler = null;
        CallStateNotifier.LOG.h(4, "Clear connected to voicemail flag");
        // Only the flag is cleared under the notifier's lock; longstopHandler is nulled outside
        // it.
        synchronized(callStateNotifier) {
          callStateNotifier.callRejected = false;
        }
        return;
      }
      case 3: {
        zw0 dropdownDelegate = (zw0)obj;
        boolean popupShowing = dropdownDelegate.h.isPopupShowing();
        // t runs before m is updated, so during t the field m still holds the previous popup
        // state.
        dropdownDelegate.t(popupShowing);
        dropdownDelegate.m = popupShowing;
        return;
      }
      case 4: {
        androidx.fragment.app.f.u(((androidx.fragment.app.f)obj));
        return;
      }
      case 5: {
        InVideoCallActivity inVideoCallActivity = (InVideoCallActivity)obj;
        // The poller is started at most once and never while finishing. Its first poll runs 500 ms
        // later.
        if(!inVideoCallActivity.isFinishing() && inVideoCallActivity.videoReceivePoller == null) {
          VideoReceivePoller videoReceivePoller = new VideoReceivePoller(inVideoCallActivity);
          inVideoCallActivity.videoReceivePoller = videoReceivePoller;
          inVideoCallActivity.handler.postDelayed(videoReceivePoller, 500L);
        }
        return;
      }
      case 6: {
        CallAlertActivity callAlertActivity = (IncomingMeetingActivity)obj;
        IncomingMeetingActivity.LOG16.h(4, "Ringer has timed out.  Stop ringer");
        callAlertActivity.stopRinging(false);
        return;
      }
      case 7: {
        Activity activity = (MakeCallActivity)obj;
        Logger3 logger = MakeCallActivity.logger5;
        activity.setResult(1);
        activity.finish();
        return;
      }
      case 8: {
        Context context = (Context)obj;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        // A new pool is built on every run, with no core threads and at most one worker. The
        // worker ends once idle, since keep-alive is 0, and the queue is unbounded.
        new ThreadPoolExecutor(0, 1, 0L, timeUnit, queue).execute(new io.sentry.android.core.e(context, 9));
        return;
      }
      case 9: {
        ((xg3)obj).h();
        return;
      }
      case 10: {
        ((io.sentry.v)obj).loadLazyFields();
        return;
      }
      case 11: {
        SimpleMessageOverlay simpleMessageOverlay = (SimpleMessageOverlay)obj;
        simpleMessageOverlay.getClass();
        simpleMessageOverlay.controller.getClass();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-2, -2, 2038, 524840, -3);
        simpleMessageOverlay.getWindowManager().addView(simpleMessageOverlay.getRootView(), layoutParams);
        return;
      }
      case 12: {
        ((TextInputLayout)obj).n.requestLayout();
        return;
      }
      case 13: {
        TextSenderFragment textSenderFragment = (TextSenderFragment)obj;
        h52<Object>[] properties = TextSenderFragment.BINDING_PROPERTIES;
        synchronized(textSenderFragment) {
          Recipient[] recipients;
          // The button is enabled only when sending is allowed, the input is non-empty, there is
          // at least one recipient and no send is pending. The check holds the fragment's lock.
          if(!textSenderFragment.canSendMessage() || textSenderFragment.getBinding6().messageInput.getText().toString().length() <= 0 || (recipients = textSenderFragment.recipients) == null || recipients.length == 0 || textSenderFragment.pendingSendCount != 0) {
            z = false;
          }
        }
        textSenderFragment.getBinding6().sendButton.setEnabled(z);
        textSenderFragment.updateHint();
        return;
      }
      default: {
        YubiKeyPromptActivity yubiKeyPromptActivity = (YubiKeyPromptActivity)obj;
        // Only the step that brings o to exactly 0 posts to the UI thread. Further decrements
        // below 0 post nothing.
        int count = yubiKeyPromptActivity.o;
        yubiKeyPromptActivity.o = count - 1;
        if(count - 1 == 0) {
          yubiKeyPromptActivity.runOnUiThread(new DispatchRunnable(yubiKeyPromptActivity, 7));
        }
      }
    }
  }

  /**
   * The unchecked cast lets a checked throwable escape undeclared. This method never returns
   * normally.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
