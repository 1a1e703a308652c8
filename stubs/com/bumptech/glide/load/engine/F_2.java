// Stand-in for a Glide engine job.
package com.bumptech.glide.load.engine;

public class F_2 {

    public Runnable work;

    public static void b(F_2 job) {
        job.work.run();
    }
}
