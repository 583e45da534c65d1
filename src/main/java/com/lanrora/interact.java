/*
 * Builds modal panels on MainActivity.mainLayout, sized from the shorter screen side. tampil0
 * shows an album icon, a single-line name field and create and cancel buttons; tampil1 shows a
 * multi-line text field with OK and cancel buttons. The views go into public static fields that
 * each call replaces, so other code reaches the newest panel through them. Labels and hints follow
 * MainActivity.bhs, with 1 choosing Indonesian text.
 */
package com.lanrora;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.LoginFilter.UsernameFilterGMail;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class interact {

	static public Button pros,btl;
	static public ImageButton btl1;
	static public ImageView tutup, mainv;
	static public TextView msgx;
	static public EditText textv;
	static public RelativeLayout rlL1;
	static public Bitmap bmap = null;

	private int lbr,tgg;
	private Context ctx;
	private float scale;
	
	private DBSQLite dbsqLite;
	
	public interact(Context mContext){

		ctx = mContext;
		scale = ctx.getResources().getDisplayMetrics().density;

	}

	/**
	 * tipe 0 opens the album-name panel, and tipe 1 or 3 opens the free-text panel. Any other
	 * value shows nothing.
	 */
	public void tampil(int tipe,String teks){
		
		if(tipe==0){

			tampil0();
			
		}else if(tipe==1 || tipe==3){
			
			tampil1(tipe,teks);
			
		}
		
	}

	public void tampil0(){
		
		dbsqLite = new DBSQLite(ctx);
		
		// The panel is 80% of the shorter side, so a 1080 x 1920 or a 1920 x 1080 screen both give
		// lbr 864.
		lbr = (int)(0.8*MainActivity.width);
		if (MainActivity.width > MainActivity.height){
			lbr = (int)(0.8*MainActivity.height);
		}
		
		tgg = dtp(250);
		
		int t1 = dtp(100), m1 = dtp(15);

		rlL1 = new RelativeLayout(ctx);
		RelativeLayout.LayoutParams parP = new RelativeLayout.LayoutParams(lbr,tgg);

		// The left margin is 10% of width in both orientations, so the panel is centred only when
		// width is the shorter side.
		parP.leftMargin = (int)(MainActivity.width*0.1);
		parP.topMargin = (int)(MainActivity.height*0.1);
		
		MainActivity.mainLayout.addView(rlL1,parP);

		rlL1.setBackgroundResource(R.drawable.custom_interact3);
		
		mainv = new ImageView(ctx);
		mainv.setImageResource(R.drawable.album3);

		RelativeLayout.LayoutParams par2 = new RelativeLayout.LayoutParams(t1,t1);
		// Centres the icon horizontally; with lbr 864 and t1 200 the margin is 332.
		par2.leftMargin = (lbr - t1)/2;
		par2.topMargin = m1;

		rlL1.addView(mainv, par2);

		textv = new EditText(ctx);

		// Filters run in array order: the text is upper-cased, cut to 20 characters, and then
		// stripped of characters that UsernameFilterGMail rejects.
		textv.setFilters(new InputFilter[]{
				new InputFilter.AllCaps(),new LengthFilter(20),new UsernameFilterGMail()
		});
		
		textv.setImeOptions(EditorInfo.IME_ACTION_DONE);
		textv.setSingleLine(true);
		textv.setGravity(Gravity.CENTER_HORIZONTAL);
		textv.setBackgroundResource(R.drawable.custom_interact);
		
		if(MainActivity.bhs==1){
			
			textv.setHint("NAMA ALBUM");	
			
		}else{
			
			textv.setHint("ALBUM's NAME");			
			
		}
				
		RelativeLayout.LayoutParams par3 = new RelativeLayout.LayoutParams(lbr-dtp(30),dtp(50));		

		par3.leftMargin = dtp(15);
		// Sets the field 5dp below the icon, whose bottom edge is at m1 + t1.
		par3.topMargin = m1+t1+dtp(5);

		rlL1.addView(textv, par3);	

		pros = new Button(ctx);
		
		if(MainActivity.bhs==1){
			
			pros.setText("Buat Album");
			
		}else{
			
			pros.setText("Create Album");
			
		}
		
		// Create spans 45% to 95% of the panel and cancel spans 5% to 35%. At tgg - 65dp, each
		// 50dp button leaves a 15dp bottom margin.
		RelativeLayout.LayoutParams par5 = new RelativeLayout.LayoutParams((int)(0.5*lbr),dtp(50));

		par5.leftMargin = (int)(0.45*lbr);
		par5.topMargin = tgg-dtp(65);

		rlL1.addView(pros, par5);	

		btl = new Button(ctx);
		
		if(MainActivity.bhs==1){
			
			btl.setText("Batal");
			
		}else{
			
			btl.setText("Cancel");
			
		}
		
		RelativeLayout.LayoutParams par6 = new RelativeLayout.LayoutParams((int)(0.3*lbr),dtp(50));

		par6.leftMargin = (int)(0.05*lbr);
		par6.topMargin = tgg-dtp(65);

		rlL1.addView(btl, par6);
		
		dbsqLite.close();
	}
	
	/**
	 * tipe 1 shows an empty field with a hint in the chosen language. tipe 3 prefills the field
	 * with teks. Only btl gets a click listener here.
	 */
	@SuppressLint("NewApi")
	public void tampil1(int tipe,String teks){
		
		
			
		lbr = (int)(0.8*MainActivity.width);
		if (MainActivity.width > MainActivity.height){
			lbr = (int)(0.8*MainActivity.height);
		}
		
		// Tampil0 is taller because of its icon. Here a 15dp margin, the 110dp field, a 15dp gap,
		// 50dp buttons and a 15dp bottom margin add up to 205dp.
		tgg = dtp(205);
		
		rlL1 = new RelativeLayout(ctx);
		RelativeLayout.LayoutParams parP = new RelativeLayout.LayoutParams(lbr,tgg);

		parP.leftMargin = (int)(MainActivity.width*0.1);
		parP.topMargin = (int)(MainActivity.height*0.1);
		
		MainActivity.mainLayout.addView(rlL1,parP);

		rlL1.setBackgroundResource(R.drawable.custom_interact3);		



		textv = new EditText(ctx);

		textv.setSingleLine(false);
		textv.setGravity(Gravity.CENTER_HORIZONTAL);
		textv.setBackgroundResource(R.drawable.custom_interact);

		if(MainActivity.bhs==1 && tipe==1){
			
			textv.setHint("Tulis disini");	
			
		}else if(tipe==1){
			
			textv.setHint("Write here");			
			
		}else{
			
			// Reached for every tipe other than 1, so tipe 3 shows teks as editable text.
			textv.setText(teks);
			
		}
				
		RelativeLayout.LayoutParams par3 = new RelativeLayout.LayoutParams(lbr-dtp(30),dtp(110));		

		par3.leftMargin = dtp(15);
		par3.topMargin = dtp(15);

		rlL1.addView(textv, par3);	

		pros = new Button(ctx);
		
		if(MainActivity.bhs==1){
			
			pros.setText("OK");
			
		}else{
			
			pros.setText("OK");
			
		}
		
		RelativeLayout.LayoutParams par5 = new RelativeLayout.LayoutParams((int)(lbr*0.4),dtp(50));

		par5.leftMargin = (int)(0.55*lbr);
		par5.topMargin = tgg-dtp(65);

		rlL1.addView(pros, par5);	

		btl = new Button(ctx);
		
		if(MainActivity.bhs==1){
			
			btl.setText("Batal");
			
		}else{
			
			btl.setText("Cancel");
			
		}
		
		RelativeLayout.LayoutParams par6 = new RelativeLayout.LayoutParams((int)(lbr*0.4),dtp(50));

		par6.leftMargin = (int)(0.05*lbr);
		par6.topMargin = tgg-dtp(65);

		rlL1.addView(btl, par6);
		
		// The listener reads the static rlL1 at click time, so it removes whichever panel that
		// field holds then, after hiding penutup.
		btl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {	
				MainActivity.penutup.setVisibility(View.INVISIBLE);
				rlL1.removeAllViews();
				MainActivity.mainLayout.removeView(rlL1);
			}
		});
		

	}

	public int dtp(int d){
		return (int) (d*scale + 0.5f);
	}

}
