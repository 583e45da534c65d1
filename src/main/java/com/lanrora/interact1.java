/*
 * Shows a match-invitation panel on MainActivity.mainLayout that names the sending friend and
 * offers accept and reject buttons. The panel and buttons go into public static fields replaced on
 * each call. No click listener is set here, so pros and btl are wired elsewhere.
 */
package com.lanrora;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class interact1 {

	static public Button pros,btl;
	static public ImageButton btl1;
	static public ImageView tutup;
	static public TextView msgx,textv;
	static public RelativeLayout rlL1;
	static public Bitmap bmap = null;

	private int lbr,tgg;
	private Context ctx;
	private float scale;
	
	private DBSQLite dbsqLite;
	
	public interact1(Context mContext){

		ctx = mContext;
		scale = ctx.getResources().getDisplayMetrics().density;

	}

	/**
	 * Only tipe 0 shows a panel, and only dsend appears in its text.
	 */
	public void tampil(int tipe,final String dsend,final String demail,final String duid){
		
		if(tipe==0){

			tampil0(dsend,demail,duid);
			
		}
		
	}

	public void tampil0(String dsend,final String demail,final String duid){
		
		dbsqLite = new DBSQLite(ctx);
		
		// 80% of the shorter screen side, so the panel fits in either orientation.
		lbr = (int)(0.8*MainActivity.width);
		if (MainActivity.width > MainActivity.height){
			lbr = (int)(0.8*MainActivity.height);
		}
		
		tgg = dtp(250);
		
		int m1 = dtp(15);

		rlL1 = new RelativeLayout(ctx);
		RelativeLayout.LayoutParams parP = new RelativeLayout.LayoutParams(lbr,tgg);

		parP.leftMargin = (int)(MainActivity.width*0.1);
		parP.topMargin = (int)(MainActivity.height*0.1);
		
		MainActivity.mainLayout.addView(rlL1,parP);

		rlL1.setBackgroundResource(R.drawable.custom_interact3);
		
		

		textv = new TextView(ctx);

		textv.setGravity(Gravity.CENTER);
		textv.setBackgroundResource(R.drawable.custom_interact);
		// A plain float passed to setTextSize is in sp, while the padding below is in raw pixels.
		textv.setTextSize(20);
		
		// Html.fromHtml renders b as bold and each br as a line break, giving a bold title, a
		// blank line and then the message.
		String tantangan="";
		
		if(MainActivity.bhs==1){
			
			tantangan = "<b>INFORMASI</b><br>"+
			"<br>"+
			"Temanmu "+dsend+" menantangmu bermain!";		
			
		}else{
			
			tantangan = "<b>INFORMATION</b><br>"+
			"<br>"+
			"Your friend,"+dsend+", is inviting you for a match now!";		
			
		}
		
		textv.setText(Html.fromHtml(tantangan));
		textv.setTextColor(Color.BLACK);
		textv.setPadding(16, 16, 16, 16);
				
		// The 150dp message box ends at 165dp, 20dp above the buttons at tgg - 65dp = 185dp.
		RelativeLayout.LayoutParams par3 = new RelativeLayout.LayoutParams(lbr-dtp(30),dtp(150));		

		par3.leftMargin = dtp(15);
		par3.topMargin = m1;

		rlL1.addView(textv, par3);	

		pros = new Button(ctx);
		
		if(MainActivity.bhs==1){
			
			pros.setText("Terima");
			
		}else{
			
			pros.setText("Accept");
			
		}
		
		RelativeLayout.LayoutParams par5 = new RelativeLayout.LayoutParams((int)(0.5*lbr),dtp(50));

		par5.leftMargin = (int)(0.45*lbr);
		par5.topMargin = tgg-dtp(65);

		rlL1.addView(pros, par5);	

		btl = new Button(ctx);
		
		if(MainActivity.bhs==1){
			
			btl.setText("Tolak");
			
		}else{
			
			btl.setText("Reject");
			
		}
		
		RelativeLayout.LayoutParams par6 = new RelativeLayout.LayoutParams((int)(0.3*lbr),dtp(50));

		par6.leftMargin = (int)(0.05*lbr);
		par6.topMargin = tgg-dtp(65);

		rlL1.addView(btl, par6);
		
		
		dbsqLite.close();
	}
	

	public int dtp(int d){
		return (int) (d*scale + 0.5f);
	}

}
