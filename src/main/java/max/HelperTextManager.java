/*
 * Manages the caption row under a TextInputLayout and switches which caption, error or helper
 * text, is shown. addCaptionView builds the row on first use: a horizontal LinearLayout holding a
 * weighted FrameLayout where the error and helper views overlap. Any other captions are appended
 * after the frame. captionDisplayed and captionToShow hold the shown and target caption as 0 for
 * none, 1 for error and 2 for helper, matching getCaptionView. updateCaptionVisibility moves
 * between them either through a fade-and-slide AnimatorSet tracked in currentAnimator or at once,
 * then calls the input layout.
 */
package max;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.cysadex.cp.DTAC_16383.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class HelperTextManager {

    public final Context context;
    /**
     * Distance in pixels the incoming caption slides down from, starting at minus this value on
     * the Y axis.
     */
    public final float incomingTextTranslationOffsetInPx;
    public final TimeInterpolator linearOutSlowInInterpolator;
    public final TimeInterpolator linearInInterpolator;
    public final TimeInterpolator fadeOutInterpolator;
    public final int animationDurationInMs;
    public final int fadeInDurationInMs;
    public final int fadeOutDurationInMs;
    public final TextInputLayout inputLayout;
    public boolean errorEnabled;
    public GenericPlayer errorView;
    public Typeface typeface;
    /**
     * Set when an animated switch starts and cleared when it ends; cancelCurrentAnimation cancels
     * it.
     */
    public AnimatorSet currentAnimator;
    public LinearLayout captionLinearLayout;
    /**
     * Views added minus views removed; the row is hidden when this drops to 0.
     */
    public int captionViewCount;
    /**
     * Caption currently shown: 0 none, 1 error, 2 helper. It is updated at the end of a switch.
     */
    public int captionDisplayed;
    /**
     * Caption a switch should end on, in the same 0, 1, 2 coding.
     */
    public int captionToShow;
    public CharSequence errorText;
    public boolean helperTextEnabled;
    public GenericPlayer helperTextView;
    public CharSequence helperText;
    public int helperTextTextAppearance;
    public int errorTextAppearance;
    public int hintTextAppearance;
    public ColorStateList helperTextViewTextColor;
    public ColorStateList errorViewTextColor;
    public CharSequence captionDescription;
    public FrameLayout captionFrameLayout;

    public HelperTextManager(TextInputLayout textInputLayout) {
        context = textInputLayout.getContext();
        inputLayout = textInputLayout;
        incomingTextTranslationOffsetInPx = context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
        // Each duration and interpolator is read from a theme attribute, with the last argument
        // passed as the default. animationDurationInMs and fadeOutDurationInMs read the same
        // attribute but pass 217 and 167.
        animationDurationInMs = MotionThemeUtils.resolveDuration(context, R.attr.motionDurationShort4, 217);
        fadeInDurationInMs = MotionThemeUtils.resolveDuration(context, R.attr.motionDurationMedium4, 167);
        fadeOutDurationInMs = MotionThemeUtils.resolveDuration(context, R.attr.motionDurationShort4, 167);
        linearOutSlowInInterpolator = MotionThemeUtils.resolveInterpolator(context, R.attr.motionEasingEmphasizedDecelerateInterpolator, AnimationInterpolators.LINEAR_OUT_SLOW_IN);
        LinearInterpolator linearInterpolator = AnimationInterpolators.LINEAR;
        // Same attribute as linearOutSlowInInterpolator but with a linear default; used for fading
        // in.
        linearInInterpolator = MotionThemeUtils.resolveInterpolator(context, R.attr.motionEasingEmphasizedDecelerateInterpolator, linearInterpolator);
        fadeOutInterpolator = MotionThemeUtils.resolveInterpolator(context, R.attr.motionEasingLinearInterpolator, linearInterpolator);
    }

    /**
     * Builds the row on the first call, then places the view. Positions 0 and 1 both go into the
     * frame, where they overlap. Any other position is appended to the row at its wrap-content
     * size. The row is made visible and the view counted each time.
     */
    public final void addCaptionView(GenericPlayer genericPlayer, int i) {
        if (captionLinearLayout == null && captionFrameLayout == null) {
            Context context = this.context;
            LinearLayout linearLayout = new LinearLayout(context);
            captionLinearLayout = linearLayout;
            // Orientation 0 is horizontal; the row is added with width -1 (match parent) and
            // height -2 (wrap content).
            linearLayout.setOrientation(0);
            TextInputLayout textInputLayout = this.inputLayout;
            textInputLayout.addView(this.captionLinearLayout, -1, -2);
            captionFrameLayout = new FrameLayout(context);
            // Width 0 with weight 1 lets the frame take the width left over by the other captions.
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
            this.captionLinearLayout.addView(captionFrameLayout, linearLayoutParams);
            // Padding needs the edit text, so it is skipped if none is attached yet.
            if (textInputLayout.getEditText() != null) {
                updateCaptionPadding();
            }
        }
        if (i == 0) {
            captionFrameLayout.setVisibility(0);
            captionFrameLayout.addView(genericPlayer);
        } else if (i != 1) {
            LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            captionLinearLayout.addView(genericPlayer, linearLayoutParams2);
        } else {
            captionFrameLayout.setVisibility(0);
            captionFrameLayout.addView(genericPlayer);
        }
        captionLinearLayout.setVisibility(0);
        captionViewCount++;
    }

    /**
     * Aligns the row with the edit text's start and end padding; with large fonts, both sides and
     * the top use fixed dimensions instead. The bottom is always 0, and nothing happens before the
     * row exists or without an edit text.
     */
    public final void updateCaptionPadding() {
        if (captionLinearLayout != null) {
            EditText editText = inputLayout.getEditText();
            if (editText != null) {
                boolean isLargeFont = ThemeResources.isLargeFont(context);
                LinearLayout linearLayout = captionLinearLayout;
                WeakHashMap<View, ViewPropertyAnimator2> weakHashMap = ViewAnimatorCompat.animatorMap;
                int paddingStart = editText.getPaddingStart();
                int horizontalPadding = isLargeFont ? context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal) : paddingStart;
                int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top);
                int topPadding = isLargeFont ? context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_top) : verticalPadding;
                int paddingEnd = editText.getPaddingEnd();
                linearLayout.setPaddingRelative(horizontalPadding, topPadding, isLargeFont ? context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal) : paddingEnd, 0);
            }
        }
    }

    public final void cancelCurrentAnimation() {
        Animator animator = currentAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Adds animators only for the view at position, and only when it is the outgoing or incoming
     * caption. The incoming view fades to 1 over the fade-in duration and the outgoing one fades
     * to 0 over the fade-out duration. When something was shown before, the incoming view waits
     * fadeOutDurationInMs and also slides from minus the offset to 0, so the old text fades first.
     * Example: going from error 1 to helper 2 fades the error out at once and the helper in after
     * that delay. Going from 0 to 2 fades the helper in at once with no slide.
     */
    public final void addFadeAnimators(ArrayList list, boolean fadeEnabled, GenericPlayer textView, int position, int oldState, int newState) {
        if (textView != null && fadeEnabled) {
            if (position == newState || position == oldState) {
                boolean isNowDisplayed = newState == position;
                float endAlpha = isNowDisplayed ? 1.0F : 0.0F;
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textView, View.ALPHA, new float[]{endAlpha});
                objectAnimator.setDuration(isNowDisplayed ? (long) fadeInDurationInMs : fadeOutDurationInMs);
                objectAnimator.setInterpolator(isNowDisplayed ? linearInInterpolator : fadeOutInterpolator);
                if (newState == position && oldState != 0) {
                    objectAnimator.setStartDelay(fadeOutDurationInMs);
                }
                list.add(objectAnimator);
                if (newState == position && oldState != 0) {
                    ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, new float[]{-incomingTextTranslationOffsetInPx, 0.0F});
                    objectAnimator2.setDuration(animationDurationInMs);
                    objectAnimator2.setInterpolator(linearOutSlowInInterpolator);
                    objectAnimator2.setStartDelay(fadeOutDurationInMs);
                    list.add(objectAnimator2);
                }
            }
        }
    }

    /**
     * Maps 1 to the error view and 2 to the helper view; 0 and any other value give null.
     */
    public final TextView getCaptionView(int position) {
        if (position != 1) {
            if (position != 2) {
                return null;
            }
            return helperTextView;
        }
        return errorView;
    }

    /**
     * Clears the error text and stops any running switch. If the error is shown, the target
     * becomes the helper when it is enabled and non-empty, otherwise nothing. The switch animates
     * only if canAnimateCaption allows, which here compares the error view's text with empty.
     */
    public final void updateErrorState() {
        errorText = null;
        cancelCurrentAnimation();
        if (captionDisplayed == 1) {
            captionToShow = (!helperTextEnabled || TextUtils.isEmpty(helperText)) ? 0 : 2;
        }
        updateCaptionVisibility(captionDisplayed,
                canAnimateCaption(errorView, ""), captionToShow);
    }

    /**
     * Removes the view from the frame for positions 0 and 1 when the frame exists, otherwise from
     * the row. Once the count reaches 0, it hides the row with GONE (8). Does nothing if the row
     * was never built.
     */
    public final void removeCaptionView(GenericPlayer genericPlayer, int i) {
        ViewGroup viewGroup;
        if (captionLinearLayout != null) {
            if ((i == 0 || i == 1) && (viewGroup = captionFrameLayout) != null) {
                viewGroup.removeView(genericPlayer);
            } else {
                captionLinearLayout.removeView(genericPlayer);
            }
            int length = captionViewCount - 1;
            captionViewCount = length;
            if (length == 0) {
                captionLinearLayout.setVisibility(8);
            }
        }
    }

    /**
     * Animation needs the input layout to be laid out and enabled, plus some change: a different
     * target, no view, or text that differs from the given text. Example: an error that is shown,
     * targeted and already holds the same text returns false.
     */
    public final boolean canAnimateCaption(GenericPlayer genericPlayer, CharSequence charSequence) {
        WeakHashMap<View, ViewPropertyAnimator2> weakHashMap = ViewAnimatorCompat.animatorMap;
        return this.inputLayout.isLaidOut() && this.inputLayout.isEnabled()
                && (captionToShow != captionDisplayed || genericPlayer == null || !TextUtils.equals(genericPlayer.getText(), charSequence));
    }

    /**
     * Returns at once when the states match, which also skips the input layout calls at the end.
     */
    public final void updateCaptionVisibility(int oldState, boolean canAnimate, int newState) {
        if (oldState == newState) {
            return;
        }
        if (canAnimate) {
            // On the animated path, the animators for helper (2) and error (1) run together, and
            // the listener sets the final visibility, alpha and translation.
            AnimatorSet animatorSet = new AnimatorSet();
            currentAnimator = animatorSet;
            ArrayList arrayList = new ArrayList();
            addFadeAnimators(arrayList, helperTextEnabled, helperTextView, 2, oldState, newState);
            addFadeAnimators(arrayList, errorEnabled, errorView, 1, oldState, newState);
            ShapeUtils.playTogetherWithDelay(animatorSet, arrayList);
            TextView textView = getCaptionView(oldState);
            TextView textView2 = getCaptionView(newState);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationStart(Animator animator) {
                    View view = textView2;
                    if (view != null) {
                        view.setVisibility(0);
                        view.setAlpha(0.0F);
                    }
                }

                @Override
                public final void onAnimationEnd(Animator animator) {
                    captionDisplayed = newState;
                    currentAnimator = null;
                    View view = textView;
                    if (view != null) {
                        view.setVisibility(4);
                        if (oldState == 1) {
                            GenericPlayer errorTextView = HelperTextManager.this.errorView;
                            if (errorTextView != null) {
                                errorTextView.setText(null);
                            }
                        }
                    }
                    View view2 = textView2;
                    if (view2 != null) {
                        view2.setTranslationY(0.0F);
                        view2.setAlpha(1.0F);
                    }
                }
            });
            animatorSet.start();
        } else {
            // On the instant path, the new view is shown fully opaque and the old one is hidden as
            // INVISIBLE and cleared if it was the error. The new state is then recorded at once.
            if (oldState != newState) {
                if (newState != 0) {
                    TextView textView3 = getCaptionView(newState);
                    if (textView3 != null) {
                        textView3.setVisibility(0);
                        textView3.setAlpha(1.0F);
                    }
                }
                if (oldState != 0) {
                    TextView textView4 = getCaptionView(oldState);
                    if (textView4 != null) {
                        textView4.setVisibility(4);
                        if (oldState == 1) {
                            textView4.setText(null);
                        }
                    }
                }
                captionDisplayed = newState;
            }
        }
        // Reached after every change of state, animated or not; canAnimate is passed on to the
        // second call.
        inputLayout.s();
        inputLayout.v(canAnimate, false);
        inputLayout.y();
    }
}
