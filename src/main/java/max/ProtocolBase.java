/*
 * Final subclass of AbstractProtocol that declares no members and inherits all of its behaviour.
 */
package max;

public final class ProtocolBase extends AbstractProtocol {
}
