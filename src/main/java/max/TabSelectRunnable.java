/*
 * Switches the binding's pager to the page position fixed at construction whenever it runs, so the
 * switch can be handed to anything that takes a Runnable.
 */
package max;

public final class TabSelectRunnable implements Runnable {

    public final TabbedBinding binding;

    public final int position;

    public TabSelectRunnable(TabbedBinding tabbedBinding, int position) {
        this.binding = tabbedBinding;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PhoneFragment.Companion companion = PhoneFragment.Companion;
        this.binding.pager.setCurrentItem(this.position);
    }
}
