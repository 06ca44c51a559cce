/*
 * Factory that builds a produced value of type T from a ProducerInput.
 */
package max;

public interface Producer2<T extends ProducedValue> {
    T create(ProducerInput input);
}
