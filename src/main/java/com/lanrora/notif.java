/*
 * Builds a custom confirmation or information panel by hand and adds it directly onto
 * MainActivity.mainLayout, rather than using an Android Dialog. tampil records the language, box
 * type, message id and player, resets the negative label, and then calls tampil0. tampil0 sizes
 * the panel from MainActivity.width and height, calls teksnya to fill in the header, body and
 * button labels for the message id, and lays out one or two buttons. No click listeners are set
 * here; the panel and its buttons are published through the public static fields sL1, pros and
 * btl, and each call overwrites them.
 */
package com.lanrora;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class notif {

    /**
     * messageId selects the texts in teksnya; boxType 0 gives two buttons and any other value
     * gives one; dialogWidth and dialogHeight are in screen pixels and are recomputed on every
     * tampil0 call.
     */
    private int messageId,language,dialogWidth,dialogHeight,boxType;
    /**
     * Read once in the constructor so that dtp can convert dp values without going back to the
     * Resources object.
     */
    private float density;
    private String headerText,bodyText;
    public static Bitmap bmap=null;
    public static ImageView mainv;
    public static ArrayList<Spinner> spin1 = new ArrayList<Spinner>();
    public static EditText textv;
    public  static TextView msgx;
    public static ImageButton btl1;
    /**
     * pros always holds the button from the latest tampil0 call, but btl is assigned only when
     * boxType is 0, so after a one-button box it still refers to the button from an earlier
     * two-button box, or stays null.
     */
    public static Button pros,btl;
    /**
     * Root view of the panel; each tampil0 call adds a new one to mainLayout, and nothing here
     * removes the previous one.
     */
    public static RelativeLayout sL1;
    /**
     * teksnya overwrites this only for ids 70–77, 80–83, 96–100 and 101–104; for ids 0 and 1 the
     * label left by a previous call on the same object stays in place.
     */
    private String positiveLabel="OK";
    /**
     * tampil sets this to "Batal" when language is 1 and to "Cancel" for every other language,
     * and message ids 80 to 100 overwrite it.
     */
    private String negativeLabel="Batal";
    private Context context;
    /**
     * Read only for message ids 80 to 82, where getName() goes into the body text, so it may be
     * null for other ids.
     */
    private InitPlayers player;

    /**
     * The context is kept so that every view can be created against it; density is taken from its
     * display metrics once.
     */
    public notif(Context context) {
        this.context=context;
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Public entry point: it sets the fields that tampil0 and teksnya read, so calling tampil0
     * directly reuses whatever values the last tampil call left.
     */
    public  void tampil(int bahasa,int tipebox,int tujuan,InitPlayers pemain)
    {
        language=bahasa;
        boxType=tipebox;
        messageId=tujuan;
        player=pemain;
        // The negative label is reset on every call, so a "No" or "Tidak" set by an earlier id in
        // the 80–100 range does not leak into an id that sets no negative label of its own.
        if (language!=1)
            negativeLabel="Cancel";
        else
            negativeLabel="Batal";
        tampil0();
    }

    public  void tampil0()
    {
        // The panel is 80% of the screen width with a 10% left margin, which centres it
        // horizontally; for example, width 1080 gives 864 px with 108 px on each side.
        dialogWidth=(int) (0.8*MainActivity.width);
        // At density 2.0, 210 dp becomes 420 px; on a 1920 px tall screen the top margin is
        // (1920−420)/2 = 750, which centres the panel vertically.
        dialogHeight=dtp(210);
        sL1 = new RelativeLayout(context);
        RelativeLayout.LayoutParams relativeLayoutParams1 = new RelativeLayout.LayoutParams(dialogWidth,dialogHeight);
        relativeLayoutParams1.leftMargin=(int)(0.1*MainActivity.width);
        relativeLayoutParams1.topMargin=(MainActivity.height-dialogHeight)/2;
        MainActivity.mainLayout.addView(sL1,relativeLayoutParams1);
        sL1.setBackgroundResource(R.drawable.custom_interact3);

        // The body scroll area is 60 dp tall and starts at 70 dp, directly under the 70 dp header,
        // so body text taller than 60 dp scrolls instead of overlapping the buttons.
        ScrollView scrollView = new ScrollView(context);
        RelativeLayout layoutCurve=new RelativeLayout(context);
        RelativeLayout.LayoutParams relativeLayoutParams2 = new RelativeLayout.LayoutParams(dialogWidth, dtp(60));
        relativeLayoutParams2.leftMargin=0;
        relativeLayoutParams2.topMargin=dtp(70);
        sL1.addView(scrollView,relativeLayoutParams2);
        scrollView.addView(layoutCurve);

        // Must run before the header, body and buttons are built, because they read headerText,
        // bodyText and the two labels that it sets.
        teksnya();

        TextView header = new TextView(context);
        header.setText(headerText);
        header.setTextAppearance(context, R.style.TextAppearance_AppCompat_Large);
        header.setGravity(Gravity.CENTER);
        // The colour is set after setTextAppearance so that blue replaces the colour the
        // appearance style would apply.
        header.setTextColor(Color.BLUE);
        RelativeLayout.LayoutParams relativeLayoutParams3 = new RelativeLayout.LayoutParams(dialogWidth,dtp(70));
        relativeLayoutParams3.leftMargin=0;
        relativeLayoutParams3.topMargin=0;
        sL1.addView(header,relativeLayoutParams3);

        TextView textview = new TextView(context);
        textview.setText(bodyText);
        textview.setTextSize(14);
        textview.setGravity(Gravity.CENTER);
        textview.setTextColor(Color.BLACK);
        // This padding is in raw pixels, not dp, because it is not passed through dtp.
        textview.setPadding(16,16,16,16);
        // The width is 20 dp narrower than the panel and starts 10 dp in, leaving a 10 dp gap on
        // each side; WRAP_CONTENT height lets the ScrollView measure the text and scroll it.
        RelativeLayout.LayoutParams relativeLayoutParams4 = new RelativeLayout.LayoutParams(dialogWidth- dtp(20),ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams4.leftMargin=dtp(10);
        relativeLayoutParams4.topMargin=0;
        layoutCurve.addView(textview,relativeLayoutParams4);

        // The two buttons are each 40% of the panel width, with negative at 5% and positive at
        // 55%; for 864 px that gives widths of 345 and left edges of 43 and 475, ending at 820,
        // about 44 px from the right edge.
        if(boxType==0)
        {
            pros = new Button(context);
            pros.setText(positiveLabel);
            RelativeLayout.LayoutParams relativeLayoutParams8 = new RelativeLayout.LayoutParams((int)(dialogWidth*0.4),dtp(50));
            relativeLayoutParams8.leftMargin=(int)(dialogWidth*0.55);
            // 50 dp buttons placed 70 dp above the panel bottom end 20 dp above it; at density 2.0
            // that means a top of 420−140 = 280 and a bottom of 380.
            relativeLayoutParams8.topMargin=dialogHeight-dtp(70);
            sL1.addView(pros,relativeLayoutParams8);

            btl = new Button(context);
            btl.setText(negativeLabel);
            RelativeLayout.LayoutParams relativeLayoutParams9 = new RelativeLayout.LayoutParams((int)(dialogWidth*0.4),dtp(50));
            relativeLayoutParams9.leftMargin=(int)(dialogWidth*0.05);
            relativeLayoutParams9.topMargin=dialogHeight-dtp(70);
            sL1.addView(btl,relativeLayoutParams9);
        }
        else
        {
            pros = new Button(context);
            pros.setText(positiveLabel);
            RelativeLayout.LayoutParams relativeLayoutParams8 = new RelativeLayout.LayoutParams((int)(dialogWidth*0.8),dtp(50));
            relativeLayoutParams8.leftMargin=(int)(dialogWidth*0.1);
            relativeLayoutParams8.topMargin=dialogHeight-dtp(70);
            sL1.addView(pros,relativeLayoutParams8);
        }

    }
    /**
     * Chooses texts by messageId, with language 1 selecting the Indonesian strings and any other
     * value the English ones. An id that matches no branch (for example 2–69, 78, 79, 84–95 or
     * above 104) changes nothing, so the texts from the previous call on this object stay, or
     * remain null on a new object. Ids 0 and 1 set only the header.
     */
    public  void teksnya()
    {
        if(messageId==0)
        {
            if (language==1)
                headerText="INFORMASI";
            else
                headerText="INFORMATION";
        }
        else if(messageId==1)
        {
            if (language==1)
                headerText="KONFIRMASI";
            else
                headerText="CONFIRMATION";
        }
        else if(messageId==70)
        {
            if (language==1)
                headerText="INFORMASI";
            else
                headerText="INFORMATION";
            if (language==1)
                bodyText="Temanmu tidak merespon.";
            else
                bodyText="No response from your friend";
            // Both branches assign "OK" so that a label set by an earlier id, such as "Yes" or
            // "Share", is replaced.
            if (language==1)
                positiveLabel="OK";
            else
                positiveLabel="OK";
        }
        else if(messageId==71)
        {
            if (language==1)
                headerText="INFORMASI";
            else
                headerText="INFORMATION";
            if (language==1)
                bodyText="Silahkan Login Terlebih Dahulu di Menu Utama";
            else
                bodyText="Please Login in Main Menu Before Send Invitation";
            if (language==1)
                positiveLabel="OK";
            else
                positiveLabel="OK";
        }
        else if(messageId==72)
        {
            if (language==1)
                headerText="INFORMASI";
            else
                headerText="INFORMATION";
            if (language==1)
                bodyText="Gagal koneksi ke Server Game.\nCek koneksi internet Anda.";
            else
                bodyText="Connection failed to Game Server.\nPlease check your internet connection.";
            if (language==1)
                positiveLabel="OK";
            else
                positiveLabel="OK";
        }
        else if(messageId==73)
        {
            if (language==1)
                headerText="INFORMASI";
            else
                headerText="INFORMATION";
            if (language==1)
                bodyText="Silahkan memasukkan alamat email temen anda dengan format yang benar.";
            else
                bodyText="Please enter your friend's email with correct format.";
            if (language==1)
                positiveLabel="OK";
            else
                positiveLabel="OK";
        }
        else if(messageId==74)
        {
            if (language==1)
                headerText="INFORMASI";
            else
                headerText="INFORMATION";
            if (language==1)
                bodyText="Maaf, ada masalah teknis.\nRestart game jika error ini muncul berulang kali.";
            else
                bodyText="Sorry, we found technical issue.\nPlease restart the game if it occured in many times.";
            if (language==1)
                positiveLabel="OK";
            else
                positiveLabel="OK";
        }
        else if(messageId==75)
        {
            if (language==1)
                headerText="INFORMASI";
            else
                headerText="INFORMATION";
            if (language==1)
                bodyText="Tidak ada sinyal dari lawan anda.\nLawan dianggap keluar dan anda MENANG :)";
            else
                bodyText="No signal from your friend.\nWe consider he is out and You WIN :)";
            if (language==1)
                positiveLabel="OK";
            else
                positiveLabel="OK";
        }
        else if(messageId==76)
        {
            if (language==1)
                headerText="INFORMASI";
            else
                headerText="INFORMATION";
            if (language==1)
                bodyText="Ada masalah dengan koneksi internet anda.\nMaaf, anda dianggap keluar dan KALAH :(";
            else
                bodyText="Your connection to server broken.\nSorry, We consider you are out and LOST :(";
            if (language==1)
                positiveLabel="OK";
            else
                positiveLabel="OK";
        }
        else if(messageId==77)
        {
            if (language==1)
                headerText="INFORMASI";
            else
                headerText="INFORMATION";
            if (language==1)
                bodyText="Maaf, Anda tidak memiliki aplikasi Facebook\n& tidak Login dengan akun Facebook";
            else
                bodyText="Sorry, You have no Facebook App\n& not Login using Facebook account";
            if (language==1)
                positiveLabel="OK";
            else
                positiveLabel="OK";
        }
        else if(messageId==80)
        {
            if (language==1)
                headerText="TANTANGAN DUEL";
            else
                headerText="DUEL INVITATION";
            // player.getName() is called for ids 80–82, so player must be non-null for these three
            // ids.
            if (language==1)
                bodyText="Ingin menantang "+player.getName()+"?";
            else
                bodyText="Send Duel Invitation to "+player.getName()+"?";
            if (language==1)
                positiveLabel="Iya";
            else
                positiveLabel="Yes";
            // The negative label set here replaces the "Batal"/"Cancel" default that tampil
            // assigned before teksnya ran.
            if (language==1)
                negativeLabel="Tidak";
            else
                negativeLabel="No";
        }
        else if(messageId==81)
        {
            if (language==1)
                headerText="TANTANGAN DUEL";
            else
                headerText="DUEL INVITATION";
            if (language==1)
                bodyText="Koneksi ke "+player.getName()+" terputus.\nTantang Ulang?";
            else
                bodyText="Failed connection to "+player.getName()+".\nRe-invite?";
            if (language==1)
                positiveLabel="Iya";
            else
                positiveLabel="Yes";
            if (language==1)
                negativeLabel="Tidak";
            else
                negativeLabel="No";
        }
        else if(messageId==82)
        {
            if (language==1)
                headerText="TANTANGAN DUEL";
            else
                headerText="DUEL INVITATION";
            if (language==1)
                bodyText="Temanmu belum memiliki Game ini.\nBagi Game ini ke Temanmu?";
            else
                bodyText="Your friend does not have this Game.\nShare this Game to Your Friend?";
            if (language==1)
                positiveLabel="Bagi";
            else
                positiveLabel="Share";
            if (language==1)
                negativeLabel="Tidak";
            else
                negativeLabel="No";
        }
        else if(messageId==83)
        {
            if (language==1)
                headerText="TANDING ULANG";
            else
                headerText="REMATCH";
            if (language==1)
                bodyText="Temanmu meminta Tanding Ulang. Terima?";
            else
                bodyText="Your friend request rematch. Accept?";
            if (language==1)
                positiveLabel="Iya";
            else
                positiveLabel="Yes";
            if (language==1)
                negativeLabel="Tidak";
            else
                negativeLabel="No";
        }
        else if(messageId==96)
        {
            if (language==1)
                headerText="MENU UTAMA";
            else
                headerText="MAIN MENU";
            if (language==1)
                bodyText="Update gambar belum tersimpan\nAnda ingin menyimpannya sebelum ke Menu Utama?";
            else
                bodyText="You have unsave modified icon\nDo you want to save modified icon before go to Main Menu?";
            if (language==1)
                positiveLabel="Iya, Simpan";
            else
                positiveLabel="Yes, Save it";
            if (language==1)
                negativeLabel="Tidak";
            else
                negativeLabel="No";
        }
        else if(messageId==97)
        {
            if (language==1)
                headerText="INFORMASI";
            else
                headerText="INFORMATION";
            if (language==1)
                bodyText="Minimal 2 Gambar untuk Melanjutkan.\nAnda ingin Menambah Gambar atau ke Menu Utama?";
            else
                bodyText="You need min 2 pictures.\nDo you want to add Picture or go to Main Menu?";
            // For id 97 the positive button, which is pros and sits on the right in a two-button
            // box, carries "Main Menu", while the negative button carries "Add Picture".
            if (language==1)
                positiveLabel="Menu Utama";
            else
                positiveLabel="Main Menu";
            if (language==1)
                negativeLabel="Tambah Gambar";
            else
                negativeLabel="Add Picture";
        }
        else if(messageId==98)
        {
            if (language==1)
                headerText="KONFIRMASI";
            else
                headerText="CONFIRMATION";
            if (language==1)
                bodyText="Anda KALAH jika keluar\nAnda yakin untuk keluar?";
            else
                bodyText="You LOST if exit\nAre you sure to exit?";
            if (language==1)
                positiveLabel="Iya";
            else
                positiveLabel="Yes";
            if (language==1)
                negativeLabel="Tidak";
            else
                negativeLabel="No";
        }
        else if(messageId==99)
        {
            if (language==1)
                headerText="KONFIRMASI";
            else
                headerText="CONFIRMATION";
            if (language==1)
                bodyText="Anda yakin untuk keluar?";
            else
                bodyText="Are you sure to exit?";
            if (language==1)
                positiveLabel="Iya";
            else
                positiveLabel="Yes";
            if (language==1)
                negativeLabel="Tidak";
            else
                negativeLabel="No";
        }
        else if(messageId==100)
        {
            // This differs from id 99 only in the English header and body text; the Indonesian
            // texts are the same.
            if (language==1)
                headerText="KONFIRMASI";
            else
                headerText="EXIT CONFIRMATION";
            if (language==1)
                bodyText="Anda yakin untuk keluar?";
            else
                bodyText="Are you sure to Exit";
            if (language==1)
                positiveLabel="Iya";
            else
                positiveLabel="Yes";
            if (language==1)
                negativeLabel="Tidak";
            else
                negativeLabel="No";
        }
        else if(messageId>100&&messageId<=104)
        {
            int emas=0;
            if(messageId==101)
                emas=100;
            else if(messageId==102)
                emas=600;
            else if(messageId==103)
                emas=1500;
            else if(messageId==104)
                emas=3500;
            if (language==1)
                headerText="INFORMASI PEMBELIAN";
            else
                headerText="PURCHASING INFORMATION";
            if (language==1)
                bodyText=emas+" Emas sudah ditambahkan ke akun anda";
            else
                bodyText=emas+" have been added to your account";
            if (language==1)
                positiveLabel="TERIMA KASIH";
            else
                positiveLabel="THANK YOU";
        }
    }
    // Converts density-independent pixels to screen pixels.
    public  int dtp(int dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 50 dp at
        // density 1.5 gives 75.5, which truncates to 75, and at density 2.625 it gives 131.25+0.5
        // = 131.75, which truncates to 131.
        return (int) (dp * density + 0.5f);
    }
}
