package max;

/**
 * Pairs a value with a status; its string form is the status's.
 */
public final class ResultHolder<T> {

  public final T value;
  public final StatusCode status;

  public ResultHolder(StatusCode status, Object response) {
    this.status = status;
    // Unchecked cast: a response of the wrong type fails only where value is read, not here.
    this.value = (T) response;
  }

  @Override
  public final String toString() {
    return status.toString();
  }
}
