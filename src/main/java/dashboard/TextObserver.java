/*
 * LiveData calls onChanged on the main thread with each new value, and this observer writes it
 * unchanged into the TextView it was built with.
 */
package dashboard;

import android.widget.TextView;

import androidx.lifecycle.Observer;

/**
 * Shows each new text in its TextView.
 */
public final class TextObserver implements Observer<String> {

    public final int kind;
    public final TextView textView;

    public TextObserver(int kind, TextView textView) {
        this.kind = kind;
        this.textView = textView;
    }

    @Override
    public void onChanged(String text) {
        textView.setText(text);
    }
}
