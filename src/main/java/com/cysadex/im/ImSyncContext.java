/*
 * Bundles the writer, processor cache, preferences store and task scheduler that IM sync code
 * shares. It also holds a key prefix, built once at construction as the Queries identifier
 * followed by an underscore.
 */
package com.cysadex.im;

import max.Logger3;
import max.PrefsStore;
import max.Queries;
import max.TaskScheduler;

public final class ImSyncContext {
   public static final Logger3 LOG = new Logger3(ImSyncContext.class);
   public final ImProviderWriter writer;
   public final IMProcessor cache;
   public final PrefsStore prefs;
   public final TaskScheduler scheduler;
   public final String keyPrefix;

   public ImSyncContext(ImProviderWriter writer, IMProcessor cache, PrefsStore prefs, TaskScheduler scheduler) {
      this.writer = writer;
      this.cache = cache;
      this.prefs = prefs;
      this.scheduler = scheduler;
      keyPrefix = Queries.getIdentifier().concat("_");
   }
}
