/*
 * Exposes a conversation source and a sort key, both supplied by implementers.
 */
package max;

public interface ConversationProvider {

    ModuleModel getConversationSource();

    AbstractTypeBase getSortKey();
}
