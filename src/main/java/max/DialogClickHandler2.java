package max;

import android.content.DialogInterface;
import android.content.Intent;

import com.cysadex.rating.frontend.RatingActivity;
import com.cysadex.settings.frontend.ReportAProblemActivity;

/**
 * One click handler shared by several dialogs. The opcode decides what type context must be, and a
 * mismatch throws ClassCastException on click.
 */
public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
   // The MSAL lambda that R8 merged in here (the default branch) is left to the served library.

   public DialogClickHandler2(final Object context, final int opcode) {

      this.opcode = opcode;
      this.context = context;
   }


   @Override
   public void onClick(final DialogInterface dialog, final int which) {
      switch (this.opcode) {
         case 0: {
            final Intent intent = (Intent) this.context;
            StartupChecker.LOG.info("Clicked OK on error message dialog");
            // Once the extra is removed, the intent no longer carries the error message id.
            intent.removeExtra("error_message_id");
            break;
         }
         case 1: {
            final RatingDialogFragment fragment = (RatingDialogFragment) this.context;
            RatingDialogFragment.LOG.info("Selected 'Yes' in the rating dialog");
            // This is set before dismissing, so the fragment already records a response when it
            // goes away.
            fragment.rated = true;
            fragment.dismiss();
            fragment.startActivity(new Intent(fragment.requireContext(), RatingActivity.class));
            break;
         }
         // Kind 2 (Cancel on the upload-failed dialog) is dropped: no caller builds it, as
         // ReportAProblemActivity.showUploadFailedDialog sets its own Cancel listener.
         default:
            // MSAL's own dialog lambda, which R8 merged in here, is left to the served library.
            break;
      }
   }

   public final int opcode;
   public final Object context;
}
