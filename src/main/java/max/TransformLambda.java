package max;

import kotlin.jvm.functions.Function1;

/**
 * The contact search's word transform (DispatchLambda kind 3): each word of a multi-word query
 * becomes a full-text prefix term, so "jo sm" finds "John Smith". Empty words stay empty. (Guess.)
 */
public final class TransformLambda implements Function1<String, CharSequence> {
    public final int kind;

    public TransformLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(String word) {
        return word.isEmpty() ? word : word + "*";
    }
}
