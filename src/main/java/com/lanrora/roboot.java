/*
 * Chooses card positions for a computer player in a pair-matching game, using a bounded memory of
 * seen cards. setpertimbangan1 fills the candidate positions, updpertimbangan1 removes taken ones,
 * and rekamingatan appends each seen position and value to two parallel lists that must stay the
 * same length. ambilputusan1 picks a first card and ambilputusan2 a second. Each prefers a
 * remembered match, then a random candidate not in memory, and returns -1 when none is left.
 */
package com.lanrora;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class roboot {
	private String TAG = "roboot";
	// ingatan1 = nomor kartu, ingatan2 = nilai kartu
	private ArrayList<Integer> ingatan1 = new ArrayList<Integer>();
	private ArrayList<Integer> ingatan2 = new ArrayList<Integer>();
	private ArrayList<Integer> pertimbangan1 = new ArrayList<Integer>();
	private ArrayList<Integer> pertimbangan2 = new ArrayList<Integer>();
	/**
	 * Value and position of the turn's first card; ambilputusan2 resets both and reloads them from
	 * the newest memory entry.
	 */
	private int lastpilih=-1;
	private int idpil=-1;
	private Context ctx;
	private int tipe;
	/**
	 * These fields are static, so every roboot instance shares one idku and one giliran, and each
	 * new instance overwrites idku for all of them.
	 */
	private static int idku;
	private static int giliran;
	
	public roboot(Context context,int tp, int idrobot) {
		ctx=context;
		tipe=tp;
		idku=idrobot;
	}
	
	void setgiliran(int gil) {
		giliran = gil;
	}
	int getgiliran() {
		return giliran;
	}
	
	
	void setpertimbangan1(int jbar,int jkol) {
		pertimbangan1.clear();
		// Candidates are positions 0 to jbar*jkol-1, so a 4x5 board gives 0 to 19.
		for(int a=0;a<jbar*jkol;a++) {
			pertimbangan1.add(a);
		}
	}
	
	void updpertimbangan1(int kartuke) {
		for(int a=0;a<pertimbangan1.size();a++) {
			if(pertimbangan1.get(a)==kartuke) {
				pertimbangan1.remove(a);
				break;
			}
		}
		Log.d(TAG,"Jumlah pertimbangan 1 : "+pertimbangan1.size());
	}
	
	
	int ambilputusan1() {
		int kartuke;
		ArrayList<Integer> timbangan = new ArrayList<Integer>();
		kartuke=-1;
		
		// With one or two candidates left, the first is returned without consulting memory.
		if(pertimbangan1.size()>0 && pertimbangan1.size()<=2) {
			kartuke=pertimbangan1.get(0);
			return (kartuke);
		}
		
		// Looks for two remembered entries at different positions whose values match; break only
		// leaves the inner loop, so the last such pair in scan order wins.
		if(pertimbangan1.size()>1 && ingatan1.size()>1) {
			for(int x=0;x<ingatan1.size()-1;x++) {
				for(int y=x+1;y<ingatan1.size();y++) {
					if(ingatan1.get(x)==ingatan1.get(y)) {
						continue;
					}	
					if(ingatan2.get(x)==ingatan2.get(y)) {
						kartuke=ingatan1.get(x);
						break;
					}
				}
			}
			if(kartuke>=0) {
				return (kartuke);
			}
		}
		
		for(int a=0;a<pertimbangan1.size();a++) {
			timbangan.add(pertimbangan1.get(a));
		}
		
		// Removes remembered positions from the copy so the random pick lands on an unseen card;
		// if every candidate is remembered, -1 is returned.
		if(ingatan1.size()>0 && timbangan.size()>0) {	
			for(int b=0;b<ingatan1.size();b++) {	
				for(int c=0;c<timbangan.size();c++) {
					if(ingatan1.get(b)==timbangan.get(c)) {
						timbangan.remove(c);
						break;
					}
				}
			}
		}
		
		int jran=timbangan.size();
		Random randN = new Random();
		if(jran>0) {
			int temx = randN.nextInt(jran);
			kartuke=timbangan.get(temx);
		}
		return(kartuke);
	}
	
	int ambilputusan2() {
		int kartuke;
		ArrayList<Integer> timbangan = new ArrayList<Integer>();
		kartuke=-1;
		lastpilih=-1;
		idpil=-1;
		
		// Treats the newest memory entry as this turn's first card, so rekamingatan must record it
		// before this call.
		if(ingatan1.size()>1) {
			idpil=ingatan1.get(ingatan1.size()-1);
			lastpilih=ingatan2.get(ingatan2.size()-1);
			for(int b=0;b<ingatan1.size()-1;b++) {
				if(ingatan2.get(b)==lastpilih && ingatan1.get(b)!=idpil) {
					kartuke=ingatan1.get(b);
					break;
				}
			}
			if(kartuke>=0) {
				return(kartuke);
			}
		}
		
		for(int a=0;a<pertimbangan1.size();a++) {
			timbangan.add(pertimbangan1.get(a));
		}
		
		if(ingatan1.size()>0 && timbangan.size()>0) {	
			for(int b=0;b<ingatan1.size();b++) {	
				for(int c=0;c<timbangan.size();c++) {
					if(ingatan1.get(b)==timbangan.get(c)) {
						timbangan.remove(c);
						break;
					}
				}
			}
		}
		
		int jran=timbangan.size();
		Random randN = new Random();
		if(jran>0) {
			int temx = randN.nextInt(jran);
			kartuke=timbangan.get(temx);
		}
		return(kartuke);
	}
	
	void rekamingatan(int kartuke,int nilaikartu) {
		
		if(ingatan1.size()>0) {
			// Memory holds at most tipe entries; when it is full, the oldest pair is dropped
			// first, so with tipe 3 a fourth card evicts the first.
			if(ingatan1.size()==tipe) {
				ingatan1.remove(0);
				ingatan2.remove(0);
			}
		}
		
		ingatan1.add(kartuke);
		ingatan2.add(nilaikartu);
		for(int i=0;i<ingatan1.size();i++) {
			Log.d(TAG,"memori "+i+" kartu ke "+ ingatan1.get(i)+" nilai kartu "+ingatan2.get(i));
		}
	}
	
	void ingatpilianawal(int kartuke,int nilaikartu) {
		idpil=kartuke;
		lastpilih=nilaikartu;
	}
	
	void hapuspilianawal() {
		idpil=-1;
		lastpilih=-1;
	}
	
	void hapusingatan0() {
		if(ingatan1.size()>0) {
			// Undoes the latest rekamingatan by dropping the newest entry from both lists.
			ingatan1.remove(ingatan1.size()-1);
			ingatan2.remove(ingatan2.size()-1);
		}
		for(int i=0;i<ingatan1.size();i++) {
			Log.d(TAG,"memori "+i+" kartu ke "+ ingatan1.get(i)+" nilai kartu "+ingatan2.get(i));
		}
	}
	
	/**
	 * Forgets a taken card: every entry of that position with that value leaves both lists.
	 */
	void hapusingatan(int kartuke,int nilaikartu) {
		if(ingatan1.size()>0) {
			// Walks backwards so removing index i does not shift entries that have not been
			// checked yet.
			for(int i=ingatan1.size()-1;i>=0;i--) {
				if(ingatan1.get(i)==kartuke && ingatan2.get(i)==nilaikartu) {
					ingatan1.remove(i);
					ingatan2.remove(i);
				}
			}
		}
	}
	
	private int cekingatankartuyangsama(int kartuke,int nilaikartu) {
		return(0);
	}
	
	private int cekingatannilaiyangsama(int kartuke,int nilaikartu) {
		return(0);
	}

}
