/*
 * Declares an initialization check and access to the default ProtoMessage instance.
 */
package max;

public interface MessageOrBuilder {
	boolean isInitialized();

	ProtoMessage getDefaultInstanceForType();
}
