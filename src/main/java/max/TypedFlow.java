package max;

public interface TypedFlow<T> extends z14<T>, c71<T> {
}
