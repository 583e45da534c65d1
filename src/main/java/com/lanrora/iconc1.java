/*
 * Builds two linked icon grids from database rows and records their ids and statuses in
 * MainActivity's shared static lists. buatgame clears rlout5, stacks one icon per row from
 * showOG(1) in a single column, then calls addgambar with the id of the last row. addgambar clears
 * rlout2, lays out that id's detail images four per row, and places the highlight view icopt over
 * the first cell through icopted. addgambar queries through the helper that only buatgame assigns,
 * so buatgame must run before addgambar is called directly.
 */
package com.lanrora;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class iconc1 {
	
	private String TAG = "iconc";
	
	private Context 			ctx;
	/**
	 * Display density, used by dtp to turn dp into pixels.
	 */
	private float 				scale;
	/**
	 * Width in pixels; every icon size in this class is a fraction of it.
	 */
	private Integer 			lebar;
	private RelativeLayout 		rlout5,rlout2;
	/**
	 * Overwritten for each row in buatgame, so it ends holding the name of the last row read.
	 */
	private static String 		nowng;
	private DBSQLite 			dbsqLite;
	
	public static int fromselesai = 0;

	public iconc1(Context mContext,RelativeLayout rlt5,RelativeLayout rlt2,int l,int t){
		
		ctx = mContext;
		
		rlout5 = rlt5;
		rlout2 = rlt2;
		
		lebar = l;
		
		scale = ctx.getResources().getDisplayMetrics().density;
	}
	
	public void buatgame(){
		
		// Clearing the view and the shared lists first stops a rebuild from appending to the
		// previous set, which would shift every index.
		rlout5.removeAllViews();
		MainActivity.iconog.clear();
		
		MainActivity.ogstat.clear();
		MainActivity.idowng.clear();
		
		int ic = (int)(0.12*lebar);
		
		MainActivity.ogopt = new ImageView(ctx);
		MainActivity.ogopt.setBackgroundResource(R.drawable.custom_opt);
		
		dbsqLite = new DBSQLite(ctx);
		
		// The two lists are parallel, so entry i of each belongs to the same row; allgbr must be
		// at least as long as alOG or get(i) throws.
		ArrayList<HashMap<String, String>> alOG = dbsqLite.showOG(1);
		ArrayList<byte[]> allgbr = dbsqLite.gbrshowOG(1);
		
		Log.d(TAG, "jumlah OG "+alOG.size());
		
		if (alOG.size() > 0){
			
			for(int i=0; i<alOG.size(); i++){

				HashMap<String, String> hashMapRecordBiodata = alOG.get(i);
				byte[] imageBytes = allgbr.get(i);

				// A non-numeric ogId or status1 throws NumberFormatException and stops the build
				// part way.
				MainActivity.idowng.add(Integer.parseInt(hashMapRecordBiodata.get("ogId")));
				
				Log.d(TAG, "idowng "+MainActivity.idowng.get(i));
				
				nowng = hashMapRecordBiodata.get("ogName");
				
				MainActivity.ogstat.add(Integer.parseInt(hashMapRecordBiodata.get("status1")));
				
				MainActivity.iconog.add(new ImageView(ctx));
				// Each view's id is its position in iconog, idowng and ogstat.
				MainActivity.iconog.get(i).setId(i);

				final int statgam = MainActivity.idowng.get(i);
				final String ngam = "gbr"+(statgam+1001000)+"0";
				
				if (imageBytes != null) {

					MainActivity.iconog.get(i).setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
					
				}else{
					
					if(MainActivity.bhs==1){
						
						MainActivity.iconog.get(i).setImageResource(R.drawable.defaultalbum);
						
					}else{
						
						MainActivity.iconog.get(i).setImageResource(R.drawable.defaultalbum);
						
					}
					
				}

				
				RelativeLayout.LayoutParams layout41 = new RelativeLayout.LayoutParams((int)(1.2*ic),(int)(1.2*ic));
				
				layout41.leftMargin = 10;
				// Example with lebar 1000: ic is 120, each icon is 144 px square, and icons sit
				// 156 px apart. The third icon (i = 2) gets a top margin of 322.
				layout41.topMargin = 10 + (int)(1.3*ic)*i;

				rlout5.addView(MainActivity.iconog.get(i),layout41);

				// Ends equal to the last index, so the last row is the one opened below.
				MainActivity.selectedog = i;
			}
			
			addgambar(MainActivity.idowng.get(MainActivity.selectedog));
			
		}
		
		// Closed only after addgambar, which queries through the same helper.
		dbsqLite.close();

	}
    
	/**
	 * Puts icopt on cell r of the four-column grid, at column r % 4 and row r / 4. With lebar
	 * 1000, ic is 170, so r = 5 sits at left and top dtp(10) + 170 in a 153 px square. addView
	 * throws IllegalStateException if icopt already has a parent.
	 */
	public void icopted(int r){
		
		Log.d(TAG, "id "+r);

		int ic = (int)(0.17*lebar);
		
		RelativeLayout.LayoutParams layout41 = new RelativeLayout.LayoutParams((int)(ic * 0.9),(int)(ic * 0.9));
				
		layout41.leftMargin = (dtp(10) + (r % 4)*ic);
		layout41.topMargin = (dtp(10) + (r / 4)*ic);
		
		rlout2.addView(MainActivity.icopt,layout41);
		
		
		
	}
	
	public void addgambar(int pil){
		
		Log.d(TAG, "addgambar pil "+pil);
		
		rlout2.removeAllViews();
		
		MainActivity.yourpic.clear();
		MainActivity.gbrstat.clear();
		MainActivity.idownic.clear();

		MainActivity.icopt = new ImageView(ctx);
		MainActivity.icopt.setBackgroundResource(R.drawable.custom_opt);

		
		final int ic = (int)(0.17*lebar);
		
		// With pil 5 this is gbr1001005.
		MainActivity.ngam = "gbr"+(pil+1001000);
		
		Log.d(TAG, "ngam " + MainActivity.ngam);
		Log.d(TAG, "Ambil Data");
		
		ArrayList<HashMap<String, String>> alDetOG = dbsqLite.showDetOG(pil);
		ArrayList<byte[]> gDetOG = dbsqLite.gbrDetOG(pil);
		
		Log.d(TAG, "see pic "+alDetOG.size());
		
		if (alDetOG.size() > 0) {
		
			for(int i=0; i<alDetOG.size(); i++){

				HashMap<String, String> hashMapRecordBiodata = alDetOG.get(i);
				int stat = Integer.parseInt(hashMapRecordBiodata.get("status1"));
				
				byte[] imgByte = gDetOG.get(i);
				
				// With a last status of 7, tndpic becomes 8.
				if(i == alDetOG.size()-1){
					MainActivity.tndpic = stat+1;
				}
				
				MainActivity.idownic.add(stat);
				
				Log.d(TAG, "Stat "+stat);
				
				MainActivity.yourpic.add(new ImageView(ctx));
				MainActivity.yourpic.get(i).setId(i);
				
				// No null check here, so every entry in gDetOG needs image bytes.
				MainActivity.yourpic.get(i).setImageBitmap(BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length));
				// Inserting at i works like appending because the list was cleared and is filled
				// in order.
				MainActivity.gbrstat.add(i, 1);
				
				RelativeLayout.LayoutParams layout41 = new RelativeLayout.LayoutParams((int)(0.9*ic),(int)(0.9*ic));
				
				layout41.leftMargin = (dtp(10) + (i % 4)*ic);
				layout41.topMargin = (dtp(10) + (i / 4)*ic);

				rlout2.addView(MainActivity.yourpic.get(i),layout41);

				Log.d(TAG, MainActivity.ngam + stat );
			}

			MainActivity.selectedic = 0;

			// Detaching icopt first lets icopted add it without a parent conflict.
			rlout2.removeView(MainActivity.icopt);
			icopted(MainActivity.selectedic);

		}else{
			
			// An id with no detail rows sets tndpic to 1000.
			MainActivity.tndpic = 1000;
			
		}
		
	}
	
	/**
	 * Reads name.ext from the app's private file storage and decodes it with inSampleSize 2,
	 * halving width and height. Any failure, including a missing file, returns null.
	 */
	public Bitmap getImageBitmap2(Context context,String name, String ext) { 
	    
		String mImageName=name+"."+ext;
	    
		Bitmap bitmap=null;
		
	    try { 
	        FileInputStream fis = context.openFileInput(mImageName); 
	        BitmapFactory.Options options = new BitmapFactory.Options();  
	        options.inSampleSize = 2; // reducing the amount of memory used by the Bitmap 
	        bitmap = BitmapFactory.decodeStream(fis, null, options); 
	        fis.close(); 
	    } catch (Exception e) { 
	        bitmap = null; 
	    } 
	    
	    return bitmap; 
	    
	} 
		
	/**
	 * Rounds to the nearest pixel: with density 1.5, dtp(15) is (int)(22.5 + 0.5) = 23.
	 */
	public int dtp(int d){
		return (int) (d*scale + 0.5f);
	}
}
