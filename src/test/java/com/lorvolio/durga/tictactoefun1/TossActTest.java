/*
 * Exercises TossAct. A player-count button swaps in the toss layout, and the toss button starts a
 * delayed reveal of the winner. Some seconds later GameAct is started with the player count and
 * the toss winner as extras. The outcome is random, so one test accepts either side and matches
 * the picture to the text. Another fixes the result through finaloutput and samples toss many
 * times to check the split is near even.
 */
package com.lorvolio.durga.tictactoefun1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TossActTest {

    private static TossAct open() {
        return Robolectric.buildActivity(TossAct.class).setup().get();
    }

    private static void after(int seconds) {
        // Moves the paused main looper clock forward so the delayed reveal and hand-off run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String winText(TossAct toss) {
        return ((TextView) toss.findViewById(R.id.winstat)).getText().toString().trim();
    }

    /** Picks the players with the given button, tosses, and checks the reveal and the hand-off. */
    private static void tossAndCheck(int playerButton, int players, String secondSide, int secondPicture) {
        TossAct toss = open();
        toss.findViewById(playerButton).performClick();
        assertEquals(View.INVISIBLE, toss.findViewById(R.id.playerselect).getVisibility());
        assertEquals(View.VISIBLE, toss.findViewById(R.id.tosslayout).getVisibility());

        toss.findViewById(R.id.button3).performClick();
        // Right after the toss the button is hidden, no winner is named yet and GameAct has not
        // been started.
        assertEquals(View.INVISIBLE, toss.findViewById(R.id.button3).getVisibility());
        assertEquals("", winText(toss));
        assertNull(shadowOf(toss).getNextStartedActivity());

        // After two seconds the winner is shown; the first side is always Chubby with bert, and
        // the second side depends on the player count.
        after(2);
        String text = winText(toss);
        boolean firstWon = text.equals("Chubby won the toss");
        assertTrue(text, firstWon || text.equals(secondSide + " won the toss"));
        ImageView picture = toss.findViewById(R.id.tossbert);
        assertEquals(firstWon ? R.drawable.bert : secondPicture,
                shadowOf(picture.getDrawable()).getCreatedFromResId());

        // Five more seconds bring the hand-off, where toss winner 1 stands for the first side and
        // 2 for the second.
        after(5);
        Intent game = shadowOf(toss).getNextStartedActivity();
        assertEquals(GameAct.class.getName(), game.getComponent().getClassName());
        assertEquals(players, game.getIntExtra("no of players", 0));
        assertEquals(firstWon ? 1 : 2, game.getIntExtra("toss winner", 0));
    }

    @Test
    public void singlePlayerTossStartsGameAgainstSystem() {
        tossAndCheck(R.id.button, 1, "System", R.drawable.cpuimg);
    }

    @Test
    public void twoPlayerTossStartsGameOfTwo() {
        tossAndCheck(R.id.button2, 2, "Cuty", R.drawable.minion);
    }

    /** Two players, a given count of rotations: checks the winner named and handed on. */
    private static TossAct twoPlayerOutcome(int rotations, String text, int tossWinner) {
        TossAct toss = open();
        toss.findViewById(R.id.button2).performClick();
        // Calling finaloutput directly fixes the result: the calls below expect 1 rotation to name
        // Chubby and 2 to name Cuty.
        toss.finaloutput(rotations);
        after(7);
        assertEquals(text, winText(toss));
        assertEquals(tossWinner, shadowOf(toss).getNextStartedActivity().getIntExtra("toss winner", 0));
        return toss;
    }

    @Test
    public void oddCountGoesToFirstSideEvenToSecondAndTheDrawIsEven() {
        twoPlayerOutcome(1, "Chubby won the toss", 1);
        TossAct even = twoPlayerOutcome(2, "Cuty won the toss", 2);

        int secondSide = 0;
        for (int i = 0; i < 2000; i++) {
            // Each call stores a new winner in tosswinner; 2000 draws must give the second side
            // between 850 and 1150, a 42.5%–57.5% share.
            even.toss(null);
            if (even.tosswinner == 2) {
                secondSide++;
            }
        }
        assertTrue("second side won " + secondSide + " of 2000", secondSide > 850 && secondSide < 1150);
    }

    @Test
    public void backFinishesTheApp() {
        TossAct toss = open();
        toss.onBackPressed();
        assertTrue(toss.isFinishing());
    }
}
