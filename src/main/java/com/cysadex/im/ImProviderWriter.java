/*
 * Wraps the app's ContentResolver so rows can be inserted under IMProvider's conversation URI,
 * with the target appended as a path segment.
 */
package com.cysadex.im;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import max.Logger;
import max.Logger3;

public final class ImProviderWriter {
   public static final Logger LOG = new Logger(ImProviderWriter.class);
   public static final String[] DEFAULT_VALUES = {"1"};
   public final ContentResolver resolver;

   public ImProviderWriter(Context context) {
      resolver = context.getContentResolver();
   }

   public final ContentResolver getContentResolver() {
      return resolver;
   }

   public final Uri insertRow(ContentValues row, String path) {
      // For a path p the target is conversationUri followed by /p; the resolver's insert result is
      // returned unchanged, and Android allows it to be null.
      Uri uri = Uri.withAppendedPath(IMProvider.conversationUri, path);
      return resolver.insert(uri, row);
   }
}
