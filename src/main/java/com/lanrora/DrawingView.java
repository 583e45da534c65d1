package com.lanrora;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

/**
 * Holds a cropped picture and clips it to the round frame (custom_opt3) of the crop screen.
 */
public class DrawingView extends View {

	private Bitmap gambar;

	public DrawingView(Context context, Bitmap bitmap) {
		super(context);
		gambar = bitmap;
	}

	/**
	 * The picture at the same size, kept inside the oval that fills it and transparent outside.
	 */
	public Bitmap getclip() {
		Bitmap hasil = Bitmap.createBitmap(gambar.getWidth(), gambar.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(hasil);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawOval(new RectF(0, 0, gambar.getWidth(), gambar.getHeight()), paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(gambar, 0, 0, paint);
		return hasil;
	}
}
