/*
 * Declaration that forms a tree: it accepts visitors, looks up and filters qualified names,
 * reports whether it contains another node, and lists its children.
 */
package max;

import java.util.Collection;
import java.util.List;

public interface TreeNode extends Declaration {
    <T> T accept(MultiTypeHolder visitor);

    ItemSet find(QualifiedName qualifiedName);

    boolean contains(TreeNode innerScope);

    AbstractModuleDescriptor getState();

    List<TreeNode> getChildren();

    Collection<QualifiedName> filter(QualifiedName namePredicate, Callback4<? super Name, Boolean> namePredicateCallback);
}
