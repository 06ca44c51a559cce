/*
 * Empty final subclass of AppException3 that adds no members of its own.
 */
package max;

public final class ViewModelStub extends AppException3 {
}
