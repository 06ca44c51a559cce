/*
 * Marker interface that extends BaseState without adding any members.
 */
package max;

public interface ExtendedState extends BaseState {}
