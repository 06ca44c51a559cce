/*
 * Adds or removes emoji processing on a TextView by editing its input filters and its
 * transformation method. The outer helper always wraps an EmojiAvailabilityHelper. That helper
 * forwards each call to an EnabledHelper only while EmojiCompat.k is non-null, and otherwise
 * leaves filters and transformations unchanged. EnabledHelper holds the enabled flag, and on
 * setEnabled it rewrites the view's transformation and filters to match the flag. HelperBase only
 * defines the shared methods, and each of its bodies throws.
 */
package max;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper {
    /**
     * Always the EmojiAvailabilityHelper built in the constructor.
     */
    public final HelperBase helper;

    /**
     * Checks androidx.emoji2.text.EmojiCompat.k on every call. While it is null, filters and transformations
     * pass through unchanged, and setEnabled only records the flag.
     */
    public static final class EmojiAvailabilityHelper extends HelperBase {
        /**
         * Owns the view and the flag, and receives every call that passes the availability check.
         */
        public final EnabledHelper helper;

        public EmojiAvailabilityHelper(TextView textView) {
            this.helper = new EnabledHelper(textView);
        }

        @Override
        public final InputFilter[] applyFilters(InputFilter[] inputFilterArr) {
            boolean z;
            if (androidx.emoji2.text.EmojiCompat.k != null) {
                z = true;
            } else {
                z = false;
            }
            if (!z) {
                return inputFilterArr;
            }
            return this.helper.applyFilters(inputFilterArr);
        }

        @Override
        public final boolean isEnabled() {
            return this.helper.enabled;
        }

        @Override
        public final void setEnabled(boolean z) {
            boolean z2;
            EnabledHelper enabledHelper = this.helper;
            if (androidx.emoji2.text.EmojiCompat.k != null) {
                z2 = true;
            } else {
                z2 = false;
            }
            if (!z2) {
                ((EnabledHelper) enabledHelper).enabled = z;
                return;
            }
            enabledHelper.setEnabled(z);
        }

        @Override
        public final void updateTransformation(boolean z) {
            boolean z2;
            if (androidx.emoji2.text.EmojiCompat.k != null) {
                z2 = true;
            } else {
                z2 = false;
            }
            if (!z2) {
                return;
            }
            this.helper.updateTransformation(z);
        }

        @Override
        public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            boolean z;
            if (androidx.emoji2.text.EmojiCompat.k != null) {
                z = true;
            } else {
                z = false;
            }
            if (!z) {
                return transformationMethod;
            }
            return this.helper.wrapTransformationMethod(transformationMethod);
        }
    }

    /**
     * Shared method set for both helpers. Every body throws a NullPointerException, so only
     * subclass overrides may be called.
     */
    public static class HelperBase {
        public InputFilter[] applyFilters(InputFilter[] inputFilterArr) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        public void setEnabled(boolean z) {
            throw null;
        }

        public void updateTransformation(boolean z) {
            throw null;
        }

        public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            throw null;
        }
    }

    public static final class EnabledHelper extends HelperBase {
        /**
         * One filter instance per helper. The enabled path searches for this exact object by
         * identity, so repeated calls do not add it twice.
         */
        public final EmojiFilter emojiFilter;
        public boolean enabled;
        public final TextView textView;

        public EnabledHelper(TextView textView) {
            this.textView = textView;
            // Starts enabled, so the first applyFilters call appends the emoji filter.
            this.enabled = true;
            this.emojiFilter = new EmojiFilter(textView);
        }

        @Override
        public final InputFilter[] applyFilters(InputFilter[] inputFilterArr) {
            if (!this.enabled) {
                // Strip every emoji filter from the array
                SparseArray sparseArray = new SparseArray(1);
                // Records the index of every EmojiFilter, including ones this helper did not
                // create. The keys are the indices to drop.
                for (int i = 0; i < inputFilterArr.length; i++) {
                    InputFilter inputFilter = inputFilterArr[i];
                    if (inputFilter instanceof EmojiFilter) {
                        sparseArray.put(i, inputFilter);
                    }
                }
                // With no emoji filter present, the original array comes back as it is, not a
                // copy.
                if (sparseArray.size() == 0) {
                    return inputFilterArr;
                }
                int length2 = inputFilterArr.length;
                // Example: four filters with EmojiFilters at indices 1 and 3 give a two-slot array
                // holding entries 0 and 2, in their original order.
                InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length - sparseArray.size()];
                int i2 = 0;
                for (int i3 = 0; i3 < length2; i3++) {
                    if (sparseArray.indexOfKey(i3) < 0) {
                        inputFilterArr2[i2] = inputFilterArr[i3];
                        i2++;
                    }
                }
                return inputFilterArr2;
            }
            int length3 = inputFilterArr.length;
            for (int i4 = 0; i4 < length3; i4++) {
                // The check compares by identity with this helper's own filter. An EmojiFilter
                // built elsewhere does not match, so it stays and this one is appended as well.
                if (inputFilterArr[i4] == this.emojiFilter) {
                    return inputFilterArr;
                }
            }
            int length4 = inputFilterArr.length;
            // Appends at the end. An empty input yields an array of length one.
            InputFilter[] inputFilterArr3 = new InputFilter[inputFilterArr.length + 1];
            System.arraycopy(inputFilterArr, 0, inputFilterArr3, 0, length4);
            inputFilterArr3[length4] = this.emojiFilter;
            return inputFilterArr3;
        }

        @Override
        public final boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public final void setEnabled(boolean z) {
            this.enabled = z;
            TextView textView = this.textView;
            // Both the transformation and the filter rewrite read the enabled flag, so the flag
            // must be set before them.
            textView.setTransformationMethod(wrapTransformationMethod(textView.getTransformationMethod()));
            TextView textView2 = this.textView;
            textView2.setFilters(applyFilters(textView2.getFilters()));
        }

        @Override
        public final void updateTransformation(boolean z) {
            // False leaves the view's current transformation in place.
            if (z) {
                TextView textView = this.textView;
                textView.setTransformationMethod(wrapTransformationMethod(textView.getTransformationMethod()));
            }
        }

        @Override
        public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            if (this.enabled) {
                if (transformationMethod instanceof EmojiTransformation) {
                    return transformationMethod;
                }
                // Password transformations are never wrapped, so the masking stays as it is.
                if (transformationMethod instanceof PasswordTransformationMethod) {
                    return transformationMethod;
                }
                return new EmojiTransformation(transformationMethod);
            } else if (transformationMethod instanceof EmojiTransformation) {
                // Disabling unwraps one level only and returns the transformation held inside the
                // EmojiTransformation.
                return ((EmojiTransformation) transformationMethod).transformation;
            } else {
                return transformationMethod;
            }
        }
    }

    public EmojiTextViewHelper(TextView textView) {
        this.helper = new EmojiAvailabilityHelper(textView);
    }
}
