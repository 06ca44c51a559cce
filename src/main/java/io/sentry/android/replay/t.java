/*
 * Function1 whose behaviour is chosen by the kind given at construction: kind 0 appends views to a
 * list held by a u, kind 1 calls cancel(false) on the stored la2, and any other kind forwards a
 * back-progress event to a callback of an h03. The stored object must match the cast its kind
 * performs.
 */
package io.sentry.android.replay;

import java.util.ArrayList;
import java.util.ListIterator;

import max.b03;
import max.h03;
import max.hf;
import max.in0;
import max.la2;
import kotlin.jvm.internal.Lambda;
import max.sh;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class t extends Lambda implements Function1 {
  public final int d;
  public final Object e;

  public t(Object obj, int id2) {
    super(1);
    this.d = id2;
    this.e = obj;
  }

  @Override
  public final Object invoke(Object obj) {
    switch(this.d) {
      case 0: {
        ArrayList views = (ArrayList)obj;
        u windowTracker = (u)this.e;
        // The object from e.a() goes to in0.b on both paths: with null after a successful addAll,
        // or with the thrown exception, which is then rethrown.
        io.sentry.util.a.a_2 lock = windowTracker.e.a();
        ArrayList rootViews;
        try {
          rootViews = windowTracker.n;
          rootViews.addAll(views);
        }
        catch(Throwable ex) {
          try {
            throw ex;
          }
          finally {
            in0.b(lock, ex);
          }
        }
        in0.b(lock, null);
        return rootViews;
      }
      case 1: {
        // The call happens whatever throwable is passed in.
        Throwable cause = (Throwable)obj;
        ((la2)this.e).cancel(false);
        return Unit.INSTANCE;
      }
      default: {
        // Forward back progress to the in-progress callback, or else the last enabled one
        sh backEvent = (sh)obj;
        h03 dispatcher = (h03)this.e;
        b03 callback = dispatcher.c;
        if(callback == null) {
          hf<b03> callbacks = dispatcher.b_3;
          // The walk starts at index callbacks.d() and steps backwards, skipping disabled
          // callbacks; e.g. meeting B disabled and then A enabled selects A.
          ListIterator<b03> iterator = callbacks.listIterator(callbacks.d());
          while(true) {
            Object candidate;
            if(iterator.hasPrevious()) {
              candidate = iterator.previous();
              if(!((b03)candidate).isEnabled()) {
                continue;
              }
            }
            else {
              // With no enabled callback left, callback stays null and the event is not delivered.
              candidate = null;
            }
            callback = (b03)candidate;
            break;
          }
        }
        if(callback != null) {
          callback.handleOnBackProgressed(backEvent);
        }
        return Unit.INSTANCE;
      }
    }
  }
}
