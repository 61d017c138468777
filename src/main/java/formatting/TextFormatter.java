package formatting;

/** Name formatting; also called format.TextFormatter, text.TextFormatter, textutil.TextFormatter and vh.TextFormatter. */
public final class TextFormatter {

    private TextFormatter() {
    }

    // A name for display: each word starts with a capital letter.
    public static String format(String name) {
        final StringBuilder sb = new StringBuilder(name.length());
        boolean wordStart = true;
        for (char c : name.toCharArray()) {
            sb.append(wordStart ? Character.toTitleCase(c) : c);
            wordStart = Character.isWhitespace(c);
        }
        return sb.toString();
    }

    public static String formatName(String name) {
        return format(name);
    }
}
