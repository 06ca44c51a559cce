/*
 * Declaration flags for external, abstract and final, plus the declaration's visibility.
 */
package max;

public interface DeclarationAttributes extends BaseDeclaration {
  boolean isExternal();

  MemberVisibility getVisibility();

  boolean isAbstract();

  boolean isFinal();
}
