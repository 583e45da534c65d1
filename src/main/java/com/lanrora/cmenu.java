/*
 * Builds the main menu inside a RelativeLayout. tampilanawal first loads the stored player row
 * into MainActivity's static fields, inserting a default row when none exists. centermenu then
 * lays out a 3 by 3 grid of icons, a red counter reading 0 and a sign-in button. The views it
 * creates are published through MainActivity's static fields and the static lists here.
 */
package com.lanrora;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class cmenu  {
    private String name;
    private Context ctx;
    private DBSQLite dbsqLite;
    private RelativeLayout rlout2;
    private Integer lebar;
    private Integer tinggi;
    private Integer gambar;
    private Integer clev1;
    private int tmul=0;
    public static ArrayList<TextView> ctMenu = new ArrayList<TextView>();
    public static Integer[] cmGbr;
    public static ArrayAdapter<Integer> cmArr;
    public static String[] cmTx;
    public static ArrayAdapter<String> txArr;
    private String TAG = "MainActivity";
    public cmenu(Context context, RelativeLayout rl2, int width, int height, float skala) {
        ctx = context;
        rlout2 = rl2;
        lebar = width;
        tinggi = height;
    }
    public void tampilanawal() {
        dbsqLite = new DBSQLite(ctx);
        ArrayList<HashMap<String, String>> alPlayer = dbsqLite.showPlayer();
        if (alPlayer.size()>0) {
            // With several player rows, each pass overwrites the same fields, so the last row's
            // values are the ones kept.
            for (int i = 0; i <alPlayer.size(); i++) {
                HashMap<String, String> hashMapRecordBiodata = alPlayer.get(i);
                // parseInt and parseLong throw if a column is missing or not numeric, so a row
                // needs numeric accId, bahasa, clev1, gambar and numk1.
                MainActivity.accId=Integer.parseInt(hashMapRecordBiodata.get("accId"));
                name= hashMapRecordBiodata.get("nama");
                MainActivity.idx= hashMapRecordBiodata.get("idx");
                MainActivity.gm= hashMapRecordBiodata.get("gm");
                MainActivity.fb= hashMapRecordBiodata.get("fb");
                MainActivity.hp= hashMapRecordBiodata.get("hp");
                MainActivity.bhs= Integer.parseInt(hashMapRecordBiodata.get("bahasa"));
                clev1=Integer.parseInt(hashMapRecordBiodata.get("clev1"));
                gambar=Integer.parseInt(hashMapRecordBiodata.get("gambar"));
                MainActivity.fiD= Long.parseLong(hashMapRecordBiodata.get("numk1"));
            }
            centermenu();
        } else
        {
            Log.d(TAG, "Tambah Player");
            // tambahPlayer inserts a default row and re-enters tampilanawal, which then reads that
            // row and builds the menu.
            tambahPlayer();
        }
        dbsqLite.close();
    }
    public int tmulai() {
        return tmul;
    }

    public void tambahPlayer() {
        dbsqLite.addPlayer("ply", MainActivity.bhs, 0, "", "", "", "", 0, 0, 0, 0);
        dbsqLite.addicongroup1(1);
        dbsqLite.close();
        tampilanawal();
    }
    /**
     * gambar is set only by tampilanawal; calling this earlier unboxes null and throws
     * NullPointerException.
     */
    public int rgambar(){return gambar;}
    public void update_gbr(int gbr) {
        dbsqLite = new DBSQLite(ctx);
        dbsqLite.update_gambar(MainActivity.accId, gbr);
        dbsqLite.close();
    }
    public void centermenu() {
        int a;
        int jmenu=9;
        int jkol=3;
        // The value is cast to double so the division keeps its fraction. With 9 items in 3
        // columns, ceil gives jbar = 3 rows, while 10 items would give 4.
        double cel=(double)jmenu/jkol;
        int jbar=(int) Math.ceil(cel);
        int dimcm=0;
        // Cells are sized from the shorter side: for lebar 1080 and tinggi 1920, dimcm =
        // (int)(0.8*1080/3) = 288.
        if (tinggi<lebar) {
            dimcm=(int)(0.8*tinggi/jkol);
        } else {
            dimcm=(int)(0.8*lebar/jkol);
        }

        // When MainActivity.bhs is 1 the first icon and label sets are used; any other value
        // selects the second. Every array holds nine entries, one per cell.
        if (MainActivity.bhs==1) {
            cmGbr=new Integer[]{R.drawable.opt001,R.drawable.opt002,R.drawable.opt013,R.drawable.opt014,R.drawable.opt015,R.drawable.opt016,R.drawable.opt007,R.drawable.opt014,R.drawable.opt009};
        } else {
            cmGbr=new Integer[]{R.drawable.opt001,R.drawable.opt002,R.drawable.opt003,R.drawable.opt004,R.drawable.opt005,R.drawable.opt006,R.drawable.opt007,R.drawable.opt004,R.drawable.opt009};
        }
        // The adapters are read here only through getItem(a), which returns the array element at
        // index a.
        cmArr=new ArrayAdapter<Integer>(ctx,android.R.layout.simple_list_item_1,cmGbr);
        if (MainActivity.bhs==1) {
            cmTx=new String[]{"KAMERA","GALERI","KANVAS","BUAT EMOJI", "KAMERA","GALERI","KANVAS","BUAT EMOJI","BUAT EMOJI"};
        } else {
            cmTx=new String[]{"CAMERA","GALERY","CANVAS","CREATE EMOJI", "CAMERA","GALERY","CANVAS","CREATE EMOJI","CREATE EMOJI"};
        }
        txArr=new ArrayAdapter<String>(ctx,android.R.layout.simple_list_item_1,cmTx);
        for (a = 0; a < jmenu; a++) {
            // add(a, …) inserts at index a, so each list must already hold at least a entries when
            // cell a is added.
            MainActivity.cMenu.add(a, new ImageView(ctx));
            MainActivity.cMenu.get(a).setId(a);
            MainActivity.cMenu.get(a).setImageResource(cmArr.getItem(a));
            ctMenu.add(a, new TextView(ctx));
            ctMenu.get(a).setId(a);
            ctMenu.get(a).setText(txArr.getItem(a));
            ctMenu.get(a).setTextColor(Color.BLUE);
            ctMenu.get(a).setGravity(Gravity.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dimcm, dimcm);
            // Cells sit in column a % 3 of a horizontally centred block. With l2 = 1080 and dimcm
            // = 288, cell 4 lands at (1080-864)/2 + 288 + 14 = 410.
            lp.leftMargin = (MainActivity.l2 - jkol * dimcm) / 2 + a % jkol * dimcm + (int)(0.05*dimcm);
            // Rows step by (int)(1.1*dimcm), which is 316 for 288. They start below a third of the
            // height left after jbar+1 cell heights.
            lp.topMargin = (MainActivity.h2-(jbar+1)*dimcm)/3+a/jkol * (int)(1.1*dimcm);
            rlout2.addView(MainActivity.cMenu.get(a), lp);
            if (a==5) {
                MainActivity.infoMail=new TextView(ctx);
                MainActivity.infoMail.setGravity(Gravity.CENTER);
                MainActivity.infoMail.setTextColor(Color.RED);
                MainActivity.infoMail.setTextSize(16);
                MainActivity.infoMail.setBackgroundResource(R.drawable.bg002);
                MainActivity.infoMail.setText("0");
                // The counter is a third of a cell square and copies cell 5's margins, so it
                // covers that icon's top-left corner. Because it is added later, it draws above
                // the icon.
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(dimcm/3, dimcm /3);
                lp1.leftMargin = (MainActivity.l2 - jkol * dimcm) / 2 + a % jkol * dimcm + (int) (0.05 * dimcm);
                lp1.topMargin = (MainActivity.h2 - (jbar + 1) * dimcm) / 3 + a / jkol * (int) (1.1 * dimcm);
                rlout2.addView(MainActivity.infoMail, lp1);
            }
        }

        MainActivity.bLogin=new Button(ctx);
        MainActivity.bLogin.setBackgroundColor(Color.WHITE);
        MainActivity.bLogin.setText("SIGN IN");
        RelativeLayout.LayoutParams lp=new  RelativeLayout.LayoutParams(jkol*dimcm, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (MainActivity.l2 - jkol*dimcm) / 2;
        // The button spans all three columns. Its top is a third of the height left after jbar
        // rows, plus three cell heights.
        lp.topMargin = (MainActivity.h2 -jbar*dimcm) / 3+dimcm*3;
        rlout2.addView(MainActivity.bLogin,lp);
    }
}
