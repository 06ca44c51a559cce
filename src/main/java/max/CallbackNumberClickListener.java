/*
 * Handles a tap in a dialog that lists numbers. An enabled entry starts a call-status screen on
 * the activity with that entry, and a disabled one opens the numbers screen so a phone can be
 * added. Both paths dismiss the dialog and finish the activity.
 */
package max;

import android.content.DialogInterface;
import android.content.Intent;

import com.cysadex.call.frontend.MakeCallActivity;
import com.cysadex.ctd.frontend.CallbackNumbersActivity;

import java.util.ArrayList;

public final class CallbackNumberClickListener implements DialogInterface.OnClickListener {
   public final CtdSourceDialog launcher;
   public final String myName;
   public final String myNumber;
   public final ArrayList numbers;
   public final MakeCallActivity activity;

   public CallbackNumberClickListener(ArrayList numbers, MakeCallActivity activity, String myNumber, String myName, CtdSourceDialog launcher) {
      this.numbers = numbers;
      this.activity = activity;
      this.myNumber = myNumber;
      this.myName = myName;
      this.launcher = launcher;
   }

   @Override
   public final void onClick(DialogInterface dialog, int index) {
      Logger3 log = CtdSourceDialog.LOG;
      // index is the tapped row, so it must lie within numbers, and every entry there must be a
      // LabelPair.
      LabelPair number = (LabelPair)this.numbers.get(index);
      MakeCallActivity activity = this.activity;
      if (number.enabled) {
         log.debug("Chose a CTD source number: " + number);
         Intent intent = activity.getIntent();
         String value = number.value;
         String key = number.key;
         String contactId = intent.getStringExtra("display_contact_id");
         activity.launchCtdCallStatus(value, key, this.myNumber, this.myName, contactId);
      } else {
         log.debug("Chose to add a new phone");
         // Result code 1 is set before finish, which is when the result is handed back to the
         // caller.
         activity.setResult(1);
         Intent intent = new Intent(activity, CallbackNumbersActivity.class);
         intent.putExtra("AddMyPhone", true);
         // Started through the dialog launcher, not through the activity that finishes right
         // after.
         this.launcher.startActivity(intent);
      }

      dialog.dismiss();
      activity.finish();
   }
}
