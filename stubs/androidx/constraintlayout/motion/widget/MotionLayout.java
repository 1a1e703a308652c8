// Stand-in for constraintlayout's MotionLayout (2.0 on; the project builds on 1.1.3).
package androidx.constraintlayout.motion.widget;

public class MotionLayout {

    public float progress;

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
