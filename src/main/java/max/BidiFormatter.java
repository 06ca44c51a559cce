/*
 * Estimates the writing direction of text from its Unicode directionality classes. It also wraps
 * text in directional marks and embeddings so that the text displays correctly inside a
 * left-to-right or right-to-left context. Both estimators walk the text with a shared cursor that
 * reads whole code points forwards or backwards while they track explicit embedding levels.
 * unicodeWrap combines them with the first-strong heuristic to pick a leading mark, an optional
 * embedding and a trailing mark.
 */
package max;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    public static final String LTR_MARK_STRING;
    public static final String RTL_MARK_STRING;
    public static final BidiFormatter LTR;
    public static final BidiFormatter RTL;
    /**
     * True when the surrounding text runs right to left; LTR and RTL are the two prebuilt
     * instances.
     */
    public final boolean isRtlContext;

    static {
        DirectionHeuristics.BaseHeuristic firstStrong = DirectionHeuristics.FIRST_STRONG;
        // U+200E is the left-to-right mark and U+200F the right-to-left mark, both invisible.
        LTR_MARK_STRING = Character.toString('\u200e');
        RTL_MARK_STRING = Character.toString('\u200f');
        LTR = new BidiFormatter(false);
        RTL = new BidiFormatter(true);
    }

    public BidiFormatter(boolean isRtlContext) {
        DirectionHeuristics.BaseHeuristic ltrHeuristic = DirectionHeuristics.LTR;
        this.isRtlContext = isRtlContext;
    }

    // Direction of the first strong character outside embeddings: 1 for RTL, -1 for LTR, 0 if unknown.
    public static int estimateDirectionality(CharSequence sequence) {
        DirectionalityState state = new DirectionalityState(sequence);
        state.pos = 0;
        int firstNonEmptyEmbeddingLevel = 0;
        int embeddingLevelDir = 0;
        int embeddingLevel = 0;
        // The numbers compared below are java.lang.Character directionality constants: 0 is
        // LEFT_TO_RIGHT, 1 and 2 are RIGHT_TO_LEFT and RIGHT_TO_LEFT_ARABIC, 9 is
        // BOUNDARY_NEUTRAL, 14 and 15 are LRE and LRO, 16 and 17 are RLE and RLO, and 18 is PDF.
        while (true) {
            int pos = state.pos;
            if (pos >= state.length || firstNonEmptyEmbeddingLevel != 0) {
                break;
            }
            CharSequence text = state.text;
            byte directionality;
            // A high surrogate starts a supplementary code point, so the cursor advances by its
            // full char count and uses the directionality of the whole code point.
            if (Character.isHighSurrogate(state.current = text.charAt(pos))) {
                int codePointAt = Character.codePointAt(text, state.pos);
                int currentPos = state.pos;
                state.pos = Character.charCount(codePointAt) + currentPos;
                directionality = Character.getDirectionality(codePointAt);
            } else {
                state.pos++;
                char current = state.current;
                // Characters below U+0700 are read from the precomputed table instead of calling
                // Character.
                if (current < '\u0700') {
                    directionality = DirectionalityState.textDirectionalities[current];
                } else {
                    directionality = Character.getDirectionality(current);
                }
            }
            // A strong character at embedding level 0 decides the answer at once; inside an
            // embedding it only ends the forward scan.
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    // Boundary-neutral characters are skipped and do not count as content.
                    if (directionality == 9) {
                        continue;
                    }
                    switch (directionality) {
                        case 14:
                        case 15:
                            // Opening an embedding raises the level and remembers its direction,
                            // and a PDF lowers the level and clears it, so the stored direction
                            // belongs to the embedding opened most recently and not yet closed.
                            embeddingLevel++;
                            embeddingLevelDir = -1;
                            continue;
                        case 16:
                        case 17:
                            embeddingLevel++;
                            embeddingLevelDir = 1;
                            continue;
                        case 18:
                            embeddingLevel--;
                            embeddingLevelDir = 0;
                            continue;
                        default:
                            break;
                    }
                } else if (embeddingLevel == 0) {
                    return 1;
                }
            } else if (embeddingLevel == 0) {
                return -1;
            }
            // Any other class at level 0 leaves this at 0 and scanning goes on; at a nonzero level
            // it ends the loop and records the level where content first appeared.
            firstNonEmptyEmbeddingLevel = embeddingLevel;
        }
        // Example: for LRE followed by 'x', the LRE sets level 1 and direction -1, 'x' stops the
        // loop at level 1, and -1 is returned. If a PDF cleared that direction, the code instead
        // walks back from the stop point to the initiator at the recorded level.
        if (firstNonEmptyEmbeddingLevel != 0) {
            if (embeddingLevelDir != 0) {
                return embeddingLevelDir;
            }
            while (state.pos > 0) {
                switch (state.readPrevious()) {
                    case 14:
                    case 15:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        break;
                    case 18:
                        embeddingLevel++;
                        continue;
                    default:
                        continue;
                }
                embeddingLevel--;
            }
        }
        // Empty text, or text with no strong character and no embedded content, gives 0.
        return 0;
    }

    // Direction of the last strong character, scanning backwards: 1 for RTL, -1 for LTR, 0 if unknown.
    public static int estimateDirectionalityBackward(CharSequence sequence) {
        DirectionalityState state = new DirectionalityState(sequence);
        // Starts past the last character so that each readPrevious call moves one code point to
        // the left.
        state.pos = state.length;
        int embeddingLevel = 0;
        scan: while (true) {
            // Each restart of the outer loop records the current embedding level as the level of
            // the last content found so far.
            int lastNonEmptyEmbeddingLevel = embeddingLevel;
            while (state.pos > 0) {
                byte directionality = state.readPrevious();
                if (directionality != 0) {
                    if (directionality != 1 && directionality != 2) {
                        if (directionality != 9) {
                            switch (directionality) {
                                case 14:
                                case 15:
                                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                                        return -1;
                                    }
                                    break;
                                case 16:
                                case 17:
                                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                                        return 1;
                                    }
                                    break;
                                // Scanning backwards, a PDF opens an embedding, so the level goes
                                // up, and an initiator closes one, so the level goes down.
                                case 18:
                                    embeddingLevel++;
                                    continue;
                                default:
                                    if (lastNonEmptyEmbeddingLevel == 0) {
                                        continue scan;
                                    }
                                    continue;
                            }
                            embeddingLevel--;
                        }
                        continue;
                    }
                    // Example: for RLE, 'a', PDF, the PDF gives level 1, 'a' restarts the scan
                    // with 1 recorded, and the RLE at level 1 returns 1, the direction of the
                    // embedding that holds the last strong character.
                    if (embeddingLevel != 0) {
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            continue scan;
                        }
                        continue;
                    }
                    return 1;
                }
                if (embeddingLevel == 0) {
                    return -1;
                }
                if (lastNonEmptyEmbeddingLevel == 0) {
                    continue scan;
                }
            }
            return 0;
        }
    }

    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence) {
        DirectionHeuristics.FirstStrong firstStrong = DirectionHeuristics.FIRST_STRONG;
        if (charSequence == null) {
            return null;
        }
        // The first-strong heuristic decides the text's own direction over its full length.
        boolean isRtl = firstStrong.isRtl(charSequence, charSequence.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        boolean isRtl2 = (isRtl ? DirectionHeuristics.RTL : DirectionHeuristics.LTR).isRtl(charSequence, charSequence.length());
        String suffix = "";
        String rtlMark = RTL_MARK_STRING;
        String ltrMark = LTR_MARK_STRING;
        boolean z2 = this.isRtlContext;
        // In an LTR context, an LRM goes before text that reads as RTL or whose first strong
        // character is RTL. In an RTL context, an RLM goes before text that reads as LTR or starts
        // LTR. Otherwise nothing is added.
        spannableStringBuilder.append(!z2 && (isRtl2 || estimateDirectionality(charSequence) == 1) ? ltrMark
                : z2 && (!isRtl2 || estimateDirectionality(charSequence) == -1) ? rtlMark : "");
        // When the text's direction differs from the context, the text is opened with RLE (U+202B)
        // or LRE (U+202A) and closed with PDF (U+202C) so that it keeps its own direction.
        if (isRtl != z2) {
            spannableStringBuilder.append(isRtl ? '\u202b' : '\u202a');
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\u202c');
        } else {
            spannableStringBuilder.append(charSequence);
        }
        // The trailing mark follows the same rule as the leading one but checks the last strong
        // character through the backward estimate.
        boolean isRtl3 = (isRtl ? DirectionHeuristics.RTL : DirectionHeuristics.LTR).isRtl(charSequence, charSequence.length());
        if (!z2 && (isRtl3 || estimateDirectionalityBackward(charSequence) == 1)) {
            suffix = ltrMark;
        } else if (z2 && (!isRtl3 || estimateDirectionalityBackward(charSequence) == -1)) {
            suffix = rtlMark;
        }
        spannableStringBuilder.append(suffix);
        return spannableStringBuilder;
    }

    public static final class DirectionalityState {
        /**
         * Caches the directionality of the first 1792 chars (U+0000 to U+06FF), filled once when
         * the class loads.
         */
        public static final byte[] textDirectionalities = new byte[1792];
        /**
         * Cursor position in chars; current holds the last char read.
         */
        public int pos;
        public char current;
        public final CharSequence text;
        public final int length;

        static {
            for (int i = 0; i < 1792; i++) {
                textDirectionalities[i] = Character.getDirectionality(i);
            }
        }

        public DirectionalityState(CharSequence charSequence) {
            this.text = charSequence;
            this.length = charSequence.length();
        }

        /**
         * Requires pos > 0. A low surrogate ends a supplementary code point, so the cursor steps
         * back over both halves and returns the directionality of the whole code point.
         */
        public final byte readPrevious() {
            int index = this.pos - 1;
            CharSequence text = this.text;
            if (Character.isLowSurrogate(this.current = text.charAt(index))) {
                int codePointBefore = Character.codePointBefore(text, this.pos);
                this.pos -= Character.charCount(codePointBefore);
                return Character.getDirectionality(codePointBefore);
            }
            this.pos--;
            char c = this.current;
            return c < '\u0700' ? textDirectionalities[c] : Character.getDirectionality(c);
        }
    }
}
