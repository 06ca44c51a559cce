/*
 * Retrofit converter factory backed by Moshi. For each request or response body type it collects
 * the qualifier annotations present and asks Moshi for an adapter for that type and qualifier set.
 * The adapter is then wrapped in a request-body or response-body converter.
 */
package max;

import okhttp3.ResponseBody;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import com.squareup.moshi.Moshi;
import retrofit2.Retrofit;

public final class QualifierConverterFactory extends Construct.ConverterFactory {
  public final Moshi delegate;

  public QualifierConverterFactory(Moshi delegate) {
    super();
    this.delegate = delegate;
  }

  /**
   * Keeps, in declaration order, only the annotations whose own type is marked with
   * QualifierAnnotation. The set is created only on the first match; with no match the shared
   * empty set is returned. Example: with annotations [a, b] where only b's type is marked, the
   * result is an unmodifiable {b}.
   */
  public static Set<? extends Annotation> qualifierAnnotations(Annotation[] annotations) {
    int count = annotations.length;
    int index = 0;
    Set qualifiers = null;
    while(index < count) {
      Annotation annotation = annotations[index];
      Class annotationType = annotation.annotationType();
      Class qualifierType = QualifierAnnotation.class;
      if(annotationType.isAnnotationPresent(qualifierType)) {
        if(qualifiers == null) {
          qualifiers = new LinkedHashSet();
        }

        qualifiers.add(annotation);
      }

      ++index;
    }

    Set result;
    if(qualifiers != null) {
      result = Collections.unmodifiableSet(qualifiers);
    }
    else {
      result = Collections.EMPTY_SET;
    }

    return result;
  }

  @Override
  public final Construct requestBodyConverter(Type type, Annotation[] annotations) {
    // Both directions use the same qualifier filtering, so one annotation set picks the same
    // adapter.
    Set qualifiers = QualifierConverterFactory.qualifierAnnotations(annotations);
    return new RequestBodyConverter<>(this.delegate.b(type, qualifiers, null));
  }

  @Override
  public final Construct<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    Set qualifiers = QualifierConverterFactory.qualifierAnnotations(annotations);
    return new ResponseBodyConverter<>(this.delegate.b(type, qualifiers, null));
  }
}
