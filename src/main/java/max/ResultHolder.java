package max;
import okhttp3.Response;

/**
 * Pairs a value with a status; its string form is the status's.
 */
public final class ResultHolder<T> {

  public final T value;
  public final Response status;

  public ResultHolder(Response status, Object response) {
    this.status = status;
    // Unchecked cast: a response of the wrong type fails only where value is read, not here.
    this.value = (T) response;
  }

  @Override
  public final String toString() {
    return status.toString();
  }
}
