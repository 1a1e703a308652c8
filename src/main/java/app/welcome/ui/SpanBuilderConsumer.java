/*
 * Appends each title and URL pair to a shared builder as a title wrapped in one-character marks,
 * and makes the title text clickable with an AgreementSpan for that URL.
 */
package app.welcome.ui;

import android.text.SpannableStringBuilder;

import com.peldelix.btyfk.activity.WelcomeActivity;

import java.util.function.BiConsumer;

public final class SpanBuilderConsumer implements BiConsumer<String, String> {

    public final WelcomeActivity activity;

    public final SpannableStringBuilder text;

    public SpanBuilderConsumer(WelcomeActivity activity, SpannableStringBuilder text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void accept(String title, String url) {
        int length = text.length();
        text.append("\u300a" + title + "\u300b");
        int titleLength = title.length();
        AgreementSpan span = new AgreementSpan(activity, url);
        // The clickable part is the title inside the brackets
        int start = length + 1;
        // For example, with builder length 10 and title length 4, six characters land at positions
        // 10 to 15, and the span covers 11 up to 15 (exclusive): exactly the title, skipping both
        // marks.
        text.setSpan(span, start, titleLength + start, 0);
    }
}
