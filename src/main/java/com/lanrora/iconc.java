/*
 * Loads the stored player's progress and lays out icon ImageViews in a RelativeLayout, returning
 * them as a list. Type 3 builds an email field with two images beneath headers. Other types show
 * one icon per history row in a five-column grid, followed by a start icon whose image depends on
 * whether showUm returns rows; tmulai reports that choice. If no player exists, a default row is
 * added first. update_lev, update_gbr and rgambar rely on values that tampilanawal loads.
 */
package com.lanrora;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class iconc {
    private Integer accId;
    private String name;
    private Context ctx;
    private DBSQLite dbsqLite;
    private RelativeLayout rlout2;
    private Integer lebar;
    private Integer tinggi;
    private Integer clev1;
    private Integer maxlev1;
    private Integer gambar;
    private int tmul=0;
    /**
     * lev is the list tampilanawal returns. Because it is a field, icons added by a nested call
     * through tambahPlayer end up in the list the outer call returns.
     */
    private ArrayList<ImageView> lev = new ArrayList<ImageView>();
    private ArrayList<ImageView> bglev = new ArrayList<ImageView>();
    private ArrayList<TextView> tlev = new ArrayList<TextView>();
    private String TAG = "iconc";
    /**
     * Device scale passed in as skala, used only by dtp.
     */
    private float scale;
    public iconc (Context context, RelativeLayout rl2, int width, int height, float skala) {
        ctx = context;
        rlout2 = rl2;
        lebar = width;
        tinggi= height;
        scale = skala;
    }
    public ArrayList<ImageView> tampilanawal(int tp) {
        dbsqLite = new DBSQLite(ctx);
        ArrayList<HashMap<String, String>> alPlayer = dbsqLite.showPlayer();
        ArrayList<HashMap<String, String>> alHist = dbsqLite.showHist(tp);
        ArrayList<HashMap<String, String>> dbUm = dbsqLite.showUm();
        Log.d(TAG, "aa " + alPlayer.size());
        if (alPlayer.size()>0) {
            // With several player rows, the last row's values are the ones kept.
            for (int i = 0; i <alPlayer.size(); i++) {
                HashMap<String, String> hashMapRecordBiodata = alPlayer.get(i);
                accId=Integer.parseInt(hashMapRecordBiodata.get("accId"));
                clev1=Integer.parseInt(hashMapRecordBiodata.get("clev1"));
                maxlev1=Integer.parseInt(hashMapRecordBiodata.get("maxlev1"));
                gambar=Integer.parseInt(hashMapRecordBiodata.get("gambar"));
            }
            // Each cell is 18% of the width: for lebar 1080 that is (int)194.4 = 194.
            int cellWidth=(int)(0.18*lebar);
            int jumicon=1;
            // Type 3 ignores history and returns early with exactly two icons: lev[0] beside the
            // email field and lev[1] lower down.
            if (tp==3){
                TextView invi=new TextView(ctx);
                if (MainActivity.bhs==1) {
                    invi.setText("LAWAN TEMAN");
                } else {
                    invi.setText("CHALLENGE FRIEND");
                }
                invi.setGravity(Gravity.CENTER);
                invi.setTextSize(30);
                invi.setTextColor(Color.BLUE);
                invi.setBackgroundColor(Color.GRAY);
                invi.getBackground().setAlpha(88);
                RelativeLayout.LayoutParams parIcon= new RelativeLayout.LayoutParams(lebar,this.dtp(50));
                parIcon.leftMargin =0;
                parIcon.topMargin = 0;
                rlout2.addView(invi,parIcon);
                MainActivity.emaillawan=new EditText(ctx);
                MainActivity.emaillawan.setBackgroundResource(R.drawable.custom_interact1);
                MainActivity.emaillawan.setGravity(Gravity.CENTER);
                // Input is capped at 50 characters and kept on one line, and the keyboard shows a
                // Done action.
                MainActivity.emaillawan.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                MainActivity.emaillawan.setImeOptions(EditorInfo.IME_ACTION_DONE);
                MainActivity.emaillawan.setSingleLine(true);
                if (MainActivity.bhs==1) {
                    MainActivity.emaillawan.setHint("ketik email teman disini");
                } else {
                    MainActivity.emaillawan.setHint("type your friend's email here");
                }
                // The field ends near lebar - dtp(120), about dtp(10) before lev[0]. lev[0] is
                // dtp(100) wide and ends dtp(10) from the right edge.
                RelativeLayout.LayoutParams parIcon1= new RelativeLayout.LayoutParams(lebar-this.dtp(130),this.dtp(50));
                parIcon1.leftMargin = this.dtp(10);
                parIcon1.topMargin = this.dtp(60);
                rlout2.addView(MainActivity.emaillawan,parIcon1);
                lev.add(0,new ImageView(ctx));
                lev.get(0).setId(0);
                if (MainActivity.bhs==1) {
                    lev.get(0).setImageResource(R.drawable.inv1);
                } else {
                    lev.get(0).setImageResource(R.drawable.inv0);
                }
                RelativeLayout.LayoutParams parIcon2= new RelativeLayout.LayoutParams(this.dtp(100),this.dtp(50));
                parIcon2.leftMargin = lebar- this.dtp(110);
                parIcon2.topMargin = this.dtp(60);
                rlout2.addView(lev.get(0), parIcon2);
                TextView acak=new TextView(ctx);
                if (MainActivity.bhs==1) {
                    acak.setText("T E M A N");
                } else {
                    acak.setText("R A N D O M");
                }
                acak.setGravity(Gravity.CENTER);
                acak.setTextSize(30);
                acak.setTextColor(Color.BLUE);
                acak.setBackgroundColor(Color.GRAY);
                acak.getBackground().setAlpha(88);
                RelativeLayout.LayoutParams parIcon3= new RelativeLayout.LayoutParams(lebar,this.dtp(50));
                parIcon3.leftMargin =0;
                parIcon3.topMargin = this.dtp(130);
                rlout2.addView(acak,parIcon3);
                lev.add(1,new ImageView(ctx));
                lev.get(1).setId(1);
                if (MainActivity.bhs==1) {
                    lev.get(1).setImageResource(R.drawable.rand1);
                } else {
                    lev.get(1).setImageResource(R.drawable.rand0);
                }
                RelativeLayout.LayoutParams parIcon4= new RelativeLayout.LayoutParams(this.dtp(330),this.dtp(55));
                // lev[1] is centred horizontally, and its top depends on width through cellWidth:
                // for lebar 1080 it is dtp(50) + 388.
                parIcon4.leftMargin = (lebar-this.dtp(330))/2;
                parIcon4.topMargin = this.dtp(50)+cellWidth * 2;
                rlout2.addView(lev.get(1),parIcon4);
                // This branch returns early, so it closes the database itself instead of reaching
                // the close at the end.
                dbsqLite.close();
                return lev;
            }
            if (tp != 3) {
                // Type 3 has already returned, so every call reaching here takes jumicon from the
                // history row count.
                jumicon=alHist.size();
            }
            Log.d(TAG, "lev " + jumicon+" tipe "+tp);
            if (jumicon>0) {
                // The bound is inclusive, so n history rows produce n + 1 icons: one per row plus
                // a start icon at index n.
                for (int i = 0; i <= jumicon; i++) {
                    lev.add(i,new ImageView(ctx));
                    lev.get(i).setId(i);
                    tlev.add(i,new TextView(ctx));
                    tlev.get(i).setId(i);
                    // History images appear only for types below 3; for a type above 3, every
                    // index gets the start image.
                    if (i <jumicon && tp < 3)
                    {
                        HashMap<String, String> histo = alHist.get(i);
                        // nilai4 picks the image: 3 gives men2, 2 gives men1, and anything else
                        // gives men0. parseDouble throws if the value is missing or not numeric.
                        double hwaktu= Double.parseDouble(histo.get("nilai4"));
                        if (hwaktu==3) {
                            lev.get(i).setImageResource(R.drawable.men2);
                        }
                        else if (hwaktu==2) {
                            lev.get(i).setImageResource(R.drawable.men1);
                        } else
                        {
                            lev.get(i).setImageResource(R.drawable.men0);
                        }
                    } else if (dbUm.size()>0) {
                        lev.get(i).setImageResource(R.drawable.mulai1);
                        tmul=1;
                    }
                    else
                    {
                        lev.get(i).setImageResource(R.drawable.mulai);
                        tmul=0;
                    }
                    tlev.get(i).setGravity(Gravity.CENTER);
                    RelativeLayout.LayoutParams parIcon= new RelativeLayout.LayoutParams(cellWidth,(int)(0.9*cellWidth));
                    // Five icons per row with a 10-pixel inset: for cellWidth 194, icon 7 lands at
                    // left 2*194+10 = 398 and top 194+10 = 204.
                    parIcon.leftMargin =i%5*cellWidth+10 ;
                    parIcon.topMargin = i/5* cellWidth+10;
                    rlout2.addView(lev.get(i), parIcon);
                    // The text view reuses the icon's params, so it covers the same cell and,
                    // being added second, draws above it.
                    rlout2.addView(tlev.get(i), parIcon);
                }
            } else {
                // With no history rows, a single start icon is shown at twice the cell size.
                lev.add(0,new ImageView(ctx));
                lev.get(0).setId(0);
                tlev.add(0,new TextView(ctx));
                tlev.get(0).setId(0);
                if (dbUm.size()>0)
                {
                    lev.get(0).setImageResource(R.drawable.mulai1);
                    tmul=1;
                }
                else
                {
                    lev.get(0).setImageResource(R.drawable.mulai);
                    tmul=0;
                }
                tlev.get(0).setGravity(Gravity.CENTER);
                RelativeLayout.LayoutParams parIcon= new RelativeLayout.LayoutParams(cellWidth*2,cellWidth*2);
                // The icon is centred horizontally and placed a third of the way down the leftover
                // height: for 1080 by 1920, the side is 388, left is 346 and top is (1920-388)/3 =
                // 510.
                parIcon.leftMargin = (lebar-cellWidth*2)/2;
                parIcon.topMargin = (tinggi-cellWidth*2)/3;
                rlout2.addView(lev.get(0), parIcon);
                rlout2.addView(tlev.get(0), parIcon);
            }
        } else {
            // The nested call fills lev, which this call then returns.
            tambahPlayer(tp);
        }
        dbsqLite.close();
        return lev;
    }
    /**
     * Returns the flag set by the most recent start icon; it stays 0 until one is built, and type
     * 3 never sets it.
     */
    public int tmulai() {
        return tmul;
    }

    public void tambahPlayer(int tp1) {
        dbsqLite.addPlayer("ply", 0, 0, "", "", "", "", 0, 0, 0, 0);
        dbsqLite.close();
        // The returned list is discarded because the icons land in the lev field either way.
        tampilanawal(tp1);
    }
    /**
     * Unboxes gambar, so it throws NullPointerException if no player has been loaded.
     */
    public int rgambar(){return gambar;}
    public void update_lev(int mLev) {
        dbsqLite = new DBSQLite(ctx);
        // Writes mLev + 1 only when it exceeds the loaded clev1: with clev1 at 4, mLev 4 writes 5
        // while mLev 3 writes nothing. clev1 itself is not updated here.
        if (mLev+1>clev1)
        {dbsqLite.update_level(accId, mLev + 1);}
        dbsqLite.close();
    }

    public void update_gbr(int gbr) {
        dbsqLite = new DBSQLite(ctx);
        // accId comes from the last tampilanawal call, so the write targets the player loaded
        // there.
        dbsqLite.update_gambar(accId, gbr);
        dbsqLite.close();
    }
    public int dtp (int dp) {
        // Adding 0.5 before the int cast rounds to the nearest value for positive inputs: scale
        // 2.625 and dp 50 give 131.75, truncated to 131.
        return (int)(dp*scale+0.5f);
    }
}
