package com.lanrora;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The launcher. It builds no screen of its own: it creates the screens of the other classes, shows
 * them on mainLayout and wires their buttons. The static fields are the state those classes share.
 */
public class MainActivity extends Activity {

	public static int width, height, l2, h2;
	public static RelativeLayout mainLayout;
	public static int bhs = 0, accId, gbr = 0, fromselesai = 0;
	public static String idx, gm, fb = "", hp, ngam = "";
	public static long fiD;
	public static ArrayList<ImageView> cMenu = new ArrayList<ImageView>();
	public static TextView infoMail;
	public static Button bLogin;
	public static EditText emaillawan;
	/** Full-screen see-through view under an open panel, so the screen behind it takes no taps. */
	public static ImageView penutup;
	public static Integer[] ptema, ptemax;
	public static ArrayAdapter<Integer> arrptema, arrptemax;
	public static ArrayList<Integer> icoPilOG = new ArrayList<Integer>();
	public static ArrayList<ImageView> iconog = new ArrayList<ImageView>();
	public static ArrayList<ImageView> yourpic = new ArrayList<ImageView>();
	public static ArrayList<Integer> idowng = new ArrayList<Integer>();
	public static ArrayList<Integer> ogstat = new ArrayList<Integer>();
	public static ArrayList<Integer> gbrstat = new ArrayList<Integer>();
	public static ArrayList<Integer> idownic = new ArrayList<Integer>();
	public static ImageView ogopt, icopt;
	public static int selectedog, selectedic, tndpic;

	private static final int REQ_LOADING = 1;
	/** Which screen shows: 0 main menu, 1 any other screen. */
	private int layar;
	private boolean siap;
	private float scale;
	private cmenu menu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ploading);
		mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		width = displayMetrics.widthPixels;
		height = displayMetrics.heightPixels;
		l2 = width;
		h2 = height;
		scale = displayMetrics.density;
		cMenu.clear();
		siap = false;
		tampilMenu();
		gbr = menu.rgambar();
		startActivityForResult(new Intent(this, ploading.class), REQ_LOADING);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQ_LOADING) {
			if (resultCode == RESULT_OK) {
				siap = true;
				aktifMenu();
			} else {
				pesan(74, null, 1, null);
			}
		}
	}

	/** Clears the screen and lays the see-through penutup on it. */
	private void layarBaru() {
		mainLayout.removeAllViews();
		penutup = new ImageView(this);
		penutup.setClickable(true);
		penutup.setVisibility(View.INVISIBLE);
		mainLayout.addView(penutup, new RelativeLayout.LayoutParams(width, height));
	}

	/** Shows penutup over the current screen; the panel added next lies above it. */
	private void tutupLayar() {
		penutup.bringToFront();
		penutup.setVisibility(View.VISIBLE);
	}

	private void tampilMenu() {
		layarBaru();
		layar = 0;
		menu = new cmenu(this, mainLayout, width, height, scale);
		menu.tampilanawal();
	}

	public void keMenu() {
		tampilMenu();
		if (siap) {
			aktifMenu();
		}
	}

	private void aktifMenu() {
		for (int a = 0; a < 9; a++) {
			cMenu.get(a).setOnClickListener(v -> pilihMenu(v.getId()));
		}
	}

	private void pilihMenu(int id) {
		if (id == 8) {
			pesan(100, null, 0, this::finish);
		}
	}

	/**
	 * Shows notif message id; tipe 0 has Yes and No, any other tipe one button. Either button closes
	 * the box, and the positive one runs ya after it.
	 */
	public void pesan(int id, InitPlayers pemain, int tipe, final Runnable ya) {
		tutupLayar();
		new notif(this).tampil(bhs, tipe, id, pemain);
		final RelativeLayout kotak = notif.sL1;
		final View.OnClickListener tutup = v -> {
			mainLayout.removeView(kotak);
			penutup.setVisibility(View.INVISIBLE);
		};
		notif.pros.setOnClickListener(v -> {
			tutup.onClick(v);
			if (ya != null) {
				ya.run();
			}
		});
		if (tipe == 0) {
			notif.btl.setOnClickListener(tutup);
		}
	}

	@Override
	public void onBackPressed() {
		if (layar == 0) {
			pesan(100, null, 0, this::finish);
		} else {
			keMenu();
		}
	}
}
