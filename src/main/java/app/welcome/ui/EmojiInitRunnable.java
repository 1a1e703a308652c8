/*
 * Runnable whose behaviour is chosen by type: 0 returns at once, and any other value loads emoji
 * data inside a trace section, but only when EmojiCompat has been configured.
 */
package app.welcome.ui;

import androidx.core.os.TraceCompat;
import androidx.emoji2.text.EmojiCompat;

public final class EmojiInitRunnable implements Runnable {

    public final int type;

    public EmojiInitRunnable(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                return;
            default:
                try {
                    TraceCompat.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // Load emoji data only when the emoji support has been configured
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                } finally {
                    // Calling endSection in finally keeps the begin and end calls paired even when
                    // load throws, because trace sections must nest on the same thread.
                    TraceCompat.endSection();
                }
        }
    }
}
