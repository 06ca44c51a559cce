package max;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.PatternMatcher;

/**
 * Receiver for MESSAGES_CHANGED intents.
 */
public final class MessagesChangedReceiver extends ReceiverBase
{
  public static final Logger3 LOG = new Logger3(MessagesChangedReceiver.class);
  /**
   * Held as Object and cast on every receive. The constructor only accepts an
   * Updatable, so the cast holds.
   */
  public final Object listener;
  /**
   * true listens on the Trash URI and false on the Inbox URI.
   */
  public final boolean personalScope;

  /**
   * Create a MessagesChangedReceiver to listen for updates
   */
  public MessagesChangedReceiver(Updatable listener, boolean personalScope)
  {
    this.listener = listener;
    this.personalScope = personalScope;
  }

  @Override
  public final IntentFilter createIntentFilter()
  {
    // We listen to changes in either the Inbox or the Trash
    Uri uri = this.personalScope ? VoicemailUris.TRASH : VoicemailUris
        .INBOX;

    // Create and return an intent filter which will listen to this type of URI
    IntentFilter intentFilter = new IntentFilter(
        "com.cysadex.cp.DTAC_16383.MESSAGES_CHANGED");
    // Scheme, host and literal path must all match. A broadcast without a matching data URI is
    // never delivered. A null port matches any port.
    intentFilter.addDataScheme(uri.getScheme());
    intentFilter.addDataAuthority(uri.getHost(), null);
    intentFilter.addDataPath(uri.getPath(), PatternMatcher.PATTERN_LITERAL);

    return intentFilter;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    // If we are logged out, don't process this broadcast
    if (!FeatureFlags.isLoggedIn() ||
        (LoginStateTracker.getState() == LoginStateTracker.State.LOGOUT_IN_PROGRESS))
    {
      LOG.log(4, "Messages changed broadcast ignored - not logged in");
      return;
    }

    // Notify the listener that the messages have changed.
    LOG.log(4, "Messages changed broadcast received");
    ((Updatable) this.listener).update();
  }
}
