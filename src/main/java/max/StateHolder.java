package max;

/**
 * Gives the current value and creates a handle tied to the given owner.
 */
public interface StateHolder extends Identity {
  StateValue getValue();

  StateHandle create(StateOwner owner);
}
