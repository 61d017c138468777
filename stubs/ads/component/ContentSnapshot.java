// Stand-in for the ads SDK's page content snapshot: the words of the text found (up to maxWords); finish closes it.
package ads.component;

import java.util.ArrayList;
import java.util.List;

public final class ContentSnapshot {
    public final int maxWords;
    public final List<String> words = new ArrayList<>();
    public int wordCount;
    public boolean finished;

    /**
     * This stub keeps only maxWords and ignores the other seven limits, so no sentences, n-grams
     * or hash signature are ever built.
     */
    public ContentSnapshot(int maxWords, int maxSentences, int minWordLength, int ngramSize, int hashCount, int hashBits,
            int signatureSize, boolean includeWebViews) {
        this.maxWords = maxWords;
    }

    void addText(CharSequence text) {
        for (String word : text.toString().trim().split("\\s+")) {
            if (!word.isEmpty() && wordCount < maxWords) {
                words.add(word);
                wordCount++;
            }
        }
    }

    public void finish() {
        finished = true;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ContentSnapshot && ((ContentSnapshot) other).words.equals(words);
    }

    @Override
    public int hashCode() {
        return words.hashCode();
    }
}
