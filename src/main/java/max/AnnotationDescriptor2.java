/*
 * Pairs a symbol name with a Java annotation, and wraps that annotation in a new
 * AnnotationInstance on each fetch.
 */
package max;

import java.lang.annotation.Annotation;

public final class AnnotationDescriptor2 extends NamedItem3 implements TokenSource {
	public final Annotation annotation;

	public AnnotationDescriptor2(SymbolName name,
			Annotation annotation) {
		super(name);
		this.annotation = annotation;
	}

	@Override
	public AnnotationInstance fetch() {
		return new AnnotationInstance(annotation);
	}
}
