package max;

import kotlin.jvm.functions.Function1;

/**
 * String transform picked by kind. Kind 1 is the SAS analytics target of JsonMap: listed values
 * leave the device only in LogRedactor's hashed form (a guess: the same form the log gets).
 */
public final class StringMapper implements Function1<String, String> {
    public final int kind;

    public StringMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final String invoke(String value) {
        return LogRedactor.hashPii(value);
    }
}
