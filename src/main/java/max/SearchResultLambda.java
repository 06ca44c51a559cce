package max;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Prepares the contact search's results for the list (DispatchLambda kind 3): marks where each
 * initial-letter section starts, as the contacts list does. kind 0 maps number matches, kind 2
 * word matches.
 */
public final class SearchResultLambda implements Function1<List<DisplayableContact>, List<DisplayableContact>> {
    public final ContactsRepository repository;
    public final int kind;

    public SearchResultLambda(ContactsRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public List<DisplayableContact> invoke(List<DisplayableContact> rows) {
        DisplayableContact previous = null;
        for (DisplayableContact row : rows) {
            ContactsRepository.Companion.updateSectionHeader(previous, row);
            previous = row;
        }
        return rows;
    }
}
