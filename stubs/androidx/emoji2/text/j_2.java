// Stand-in for emoji2's EmojiCompat (emoji2 is not a dependency).
package androidx.emoji2.text;

public class j_2 {

    public static j_2 j;

    public int loads;

    public static j_2 a() {
        return j;
    }

    public void c() {
        loads++;
    }
}
