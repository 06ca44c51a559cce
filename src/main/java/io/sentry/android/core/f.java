/*
 * Runs one of four tasks picked by a case id over three stored objects: running a runnable and
 * logging its failure, passing each id returned by a work database query to a sink, comparing two
 * boolean arrays through EqualsUtil.Builder.b, or performing a span click and recording it.
 */
package io.sentry.android.core;

import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase;

import io.sentry.SentryLevel;

import java.util.ArrayList;

import max.ClickState;
import max.CornerTreatment;
import max.WorkTagSink;

import org.jivesoftware.smack.util.EqualsUtil;

public final class f implements Runnable {
  public final int d;
  public final Object k;
  public final Object e;
  public final Object n;

  public f(WorkDatabase db, String tagOrId, WorkTagSink sink) {
    this.d = 1;
    this.k = db;
    this.e = tagOrId;
    this.n = sink;
  }

  /**
   * This constructor stores its second argument in n and its third in e, the reverse of the field
   * order, so case 0 reads the runnable from n and the name from e.
   */
  public f(Object first, Object second, Object third, int caseId) {
    this.d = caseId;
    this.k = first;
    this.n = second;
    this.e = third;
  }

  @Override
  public final void run() {
    switch (this.d) {
      case 0: {
        // Runs the runnable; if it throws and a name was given, logs a warning.
        final ActivityFramesTracker tracker = (ActivityFramesTracker)this.k;
        Runnable runnable = (Runnable)this.n;
        String name = (String)this.e;
        final String runnableName = name;
        try {
          // Any Throwable from the runnable is swallowed, and without a name the failure leaves no
          // trace.
          runnable.run();
        } catch (Throwable e) {
          if (runnableName != null) {
            tracker.b_3.getLogger().f(SentryLevel.WARNING, "Failed to execute " + runnableName);
          }
        }
        return;
      }
      case 1: {
        WorkDatabase fgDb = (WorkDatabase)this.k;
        String tagOrId = (String)this.e;
        WorkTagSink sink = (WorkTagSink)this.n;
        // The query result is cast to ArrayList, and each element goes to the sink in the order
        // returned.
        ArrayList<String> tagsOrIds = (ArrayList<String>) fgDb.D().p(tagOrId);
        for (String tagOrId2 : tagsOrIds) {
          CornerTreatment.processWorkId(sink, tagOrId2);
        }

        return;
      }
      case 2: {
        final EqualsUtil.Builder builder = (EqualsUtil.Builder)this.k;
        boolean[] arr1 = (boolean[])this.n;
        boolean[] arr2 = (boolean[])this.e;
        EqualsUtil.Builder.b((EqualsUtil.Builder)builder, arr1, arr2);
        return;
      }
      default: {
        ClickableSpan span = (ClickableSpan)this.k;
        TextView widget = (TextView)this.n;
        ClickState state = (ClickState)this.e;
        span.onClick(widget);
        // The flag is set only after onClick returns normally; if onClick throws, the state stays
        // unchanged.
        state.clicked = true;
        return;
      }
    }
  }
}
