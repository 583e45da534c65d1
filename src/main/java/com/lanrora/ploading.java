/*
 * Shows one small image over a background drawable, fades it out once the window first gains
 * focus, and then fills shared static arrays and adapters on MainActivity before finishing with a
 * result code. onCreate measures the display and places the image. onWindowFocusChanged starts the
 * fade only once, guarded by penandaStart. When the fade ends, the listener calls temanya, which
 * reads MainActivity.gbr to choose which drawable list to publish. The caller gets RESULT_OK if
 * that work completes and RESULT_CANCELED if it throws, while getImageBitmap2 and createContrast
 * are bitmap helpers that use none of the activity's fields.
 */
package com.lanrora;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.FileInputStream;

public class ploading extends Activity {
	private String TAG="Loading";
	/**
	 * Display height and width in pixels, read in onCreate and used only there to size and place
	 * the image.
	 */
	private int height;
	private int width;
	/**
	 * Start guard: 10 after onCreate and 100 once the fade has begun, so later focus gains neither
	 * restart the animation nor run temanya again.
	 */
	private int penandaStart;
	private RelativeLayout mainLayout;
	private ImageView pict;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ploading);
		mainLayout = (RelativeLayout)findViewById(R.id.mainLayout);
		// Reads the default display's metrics so the image can be sized from the screen width
		// rather than from a fixed layout value.
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
		height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
    	penandaStart=10;
		// The image is built in code rather than in the layout so its size can depend on the
		// measured width.
		pict = new ImageView(this);
		pict.setImageResource(R.drawable.loading);
		mainLayout.setBackgroundResource(R.drawable.latar1);
		Log.d(TAG,"create obj");
		// The square's side is 10% of the width: on a 1080x1920 display it is 108 px, leftMargin
		// is 486 (so its centre sits at 540, half the width), and topMargin is (1920-108)/2 = 906,
		// which centres it vertically.
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams((int)(width*0.1),(int)(width*0.1)); 
    	rl.leftMargin=(int)(0.45*width); 
		rl.topMargin=(height-(int)(width*0.1))/2;
		mainLayout.addView(pict,rl);
		Log.d(TAG,"slese create obj");
        
	}
	@Override 
	public void onWindowFocusChanged (boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.d(TAG,"start anim "+hasFocus+" "+penandaStart);
		// onWindowFocusChanged can fire many times, so only the first focus gain after creation
		// does any work; penandaStart changes before anything else, so later calls fall through.
		if(hasFocus && penandaStart==10) { 
			penandaStart=100;
			// Drops any leftover animation and forces the image visible so the fade always starts
			// from a shown view.
			pict.clearAnimation();
			pict.setVisibility(View.VISIBLE);
			Animation fade_out = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fade_out);
			pict.startAnimation(fade_out);
			fade_out.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation animation) {}
			    public void onAnimationRepeat(Animation animation) {
			    	Log.d(TAG,"repeat anim ");
			    }
			    // clearAnimation removes the finished fade from the view; temanya then runs on the
			    // UI thread, and whether it returns normally decides the result code.
			    public void onAnimationEnd(Animation animation) {
			    	Log.d(TAG,"stop anim ");
			    	pict.clearAnimation();
			    	try {
			    		temanya();
			    		Intent returnFromLoading = new Intent();
			    		returnFromLoading.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			    		returnFromLoading.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    		returnFromLoading.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				   		// The result goes back to the activity that started this one for a result;
				   		// finish closes this screen, and overridePendingTransition(0, 0)
				   		// suppresses the closing transition.
				   		setResult(RESULT_OK,returnFromLoading);
				    	finish();
				    	overridePendingTransition(0, 0);
				    }
			    	catch (Exception e) {
			    		// Any exception from temanya or the steps after it reports RESULT_CANCELED
			    		// with an empty intent; MainActivity fields assigned before the throw keep
			    		// their new values.
			    		Intent returnFromLoading = new Intent();
			    		setResult(RESULT_CANCELED,returnFromLoading);
			    		finish();
			    	}
			    }	
			});
		}
	}
	/**
	 * Replaces MainActivity.ptema with one of five fixed 40-entry drawable lists chosen by
	 * MainActivity.gbr (0 to 4) and stores a new ArrayAdapter over it in MainActivity.arrptema; a
	 * negative gbr reaches the final else and loads the same list as 0. In every case ptemax and
	 * arrptemax are then rebuilt from the seven bkg drawables.
	 */
	public void temanya() {
		Log.d(TAG,"loading tema "+MainActivity.gbr);
		// Asks the runtime for finalization and garbage collection before the new arrays are
		// built.
		freeMem();
		if(MainActivity.gbr==0) {	
        	MainActivity.ptema = new Integer[] {R.drawable.hew001
        			,R.drawable.hew002
        			,R.drawable.hew003	
        			,R.drawable.hew004
        			,R.drawable.hew005
        			,R.drawable.hew006
        			,R.drawable.hew007
        			,R.drawable.hew008
        			,R.drawable.hew009
        			,R.drawable.hew010
        			,R.drawable.hew011
        			,R.drawable.hew012
        			,R.drawable.hew013
        			,R.drawable.hew014
        			,R.drawable.hew015
        			,R.drawable.hew016
        			,R.drawable.hew017
        			,R.drawable.hew018
        			,R.drawable.hew019
        			,R.drawable.hew020
        			,R.drawable.hew021
        			,R.drawable.hew022
        			,R.drawable.hew023
        			,R.drawable.hew024
        			,R.drawable.hew025
        			,R.drawable.hew026
        			,R.drawable.hew027
        			,R.drawable.hew028
        			,R.drawable.hew029
        			,R.drawable.hew030
        			,R.drawable.hew031
        			,R.drawable.hew032
        			,R.drawable.hew033
        			,R.drawable.hew034
        			,R.drawable.hew035
        			,R.drawable.hew036
        			,R.drawable.hew037
        			,R.drawable.hew038
        			,R.drawable.hew039
        			,R.drawable.hew040
        			};
            // Each adapter uses this activity as its Context, the platform's one-line list item
            // layout, and the array just assigned.
            MainActivity.arrptema = new ArrayAdapter<Integer>(this,android.R.layout.simple_list_item_1, MainActivity.ptema);
		}	
		else if(MainActivity.gbr==1) {
        	MainActivity.ptema = new Integer[] {R.drawable.ben001
        			,R.drawable.ben002
        			,R.drawable.ben003	
        			,R.drawable.ben004
        			,R.drawable.ben005
        			,R.drawable.ben006
        			,R.drawable.ben007
        			,R.drawable.ben008
        			,R.drawable.ben009
        			,R.drawable.ben010
        			,R.drawable.ben011
        			,R.drawable.ben012
        			,R.drawable.ben013
        			,R.drawable.ben014
        			,R.drawable.ben015
        			,R.drawable.ben016
        			,R.drawable.ben017
        			,R.drawable.ben018
        			,R.drawable.ben019
        			,R.drawable.ben020
        			,R.drawable.ben021
        			,R.drawable.ben022
        			,R.drawable.ben023
        			,R.drawable.ben024
        			,R.drawable.ben025
        			,R.drawable.ben026
        			,R.drawable.ben027
        			,R.drawable.ben028
        			,R.drawable.ben029
        			,R.drawable.ben030
        			,R.drawable.ben031
        			,R.drawable.ben032
        			,R.drawable.ben033
        			,R.drawable.ben034
        			,R.drawable.ben035
        			,R.drawable.ben036
        			,R.drawable.ben037
        			,R.drawable.ben038
        			,R.drawable.ben039
        			,R.drawable.ben040
        			};
            MainActivity.arrptema = new ArrayAdapter<Integer>(this,android.R.layout.simple_list_item_1, MainActivity.ptema);
		}	
		else if(MainActivity.gbr==2) {
        	MainActivity.ptema = new Integer[] {R.drawable.mak001
        			,R.drawable.mak002
        			,R.drawable.mak003	
        			,R.drawable.mak004
        			,R.drawable.mak005
        			,R.drawable.mak006
        			,R.drawable.mak007
        			,R.drawable.mak008
        			,R.drawable.mak009
        			,R.drawable.mak010
        			,R.drawable.mak011
        			,R.drawable.mak012
        			,R.drawable.mak013
        			,R.drawable.mak014
        			,R.drawable.mak015
        			,R.drawable.mak016
        			,R.drawable.mak017
        			,R.drawable.mak018
        			,R.drawable.mak019
        			,R.drawable.mak020
        			,R.drawable.mak021
        			,R.drawable.mak022
        			,R.drawable.mak023
        			,R.drawable.mak024
        			,R.drawable.mak025
        			,R.drawable.mak026
        			,R.drawable.mak027
        			,R.drawable.mak028
        			,R.drawable.mak029
        			,R.drawable.mak030
        			,R.drawable.mak031
        			,R.drawable.mak032
        			,R.drawable.mak033
        			,R.drawable.mak034
        			,R.drawable.mak035
        			,R.drawable.mak036
        			,R.drawable.mak037
        			,R.drawable.mak038
        			,R.drawable.mak039
        			,R.drawable.mak040
        			};
            MainActivity.arrptema = new ArrayAdapter<Integer>(this,android.R.layout.simple_list_item_1, MainActivity.ptema);
		}	
		else if(MainActivity.gbr==3) {
        	MainActivity.ptema = new Integer[] {R.drawable.ken001
        			,R.drawable.ken002
        			,R.drawable.ken003	
        			,R.drawable.ken004
        			,R.drawable.ken005
        			,R.drawable.ken006
        			,R.drawable.ken007
        			,R.drawable.ken008
        			,R.drawable.ken009
        			,R.drawable.ken010
        			,R.drawable.ken011
        			,R.drawable.ken012
        			,R.drawable.ken013
        			,R.drawable.ken014
        			,R.drawable.ken015
        			,R.drawable.ken016
        			,R.drawable.ken017
        			,R.drawable.ken018
        			,R.drawable.ken019
        			,R.drawable.ken020
        			,R.drawable.ken021
        			,R.drawable.ken022
        			,R.drawable.ken023
        			,R.drawable.ken024
        			,R.drawable.ken025
        			,R.drawable.ken026
        			,R.drawable.ken027
        			,R.drawable.ken028
        			,R.drawable.ken029
        			,R.drawable.ken030
        			,R.drawable.ken031
        			,R.drawable.ken032
        			,R.drawable.ken033
        			,R.drawable.ken034
        			,R.drawable.ken035
        			,R.drawable.ken036
        			,R.drawable.ken037
        			,R.drawable.ken038
        			,R.drawable.ken039
        			,R.drawable.ken040
        			};
            MainActivity.arrptema = new ArrayAdapter<Integer>(this,android.R.layout.simple_list_item_1, MainActivity.ptema);
		}	
		else if(MainActivity.gbr==4) {
        	MainActivity.ptema = new Integer[] {R.drawable.emo001
        			,R.drawable.emo002
        			,R.drawable.emo003	
        			,R.drawable.emo004
        			,R.drawable.emo005
        			,R.drawable.emo006
        			,R.drawable.emo007
        			,R.drawable.emo008
        			,R.drawable.emo009
        			,R.drawable.emo010
        			,R.drawable.emo011
        			,R.drawable.emo012
        			,R.drawable.emo013
        			,R.drawable.emo014
        			,R.drawable.emo015
        			,R.drawable.emo016
        			,R.drawable.emo017
        			,R.drawable.emo018
        			,R.drawable.emo019
        			,R.drawable.emo020
        			,R.drawable.emo021
        			,R.drawable.emo022
        			,R.drawable.emo023
        			,R.drawable.emo024
        			,R.drawable.emo025
        			,R.drawable.emo026
        			,R.drawable.emo027
        			,R.drawable.emo028
        			,R.drawable.emo029
        			,R.drawable.emo030
        			,R.drawable.emo031
        			,R.drawable.emo032
        			,R.drawable.emo033
        			,R.drawable.emo034
        			,R.drawable.emo035
        			,R.drawable.emo036
        			,R.drawable.emo037
        			,R.drawable.emo038
        			,R.drawable.emo039
        			,R.drawable.emo040
        			};
            MainActivity.arrptema = new ArrayAdapter<Integer>(this,android.R.layout.simple_list_item_1, MainActivity.ptema);
		}
		else if(MainActivity.gbr>4) {
        	Log.d(TAG,"loading tema fromselesai "+MainActivity.fromselesai+" "+MainActivity.icoPilOG.size());
		}	
		else {
        	// Any gbr below 0 ends up here and gets the same list as gbr 0.
        	MainActivity.ptema = new Integer[] {R.drawable.hew001
        			,R.drawable.hew002
        			,R.drawable.hew003	
        			,R.drawable.hew004
        			,R.drawable.hew005
        			,R.drawable.hew006
        			,R.drawable.hew007
        			,R.drawable.hew008
        			,R.drawable.hew009
        			,R.drawable.hew010
        			,R.drawable.hew011
        			,R.drawable.hew012
        			,R.drawable.hew013
        			,R.drawable.hew014
        			,R.drawable.hew015
        			,R.drawable.hew016
        			,R.drawable.hew017
        			,R.drawable.hew018
        			,R.drawable.hew019
        			,R.drawable.hew020
        			,R.drawable.hew021
        			,R.drawable.hew022
        			,R.drawable.hew023
        			,R.drawable.hew024
        			,R.drawable.hew025
        			,R.drawable.hew026
        			,R.drawable.hew027
        			,R.drawable.hew028
        			,R.drawable.hew029
        			,R.drawable.hew030
        			,R.drawable.hew031
        			,R.drawable.hew032
        			,R.drawable.hew033
        			,R.drawable.hew034
        			,R.drawable.hew035
        			,R.drawable.hew036
        			,R.drawable.hew037
        			,R.drawable.hew038
        			,R.drawable.hew039
        			,R.drawable.hew040
        			};
            MainActivity.arrptema = new ArrayAdapter<Integer>(this,android.R.layout.simple_list_item_1, MainActivity.ptema);
		}
        // The background list is rebuilt on every call, whatever gbr is, including values above 4.
        MainActivity.ptemax = new Integer[] {R.drawable.bkg0
        			,R.drawable.bkg1
        			,R.drawable.bkg2
        			,R.drawable.bkg3
        			,R.drawable.bkg4
        			,R.drawable.bkg5
        			,R.drawable.bkg6
        			};
        	MainActivity.arrptemax = new ArrayAdapter<Integer>(this,android.R.layout.simple_list_item_1, MainActivity.ptemax);
		
	}
	
	/**
	 * Opens imageName.type from this app's private files directory through openFileInput and
	 * decodes it with inSampleSize 2, so a 1000x800 file gives a 500x400 bitmap using a quarter of
	 * the pixel memory. Any exception, such as a missing file, returns null, and an undecodable
	 * stream also yields null from decodeStream.
	 */
	public Bitmap getImageBitmap2(Context context, String imageName, String type) {
		String nm=imageName +"." +type;
		Bitmap bm=null;
	    FileInputStream fis;
	    try {
	        fis =context.openFileInput(nm);
	        BitmapFactory.Options options=new BitmapFactory.Options();
	        options.inSampleSize = 2;
	        bm = BitmapFactory.decodeStream(fis,null,options);
	        fis.close();
	    }
	    catch (Exception e) {
	    	bm=null;
	    }
	    return bm;
	}
	
	/**
	 * Returns a new bitmap of the same size and config in which each RGB channel is pushed away
	 * from or pulled toward mid-grey by level = ((100+value)/100)^2, with alpha kept. Value 0
	 * gives level 1 and leaves colours unchanged, positive values raise contrast, and -100 gives
	 * level 0, which flattens every channel to 127.
	 */
	public static Bitmap createContrast(Bitmap src, double value) {
	    // image size
	    int width = src.getWidth();
	    int height = src.getHeight();
	    // create output bitmap
	    Bitmap bmOut = Bitmap.createBitmap(width, height, src.getConfig());
	    // color information
	    int A, R, G, B;
	    // constant level change
	    double level = Math.pow((100.0 + value) / 100.0, 2.0);
	    int pixel;
	    // scan through all pixels
	    for(int x = 0; x < width; x++) {
	        for(int y = 0; y < height; y++) {
	            // get pixel color
	            pixel = src.getPixel(x, y);
	            A = Color.alpha(pixel);
	            // apply filter contrast for every channel R, G, B
	            R = Color.red(pixel);
	            // With value 50 (level 2.25), R=100 maps to (0.392-0.5)*2.25+0.5 = 0.257, and
	            // times 255 that gives 65; R=200 gives 290, which the clamp below cuts to 255.
	            R = (int)(((((R / 255.0) - 0.5) * level) + 0.5) * 255.0);
	            if(R < 0) { R = 0; }
	            else if(R > 255) { R = 255; }
	 
	            G = Color.green(pixel);
	            G = (int)(((((G / 255.0) - 0.5) * level) + 0.5) * 255.0);
	            if(G < 0) { G = 0; }
	            else if(G > 255) { G = 255; }
	 
	            B = Color.blue(pixel);
	            B = (int)(((((B / 255.0) - 0.5) * level) + 0.5) * 255.0);
	            if(B < 0) { B = 0; }
	            else if(B > 255) { B = 255; }
	 
	            // set new pixel color to output image
	            bmOut.setPixel(x, y, Color.argb(A, R, G, B));
	        }
	    }
	    // return final image
	    return bmOut;
	}
	
	/**
	 * These calls only ask the VM to run pending finalizers and collect garbage; none of them
	 * guarantees that memory is released.
	 */
	public void freeMem() {
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}
	/**
	 * Both lifecycle overrides only defer to Activity, so nothing is saved or restored across
	 * pause and resume.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
		
	
}
