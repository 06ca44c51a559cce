/*
 * Helpers that reshape multi-line strings and return the lines joined with "\n". trimIndent
 * removes the smallest leading-whitespace width shared by the non-blank lines. trimMargin cuts
 * each line through its first "|" that follows only blanks. joinLines feeds the lines of its input
 * through a MultiMapper before joining them.
 */
package max;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.text.StringsKt;

public class TextIndents extends TextUtilsBase {
    public static String joinLines(String joinLines) {
        return SequenceUtils.joinToString(new MappedSequence<>(new LineSequence(joinLines), new MultiMapper(11)), "\n", 62);
    }

    public static String trimIndent(String content) {
        List lines = StringsKt.lines(content);
        // Blank lines are excluded so they cannot set the minimum indent. Example: "  a", "", "
        // b" gives indents 2 and 4, so the indent is 2.
        ArrayList notOnlyWhitespacesLines = new ArrayList<>();
        Iterator lineIterator = lines.iterator();
        while (lineIterator.hasNext()) {
            Object line = lineIterator.next();
            if (!StringsKt.isBlank((String) line)) {
                notOnlyWhitespacesLines.add(line);
            }
        }

        // Indent width of every non-blank line
        ArrayList indents = new ArrayList<>(CollectionHelpers.sizeOrDefault(notOnlyWhitespacesLines));
        Iterator nonBlankIterator = notOnlyWhitespacesLines.iterator();
        while (nonBlankIterator.hasNext()) {
            String line = (String) nonBlankIterator.next();
            int length = line.length();
            int position = 0;
            // Finds the first non-blank character. The all-blank result of -1 becomes the line
            // length, although blank lines were already filtered out above.
            while (true) {
                if (position >= length) {
                    position = -1;
                    break;
                }
                if (!FlowUtils.isBlankChar(line.charAt(position))) {
                    break;
                }
                position++;
            }
            if (position == -1) {
                position = line.length();
            }
            indents.add(Integer.valueOf(position));
        }

        Iterator indentIterator = indents.iterator();
        Comparable minIndent;
        // When there are no non-blank lines (empty or all-blank input), the indent falls back to
        // 0.
        if (!indentIterator.hasNext()) {
            minIndent = null;
        } else {
            minIndent = (Comparable) indentIterator.next();
            while (indentIterator.hasNext()) {
                Comparable nextIndent = (Comparable) indentIterator.next();
                if (minIndent.compareTo(nextIndent) > 0) {
                    minIndent = nextIndent;
                }
            }
        }
        Integer minIndentValue = (Integer) minIndent;
        int indent;
        if (minIndentValue != null) {
            indent = minIndentValue;
        } else {
            indent = 0;
        }

        int length = content.length();
        lines.size();
        int lastIndex = ListHelpers.lastIndex(lines);
        ArrayList result = new ArrayList<>();
        int index = 0;
        for (Object item : lines) {
            int nextIndex = index + 1;
            if (index < 0) {
                ListHelpers.throwIndexOverflow();
                throw null;
            }
            String line = (String) item;
            // Blank first and last lines are dropped
            if (index != 0 && index != lastIndex || !StringsKt.isBlank(line)) {
                if (indent < 0) {
                    String message = TextConcat.concat(indent, "Requested character count ", " is less than zero.");
                    throw new IllegalArgumentException(message.toString());
                }
                int lineLength = line.length();
                // Taking the smaller of indent and line length keeps substring in range. Example:
                // indent 2 and a middle line of one space gives substring(1), which is "".
                if (indent <= lineLength) {
                    lineLength = indent;
                }
                String trimmed = line.substring(lineLength);
                if (trimmed != null) {
                    line = trimmed;
                }
            } else {
                line = null;
            }
            if (line != null) {
                result.add(line);
            }
            index = nextIndex;
        }
        // The builder is presized to the input length, which the trimmed result cannot exceed.
        StringBuilder builder = new StringBuilder(length);
        CollectionUtils3.joinTo(result, builder, "\n", null, null, null, 124);
        return builder.toString();
    }

    public static String trimMargin(String content) {
        if (StringsKt.isBlank("|")) {
            throw new IllegalArgumentException("marginPrefix must be non-blank string.");
        }
        List lines = StringsKt.lines(content);
        int length = content.length();
        lines.size();
        int lastIndex = ListHelpers.lastIndex(lines);
        ArrayList result = new ArrayList<>();
        Iterator lineIterator = lines.iterator();
        int index = 0;
        while (lineIterator.hasNext()) {
            Object item = lineIterator.next();
            int nextIndex = index + 1;
            String trimmed = null;
            if (index < 0) {
                ListHelpers.throwIndexOverflow();
                throw null;
            }
            String line = (String) item;
            // Blank first and last lines are dropped
            if (index != 0 && index != lastIndex || !StringsKt.isBlank(line)) {
                int lineLength = line.length();
                int firstNonBlank = 0;
                while (true) {
                    if (firstNonBlank >= lineLength) {
                        firstNonBlank = -1;
                        break;
                    }
                    if (!FlowUtils.isBlankChar(line.charAt(firstNonBlank))) {
                        break;
                    }
                    firstNonBlank++;
                }
                // Only lines whose first non-blank character is "|" are cut, through that "|".
                // Example: "   |abc" becomes "abc". Other lines, including blank middle lines, are
                // kept unchanged.
                if (firstNonBlank != -1 && line.startsWith("|", firstNonBlank)) {
                    trimmed = line.substring("|".length() + firstNonBlank);
                }
                if (trimmed == null) {
                    trimmed = line;
                }
            }
            if (trimmed != null) {
                result.add(trimmed);
            }
            index = nextIndex;
        }
        StringBuilder builder = new StringBuilder(length);
        CollectionUtils3.joinTo(result, builder, "\n", null, null, null, 124);
        return builder.toString();
    }
}
