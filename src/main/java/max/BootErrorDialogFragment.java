/*
 * Builds the non-cancelable alert shown when the app refuses to start. Its title, message and
 * upgrade flag come from the fragment arguments. The message is logged as an analytics event, and
 * the title resource selects the failure reason sent with the "App - Booted" event. A neutral
 * upgrade button is added only when the brand config has a help URL and the UPGRADE flag is set,
 * while the OK button is always present.
 */
package max;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.cysadex.cp.DTAC_16383.R;

import java.util.Collections;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

public final class BootErrorDialogFragment extends KoinDialogFragment {

  public static final Logger3 LOG = new Logger3(
      BootErrorDialogFragment.class);

  public final StartupChecker dependencies;

  public BootErrorDialogFragment(StartupChecker bootChecker) {
    this.dependencies = bootChecker;
  }

  @Override
  public final Dialog onCreateDialog(Bundle unused) {
    super.onCreateDialog(unused);
    // requireArguments throws if the fragment has no arguments bundle. Missing keys read as a null
    // message, false for UPGRADE and 0 for the title.
    Bundle arguments = requireArguments();
    String errorString = arguments.getString("ERROR_MESSAGE");
    boolean upgrade = arguments.getBoolean("UPGRADE");
    int titleRes = arguments.getInt("TITLE_RES");

    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
    builder.setTitle(titleRes);
    builder.setMessage(errorString);
    builder.setCancelable(false);
    builder.setIcon(R.drawable.alert_dialog_icon);

    Analytics.logEvent(getSessionManager(), "User booted", "Reason", errorString);

    String failureReason;
    // Only these two titles map to prefixed policy reasons; any other title, including 0 from a
    // missing TITLE_RES, is reported as the generic failure.
    if (titleRes == R.string.notification_error_title) {
      failureReason = new ConnectionFailureReason.PrefixedFailure(PolicyFailureReason.PPS_ERROR).value;
    } else if (titleRes == R.string.ERROR_NOT_CONFIGURED_TITLE) {
      failureReason = new ConnectionFailureReason.PrefixedFailure(PolicyFailureReason.APP_NOT_ALLOWED).value;
    } else {
      failureReason = ConnectionFailureReason.GenericFailure.INSTANCE.value;
    }

    getDialogHandler().tracker.track(
        "App - Booted",
        Collections.singletonMap("Result", failureReason));

    // BrandConfig is resolved from this component's own Koin scope when it has one, and otherwise
    // from the global root scope.
    BrandConfig brandConfig = (BrandConfig) ((Object) this instanceof KoinScopeComponent
        ? ((KoinScopeComponent) (Object) this).getScope()
        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
        .get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
    String helpUrl = brandConfig.getHelpUrl();
    if (helpUrl != null && upgrade) {
      LOG.getClass();
      builder.setNeutralButton(R.string.login_upgrade,
          new DialogClickHandler(this, helpUrl, 0));
    }

    builder.setPositiveButton(R.string.global_OK, new DialogClickHandler3(this, 1));

    return builder.create();
  }
}
