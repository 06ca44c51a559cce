/*
 * Merges an SMS recipient source and an IM recipient source into one cursor, with rows ordered
 * case-insensitively by the address in column 2. Recipients already in the caller's set are left
 * out and logged with the name redacted. Each merged row records its origin in column 5, and
 * bindView and itemAt use that flag to hand the work back to the matching source. swapCursor
 * passes the merged cursor to both sources, so they read the same rows and positions as this
 * adapter.
 */
package com.cysadex.im.frontend;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.View;

import io.sentry.android.core.t0;

import java.util.LinkedHashSet;
import java.util.Set;

import max.LogRedactor;
import max.Logger3;
import kotlin.collections.ArraysKt;
import androidx.fragment.app.FragmentActivity;

public final class MergedContactsAdapter extends ContactSuggestionAdapter {
  public static final Logger3 LOG = new Logger3(MergedContactsAdapter.class);
  /**
   * Held as passed; a candidate equal to any member is skipped during each query.
   */
  public final Set<IMRecipient> addedRecipients;
  public final IMRecipientAdapter imSource;
  public final SmsRecipientAdapter smsSource;

  /**
   * Each source exists only when its enable flag is set, and a disabled source adds no rows.
   */
  public MergedContactsAdapter(FragmentActivity activity, boolean enableIM, boolean enableSMS, boolean addressablePhonebook, boolean smsPermission, LinkedHashSet recipients) {
    super(activity, 0);

    this.addedRecipients = recipients;

    if (enableIM) {
      this.imSource = new IMRecipientAdapter(activity, addressablePhonebook);
    } else {
      this.imSource = null;
    }

    if (enableSMS) {
      this.smsSource = new SmsRecipientAdapter(activity, smsPermission);
    } else {
      this.smsSource = null;
    }
  }

  /**
   * Columns are id, display name, address (the sort key), two SMS-only values, and a flag that is
   * 0 for SMS rows and 1 for IM rows.
   */
  public static final String[] PROJECTION = new String[]{"_id", "data1", "data2", "data3", "data4", "isSms"};

  @Override
  public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
    Cursor smsCursor = null;
    String smsData = null;

    if (smsSource != null) {
      smsCursor = smsSource.runQueryOnBackgroundThread(constraint);
      // Rewinding to before the first row makes moveToNext land on row 0 even if the source cursor
      // was moved earlier.
      smsCursor.moveToPosition(-1);
      if (smsCursor.moveToNext()) smsData = smsCursor.getString(2);
    }

    String imData = null;
    Cursor imCursor = null;
    if (imSource != null) {
      imCursor = imSource.runQueryOnBackgroundThread(constraint);
      imCursor.moveToPosition(-1);
      if (imCursor.moveToNext()) imData = imCursor.getString(2);
    }

    final MatrixCursor combinedCursor = new MatrixCursor(PROJECTION);
    // Merge both sources ordered by column 2, taking the SMS row first on ties
    while (smsData != null || imData != null) {
      // For example, with "alice" from SMS and "Bob" from IM, SMS goes first; once imData is null,
      // every remaining SMS row is taken, and once smsData is null, addIm handles the rest.
      boolean addSms = (smsData != null && imData != null && smsData.compareToIgnoreCase(imData) <= 0) || (smsData != null && imData == null);

      boolean addIm = !addSms;
      if (addSms) {
        // smsData is only non-null when smsCursor exists, so each pass advances one cursor and the
        // loop ends when both are exhausted.
        if (smsCursor != null) {
          String displayName = smsCursor.getString(1);
          IMRecipient smsRecip = IMRecipient.CREATOR.createSms(smsData, displayName);
          if (!addedRecipients.contains(smsRecip)) {
            combinedCursor.addRow(ArraysKt.asList(new Object[]{smsCursor.getInt(0), smsCursor.getString(1), smsData, smsCursor.getInt(3), smsCursor.getString(4), 0}));
          } else {
            LogRedactor.INSTANCE.getClass();
            t0.h("SMS contact with number: ", LogRedactor.redact(displayName), " was already added - omitting from result", LOG, 4);
          }

          if (smsCursor.moveToNext()) smsData = smsCursor.getString(2);
          else smsData = null;
        }
      } else if (addIm) {
        if (imCursor != null) {
          String name  = imCursor.getString(1);
          IMRecipient imRecip = IMRecipient.CREATOR.createNonSms(imData, name);
          if (!addedRecipients.contains(imRecip)) {
            // IM ids are shifted by 100000 so that an IM row and an SMS row with the same source
            // id get different ids; IM id 7 becomes 100007. The SMS-only columns are null.
            combinedCursor.addRow(ArraysKt.asList(new Object[]{imCursor.getInt(0) + 100_000, imCursor.getString(1), imData, null, null, 1}));
          } else {
            LogRedactor.INSTANCE.getClass();
            t0.h("IM contact with address: ", LogRedactor.redact(name), " was already added - omitting from result", LOG, 4);
          }

          if (imCursor.moveToNext()) imData = imCursor.getString(2);
          else imData = null;
        }
      }
    }

    // The source cursors are closed because their rows have already been copied into the in-memory
    // MatrixCursor.
    if (imCursor != null) imCursor.close();
    if (smsCursor != null) smsCursor.close();
    return combinedCursor;
  }
  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    // Column 5 is 0 for rows taken from the SMS source
    int typeID = cursor.getInt(5);
    if (typeID == 0) {
      if (smsSource != null) {
        smsSource.bindView(view, context, cursor);
      }
    } else {
      if (imSource != null) {
        imSource.bindView(view, context, cursor);
      }
    }
  }

  @Override
  public Cursor swapCursor(Cursor cursor) {
    // Both sources receive the merged cursor, so their bindView and itemAt read merged rows at
    // merged positions.
    Cursor old = super.swapCursor(cursor);
    if (imSource != null) {
      imSource.swapCursor(cursor);
    }
    if (smsSource != null) {
      smsSource.swapCursor(cursor);
    }
    return old;
  }

  @Override
  public IMRecipient itemAt(int pos) {
    // The flag in column 5 of the row at pos picks the source, and that source reads the same
    // position from the shared merged cursor.
    int typeID = ((Cursor) getItem(pos)).getInt(5);
    if (typeID == 0) {
      return smsSource.itemAt(pos);
    } else {
      return imSource.itemAt(pos);
    }
  }
}
