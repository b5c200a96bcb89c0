/*
 * Lets the user pick one or two players, runs an animated toss, and then opens GameAct with the
 * result. singleclick or doubclick stores the player count and swaps the player-select layout for
 * the toss layout. toss draws 1 or 2, starts the spin and hands the draw to finaloutput, which
 * sets tosswinner at once and schedules a reveal two seconds later. finaloutput then calls
 * gamewaitcall, which starts GameAct five seconds after that call. The fields player and
 * tosswinner carry state between these steps, so toss must follow a player-count click.
 */
package com.lorvolio.durga.tictactoefun1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class TossAct extends AppCompatActivity {

    Button tossbutton;
    /**
     * player is 0 until a count is chosen, then 1 or 2; tosswinner becomes 1 or 2 once finaloutput
     * runs.
     */
    int player=0,tosswinner=0;
    /**
     * finishAffinity closes every activity in this task, not just this one.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finishAffinity();
    }

    /**
     * Marks a single-player game and replaces the selection screen with the toss screen.
     */
    public void singleclick(View view)
    {
        ConstraintLayout playerlayout= (ConstraintLayout) findViewById(R.id.playerselect);
        playerlayout.setClickable(false);
        ConstraintLayout tosslayout=(ConstraintLayout) findViewById(R.id.tosslayout);
        playerlayout.setVisibility(View.INVISIBLE);
        tosslayout.setVisibility(View.VISIBLE);
        player=1;
    }

    /**
     * Same as singleclick except that it records two players.
     */
    public void doubclick(View view)
    {
        ConstraintLayout playerlayout= (ConstraintLayout) findViewById(R.id.playerselect);
        playerlayout.setClickable(false);
        ConstraintLayout tosslayout=(ConstraintLayout) findViewById(R.id.tosslayout);
        playerlayout.setVisibility(View.INVISIBLE);
        tosslayout.setVisibility(View.VISIBLE);
        player=2;
    }

    public void toss(View view)
    {
        Random ran=new Random();
        // nextInt(3) gives 0 to 2, and the loop redraws 0, so rotations is always 1 or 2.
        int rotations=ran.nextInt(3);
        while(rotations==0)
            rotations=ran.nextInt(3);
        Button tossbutton= (Button) findViewById(R.id.button3);
        ImageView bertimg=(ImageView) findViewById(R.id.tossbert);
        // Hiding and disabling the button stops a second toss from queuing another set of delayed
        // reveals and game launches.
        tossbutton.setVisibility(View.INVISIBLE);
        tossbutton.setClickable(false);

        // rotationY is in degrees, so each unit is ten full turns; for example, 2 rotations gives
        // 7200 degrees over 2 seconds.
        bertimg.animate().rotationY(rotations*3600).setDuration(2000);
        bertimg.animate().scaleX(0).scaleY(0).setDuration(1000);

        // The winner is decided here without waiting; only the on-screen reveal is delayed.
        finaloutput(rotations);

    }

    // An even number of rotations gives the toss to player two or the system
    public void finaloutput(int rotations)
        {
        // Only rotations == 2 is even, so the second side wins one draw in two. A draw of 1 goes to
        // player one.
        if(rotations%2==0)
        {
            // Two-player game: the second player wins.
            if(player==2)
            {
                tosswinner=2;
                // The 2000 ms delay matches the length of the spin, so the winner's image shows
                // once the spin ends.
                Handler h2=new Handler();
                h2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tosswinner=2;
                        ImageView bertimg=(ImageView) findViewById(R.id.tossbert);
                        bertimg.setImageResource(R.drawable.minion);
                        bertimg.animate().scaleX(0).scaleY(0).setDuration(100);
                        bertimg.animate().rotationY(7200).setDuration(4000);
                        bertimg.animate().scaleX(1).scaleY(1).setDuration(1000);
                        TextView tossout=(TextView)findViewById(R.id.winstat);
                        // The result text fades in over five seconds.
                        tossout.animate().alpha(1).setDuration(5000);
                        tossout.setText("    Cuty won the toss");
                    }
                }, 2000);

            }
            else //If player chooses single option
            {
                // Also reached when player is still 0, so the system is shown as the winner.
                tosswinner=2;
                Handler h2=new Handler();
                h2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tosswinner=2;
                        ImageView bertimg=(ImageView) findViewById(R.id.tossbert);
                        bertimg.setImageResource(R.drawable.cpuimg);
                        bertimg.animate().scaleX(0).scaleY(0).setDuration(100);
                        bertimg.animate().rotationY(7200).setDuration(4000);
                        bertimg.animate().scaleX(1).scaleY(1).setDuration(1000);
                        TextView tossout=(TextView)findViewById(R.id.winstat);
                        tossout.animate().alpha(1).setDuration(5000);
                        tossout.setText("   System won the toss");
                    }
                }, 2000);
            }
        }
        else {
            // An odd draw (only 1 is possible) gives the toss to player one in either mode.
            tosswinner = 1;
            Handler h2 = new Handler();
            h2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImageView bertimg = (ImageView) findViewById(R.id.tossbert);
                    bertimg.setImageResource(R.drawable.bert);
                    bertimg.animate().rotationY(7200).setDuration(4000);
                    bertimg.animate().scaleX(1).scaleY(1).setDuration(1000);
                    TextView tossout = (TextView) findViewById(R.id.winstat);
                    tossout.animate().alpha(1).setDuration(5000);
                    tossout.setText("Chubby won the toss");
                }
            }, 2000);
        }
        // Called right after the reveal is scheduled, so the game starts five seconds after the
        // toss, about three seconds after the reveal.
        gamewaitcall(player,tosswinner);
    }

    /**
     * The Runnable keeps the values passed in here, so later changes to the fields do not affect
     * the launched game.
     */
    public void gamewaitcall(int player,int tosswinner)
    {
        Handler h2=new Handler();
        h2.postDelayed(new Runnable() {
            @Override
            public void run() {
                gamecall(player,tosswinner);
            }
        }, 5000);

    }

    public void gamecall(int player,int tosswinner)
    {
        // The player count and the winner go to GameAct as int extras under these two keys.
        Intent gameintent=new Intent(this,GameAct.class);
        gameintent.putExtra("no of players",player);
        gameintent.putExtra("toss winner",tosswinner);
        startActivity(gameintent);
    }

    @Override
    protected void onDestroy() {
        // Ends the whole app process as soon as this activity is destroyed.
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain playerselect, tosslayout, button3, tossbert and winstat, all of
        // which the handlers above look up by id.
        setContentView(R.layout.activity_toss);

    }
}
