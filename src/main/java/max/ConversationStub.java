/*
 * Adds no members of its own beyond implementing ConversationListener.
 */
package max;

public final class ConversationStub implements ConversationListener {
}
