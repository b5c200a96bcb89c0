/*
 * Runs one game of tic-tac-toe on a 3x3 grid, either between two people taking turns or between
 * one person and a computer opponent, as chosen by the player count and toss result in the
 * launching intent. Each tap goes to dispFun, which records the mark in the shared initial array,
 * advances the mark count rot and, from the fifth mark on, asks winCheck whether the mover has
 * filled a line. In single-player games a human move schedules autcpu one second later; autcpu
 * picks a cell and hands it to positionfix, which draws and records the cpu mark. A win goes
 * through finale, which shows the winner, plays a sound and later offers a replay dialog that
 * restarts at TossAct.
 */
package com.lorvolio.durga.tictactoefun1;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class GameAct extends AppCompatActivity {
/**
 * Whose turn it is: 1 for the bert mark, 0 or 2 for the other side. In single-player play, 0 also
 * means the cpu reply is pending, and taps are ignored until positionfix sets it back to 1.
 */
int activeplayer;
/**
 * Player count from the intent, defaulting to 2; any other value selects the game against the cpu.
 */
int player;
/**
 * Marks on the board just after the latest human move. Two-player taps add 1 each. In
 * single-player games each human move adds 2, counting the cpu reply before it as well as its own
 * mark. That is why the human-first game starts at -1 (1 after the first mark, 3 after the second)
 * and the cpu-first game stays at 0 (2 after the first human mark).
 */
int rot=0;
int check=0;
    /**
     * Toss result from the intent: 2 gives the first move to the minion side or the cpu, and any
     * other value gives it to the bert side.
     */
    int tosswinner;
    /**
     * 0 while play continues, 1 once a line is complete, 2 after a full board with no line;
     * dispFun accepts no marks once it is 1.
     */
    int finalwinner;
    MediaPlayer mplayer;
    /**
     * Board cells by index, row by row (0 to 2 is the top row, as winCheck's row loop shows); 2 is
     * empty, 1 holds the bert mark and 0 the minion or cpu mark.
     */
    int[] initial={2,2,2,2,2,2,2,2,2};
    @Override
    public void onBackPressed() {
        // finishAffinity closes every activity in this task, so Back leaves the game rather than
        // returning to an earlier screen.
        super.onBackPressed();
        finishAffinity();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        Intent recieveintent= getIntent();
        // Both extras default to 2, so a missing player count starts a two-player game and a
        // missing toss result gives the first move to the minion side or the cpu.
        player=recieveintent.getIntExtra("no of players",2);
        tosswinner=recieveintent.getIntExtra("toss winner",2);
        if(player==2) {
            ImageView cpu=(ImageView)findViewById(R.id.imageview13);
            cpu.setVisibility(View.INVISIBLE);
            if(tosswinner==2) {
                ImageView bertimg=(ImageView)findViewById(R.id.imageview11);
                // The other player's image is shrunk to 0.5; the image at full scale shows
                // whose turn it is.
                bertimg.animate().scaleX(0.5f).scaleY(0.5f).setDuration(10);
                // Any value other than 1 routes the first tap in dispFun to the minion mark.
                activeplayer=2;
            }
             else{
                ImageView minionimg=(ImageView)findViewById(R.id.imageview12);
                minionimg.animate().scaleX(0.5f).scaleY(0.5f).setDuration(10);
                activeplayer=1;
            }
        }
         else{
            ImageView minionimg=(ImageView)findViewById(R.id.imageview12);
            minionimg.setVisibility(View.INVISIBLE);
            if(tosswinner==2) {
                ImageView bertimg=(ImageView)findViewById(R.id.imageview11);
                bertimg.animate().scaleX(0.5f).scaleY(0.5f).setDuration(10);
                activeplayer=2;
                // The cpu opens at once: passing rot -1 makes positionfix choose a random cell,
                // place the cpu mark and hand the turn to the human with activeplayer 1.
                positionfix(0,-1) ;

            }else{
                ImageView cpu=(ImageView)findViewById(R.id.imageview13);
                cpu.animate().scaleX(0.5f).scaleY(0.5f).setDuration(10);
                activeplayer=1;
               // No cpu reply comes before the human's first mark, so starting at -1 makes the
               // first +2 in dispFun give 1.
               rot=-1;

            }
        }
    }
    @Override
    protected  void onDestroy(){
        // Kills the app's process whenever this activity is destroyed, so nothing still queued on
        // its handlers runs afterwards.
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
    }
    public  void restat(){
        // Opens TossAct for a fresh toss; reached from the replay dialog's yes button.
        Intent i=new Intent(this,TossAct.class);
        startActivity(i);
    }
    public void alert(){
        // Shown 7 s after a win (from finale) or 3 s after a draw (from winCheck); yes starts a
        // new toss, and no closes every activity in the task.
        AlertDialog.Builder alert1=new AlertDialog.Builder(this);
        alert1.setMessage("Play Again ?")
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                   restat();
                    }
                }).setNegativeButton("no", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finishAffinity();
            }
        }).show();

    }
    public void dispFun(View view){
        ImageView counter = (ImageView)view;
        // The tapped view's tag must parse to an index from 0 to 8 into initial; anything else
        // throws.
        int pos= Integer.parseInt(counter.getTag().toString());

        // A tap on a cell that is already marked, or after a win, is ignored, and the turn does not
        // change.
        if(initial[pos]==2&&finalwinner!=1) {
            // Two-player mode: each tap places the current side's mark, flips activeplayer and
            // swaps which side image is at full scale.
            if (player == 2) {
                if (activeplayer == 1) {

                    // Each mark drops in: it is moved 1000 px up, then animated down by 1000 over
                    // 100 ms.
                    counter.setTranslationY(-1000);
                    counter.setImageResource(R.drawable.bert);
                    counter.animate().translationYBy(1000).setDuration(100);
                    initial[pos] = 1;
                    activeplayer = 0;
                    // rot counts marks. Checking only from 5 skips boards where nobody can have
                    // three yet, because the first mover's third mark is the fifth on the board.
                    rot++;
                    ImageView cpu=(ImageView)findViewById(R.id.imageview13);
                    cpu.setVisibility(View.INVISIBLE);
                    ImageView minionimg=(ImageView)findViewById(R.id.imageview12);
                    minionimg.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200);
                    ImageView bertimg=(ImageView)findViewById(R.id.imageview11);
                    bertimg.animate().scaleX(0.5f).scaleY(0.5f).setDuration(200);

                    if (rot >= 5 ) {
                        // winCheck returns 2 only when the ninth mark completes no line; a win is
                        // shown from inside winCheck through finale.
                        if(winCheck(1,rot)==2){
           Toast.makeText(this,"match DRAW",Toast.LENGTH_SHORT).show();

                        }
                    }

                } else {

                    counter.setTranslationY(-1000);
                    counter.setImageResource(R.drawable.minion);
                    counter.animate().translationYBy(1000).setDuration(100);
                    activeplayer = 1;
                    initial[pos] = 0;
                    rot++;
                    ImageView cpu=(ImageView)findViewById(R.id.imageview13);
                    cpu.setVisibility(View.INVISIBLE);
                    ImageView minionimg=(ImageView)findViewById(R.id.imageview12);
                    minionimg.animate().scaleX(0.5f).scaleY(0.5f).setDuration(200);
                    ImageView bertimg=(ImageView)findViewById(R.id.imageview11);
                    bertimg.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200);
                    if(rot >= 5){
                       if(winCheck(0,rot)==2){
           Toast.makeText(this,"match DRAW",Toast.LENGTH_SHORT).show();
                       }
                    }
                }

            } else {
                // Against the cpu only activeplayer 1 is handled, so taps while the cpu reply is
                // pending fall through and do nothing.
                if(activeplayer == 1){
                    counter.setTranslationY(-1000);
                    counter.setImageResource(R.drawable.bert);
                    counter.animate().translationYBy(1000).setDuration(100);
                    initial[pos] = 1;
                    activeplayer = 0;
                    rot=rot+2;
                    ImageView minionimg=(ImageView)findViewById(R.id.imageview12);
                    minionimg.setVisibility(View.INVISIBLE);
                    ImageView cpu=(ImageView)findViewById(R.id.imageview13);
                    cpu.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200);
                    ImageView bertimg=(ImageView)findViewById(R.id.imageview11);
                    bertimg.animate().scaleX(0.5f).scaleY(0.5f).setDuration(200);

                if(rot>=5){
             winCheck(1,rot);
                }
                // The cpu replies only when the human's mark neither won nor filled the board; a
                // draw here means the human's fifth mark filled the ninth cell.
                if(finalwinner!=1) {
                    if(finalwinner==2){
                        Toast.makeText(this,"MATCH DRAW",Toast.LENGTH_SHORT).show();
                    }
               else {
                        // The runnable reads the field rot when it runs. autcpu passes that value
                        // to positionfix, which adds 1 for the cpu mark before its own win check.
                        Handler han = new Handler();
                        han.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                autcpu(rot);

                            }
                        }, 1000);

                }
            }
        }

            }
        }


    }
    public void positionfix(int pos,int rot){
        // The rot parameter shadows the field and is only a local count. -1 means the cpu opens on
        // an empty board, so a random cell is chosen and the count becomes 1. Otherwise the count
        // becomes rot+1, the marks including this one; e.g. a field value of 3 gives 4. Every
        // caller passes a cell whose initial value is 2.
        if(rot==-1) {
            Random ran = new Random();
            // nextInt(9) gives 0 to 8, so the cpu's random opening may take any cell.
            pos = ran.nextInt(9);
            rot=rot+2;
        }else{
            rot=rot+1;
        }
        // Maps the index to its cell view; the loop breaks at the match, so one view is drawn.
        for(int i=0;i<=8;i++){
            if(i==pos){
                ImageView counter;
                switch (i){
                    case 0:counter = (ImageView)findViewById(R.id.imageview);
                        break;
                    case 1:counter = (ImageView)findViewById(R.id.imageview1);
                        break;
                    case 2:counter = (ImageView)findViewById(R.id.imageview2);
                        break;
                    case 3:counter = (ImageView)findViewById(R.id.imageview3);
                        break;
                    case 4:counter = (ImageView)findViewById(R.id.imageview4);
                        break;
                    case 5:counter = (ImageView)findViewById(R.id.imageview5);
                        break;
                    case 6:counter = (ImageView)findViewById(R.id.imageview6);
                        break;
                    case 7:counter = (ImageView)findViewById(R.id.imageview7);
                        break;
                    case 8:counter = (ImageView)findViewById(R.id.imageview8);
                        break;
                    default:counter = (ImageView)findViewById(R.id.imageview1);
                }
                        counter.setTranslationY(-1000);
                        counter.setImageResource(R.drawable.cpuimg);
                        counter.animate().translationYBy(1000).setDuration(100);
                        break;
                    }
                }
        // Gives the turn back to the human and swaps the side images: the cpu image shrinks and
        // the bert image returns to full scale.
        activeplayer=1;
        initial[pos]=0;
        ImageView minionimg=(ImageView)findViewById(R.id.imageview12);
        minionimg.setVisibility(View.INVISIBLE);
        ImageView cpu=(ImageView)findViewById(R.id.imageview13);
        cpu.animate().scaleX(0.5f).scaleY(0.5f).setDuration(200);
        ImageView bertimg=(ImageView)findViewById(R.id.imageview11);
        bertimg.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200);
        // Same threshold as in dispFun. A cpu win is shown by finale from inside winCheck.
        if(rot >= 5 ){
            if(winCheck(0,rot)==2){

               Toast.makeText(this,"match DRAW",Toast.LENGTH_SHORT).show();
            }
        }
    }
    public int winCheck(int i,int rot){
        // Each line count toa stops at the first cell not holding i, so only 3 means a full line.
        // The first full line sets finalwinner to 1 and calls finale. Later lines are skipped by
        // the finalwinner!=1 tests, so a mark completing two lines is celebrated once. Returns 0
        // to continue, 1 for a win and 2 for a full board with no line.
        int toa=0;
        /***diagnol check1***/
        for(int j=0;j<=8;j+=4){
            if(initial[j]==i){
                toa++;
            } else{
                break;
            }
        }

        if(toa==3){
            finalwinner=1;

        }
       // Called even when toa is below 3; finale then does nothing because it needs w to be 3.
       finale(toa,i);
        /***end of diagnal***/

        /**diagnal check2**/
        toa=0;
        for(int j=2;j<=6;j+=2){
            if(initial[j]==i){
                toa++;
            } else{
                break;
            }
        }
        if(toa==3&&finalwinner!=1){
            finalwinner=1;
            finale(toa,i);
        }
        /**end of diagnal***/

        /***rows check***/
        for(int r=0;r<=8;r+=3){
            toa=0;
            // Row r covers cells r, r+1 and r+2 for r = 0, 3 and 6.
            for(int j=r;j<=r+2;j++){
                if(initial[j]==i){
                    toa++;
                } else{
                    break;
                }
            }

            if(toa==3&&finalwinner!=1){
                finalwinner=1;
                finale(toa,i);

            }

        }
        /***end of row***/

        /***column check***/
        for(int c=0;c<3;c++){
            toa=0;
            // Column c covers cells c, c+3 and c+6.
            for(int j=c;j<=8;j+=3){
                if(initial[j]==i){
                    toa++;
                } else{
                    break;
                }
            }

            if(toa==3&&finalwinner!=1){
                finalwinner=1;
                finale(toa,i);

            }
        }
        /***EOc***/
        if(rot==9&&finalwinner==0){
            // A ninth mark with no line brings up the replay dialog after 3 s. This block has to
            // come before finalwinner is set to 2 below, since both test for 0.
            Handler h2=new Handler();
            h2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    alert();
                }
            },3000);


        }
        /*** FOR TIE ***/
        if(rot==9&&finalwinner==0){
            finalwinner=2;
        }
        /*** EOTF ***/
          return finalwinner;
    }
    public  void finale(int w,int i){
        // Acts only when w is 3. For i 0 (the minion or cpu mark), the picture and banner depend
        // on player; i 1 is the bert mark. Both branches fade the board over 1 s, make the result
        // text opaque and shrink all three side images to nothing.
        if(w==3&&i==0){
            GridLayout grd=(GridLayout)findViewById(R.id.grid1);
            grd.setClickable(false);
            grd.animate().alpha(0.0f).setDuration(1000);
            TextView ed=(TextView)findViewById(R.id.text1);
            ed.setAlpha(1.0f);
         /* FIREWORKS*/
     final MediaPlayer mplayer=MediaPlayer.create(this,R.raw.fire);
            mplayer.start();
            if(player==2) {
                ImageView im1 = (ImageView) findViewById(R.id.imageview9);
                im1.animate().scaleX(0.5f).scaleY(0.5f).alpha(1f).setDuration(1000);
                im1.animate().scaleX(1.0f).scaleY(1.0f).alpha(1f).setDuration(7000);
                ed.setText("Cuty won the match");
                ed.animate().setDuration(1000);
            }else{
                ImageView im1 = (ImageView) findViewById(R.id.imageview14);
                im1.animate().scaleX(0.5f).scaleY(0.5f).alpha(1f).setDuration(1000);
                im1.animate().scaleX(1.0f).scaleY(1.0f).alpha(1f).setDuration(7000);
                ed.setText("System won the match");
                ed.animate().setDuration(1000);
            }
            ImageView minionimg=(ImageView)findViewById(R.id.imageview12);
            minionimg.animate().scaleX(0.0f).scaleY(0.0f).setDuration(200);
            ImageView bertimg=(ImageView)findViewById(R.id.imageview11);
            bertimg.animate().scaleX(0.0f).scaleY(0.0f).setDuration(200);
            ImageView cpu=(ImageView)findViewById(R.id.imageview13);
            cpu.animate().scaleX(0.0f).scaleY(0.0f).setDuration(200);
            Handler h2=new Handler();
            // The sound stops and the replay dialog appears 7s after the win. The player is
            // released 9s after the win.
            h2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mplayer.stop();

                    alert();
                }
            },7000);
            Handler h=new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mplayer.release();

                }
            },9000);
        } else if(w==3&&i==1){
            finalwinner=1;
            GridLayout grd=(GridLayout)findViewById(R.id.grid1);
            grd.setClickable(false);
            grd.animate().alpha(0.0f).setDuration(1000);
            TextView ed=(TextView)findViewById(R.id.text1);
            ed.setAlpha(1.0f);
            /* FIREWORKS*/
            final MediaPlayer mplayer=MediaPlayer.create(this,R.raw.fire);
            mplayer.start();
                ImageView im1 = (ImageView) findViewById(R.id.imageview10);
                im1.animate().scaleX(0.5f).scaleY(0.5f).alpha(1f).setDuration(1000);
                im1.animate().scaleX(1.0f).scaleY(1.0f).alpha(1f).setDuration(7000);
                ed.setText("Chubby won the match");
                ed.animate().setDuration(1000);

            ImageView minionimg=(ImageView)findViewById(R.id.imageview12);
            minionimg.animate().scaleX(0.0f).scaleY(0.0f).setDuration(200);
            ImageView bertimg=(ImageView)findViewById(R.id.imageview11);
            bertimg.animate().scaleX(0.0f).scaleY(0.0f).setDuration(200);
            ImageView cpu=(ImageView)findViewById(R.id.imageview13);
            cpu.animate().scaleX(0.0f).scaleY(0.0f).setDuration(200);
            Handler h2=new Handler();
            h2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mplayer.stop();
                    alert();
                }
            },7000);
            Handler h=new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mplayer.release();

                }
            },9000);
        }
    }
    public void autcpu(int rot){
        // Chooses the cpu reply in priority order. It first completes any line with two cpu marks
        // and an empty cell. Failing that, it blocks the first line found with two human marks and
        // an empty cell, and otherwise takes a random empty cell. rot1 starts equal to rot and
        // rises by 1 when a mark is placed; each later stage runs only while rot1 still equals
        // rot, so each call places one mark.
        int favour = 0;
        int against = 0;
        // Code of the line to block: 1 and 2 for the two diagonals, r+3 for the rows (3, 6, 9) and
        // c*3+4 for the columns (4, 7, 10). Later lines set it only while it is still 0, so the
        // first threatened line found wins.
        int danger = 0;
        int rot1 = rot;
     /***diagnol check1***/
        for (int j = 0; j <= 8; j += 4) {
            // favour counts cpu marks (0) and against counts human marks (1); empty cells count in
            // neither.
            if (initial[j] == 0) {
                favour++;
            } else if (initial[j] == 1) {
                against++;
            }
        }
        // With two cpu marks, the loop fills the third cell if it is empty, which wins. If that
        // cell holds a human mark, nothing is placed and rot1 stays equal to rot.
        if (favour == 2) {
            for (int j = 0; j <= 8; j += 4) {
                if (initial[j] == 2) {
                    rot1++;

                    positionfix(j, rot);
                }
            }
        } else if (against == 2 && favour != 1) {
            // With against 2, favour is 0 or 1; favour != 1 means the third cell is empty, so the
            // line still needs blocking.
            danger = 1;
        }
        /***end of diagnal***/

            /**diagnal check2**/

            if (rot1 == rot) {
                favour = 0;
                against = 0;
                for (int j = 2; j <= 6; j += 2) {
                    if (initial[j] == 0) {
                        favour++;
                    } else if (initial[j] == 1) {
                        against++;
                    }


                }
                if (favour == 2) {
                    for (int j = 2; j <= 6; j += 2) {
                        if (initial[j] == 2) {
                            rot1++;

                            positionfix(j, rot);
                            break;
                        }
                    }

                } else if (against == 2 && danger == 0 && favour != 1) {
                    danger = 2;
                }
            }
            /**end of diagnal***/

         /***rows check***/
            if (rot1 == rot) {
                for (int r = 0; r <= 8; r += 3) {
                    favour = 0;
                    against = 0;
                    for (int j = r; j <= r + 2; j++) {

                        if (initial[j] == 0) {

                            favour++;
                        } else if (initial[j] == 1) {
                            against++;
                        }

                    }if (rot1 == rot) {
                        if (favour == 2) {
                            for (int j = r; j <= r + 2; j++) {
                                if (initial[j] == 2) {
                                    rot1++;

                                    positionfix(j, rot);
                                }
                            }
                        } else if (against == 2 && danger == 0 && favour != 1) {
                            danger = r + 3;
                        }
                    }
                    // Stops scanning rows once a mark is placed, so no second row gets a cpu mark.
                    if(rot1==rot+1){
                        break;
                    }
                }
            }
            /***end of row***/

        /***column check***/
        if(rot1==rot) {
            for (int c = 0; c < 3; c++) {
                favour = 0;
                against = 0;
                for (int j = c; j <= 8; j += 3) {
                    if (initial[j] == 0) {

                        favour++;
                    } else if (initial[j] == 1) {
                        against++;
                    }
                }
                if (favour == 2) {
                    for (int j = c; j <= 8; j += 3) {
                        if (initial[j] == 2) {
                            rot1++;

                            positionfix(j, rot);
                        }
                    }
                } else if (against == 2 && danger == 0 && favour != 1) {
                    // The middle column c=1 gives 7 (cells 1, 4, 7); column codes 4, 7 and 10 do
                    // not clash with the diagonal or row codes.
                    danger = c * 3 + 4;
                }
                if (rot1 == rot + 1) {
                    break;
                }
            }
        }
            /***EOc***/
            // block the line the opponent is about to complete
            if (danger != 0&&rot1==rot) {
                // Each case scans the threatened line for its empty cell; e.g. danger 6 is the
                // middle row 3 to 5, and danger 10 is the right column 2, 5, 8.
                switch (danger) {
                    case 1:

                        for(int j=0;j<=8;j+=4){
                            if(initial[j]==2){
                                rot1++;
                                positionfix(j,rot);
                                break;
                            }
                        }

                        break;
                    case 2:

                        for(int j=2;j<=6;j+=2){
                            if(initial[j]==2){
                                rot1++;
                                positionfix(j,rot);
                                break;
                            }
                        }



                        break;
                    case 3:

                        for(int j=0;j<=2;j++){
                            if(initial[j]==2){
                                positionfix(j,rot);
                                rot1++;
                                break;
                            }
                        }

                        break;
                    case 4:

                        for(int j=0;j<=8;j+=3){
                            if(initial[j]==2){
                                rot1++;
                                positionfix(j,rot);
                                break;
                            }
                        }



                        break;
                    case 6:

                        for(int j=3;j<=5;j++){
                            if(initial[j]==2){
                                rot1++;
                                positionfix(j,rot);
                                break;
                            }
                        }



                        break;
                    case 7:

                        for(int j=1;j<=8;j+=3){
                            if(initial[j]==2){
                                rot1++;
                                positionfix(j,rot);
                                break;
                            }
                        }



                        break;
                    case 9:

                        for(int j=6;j<=8;j++){
                            if(initial[j]==2){
                                rot1++;
                                positionfix(j,rot);
                                break;
                            }
                        }

                        break;
                    case 10:

                        for(int j=2;j<=8;j+=3){
                            if(initial[j]==2){
                                rot1++;
                                positionfix(j,rot);
                                break;
                            }
                        }

                        break;
                    default:
                        // Draws random cells until one still holds 2.
                        Random ran = new Random();
                        int pos = ran.nextInt(9);
                        while (initial[pos] != 2) {

                            pos = ran.nextInt(9);
                        }
                        rot1++;
                        positionfix(pos, rot);

                }
            }

     Random ran=new Random();
          // Nothing placed yet, so a random empty cell is taken. The retry loop ends because
          // autcpu is only scheduled after a human move that left finalwinner at 0, so at least
          // one cell still holds 2.
          if(rot1==rot){
        int pos=ran.nextInt(9);
        while (initial[pos]!=2){

            pos=ran.nextInt(9);
        }
        positionfix(pos,rot);

       }

    }

}
