/*
 * Checks small helpers by themselves under Robolectric: GlobParam's stored values, ploading's
 * contrast filter and half-size picture loading, the same loading in iconc1, ColorUtils' row
 * colours, and the texts notif shows in English or Indonesian.
 */
package com.lanrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void globParamGivesEmptyForAMissingKeyAndClearsAll() {
		GlobParam g = new GlobParam(ctx);
		assertEquals("", g.getGlobParam("email"));
		g.setGlobParam("email", "a@x.com");
		// A fresh GlobParam sees the value, so it is kept outside the object.
		assertEquals("a@x.com", new GlobParam(ctx).getGlobParam("email"));
		g.clearGParam();
		assertEquals("", g.getGlobParam("email"));
	}

	@Test
	public void contrastKeepsAtZeroFlattensAtMinus100AndScalesAroundGrey() {
		Bitmap src = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		src.setPixel(0, 0, Color.argb(255, 200, 0, 128));
		// Contrast 0 returns the pixel unchanged, -100 turns every channel to 127 grey, and -50
		// takes red from 200 to 145.
		assertEquals(src.getPixel(0, 0), ploading.createContrast(src, 0).getPixel(0, 0));
		assertEquals(Color.argb(255, 127, 127, 127), ploading.createContrast(src, -100).getPixel(0, 0));
		assertEquals(145, Color.red(ploading.createContrast(src, -50).getPixel(0, 0)));
	}

	@Test
	public void aSavedPictureComesBackAtHalfSizeAndAMissingOneAsNull() throws Exception {
		Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = ctx.openFileOutput("pic.png", Context.MODE_PRIVATE)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// An 80 by 60 picture saved under a name and extension comes back halved to 40 by 30; a
		// name with no file gives null.
		Bitmap half = new ploading().getImageBitmap2(ctx, "pic", "png");
		assertEquals(40, half.getWidth());
		assertEquals(30, half.getHeight());
		assertNull(new ploading().getImageBitmap2(ctx, "none", "png"));
		iconc1 ic = new iconc1(ctx, new RelativeLayout(ctx), new RelativeLayout(ctx), 100, 100);
		assertEquals(40, ic.getImageBitmap2(ctx, "pic", "png").getWidth());
		assertNull(ic.getImageBitmap2(ctx, "none", "png"));
	}

	@Test
	public void rowColoursAlternateUpTo17ThenWhite() {
		int primary = ctx.getColor(R.color.colorPrimary);
		int dark = ctx.getColor(R.color.colorPrimaryDark);
		// Within the range 16 gives the primary colour and 3 the dark one; 18 and -1 lie outside
		// and give white.
		assertEquals(primary, ColorUtils.getViewHolderBackgroundColorFromInstance(ctx, 16));
		assertEquals(dark, ColorUtils.getViewHolderBackgroundColorFromInstance(ctx, 3));
		assertEquals(Color.WHITE, ColorUtils.getViewHolderBackgroundColorFromInstance(ctx, 18));
		assertEquals(Color.WHITE, ColorUtils.getViewHolderBackgroundColorFromInstance(ctx, -1));
	}

	@Test
	public void notifShowsTheTextOfItsMessageInEitherLanguage() {
		MainActivity main = Host.start();
		InitPlayers p = new InitPlayers("", "ana@x.com", "", "", "", "", "");
		// The first argument picks the language, 0 for English and 1 for Indonesian; with code 80
		// the player's email appears in the question.
		new notif(main).tampil(0, 0, 80, p);
		assertNotNull(Host.find("Send Duel Invitation to ana@x.com?"));
		assertEquals("Yes", notif.pros.getText().toString());
		new notif(main).tampil(1, 0, 100, null);
		assertNotNull(Host.find(notif.sL1, "KONFIRMASI"));
		assertEquals("Iya", notif.pros.getText().toString());
		assertEquals("Tidak", notif.btl.getText().toString());
		new notif(main).tampil(0, 0, 100, null);
		assertNotNull(Host.find(notif.sL1, "EXIT CONFIRMATION"));
		assertEquals("No", notif.btl.getText().toString());
		// Code 73 in Indonesian shows a message about the email address.
		new notif(main).tampil(1, 1, 73, null);
		assertNotNull(Host.find(notif.sL1, "alamat email"));
	}
}
