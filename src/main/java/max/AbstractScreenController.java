/*
 * Abstract base for package fragments whose subclasses must supply a screen-state lookup table.
 */
package max;

public abstract class AbstractScreenController extends PackageFragment {
  public abstract LookupTable getScreenState();

  public AbstractScreenController(TreeNode treeNode, QualifiedName qualifiedName) {
    super(treeNode, qualifiedName);
  }
}
