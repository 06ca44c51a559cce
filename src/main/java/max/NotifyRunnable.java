/*
 * Runnable that, when run, reports its index to the owning entry's listener, and does nothing if
 * no listener is set at that moment.
 */
package max;

public final class NotifyRunnable implements Runnable {
  public final SelectionHost.Entry owner;
  public final int index;

  public NotifyRunnable(SelectionHost.Entry owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  @Override
  public final void run() {
    SelectionEvents.Listener listener = this.owner.listener;
    if (listener != null) {
      listener.onSelected(this.index);
    }
  }
}
