package com.lanrora;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Patterns;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gameserver.GameServer;
import signin.SignInService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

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

	private static final int REQ_LOADING = 1, REQ_KAMERA = 2, REQ_GALERI = 3;
	/** Pause before a miss turns down and between the other side's two cards, in ms. */
	private static final int JEDA = 700;
	/** How long the game server is asked for invitations, an answer or a friend's card, in ms. */
	private static final int PERIKSA = 5000, TANYA = 500, TUNGGU = 30000;
	/** Which screen shows: 0 main menu, 1 any other screen, 2 a level game, 3 a duel. */
	private int layar;
	/** Counts the screens shown; a waiting loop stops once its screen has gone. */
	private int generasi;
	private boolean siap;
	private float scale;
	private cmenu menu;
	private iconc1 album;
	private cropping crop;

	// The board: faces by card, the card views, the card turned up first, cards taken, the player's
	// turns, whose turn it is (0 the player, 1 the other side) and each side's pairs.
	private final Handler jeda = new Handler(Looper.getMainLooper());
	private iconc lv;
	private roboot robot;
	private int level, baris, buka1, ambil, langkah, giliran;
	/** 0 a level game against roboot, 1 a random duel against roboot, 2 a duel with a friend. */
	private int mode;
	/** The duel: both player ids, the opponent's name, and its start (the shuffle's seed). */
	private listPemain lawan;
	private String namaLawan;
	private long duel;
	private int[] skor = new int[2];
	private long mulaiWaktu, durasiLalu;
	private boolean sibuk;
	private ArrayList<Integer> nilai = new ArrayList<Integer>();
	private ArrayList<ImageView> papan = new ArrayList<ImageView>();
	private TextView tSkor;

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
		} else if (resultCode == RESULT_OK && data != null) {
			Bitmap gambar = null;
			if (requestCode == REQ_KAMERA) {
				gambar = (Bitmap) data.getExtras().get("data");
			} else if (requestCode == REQ_GALERI) {
				try (InputStream in = getContentResolver().openInputStream(data.getData())) {
					gambar = BitmapFactory.decodeStream(in);
				} catch (Exception e) {
					gambar = null;
				}
			}
			if (gambar != null) {
				tampilCrop(requestCode == REQ_KAMERA ? 0 : 1, gambar);
			}
		}
	}

	/** Clears the screen and lays the see-through penutup on it. */
	private void layarBaru() {
		generasi++;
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

	private void keMenu() {
		tampilMenu();
		if (siap) {
			aktifMenu();
		}
	}

	private void aktifMenu() {
		for (int a = 0; a < 9; a++) {
			cMenu.get(a).setOnClickListener(v -> pilihMenu(v.getId()));
		}
		bLogin.setOnClickListener(v -> masuk());
		infoMail.setText(String.valueOf(new DBSQLite(this).showInvHist().size()));
		periksaUndangan(generasi);
	}

	/** Signs in with the sign-in service and registers the account with the game server. */
	private void masuk() {
		SignInService.Account akun = SignInService.signIn();
		if (akun == null) {
			pesan(77, null, 1, null);
			return;
		}
		new DBSQLite(this).update_fbid(accId, akun.name, akun.id);
		fb = akun.id;
		new GlobParam(this).setGlobParam("email", akun.email);
		GameServer.register(akun.email, akun.id, akun.name);
		periksaUndangan(generasi);
	}

	/**
	 * While the menu shows and the player is signed in, asks the game server for invitations now
	 * and every few seconds; each is stored, the badge counts them and the newest is offered.
	 */
	private void periksaUndangan(final int g) {
		if (g != generasi || fb == null || fb.isEmpty()) {
			return;
		}
		jeda.removeCallbacksAndMessages(this);
		List<GameServer.Invitation> baru = GameServer.fetch(new GlobParam(this).getGlobParam("email"));
		DBSQLite db = new DBSQLite(this);
		for (GameServer.Invitation u : baru) {
			db.addfriend(accId, u.from.uid, u.from.email, "server", u.from.name);
			db.addinvitation(accId, u.from.uid, u.time, 0);
		}
		infoMail.setText(String.valueOf(db.showInvHist().size()));
		if (!baru.isEmpty()) {
			GameServer.Invitation u = baru.get(baru.size() - 1);
			tawaran(u.from.name, u.from.email, u.from.uid, u.time);
		}
		jeda.postAtTime(() -> periksaUndangan(g), this, SystemClock.uptimeMillis() + PERIKSA);
	}

	/** interact1 for an invitation: Accept answers and starts the duel, the inviter first. */
	private void tawaran(final String nama, final String email, final String uid, final long waktu) {
		tutupLayar();
		new interact1(this).tampil(0, nama, email, uid);
		final RelativeLayout panel = interact1.rlL1;
		interact1.pros.setOnClickListener(v -> {
			GameServer.answer(email, waktu, true);
			mulaiDuel(2, nama, uid, waktu, 1);
		});
		interact1.btl.setOnClickListener(v -> {
			GameServer.answer(email, waktu, false);
			tutupPanel(panel);
		});
	}

	/** The invitations received, newest first; a row opens its invitation. */
	private void tampilUndangan() {
		layarBaru();
		layar = 1;
		ArrayList<HashMap<String, String>> inv = new DBSQLite(this).showInvHist();
		InitPlayers[] pemain = new InitPlayers[inv.size()];
		for (int i = 0; i < pemain.length; i++) {
			HashMap<String, String> h = inv.get(i);
			String waktu = DateFormat.format("yyyy-MM-dd HH:mm", Long.parseLong(h.get("datef"))).toString();
			pemain[i] = new InitPlayers("", h.get("namaf"), h.get("uidf"), waktu, h.get("emailf"), "server", h.get("datef"));
		}
		RecyclerView daftar = new RecyclerView(this);
		daftar.setLayoutManager(new LinearLayoutManager(this));
		DataAdapter adapter = new DataAdapter(this, p -> tawaran(p.getName(), p.getSurat(), p.getidPlayer(), Long.parseLong(p.getDummy1())));
		daftar.setAdapter(adapter);
		adapter.setPlayerData(pemain);
		mainLayout.addView(daftar, new RelativeLayout.LayoutParams(width, height));
	}

	/** The challenge screen: INVITE a friend by address, or RANDOM. */
	private void tampilTantangan() {
		layarBaru();
		layar = 1;
		ArrayList<ImageView> ikon = new iconc(this, mainLayout, width, height, scale).tampilanawal(3);
		ikon.get(0).setOnClickListener(v -> {
			final String email = emaillawan.getText().toString().trim();
			if (fb == null || fb.isEmpty()) {
				pesan(71, null, 1, null);
			} else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
				pesan(73, null, 1, null);
			} else {
				final InitPlayers teman = new InitPlayers("", email, "", "", email, "", "");
				pesan(80, teman, 0, () -> undang(teman));
			}
		});
		ikon.get(1).setOnClickListener(v -> {
			int id = 100000000 + new Random().nextInt(900000000);
			mulaiDuel(1, bhs == 1 ? "ACAK" : "RANDOM", String.valueOf(id), System.currentTimeMillis(), 0);
		});
	}

	/** Sends the invitation, then waits for the friend's answer. */
	private void undang(final InitPlayers teman) {
		final String saya = new GlobParam(this).getGlobParam("email");
		final long waktu = System.currentTimeMillis();
		final GameServer.Player p = GameServer.invite(saya, teman.getSurat(), waktu);
		if (p == null) {
			pesan(82, teman, 0, () -> startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
					.setType("text/plain").putExtra(Intent.EXTRA_EMAIL, new String[]{teman.getSurat()})
					.putExtra(Intent.EXTRA_TEXT, "Play the picture-card memory game with me!"), null)));
			return;
		}
		new DBSQLite(this).addfriend(accId, p.uid, p.email, "server", p.name);
		tungguJawaban(teman, p, saya, waktu, 0, generasi);
	}

	private void tungguJawaban(final InitPlayers teman, final GameServer.Player p, final String saya, final long waktu,
			final int lama, final int g) {
		if (g != generasi) {
			return;
		}
		Boolean jawab = GameServer.answerOf(saya, waktu);
		if (jawab != null && jawab) {
			mulaiDuel(2, p.name, p.uid, waktu, 0);
		} else if (jawab != null) {
			pesan(70, teman, 1, null);
		} else if (lama >= TUNGGU) {
			pesan(81, teman, 0, () -> undang(teman));
		} else {
			jeda.postDelayed(() -> tungguJawaban(teman, p, saya, waktu, lama + TANYA, g), TANYA);
		}
	}

	/** A duel on a 4x4 board, both boards shuffled alike from seed; gil 0 plays first. */
	private void mulaiDuel(int jenis, String nama, String id, long seed, int gil) {
		mode = jenis;
		namaLawan = nama;
		duel = seed;
		lawan = new listPemain(fb == null || fb.isEmpty() ? String.valueOf(fiD) : fb, id);
		level = 0;
		baris = 4;
		ArrayList<Integer> wajah = pasangan(8);
		Collections.shuffle(wajah, new Random(seed));
		robot = new roboot(this, 4, jenis == 1 ? Integer.parseInt(id) : 0);
		skor = new int[2];
		langkah = 0;
		durasiLalu = 0;
		bangunPapan(wajah, null, gil);
	}

	/** Records the duel (won or not) in both histories. */
	private void catatDuel(boolean menang) {
		jeda.removeCallbacksAndMessages(null);
		DBSQLite db = new DBSQLite(this);
		db.addHist1(accId, mode, 0, 1, skor[0], skor[0] * 100 / Math.max(1, langkah), durasi(), menang ? 3 : 1,
				namaLawan, lawan.getidPlayer2(), skor[1], System.currentTimeMillis());
		db.addduel(accId, lawan.getidPlayer2(), skor[0], skor[1], menang ? 1 : 0);
		db.close();
	}

	/** The friend's turn: its cards come from the game server, each within the wait. */
	private void tungguTeman(final int lama, final int g) {
		if (g != generasi) {
			return;
		}
		Integer k = GameServer.receive(duel, lawan.getidPlayer2());
		if (k != null) {
			buka(k);
			if (buka1 >= 0) {
				jeda.postDelayed(() -> tungguTeman(0, g), TANYA);
			}
		} else if (lama >= TUNGGU) {
			catatDuel(true);
			keMenu();
			pesan(75, null, 1, null);
		} else {
			jeda.postDelayed(() -> tungguTeman(lama + TANYA, g), TANYA);
		}
	}

	private void pilihMenu(int id) {
		if ((id == 0 || id == 1) && new DBSQLite(this).showOG(1).isEmpty() || id == 3 || id == 7) {
			albumBaru();
		} else if (id == 0) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_KAMERA);
		} else if (id == 1) {
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_GALERI);
		} else if (id == 2) {
			tampilAlbum();
		} else if (id == 4) {
			tampilLevel();
		} else if (id == 5) {
			tampilUndangan();
		} else if (id == 6) {
			tampilTantangan();
		} else if (id == 8) {
			pesan(100, null, 0, this::finish);
		}
	}

	/** The crop screen over the current one: CANCEL closes it, OK stores the picture. */
	private void tampilCrop(int tujuan, Bitmap gambar) {
		tutupLayar();
		crop = new cropping(this);
		crop.tampil(tujuan, gambar);
		cropping.ikon.get(0).setOnClickListener(v -> tutupPanel(cropping.sL1));
		cropping.ikon.get(cropping.ikon.size() - 1).setOnClickListener(v -> simpanGambar(crop.prosescrop1(cropping.bmap)));
	}

	/**
	 * Adds the picture as PNG to the album chosen on the album screen (the last album before that
	 * screen was shown), numbered after its last picture, and shows that album.
	 */
	private void simpanGambar(Bitmap gambar) {
		int pilih = idowng.isEmpty() ? -1 : selectedog;
		tampilAlbum();
		if (pilih >= 0 && pilih < idowng.size()) {
			pilihAlbum(pilih);
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		gambar.compress(Bitmap.CompressFormat.PNG, 100, png);
		new DBSQLite(this).addDetOG(idowng.get(selectedog), ngam + tndpic, tndpic, png.toByteArray());
		pilihAlbum(selectedog);
	}

	/** The album column on the left, the chosen album's pictures on the right. */
	private void tampilAlbum() {
		layarBaru();
		layar = 1;
		RelativeLayout kolom = new RelativeLayout(this);
		RelativeLayout grid = new RelativeLayout(this);
		int lebarKolom = (int) (0.17 * width);
		mainLayout.addView(kolom, new RelativeLayout.LayoutParams(lebarKolom, height));
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width - lebarKolom, height);
		lp.leftMargin = lebarKolom;
		mainLayout.addView(grid, lp);
		album = new iconc1(this, kolom, grid, width, height);
		album.buatgame();
		for (ImageView ic : iconog) {
			ic.setOnClickListener(v -> pilihAlbum(v.getId()));
		}
		pilihGambar();
	}

	private void pilihAlbum(int i) {
		selectedog = i;
		album.addgambar(idowng.get(i));
		pilihGambar();
	}

	private void pilihGambar() {
		for (ImageView pic : yourpic) {
			pic.setOnClickListener(v -> {
				if (icopt.getParent() != null) {
					((ViewGroup) icopt.getParent()).removeView(icopt);
				}
				album.icopted(v.getId());
				selectedic = v.getId();
			});
		}
	}

	/** The name panel, then the description panel; OK creates the album and shows the albums. */
	private void albumBaru() {
		tutupLayar();
		final interact panel = new interact(this);
		panel.tampil(0, "");
		interact.btl.setOnClickListener(v -> tutupPanel(interact.rlL1));
		interact.pros.setOnClickListener(v -> {
			final String nama = interact.textv.getText().toString();
			mainLayout.removeView(interact.rlL1);
			panel.tampil(1, "");
			interact.pros.setOnClickListener(w -> {
				new DBSQLite(this).addOG(nama, interact.textv.getText().toString(), null);
				tutupPanel(interact.rlL1);
				tampilAlbum();
			});
		});
	}

	/** Closes a panel or box shown over the screen, with the penutup under it. */
	private void tutupPanel(View panel) {
		mainLayout.removeView(panel);
		penutup.setVisibility(View.INVISIBLE);
	}

	/** The level grid: history icon i replays level i, the last icon plays the next or resumes. */
	private void tampilLevel() {
		layarBaru();
		layar = 1;
		lv = new iconc(this, mainLayout, width, height, scale);
		final ArrayList<ImageView> ikon = lv.tampilanawal(0);
		final boolean tersimpan = lv.tmulai() == 1;
		for (ImageView ic : ikon) {
			ic.setOnClickListener(v -> {
				if (v.getId() == ikon.size() - 1 && tersimpan) {
					lanjutLevel();
				} else {
					mainLevel(v.getId());
				}
			});
		}
	}

	private void mainLevel(int lev) {
		level = lev;
		baris = Math.min(2 + lev, 10);
		ArrayList<Integer> wajah = pasangan(baris * 2);
		Collections.shuffle(wajah);
		mode = 0;
		robot = new roboot(this, 2 + lev, accId);
		skor = new int[2];
		langkah = 0;
		durasiLalu = 0;
		bangunPapan(wajah, null, 0);
	}

	/** Each of the first n faces twice, in order. */
	private static ArrayList<Integer> pasangan(int n) {
		ArrayList<Integer> wajah = new ArrayList<Integer>();
		for (int i = 0; i < n; i++) {
			wajah.add(i);
			wajah.add(i);
		}
		return wajah;
	}

	/** Rebuilds the saved level game, then clears the backup. */
	private void lanjutLevel() {
		DBSQLite db = new DBSQLite(this);
		HashMap<String, String> um = db.showUm().get(0);
		ArrayList<Integer> wajah = new ArrayList<Integer>();
		ArrayList<Integer> tampak = new ArrayList<Integer>();
		for (HashMap<String, String> p : db.showPap()) {
			wajah.add(Integer.parseInt(p.get("nilaiF")));
			tampak.add(Integer.parseInt(p.get("tpapan")));
		}
		db.hapus_backup();
		db.close();
		mode = 0;
		level = Integer.parseInt(um.get("level"));
		baris = Integer.parseInt(um.get("tinggi"));
		robot = new roboot(this, 2 + level, accId);
		skor = new int[]{Integer.parseInt(um.get("pilih")), Integer.parseInt(um.get("digit"))};
		langkah = Integer.parseInt(um.get("counter1"));
		durasiLalu = Long.parseLong(um.get("durasi"));
		bangunPapan(wajah, tampak, Integer.parseInt(um.get("mulai")));
	}

	/** Back during a level game: the board is saved and the grid shows the resume icon. */
	private void simpanLevel() {
		jeda.removeCallbacksAndMessages(null);
		DBSQLite db = new DBSQLite(this);
		db.hapus_backup();
		db.addUm(accId, level, baris, 4, skor[0], skor[1], giliran, 0, papan.size(), ambil, langkah, level, durasi());
		db.addPap(accId, nilai, papan);
		db.close();
		tampilLevel();
	}

	/**
	 * Lays out 4 columns of baris face-down cards; tampak, when given, holds each card's saved
	 * visibility, and taken cards leave the robot's choices. gil starts.
	 */
	private void bangunPapan(ArrayList<Integer> wajah, ArrayList<Integer> tampak, int gil) {
		layarBaru();
		layar = mode == 0 ? 2 : 3;
		nilai = wajah;
		papan = new ArrayList<ImageView>();
		buka1 = -1;
		ambil = 0;
		sibuk = false;
		robot.setpertimbangan1(baris, 4);
		int atas = (int) (50 * scale);
		int sisi = Math.min(width / 4, (height - atas) / baris);
		tSkor = new TextView(this);
		tSkor.setGravity(Gravity.CENTER);
		tSkor.setTextSize(24);
		mainLayout.addView(tSkor, new RelativeLayout.LayoutParams(width, atas));
		for (int k = 0; k < wajah.size(); k++) {
			ImageView kartu = new ImageView(this);
			kartu.setId(k);
			kartu.setImageResource(ptemax[level % 7]);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (0.9 * sisi), (int) (0.9 * sisi));
			lp.leftMargin = (width - 4 * sisi) / 2 + (k % 4) * sisi;
			lp.topMargin = atas + (k / 4) * sisi;
			mainLayout.addView(kartu, lp);
			papan.add(kartu);
			if (tampak != null && tampak.get(k) == View.INVISIBLE) {
				kartu.setVisibility(View.INVISIBLE);
				robot.updpertimbangan1(k);
				ambil++;
			}
			kartu.setOnClickListener(v -> {
				if (giliran == 0 && !sibuk) {
					buka(v.getId());
				}
			});
		}
		tulisSkor();
		mulaiWaktu = SystemClock.elapsedRealtime();
		setGiliran(gil);
	}

	/** Turns card k up; the second card of a turn is judged after a pause. */
	private void buka(int k) {
		ImageView kartu = papan.get(k);
		if (k == buka1 || kartu.getVisibility() != View.VISIBLE) {
			return;
		}
		kartu.setImageResource(ptema[nilai.get(k)]);
		robot.rekamingatan(k, nilai.get(k));
		if (mode == 2 && giliran == 0) {
			GameServer.send(duel, lawan.getidPlayer1(), k);
		}
		if (buka1 < 0) {
			buka1 = k;
			return;
		}
		final int k1 = buka1;
		buka1 = -1;
		sibuk = true;
		if (giliran == 0) {
			langkah++;
		}
		jeda.postDelayed(() -> nilaiLangkah(k1, k), JEDA);
	}

	/** A pair is taken and scores, and the same side plays again; a miss turns both down. */
	private void nilaiLangkah(int k1, int k2) {
		sibuk = false;
		if (nilai.get(k1).equals(nilai.get(k2))) {
			for (int k : new int[]{k1, k2}) {
				papan.get(k).setVisibility(View.INVISIBLE);
				robot.updpertimbangan1(k);
				robot.hapusingatan(k, nilai.get(k));
			}
			skor[giliran]++;
			ambil += 2;
			tulisSkor();
			if (ambil == papan.size() && mode == 0) {
				akhirLevel();
			} else if (ambil == papan.size()) {
				catatDuel(skor[0] > skor[1]);
				keMenu();
			} else {
				setGiliran(giliran);
			}
		} else {
			papan.get(k1).setImageResource(ptemax[level % 7]);
			papan.get(k2).setImageResource(ptemax[level % 7]);
			setGiliran(1 - giliran);
		}
	}

	private void setGiliran(int gil) {
		giliran = gil;
		robot.setgiliran(gil);
		if (gil == 1 && mode == 2) {
			tungguTeman(0, generasi);
		} else if (gil == 1) {
			jeda.postDelayed(() -> {
				buka(robot.ambilputusan1());
				jeda.postDelayed(() -> buka(robot.ambilputusan2()), JEDA);
			}, JEDA);
		}
	}

	private void tulisSkor() {
		tSkor.setText(skor[0] + " : " + skor[1]);
	}

	private int durasi() {
		return (int) (durasiLalu + (SystemClock.elapsedRealtime() - mulaiWaktu) / 1000);
	}

	/** Records the level (stars 3, 2 or 1 for more, equal or fewer pairs) and shows the grid. */
	private void akhirLevel() {
		int bintang = skor[0] > skor[1] ? 3 : (skor[0] == skor[1] ? 2 : 1);
		int akurasi = skor[0] * 100 / Math.max(1, langkah);
		DBSQLite db = new DBSQLite(this);
		boolean ada = false;
		for (HashMap<String, String> h : db.showHist(0)) {
			ada = ada || String.valueOf(level).equals(h.get("lev1"));
		}
		if (!ada) {
			db.addHist(accId, 0, level, 1, skor[0], akurasi, durasi(), bintang);
		} else {
			db.update_skor(level, 0, skor[0], akurasi, durasi(), bintang, db.update_attemp(accId, level));
		}
		db.close();
		if (bintang == 3) {
			lv.update_lev(level);
		}
		tampilLevel();
	}

	/**
	 * Shows notif message id; tipe 0 has Yes and No, any other tipe one button. Either button closes
	 * the box, and the positive one runs ya after it.
	 */
	public void pesan(int id, InitPlayers pemain, int tipe, final Runnable ya) {
		tutupLayar();
		new notif(this).tampil(bhs, tipe, id, pemain);
		final RelativeLayout kotak = notif.sL1;
		notif.pros.setOnClickListener(v -> {
			tutupPanel(kotak);
			if (ya != null) {
				ya.run();
			}
		});
		if (tipe == 0) {
			notif.btl.setOnClickListener(v -> tutupPanel(kotak));
		}
	}

	@Override
	public void onBackPressed() {
		if (layar == 0) {
			pesan(100, null, 0, this::finish);
		} else if (layar == 2) {
			simpanLevel();
		} else if (layar == 3) {
			pesan(98, null, 0, () -> {
				catatDuel(false);
				keMenu();
			});
		} else {
			keMenu();
		}
	}
}
