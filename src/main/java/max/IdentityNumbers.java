package max;

import java.util.List;

/**
 * The e164 numbers of the user's additional identities, as ContactsCallback kind 2 stores them
 * (no caller builds that kind).
 */
public final class IdentityNumbers {
    public List<String> numbers;
}
