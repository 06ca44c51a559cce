/*
 * Holds the callback numbers as an observable Selection. The constructor parses the engine's
 * current values through CtdValueResolver once and publishes the result. A Selection keeps the
 * list of numbers and the chosen index, plus two values derived from them.
 */
package max;

import android.content.Context;

import com.cysadex.engine.MailboxStore;

import java.util.ArrayList;

public final class CallbackNumbersViewModel extends CallingModeViewModel2 {
    public final CtdValueResolver repository;
    public final MutableValue<CallbackNumbersViewModel.Selection> selection = new MutableValue<>();

    static {
        new Logger3(CallbackNumbersViewModel.class);
    }

    public CallbackNumbersViewModel(Context context, MailboxStore mailboxStore, CtdValueResolver ctdValueResolver) {
        super(context, mailboxStore);
        this.repository = ctdValueResolver;
        this.selection.setValue(ctdValueResolver.parseCtdOption(this.engine.getValues()));
    }

    public static final class Selection {
        public final ArrayList items;
        public final int selectedIndex;
        public final String selectedNumber;
        public final int lastIndex;

        /**
         * selectedIndex must lie within items, or get throws IndexOutOfBoundsException, so an
         * empty list always throws. For three items and index 1, selectedNumber is the second item
         * and lastIndex is 2.
         */
        public Selection(ArrayList items, int selectedIndex) {
            this.items = items;
            this.selectedIndex = selectedIndex;
            this.selectedNumber = (String) items.get(selectedIndex);
            this.lastIndex = items.size() - 1;
        }

        /**
         * Equality and hashCode use only items and selectedIndex, since the other two fields are
         * derived from them.
         */
        @Override
        public final boolean equals(Object o) {
            if (this != o) {
                if (o instanceof CallbackNumbersViewModel.Selection) {
                    CallbackNumbersViewModel.Selection other = (CallbackNumbersViewModel.Selection) o;
                    if (items.equals(other.items) && selectedIndex == other.selectedIndex) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = items.hashCode() * 31;
            return Integer.hashCode(selectedIndex) + result;
        }

        @Override
        public final String toString() {
            return "CallbackNumbers(items=" + items + ", selectedIndex=" + selectedIndex + ")";
        }
    }
}
