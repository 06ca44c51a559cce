/*
 * Holds a TextView and a TextClassifier in mutable public fields. The nested resolver looks up the
 * classifier through the TextClassificationManager of the view's context.
 */
package max;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextViewClassifierHolder {
    public TextView textView;
    public TextClassifier textClassifier;

    public static final class ClassifierResolver {
        public static TextClassifier resolve(TextView textView) {
            TextClassificationManager textClassificationManager = (TextClassificationManager) textView.getContext().getSystemService(TextClassificationManager.class);
            // When the service is unavailable, the built-in NO_OP classifier is returned instead
            // of null.
            if (textClassificationManager != null) {
                return textClassificationManager.getTextClassifier();
            }
            return TextClassifier.NO_OP;
        }
    }
}
