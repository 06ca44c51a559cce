/*
 * Final class that declares no fields, constructors or methods.
 */
package max;

public final class EmptyHolder4 {}
