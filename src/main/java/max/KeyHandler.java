/*
 * A key listener shared by two screens and chosen by type. Type 0 submits a password-change dialog
 * when Enter is pressed in a non-empty field. Any other type handles Backspace in a contacts entry
 * bar, where releases past the last recipient chip first highlight that chip and then remove it.
 * The target and owner are cast to the classes each branch expects, so a mismatched type fails
 * with ClassCastException.
 */
package max;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.cysadex.im.frontend.BaseSelectContactsBarFragment;
import com.cysadex.im.frontend.ContactsEntryTextView;
import com.cysadex.im.frontend.IMRecipient;

import java.util.LinkedHashSet;
import kotlin.jvm.internal.Intrinsics;

public final class KeyHandler implements View.OnKeyListener {
    /**
     * Selects the branch in onKey: 0 for the password dialog, any other value for the contacts
     * bar.
     */
    public final int type;
    /**
     * Read by the branch as a ChangePasswordDialogBinding for type 0, otherwise as a
     * ContactsEntryTextView.
     */
    public final Object target;
    public final androidx.fragment.app.Fragment owner;

    public KeyHandler(Object target, androidx.fragment.app.Fragment owner, int type) {
        this.type = type;
        this.target = target;
        this.owner = owner;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        int type = this.type;
        androidx.fragment.app.Fragment owner = this.owner;
        Object target = this.target;
        switch (type) {
            case 0: {
                ChangePasswordDialogBinding changePasswordDialogBinding = (ChangePasswordDialogBinding) target;
                ChangePasswordDialogFragment changePasswordDialogFragment = (ChangePasswordDialogFragment) owner;
                Logger2 logger = ChangePasswordDialogFragment.LOG;
                // Acts only on ACTION_DOWN (0) of KEYCODE_ENTER (66) while the field has focus. A
                // null or empty field lets the key through unconsumed.
                if (event.getAction() == 0 && keyCode == 66 && changePasswordDialogBinding.changePasswordDialogContainer.isFocused()) {
                    CharSequence text = changePasswordDialogBinding.changePasswordDialogContainer.getText();
                    if (text != null && text.length() > 0) {
                        ChangePasswordDialogFragment.LOG.info("Clicked on Done button on the keyboard");
                        changePasswordDialogFragment.submitPasswordChange();
                        // Returning true marks the Enter event as consumed.
                        return true;
                    }
                }
                return false;
            }
            default: {
                ContactsEntryTextView contactsEntryTextView = (ContactsEntryTextView) target;
                BaseSelectContactsBarFragment baseSelectContactsBarFragment = (BaseSelectContactsBarFragment) owner;
                Logger logger = BaseSelectContactsBarFragment.LOG;
                EditText editText = (EditText) v;
                Editable editable = editText.getText();
                int selectionEnd = editText.getSelectionEnd();
                // A negative selection end means there is no cursor, so the key is not handled.
                if (selectionEnd >= 0) {
                    String afterCursor = editable.toString().substring(selectionEnd);
                    int end = afterCursor.length() - 1;
                    int start = 0;
                    boolean startFound = false;
                    // trims characters up to and including the space character from both ends
                    while (start <= end) {
                        boolean isBlank = Intrinsics.compare(afterCursor.charAt(!startFound ? start : end), 32) <= 0;
                        if (!startFound) {
                            if (!isBlank) {
                                startFound = true;
                            } else {
                                start++;
                            }
                        } else if (!isBlank) {
                            break;
                        } else {
                            end--;
                        }
                    }
                    // Only ACTION_UP (1) of KEYCODE_DEL (67), with nothing but blanks after the
                    // cursor, goes on. Every later path returns false, so the EditText still
                    // applies its own delete.
                    if (afterCursor.subSequence(start, end + 1).toString().length() != 0 || keyCode != 67 || event.getAction() != 1) {
                        return false;
                    }
                    // backspaceCount lives on the view, so it persists between key events. It is
                    // reset to 0 at the end unless the last chip was just highlighted.
                    contactsEntryTextView.backspaceCount++;
                    if (contactsEntryTextView.backspaceCount == 1) {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(editable);
                        ClickableSpan[] clickableSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), ClickableSpan.class);
                        // With no chips there is nothing to highlight, and the count is reset
                        // below.
                        if (clickableSpans.length != 0) {
                            String afterLastSpan = editable.toString().substring(spannableStringBuilder.getSpanEnd(clickableSpans[clickableSpans.length - 1]));
                            int spanTextEnd = afterLastSpan.length() - 1;
                            int spanTextStart = 0;
                            boolean spanStartFound = false;
                            while (spanTextStart <= spanTextEnd) {
                                boolean isBlank = Intrinsics.compare(afterLastSpan.charAt(!spanStartFound ? spanTextStart : spanTextEnd), 32) <= 0;
                                if (!spanStartFound) {
                                    if (!isBlank) {
                                        spanStartFound = true;
                                    } else {
                                        spanTextStart++;
                                    }
                                } else if (!isBlank) {
                                    break;
                                } else {
                                    spanTextEnd--;
                                }
                            }
                            // Runs only when nothing but blanks follows the last chip. With
                            // canBackspaceLastSpan false, this release only sets the flag, and the
                            // count is reset. With it true, the chip is highlighted and the early
                            // return leaves the count at 1, so the next qualifying release reaches
                            // the removal branch.
                            if (afterLastSpan.subSequence(spanTextStart, spanTextEnd + 1).toString().length() == 0) {
                                if (contactsEntryTextView.getCanBackspaceLastSpan()) {
                                    logger.info("Highlighted last recipient with backspace");
                                    baseSelectContactsBarFragment.highlightLastChip(true);
                                    return false;
                                }
                                contactsEntryTextView.setCanBackspaceLastSpan(true);
                            }
                        }
                    } else if (contactsEntryTextView.backspaceCount == 2) {
                        logger.info("Removed recipient with second backspace");
                        LinkedHashSet recipients = baseSelectContactsBarFragment.recipients;
                        // A LinkedHashSet keeps insertion order, so the array's last element is
                        // the most recently added recipient.
                        recipients.remove(((IMRecipient[]) recipients.toArray(new IMRecipient[0]))[baseSelectContactsBarFragment.recipients.size() - 1]);
                        baseSelectContactsBarFragment.refreshRecipientsView();
                    }
                    contactsEntryTextView.backspaceCount = 0;
                    return false;
                }
                return false;
            }
        }
    }
}
