/*
 * Package fragment descriptor for one fully qualified name within a module. The constructor passes
 * empty annotations, no source and the fragment's name to the base, using the root name for the
 * root package and the short name otherwise. getModule casts the containing declaration to
 * TreeNode, and accept dispatches to visitPackageFragment.
 */
package max;

public abstract class PackageFragment extends PackageFragmentBase implements PackageFragmentDeclaration {
	
    public PackageFragment(TreeNode module, FqNameDeclaration fqName) {
    	super(module, Annotations.Companion.EMPTY, fqName.holder.isRoot() ? FqNameHolder.ROOT : fqName.holder.shortName(), SourceElement.NO_SOURCE);
    	this.fqName = fqName;
        // The debug name is built once here, so toString reflects the module's text at
        // construction time.
        this.debugName = "package " + fqName + " of " + module;
	}
    
    public final FqNameDeclaration fqName;
    
    @Override
    public final FqNameDeclaration getFqName() {
        return fqName;
    }

    @Override
    public final TreeNode getModule() {
    	return (TreeNode) super.getContainingDeclaration();
    }

    @Override
    public SourceElement getSource() {
        return SourceElement.NO_SOURCE;
    }
    
    public final String debugName;

    @Override
    public final <R, D> R accept(final DeclarationVisitor<R, D> declarationVisitor, final D d) {
        return (R)declarationVisitor.visitPackageFragment(this, d);
    }
    
    @Override
    public String toString() {
        return this.debugName;
    }
}
