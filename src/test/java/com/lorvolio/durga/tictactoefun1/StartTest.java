/*
 * Checks that the package's launch intent opens TossAct, and that TossAct starts on the
 * player-count choice with the toss layout still hidden.
 */
package com.lorvolio.durga.tictactoefun1;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTossWithPlayerChoice() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the app's manifest, so this test follows whichever
        // activity is declared as the entry point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(TossAct.class, launch).setup().get();

        assertEquals(TossAct.class.getName(), launch.getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playerselect).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tosslayout).getVisibility());
    }
}
