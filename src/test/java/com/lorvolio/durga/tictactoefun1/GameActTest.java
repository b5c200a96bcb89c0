/*
 * Drives GameAct the way TossAct hands it over. Each test starts it with a player count and a toss
 * winner, taps board cells by their index into CELLS, and moves the main looper clock forward so
 * delayed cpu moves, the win sound and the play-again dialog can happen. A create listener
 * collects every MediaPlayer the activity makes, so tests can count sounds and read their state.
 * Board state is read back from the drawable resource each ImageView was built from. The cpu test
 * treats index i as row i/3 and column i%3.
 */
package com.lorvolio.durga.tictactoefun1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class GameActTest {

    /**
     * Cell views in index order 0–8; tap, shown and cellsWith all turn an index into a view
     * through this array.
     */
    private static final int[] CELLS = {R.id.imageview, R.id.imageview1, R.id.imageview2,
            R.id.imageview3, R.id.imageview4, R.id.imageview5, R.id.imageview6, R.id.imageview7,
            R.id.imageview8};

    private GameAct game;
    /**
     * Every MediaPlayer created during one test, filled by the create listener; checkWin expects
     * exactly one.
     */
    private final List<MediaPlayer> sounds = new ArrayList<>();

    @Before
    public void deviceKnowsTheFireSound() {
        // Robolectric's MediaPlayer has no decoder: tell it what the fire sound is.
        String fire = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName()
                + "/" + R.raw.fire;
        // MediaInfo(500, 0) gives the sound a 500 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(fire), new ShadowMediaPlayer.MediaInfo(500, 0));
        // Records each player the activity creates, so tests can count them and inspect their
        // state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
    }

    /** Starts GameAct with the extras that TossAct sends. */
    private void start(int players, int tossWinner) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameAct.class)
                .putExtra("no of players", players)
                .putExtra("toss winner", tossWinner);
        // setup() runs the activity through create, start and resume, so its views exist on
        // return, and so does a cpu opening move when the cpu plays first.
        game = Robolectric.buildActivity(GameAct.class, intent).setup().get();
    }

    private static void after(int seconds) {
        // Moves the paused main looper clock forward, running every message posted with a delay
        // inside that span; tests use it to wait out the cpu reply, the sound and the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void tap(int... cells) {
        for (int cell : cells) {
            // performClick goes through the cell's click listener, so an ignored tap shows up as
            // no change on the board.
            game.findViewById(CELLS[cell]).performClick();
        }
    }

    /** The drawable that a cell shows, or 0 for none. */
    private int shown(int cell) {
        Drawable drawable = ((ImageView) game.findViewById(CELLS[cell])).getDrawable();
        // getCreatedFromResId returns the drawable resource id, which the tests compare to
        // R.drawable constants.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    private List<Integer> cellsWith(int drawable) {
        List<Integer> cells = new ArrayList<>();
        for (int cell = 0; cell < 9; cell++) {
            // Passing 0 lists the empty cells.
            if (shown(cell) == drawable) {
                cells.add(cell);
            }
        }
        return cells;
    }

    private String text1() {
        return ((TextView) game.findViewById(R.id.text1)).getText().toString();
    }

    private AlertDialog playAgainDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Matching the message text confirms this is the play-again dialog and not some other one.
        assertEquals("Play Again ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    /** Checks the end of a won game; the clock may already be past the 7 s stop of the sound. */
    private void checkWin(String text, int picture) {
        assertEquals(text, text1());
        assertEquals(1f, game.findViewById(R.id.text1).getAlpha(), 0f);
        assertEquals(1, sounds.size());
        ShadowMediaPlayer.State sound = shadowOf(sounds.get(0)).getState();
        // Either state is allowed because a test may have idled past the stop before calling this.
        assertTrue(sound.name(), sound == ShadowMediaPlayer.State.STARTED || sound == ShadowMediaPlayer.State.STOPPED);
        // Seven more seconds reach the point where the winner's picture is fully shown and the
        // dialog is up.
        after(7);
        assertEquals(1f, game.findViewById(picture).getAlpha(), 0f);
        playAgainDialog();
    }

    @Test
    public void twoPlayersChubbyWinsAndYesStartsTossAgain() {
        start(2, 1);
        assertEquals(View.INVISIBLE, game.findViewById(R.id.imageview13).getVisibility());
        // The second tap on cell 0 is ignored and keeps the turn, so cell 3 gets the second
        // player's minion, not a second bert.
        tap(0, 0, 3);
        assertEquals(R.drawable.bert, shown(0));
        assertEquals(R.drawable.minion, shown(3));
        // Bert takes 1 and 2 with the minion on 4 between, completing the top row 0, 1, 2, so
        // Chubby wins.
        tap(1, 4, 2);
        checkWin("Chubby won the match", R.id.imageview10);

        // Yes starts TossAct for a new toss; idle runs the work the click posted.
        playAgainDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TossAct.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void twoPlayersCutyWinsAndNoFinishes() {
        start(2, 2);
        // With toss winner 2 the minion moves first and takes 0, 1 and 2 while bert takes 3 and 4,
        // so Cuty wins the top row.
        tap(0, 3, 1, 4, 2);
        assertEquals(R.drawable.minion, shown(0));
        checkWin("Cuty won the match", R.id.imageview9);

        // No finishes the activity instead of starting a new toss.
        playAgainDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void twoPlayersFullBoardIsADraw() {
        start(2, 1);
        // The first player gets 0, 2, 3, 7, 8 and the second 1, 4, 5, 6; no line is complete, so
        // nine moves end in a draw.
        tap(0, 1, 2, 4, 3, 5, 7, 6, 8);
        assertEquals("match DRAW", ShadowToast.getTextOfLatestToast());
        // A draw shows a toast and leaves the win text empty; the dialog follows after 3 seconds.
        assertEquals("", text1());
        after(3);
        playAgainDialog();
    }

    @Test
    public void cpuAnswersBlocksAndCompletesItsLine() {
        start(1, 1);
        assertEquals(View.INVISIBLE, game.findViewById(R.id.imageview12).getVisibility());
        // The human opens on the centre; the cpu reply is delayed, so no cpu mark exists yet.
        tap(4);
        assertEquals(0, cellsWith(R.drawable.cpuimg).size());
        // A tap while the cpu is still to move changes nothing.
        int empty = cellsWith(0).get(0);
        tap(empty);
        assertEquals(0, shown(empty));
        assertEquals(1, game.rot);
        // One second is enough for the cpu's reply.
        after(1);
        List<Integer> cpu = cellsWith(R.drawable.cpuimg);
        assertEquals(1, cpu.size());
        int first = cpu.get(0);

        // Threaten a line through the centre so that the cpu's block lands on a border line
        // beside its first mark; then the cpu holds two of that line.
        int block = -1;
        // opposite = 8 - human mirrors a cell through the centre, so the human then holds human
        // and 4 and the cpu must block at opposite. The loop takes the first case where opposite
        // shares a border row or column with first; e.g. first 0, human 2 gives opposite 6, both
        // in column 0.
        for (int human = 0; human < 9 && block < 0; human++) {
            int opposite = 8 - human;
            boolean sameBorderRow = first / 3 == opposite / 3 && first / 3 != 1;
            boolean sameBorderColumn = first % 3 == opposite % 3 && first % 3 != 1;
            // Skips the centre and any choice where the human cell or the block would fall on the
            // cpu's first mark.
            if (human != 4 && human != first && opposite != first && (sameBorderRow || sameBorderColumn)) {
                tap(human);
                block = opposite;
            }
        }
        after(1);
        assertEquals(R.drawable.cpuimg, shown(block));

        // third is the last cell of the line through first and block; in a row the column indices
        // sum to 3, in a column the row indices do. E.g. first 0, block 6 sit in different rows,
        // so 0 + 3*(3-0-2) = 3, giving column 0, 3, 6.
        int third = first / 3 == block / 3 ? 3 * (first / 3) + 3 - first % 3 - block % 3
                : first % 3 + 3 * (3 - first / 3 - block / 3);
        // The human plays any empty cell except third, so the cpu is free to complete its line.
        for (int cell : cellsWith(0)) {
            if (cell != third) {
                tap(cell);
                break;
            }
        }
        after(1);
        assertEquals(R.drawable.cpuimg, shown(third));
        checkWin("System won the match", R.id.imageview14);
    }

    @Test
    public void cpuFirstOpensWithOneMarkOnAnyCell() {
        start(1, 2);
        // With toss winner 2 in one-player mode the cpu moves during setup, with no idling.
        assertEquals(1, cellsWith(R.drawable.cpuimg).size());

        Set<Integer> openings = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            // Each round refills initial with 2, calls positionfix(0, -1) and collects the cells
            // left at 0. Over 300 rounds all nine must appear, so the opening cell is not fixed.
            Arrays.fill(game.initial, 2);
            game.positionfix(0, -1);
            for (int cell = 0; cell < 9; cell++) {
                if (game.initial[cell] == 0) {
                    openings.add(cell);
                }
            }
        }
        assertEquals(9, openings.size());
    }

    @Test
    public void backFinishesTheApp() {
        start(2, 1);
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }
}
