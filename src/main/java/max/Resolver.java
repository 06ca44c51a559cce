package max;

public interface Resolver {
    
    /**
     * Returns the class descriptor for the given tree node.
     */
    ClassDescriptorBase resolve(TreeNode node);
}
