/*
 * Checks that CountdownRunnable kind 19, run on a Carousel whose o is a MotionLayout at full
 * progress, rewinds that progress to 0 and hands the adapter 4, the value put in n.
 */
package com.peldelix.btyfk;

import static org.junit.Assert.assertEquals;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;

import app.welcome.ui.CountdownRunnable;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CarouselUpdateTest {

    @Test
    public void updateAfterATransitionRewindsAndHandsOnTheCurrentItem() {
        Carousel carousel = new Carousel();
        carousel.o = new MotionLayout();
        carousel.o.setProgress(1f);
        carousel.n = 4;
        List<Integer> items = new ArrayList<>();
        // items::add records every value the adapter is handed, so the assertion checks both how
        // many and which.
        carousel.adapter = items::add;
        new CountdownRunnable(19, carousel).run();
        assertEquals(0f, carousel.o.progress, 0f);
        assertEquals(List.of(4), items);
    }
}
