/*
 * Drives MainActivity under Robolectric the way a user would: it taps menu items, answers the
 * camera or gallery request with a made-up picture, works the crop screen's icons, and then reads
 * back what DBSQLite stored and what the album screen shows. Each test starts its own activity
 * with Host.start. The picking tests add an album first, because pilihMenu sends menu items 0 and
 * 1 to the new-album panel while no album exists. Results are checked both in database rows and in
 * MainActivity's shared static view lists.
 */
package com.lanrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

	/** 400x300: the left half red, the right half blue. */
	private static Bitmap picture() {
		// The two halves differ in colour, so a later test can tell from one pixel which side of
		// the source a cropped point came from.
		Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 400; x++) {
			for (int y = 0; y < 300; y++) {
				b.setPixel(x, y, x < 200 ? Color.RED : Color.BLUE);
			}
		}
		return b;
	}

	/** Taps menu item, answers the camera or the chooser as the device would, and idles. */
	private static void pick(MainActivity main, int item, Intent result) {
		Host.tap(MainActivity.cMenu.get(item));
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		// Item 0 must ask for a camera capture and item 1 for a content pick; receiveResult then
		// feeds result to onActivityResult as if that app had returned.
		assertEquals(item == 0 ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_GET_CONTENT, asked.intent.getAction());
		shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, result);
		Host.idle(100);
	}

	private static Bitmap okAndStored(MainActivity main, int og, int pictures) {
		// The last crop icon is OK, which crops the picture and hands it to simpanGambar.
		Host.tap(cropping.ikon.get(cropping.ikon.size() - 1));
		Host.idle(100);
		DBSQLite db = new DBSQLite(main);
		// The database rows and the album screen's picture views must both number pictures, since
		// simpanGambar shows the album again after storing.
		assertEquals(pictures, db.gbrDetOG(og).size());
		assertEquals(pictures, MainActivity.yourpic.size());
		// The newest picture is the last row, decoded back from the PNG it was stored as.
		byte[] png = db.gbrDetOG(og).get(pictures - 1);
		return BitmapFactory.decodeByteArray(png, 0, png.length);
	}

	@Test
	public void aCameraPictureCroppedSquareLandsInTheAlbumAtTheFramesSize() {
		MainActivity main = Host.start();
		int og = new DBSQLite(main).addOG("TRIP", "d", null);
		pick(main, 0, new Intent().putExtra("data", picture()));
		assertNotNull(cropping.sL1.getParent());
		Bitmap got = okAndStored(main, og, 1);
		assertEquals(got.getWidth(), got.getHeight());
		// The square's side may differ from 240 by up to 3 pixels.
		assertTrue(Math.abs(got.getWidth() - 240) <= 3);
		HashMap<String, String> row = new DBSQLite(main).showDetOG(og).get(0);
		// An album's first picture is expected to be numbered 1000, and the next one below expects
		// 1001.
		assertEquals("1000", row.get("status1"));
		// Red two pixels in from the left and blue near the right edge, both on the middle row,
		// show that the crop spans both halves of the source.
		assertEquals(Color.RED, got.getPixel(2, got.getHeight() / 2));
		assertEquals(Color.BLUE, got.getPixel(got.getWidth() - 3, got.getHeight() / 2));
		// The next picture continues the numbering.
		pick(main, 0, new Intent().putExtra("data", picture()));
		okAndStored(main, og, 2);
		assertEquals("1001", new DBSQLite(main).showDetOG(og).get(1).get("status1"));
	}

	@Test
	public void theRoundFrameLeavesTheCornersTransparentAndCancelStoresNothing() {
		MainActivity main = Host.start();
		int og = new DBSQLite(main).addOG("TRIP", "d", null);
		pick(main, 0, new Intent().putExtra("data", picture()));
		// Icon 0 is CANCEL: it removes the crop panel through tutupPanel and stores nothing.
		Host.tap(cropping.ikon.get(0));
		assertEquals(null, cropping.sL1.getParent());
		assertEquals(0, new DBSQLite(main).gbrDetOG(og).size());
		pick(main, 0, new Intent().putExtra("data", picture()));
		Host.tap(cropping.ikon.get(2));
		Host.idle(100);
		Bitmap got = okAndStored(main, og, 1);
		// Corners outside the oval keep zero alpha, while the centre stays opaque.
		assertEquals(0, Color.alpha(got.getPixel(0, 0)));
		assertEquals(0, Color.alpha(got.getPixel(got.getWidth() - 1, got.getHeight() - 1)));
		assertEquals(255, Color.alpha(got.getPixel(got.getWidth() / 2, got.getHeight() / 2)));
	}

	@Test
	public void aGalleryPictureTurnedLeftMapsTheFrameToTheRightSourcePixels() throws Exception {
		MainActivity main = Host.start();
		int og = new DBSQLite(main).addOG("TRIP", "d", null);
		Uri uri = Uri.parse("content://pictures/1");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picture().compress(Bitmap.CompressFormat.PNG, 100, png);
		// openInputStream returns this stream for uri in onActivityResult, where BitmapFactory
		// decodes it.
		shadowOf(main.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		pick(main, 1, new Intent().setData(uri));
		Host.tap(cropping.ikon.get(1));
		Host.idle(100);
		Bitmap got = okAndStored(main, og, 1);
		// Turned left, the red left half lies at the bottom and the blue right half at the top.
		assertEquals(Color.BLUE, got.getPixel(got.getWidth() / 2, 2));
		assertEquals(Color.RED, got.getPixel(got.getWidth() / 2, got.getHeight() - 3));
	}

	@Test
	public void aNewAlbumMadeThroughBothPanelsShowsAndTappingAnAlbumShowsItsPictures() {
		MainActivity main = Host.start();
		// With no album yet, item 0 opens the name panel instead of the camera.
		Host.tap(MainActivity.cMenu.get(0));
		assertNotNull(Host.find("Create Album"));
		interact.textv.setText("HOLIDAY");
		Host.tap(interact.pros);
		// This tap swaps in the description panel, whose field shows a different hint.
		assertEquals("Write here", interact.textv.getHint().toString());
		interact.textv.setText("by the sea");
		Host.tap(interact.pros);
		DBSQLite db = new DBSQLite(main);
		assertEquals("HOLIDAY", db.showOG(1).get(0).get("ogName"));
		assertEquals(1, MainActivity.iconog.size());
		assertEquals(0, MainActivity.yourpic.size());
		int second = db.addOG("SECOND", "", null);
		db.addDetOG(second, "p", 1000, png());
		db.addDetOG(second, "p", 1001, png());
		// Back from the album screen goes through keMenu, which rebuilds the menu and wires its
		// icons again.
		main.onBackPressed();
		// Item 7 always opens the new-album panel; its cancel button must close it without adding
		// an album.
		Host.tap(MainActivity.cMenu.get(7));
		Host.tap(interact.btl);
		assertEquals(null, interact.rlL1.getParent());
		Host.tap(MainActivity.cMenu.get(2));
		// The album screen lists both albums and opens on SECOND, so its two pictures show.
		assertEquals(2, MainActivity.iconog.size());
		assertEquals(2, MainActivity.yourpic.size());
		Host.tap(MainActivity.iconog.get(0));
		assertEquals(0, MainActivity.selectedog);
		assertEquals(0, MainActivity.yourpic.size());
		Host.tap(MainActivity.iconog.get(1));
		Host.tap(MainActivity.yourpic.get(1));
		assertEquals(1, MainActivity.selectedic);
		assertNotNull(MainActivity.icopt.getParent());
		// Building the album column again on the same layout replaces its icons.
		RelativeLayout kolom = (RelativeLayout) MainActivity.mainLayout.getChildAt(1);
		RelativeLayout grid = (RelativeLayout) MainActivity.mainLayout.getChildAt(2);
		new iconc1(main, kolom, grid, MainActivity.width, MainActivity.height).buatgame();
		assertEquals(2, kolom.getChildCount());
	}

	private static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		picture().compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
