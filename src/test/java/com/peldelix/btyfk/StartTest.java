/*
 * Launches the app as the launcher would on a first run and checks that the first screen is the
 * welcome activity with its agreement dialog.
 */
package com.peldelix.btyfk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.peldelix.btyfk.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheAgreementOnFirstRun() throws Exception {
        // A null uri makes launch use the package's launcher intent and follow any hand-offs from
        // finishing activities.
        Activity activity = Start.launch(null);
        assertEquals(WelcomeActivity.class, activity.getClass());
        List<String> screen = Start.screen(activity);
        assertTrue(screen.get(0).startsWith("尊敬的用户，欢迎您使用示例钱包。"));
        assertTrue(screen.contains("同意并接受《隐私权政策》《用户协议》"));
    }
}
