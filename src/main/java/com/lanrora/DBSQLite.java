/*
 * Keeps a game's local data in one SQLite database through Android's SQLiteOpenHelper. It holds an
 * account table, two score-history tables, a purchase table, four b-prefixed tables that save a
 * board snapshot, tOG/tDetOG groups with image blobs, icon tables, and friend, mail and duel
 * tables. Most methods open a handle with getWritableDatabase or getReadableDatabase, run one
 * insert, query, update or delete, and close the handle before returning, so no connection is held
 * between calls. Query methods copy cursor columns by position into HashMap<String,String> rows or
 * byte arrays, so their indexes depend on the column order in the CREATE TABLE strings. The board
 * tables are written by addUm, addPap, addMap and addNum, read back by showUm, showPap, showMap
 * and showNum, and emptied together by hapus_backup or update_menang.
 */
package com.lanrora;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class DBSQLite extends SQLiteOpenHelper {

    /**
     * Name of the database file that SQLiteOpenHelper creates in the app's private database
     * directory.
     */
    private static final String nmDB = "lanrora.db";
    /**
     * Schema version passed to SQLiteOpenHelper; raising it makes onUpgrade run on existing
     * installs, and onUpgrade drops every table with its rows.
     */
    private static final int versiDB = 1;
    /**
     * Column order here fixes the cursor indexes used by showPlayer, showPlayer1 and
     * tampil_biodata_berdasarkan_id: accId is 0, nama 1, email 2, idx 3, clev1 7, bahasa 8,
     * maxlev1 9, ugold 10, frozen 11, uqual 12, gambar 13, textk1..textk4 14..17 and numk1..numk4
     * 18..21. Inserting a column anywhere but the end shifts those indexes.
     */
    private static final String createTablePly = "CREATE TABLE IF NOT EXISTS tAccount(accId INTEGER PRIMARY KEY AUTOINCREMENT, nama TEXT, email TEXT, idx TEXT, gm TEXT, fb TEXT, hp TEXT, clev1 NUMBER, bahasa NUMBER, maxlev1 NUMBER, ugold NUMBER, frozen NUMBER, uqual NUMBER, gambar NUMBER, textk1 TEXT, textk2 TEXT, textk3 TEXT, textk4 TEXT, numk1 NUMBER, numk2 NUMBER, numk3 NUMBER, numk4 NUMBER, spText1 TEXT, spText2 TEXT, spNum1 NUMBER, spNum2 NUMBER)";
    /**
     * Per-level score rows; showHist reads accId at index 1, lev1 at 3 and nilai4 at 8, so those
     * positions must stay fixed.
     */
    private static final String createTableHist = "CREATE TABLE IF NOT EXISTS tHistory(histId INTEGER PRIMARY KEY AUTOINCREMENT, accId NUMBER, tipe NUMBER, lev1 NUMBER, noAtt NUMBER, nilai1 NUMBER, nilai2 NUMBER, nilai3 NUMBER, nilai4 NUMBER, BestAtt NUMBER, spText1 TEXT, spText2 TEXT, spNum1 NUMBER, spNum2 NUMBER)";
    /**
     * Same layout as tHistory but written only by addHist1, which fills the spare spText/spNum
     * columns with opponent name, opponent id, opponent score and a long timestamp.
     */
    private static final String createTableHist1 = "CREATE TABLE IF NOT EXISTS tHistory1(histId INTEGER PRIMARY KEY AUTOINCREMENT, accId NUMBER, tipe NUMBER, lev1 NUMBER, noAtt NUMBER, nilai1 NUMBER, nilai2 NUMBER, nilai3 NUMBER, nilai4 NUMBER, BestAtt NUMBER, spText1 TEXT, spText2 TEXT, spNum1 NUMBER, spNum2 NUMBER)";
    /**
     * Purchase rows move between integer status1 values: addPur writes 0, addPur1 writes 3,
     * showHistP looks for 2, and update_purStat/update_purStat1 change one value into another.
     */
    private static final String createTablePurc = "CREATE TABLE IF NOT EXISTS tPurchase(purId INTEGER PRIMARY KEY AUTOINCREMENT, accId NUMBER, orderId TEXT, status1 NUMBER, status2 NUMBER, sku TEXT, spxText1 TEXT, spxText2 TEXT, spxNum1 NUMBER, spxNum2 NUMBER)";
    /**
     * Board snapshot header with no primary key, so repeated addUm calls add rows rather than
     * replace them; showUm reads columns 1 through 12 by position.
     */
    private static final String createTableUm = "CREATE TABLE IF NOT EXISTS bUm(pId NUMBER, level NUMBER, tinggi NUMBER, lebar NUMBER, pilih NUMBER, digit NUMBER, mulai NUMBER, tipe NUMBER, jmax NUMBER, totalisi NUMBER, counter1 NUMBER, curlevel NUMBER, durasi NUMBER, spxText1 TEXT, spxText2 TEXT, spxNum1 NUMBER, spxNum2 NUMBER)";
    /**
     * One row per board cell snapshot, keyed by pId and the cell index idsq; no key constraint
     * keeps pairs unique.
     */
    private static final String createTablePap = "CREATE TABLE IF NOT EXISTS bPapan(pId NUMBER, idsq NUMBER, nilaiF NUMBER, idmendatar NUMBER, idmendatar1 NUMBER, idmendatar2 NUMBER, idmenurun NUMBER, idmenurun1 NUMBER, idmenurun2 NUMBER, tpapan TEXT, spxText1 TEXT, spxText2 TEXT, spxNum1 NUMBER, spxNum2 NUMBER)";
    /**
     * Per-entry snapshot rows written by addMap with idsq set to each entry's list index.
     */
    private static final String createTableMap = "CREATE TABLE IF NOT EXISTS bMapping(pId NUMBER, idsq NUMBER, nilaireal TEXT, jumdigit NUMBER, mulainya NUMBER, tipe NUMBER, status NUMBER, spxText1 TEXT, spxText2 TEXT, spxNum1 NUMBER, spxNum2 NUMBER)";
    /**
     * Per-digit snapshot rows; enablekah receives the enabled flag of the matching TextView in
     * addNum and comes back as a string from showNum.
     */
    private static final String createTableNum = "CREATE TABLE IF NOT EXISTS bNum(pId NUMBER, idsq NUMBER, strdigit TEXT, idtigadigit NUMBER, idtigadigit1 NUMBER, enablekah BOOLEAN, spxText1 TEXT, spxText2 TEXT, spxNum1 NUMBER, spxNum2 NUMBER)";
    /**
     * The DROP statements are run only by onUpgrade, before onCreate rebuilds the schema.
     */
    private static final String hapusDataPly = "DROP TABLE IF EXISTS tAccount";
    private static final String hapusDataHist = "DROP TABLE IF EXISTS tHistory";
    private static final String hapusDataHist1 = "DROP TABLE IF EXISTS tHistory1";
    private static final String hapusDataPurc = "DROP TABLE IF EXISTS tPurchase";
    private static final String hapusDataUm = "DROP TABLE IF EXISTS bUm";
    private static final String hapusDataPap = "DROP TABLE IF EXISTS bPapan";
    private static final String hapusDataMap = "DROP TABLE IF EXISTS bMapping";
    private static final String hapusDataNum = "DROP TABLE IF EXISTS bNum";

    /**
     * Group table; oggbr holds raw image bytes that gbrshowOG returns in the same ogId order that
     * showOG uses for its text rows.
     */
    private static final String createTableOG = "CREATE TABLE IF NOT EXISTS tOG(ogId INTEGER PRIMARY KEY AUTOINCREMENT, ogName TEXT, ogDesc TEXT, status1 NUMBER, status2 NUMBER, oggbr BLOB, spxText1 TEXT, spxText2 TEXT, spxNum1 NUMBER, spxNum2 NUMBER)";
    /**
     * Detail images of a group: status1 holds the order number passed as urut and status2 is set
     * to 1 by addDetOG; the detail readers keep only status2 = 1 rows and sort by status1.
     */
    private static final String createTableDetOG = "CREATE TABLE IF NOT EXISTS tDetOG(dogId INTEGER PRIMARY KEY AUTOINCREMENT, ogId NUMBER, dogName TEXT, status1 NUMBER, status2 NUMBER, gambar BLOB, spxText1 TEXT, spxText2 TEXT, spxNum1 NUMBER, spxNum2 NUMBER)";
    private static final String hapusDataOG = "DROP TABLE IF EXISTS tOG";
    private static final String hapusDataDetOG = "DROP TABLE IF EXISTS tDetOG";

    /**
     * Icon rows keyed by idsq; addicongroup1 fills idsq 1000 to 1299 and update_icon changes
     * status by idsq.
     */
    private static final String createTableIcon = "CREATE TABLE IF NOT EXISTS tokoicon(pId NUMBER, idsq NUMBER, tipe NUMBER, status NUMBER, spxText1 TEXT, spxText2 TEXT, spxNum1 NUMBER, spxNum2 NUMBER)";
    /**
     * Icon detail rows linking an idsq to icon ids idic, written by addicondet and addicondet1.
     */
    private static final String createTableIconDet = "CREATE TABLE IF NOT EXISTS tokoicondet(pId NUMBER, idsq NUMBER, idic NUMBER, status NUMBER, spxText1 TEXT, spxText2 TEXT, spxNum1 NUMBER, spxNum2 NUMBER)";
    private static final String hapusTableIcon = "DROP TABLE IF EXISTS tokoicon";
    private static final String hapusTableIconDet = "DROP TABLE IF EXISTS tokoicondet";

    /**
     * Friend rows; uidf is kept unique only by the count check in addfriend, not by a constraint.
     */
    private static final String createTableFriend = "CREATE TABLE IF NOT EXISTS myfriend(pId NUMBER, uidf TEXT,  emailf TEXT, providerf text, namaf TEXT, spxText1 TEXT, spxText2 TEXT, spxNum1 NUMBER, spxNum2 NUMBER)";
    /**
     * Invitation rows; showInvHist joins them to myfriend on uidf and sorts by the long datef,
     * newest first.
     */
    private static final String createTableInvitation = "CREATE TABLE IF NOT EXISTS mymail(pId NUMBER, uidf TEXT, datef NUMBER, status NUMBER, spxText1 TEXT, spxText2 TEXT, spxNum1 NUMBER, spxNum2 NUMBER)";
    /**
     * Duel results with both point totals per row, written by addduel.
     */
    private static final String createTableDuelHist = "CREATE TABLE IF NOT EXISTS myduel(pId NUMBER, uidf TEXT, mypoin NUMBER, hispoin NUMBER, status NUMBER, spxText1 TEXT, spxText2 TEXT, spxNum1 NUMBER, spxNum2 NUMBER)";
    private static final String hapusDataFriend = "DROP TABLE IF EXISTS myfriend";
    private static final String hapusTableInvitation = "DROP TABLE IF EXISTS mymail";
    private static final String hapusTableDuelHist = "DROP TABLE IF EXISTS myduel";

    /**
     * Only records the file name and version; the file is opened, and created or upgraded if
     * needed, on the first getWritableDatabase or getReadableDatabase call.
     */
    public DBSQLite(Context context) {
        super(context, nmDB, null, versiDB);
    }

    /**
     * Runs when the database file is first created and again at the end of onUpgrade; the IF NOT
     * EXISTS clauses let both calls succeed. A new table has to be added here and to the drop list
     * in onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTablePly);
        db.execSQL(createTableHist);
        db.execSQL(createTableHist1);
        db.execSQL(createTablePurc);
        db.execSQL(createTableUm);
        db.execSQL(createTablePap);
        db.execSQL(createTableMap);
        db.execSQL(createTableNum);
        db.execSQL(createTableOG);
        db.execSQL(createTableDetOG);
        db.execSQL(createTableIcon);
        db.execSQL(createTableIconDet);
        db.execSQL(createTableFriend);
        db.execSQL(createTableInvitation);
        db.execSQL(createTableDuelHist);
    }

    /**
     * Ignores both version numbers: every table is dropped and recreated empty, so account,
     * history and purchase rows are all lost on any version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int versi_lama, int versi_baru) {
        db.execSQL(hapusDataPly);
        db.execSQL(hapusDataHist);
        db.execSQL(hapusDataHist1);
        db.execSQL(hapusDataPurc);
        db.execSQL(hapusDataUm);
        db.execSQL(hapusDataPap);
        db.execSQL(hapusDataMap);
        db.execSQL(hapusDataNum);
        db.execSQL(hapusDataOG);
        db.execSQL(hapusDataDetOG);
        db.execSQL(hapusTableIcon);
        db.execSQL(hapusTableIconDet);
        db.execSQL(hapusDataFriend);
        db.execSQL(hapusTableInvitation);
        db.execSQL(hapusTableDuelHist);
        onCreate(db);
    }

    /**
     * Inserts a new account row with fixed starting values and a random nine-digit numk1; accId
     * comes from AUTOINCREMENT and the row id returned by insert is not used, so callers read it
     * back through showPlayer.
     */
    public void addPlayer(String nama, int bhs, int gambar,
                          String k1, String k2, String k3, String k4,
                          int nk1, int nk2, int nk3, int nk4) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        Random randX = new Random();
        // Starting the string with "1" gives a nine-digit number that parseLong keeps whole; with
        // digits 0,4,7,2,9,1,3,8 the string becomes "104729138" and numk1 is 104729138, always
        // between 100000000 and 199999999.
        String randId = "1";
        for (int i = 0; i < 8; i++) {
            int randY = randX.nextInt(10);
            if (randY > 9) randY = 0;
            randId = randId + randY;
            // Logs the growing id once per digit, eight log lines per call.
            Log.d("SQL", randId);
        }
        long fId = Long.parseLong(randId);
        values.put("nama", nama);
        values.put("email", "");
        values.put("idx", "");
        values.put("gm", "");
        values.put("fb", "");
        values.put("hp", "");
        // A new account starts at clev1 1, maxlev1 0, ugold 200, frozen 0 and uqual 1.
        values.put("clev1", 1);
        values.put("bahasa", bhs);
        values.put("maxlev1", 0);
        values.put("ugold", 200);
        values.put("frozen", 0);
        values.put("uqual", 1);
        values.put("gambar", 0);
        // textk1 and textk2 are fixed string literals, while textk3 and textk4 come from the
        // caller.
        values.put("textk1", "MIIBIjAN");
        values.put("textk2", "2wIDAQAB");
        values.put("textk3", k3);
        values.put("textk4", k4);
        // numk1 holds the random id built above; the other numk columns start at 0.
        values.put("numk1", fId);
        values.put("numk2", 0);
        values.put("numk3", 0);
        values.put("numk4", 0);
        values.put("spText1", "");
        values.put("spText2", "");
        values.put("spNum1", 0);
        values.put("spNum2", 0);
        db.insert("tAccount", null, values);
        db.close();
    }

    /**
     * Records an order with status1 0; update_purStat later moves it to another status by orderId.
     */
    public void addPur(int accId, String orderId, String Sku) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("accId", accId);
        values.put("orderId", orderId);
        values.put("status1", 0);
        values.put("status2", 0);
        values.put("sku", Sku);
        values.put("spxText1", "");
        values.put("spxText2", "");
        values.put("spxNum1", 0);
        values.put("spxNum2", 0);
        db.insert("tPurchase", null, values);
        db.close();
    }

    /**
     * Inserts a group with status1 0 and its image, then returns the new ogId, which addDetOG
     * takes as its ogId argument.
     */
    public int addOG(String ogName, String ogDesc, byte[] image) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("ogName", ogName);
        values.put("ogDesc", ogDesc);
        values.put("status1", 0);
        values.put("status2", 0);
        values.put("spxText1", "");
        values.put("spxText2", "");
        values.put("oggbr", image);
        values.put("spxNum1", 0);
        values.put("spxNum2", 0);
        db.insert("tOG", null, values);

        // The new row's id is looked up again by name. If several tOG rows share the same ogName,
        // the newest (highest ogId) is the row just inserted. If no row is found, the method
        // returns 0.
        String selectQuery = "SELECT ogId FROM tOG WHERE " +
                "ogName = ? ORDER BY ogId DESC";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ogName)});
        int idog = 0;
        if (cursor.moveToFirst()) {
            // The id is read as a string and parsed; SQLite returns the integer key as decimal
            // text, so parseInt succeeds while ogId fits in an int.
            idog = Integer.parseInt(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return idog;
    }

    /**
     * Inserts one detail image with status1 set to urut and status2 1, then returns how many
     * status2 = 1 rows the group now has, counting the one just added; with nine earlier images
     * the result is 10.
     */
    public int addDetOG(int ogId, String dogName, int urut, byte[] image) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("ogId", ogId);
        values.put("dogName", dogName);
        values.put("status1", urut);
        values.put("status2", 1);
        values.put("gambar", image);
        values.put("spxText1", "");
        values.put("spxText2", "");
        values.put("spxNum1", 0);
        values.put("spxNum2", 0);
        db.insert("tDetOG", null, values);

        // The count uses the same handle before close, so the new row is already visible to it.
        String selectQuery = "SELECT count(*) FROM tDetOG WHERE " +
                "ogId = " + ogId + " and status2 = 1";
        Cursor cursor = db.rawQuery(selectQuery, null);
        int jIm = 0;
        if (cursor.moveToFirst()) {
            jIm = Integer.parseInt(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return jIm;
    }

    /**
     * Adds a single tokoicon row with the given values; no check stops duplicate idsq values.
     */
    public void addicongroup(int pId, int idsq, int tipe, int status) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("pId", pId);
        values.put("idsq", idsq);
        values.put("tipe", tipe);
        values.put("status", status);
        values.put("spxText1", "");
        values.put("spxText2", "");
        values.put("spxNum1", 0);
        values.put("spxNum2", 0);
        db.insert("tokoicon", null, values);
        db.close();
    }

    /**
     * Seeds 300 icon rows, idsq 1000 through 1299, all with status 0 and the given pId; each call
     * adds another 300 rows since nothing checks for existing ones.
     */
    public void addicongroup1(int pId){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        int status = 0; int tipe = 0;
        // tipe stays 0 for 1000 to 1099, becomes 1 from 1100 and 2 from 1200; for example i = 1150
        // gives tipe 1 and i = 1250 gives tipe 2.
        for (int i =1000; i<1300; i++) {
            if(i>=1100 && i < 1200) tipe = 1;
            else if(i>=1200 && i < 1300) tipe = 2;
            // One ContentValues object is reused; every key is put again on each pass, so each
            // insert carries the current idsq and tipe.
            values.put("pId", pId);
            values.put("idsq", i);
            values.put("tipe", tipe);
            values.put("status", status);
            values.put("spxText1", "");
            values.put("spxText2", "");
            values.put("spxNum1", 0);
            values.put("spxNum2", 0);
            db.insert("tokoicon", null, values);
        }
        db.close();
    }

    /**
     * Adds one tokoicondet row per element of gbrid, all with status 1 and the same pId and idsq;
     * an empty list inserts nothing.
     */
    public void addicondet(int pId, int idsq, ArrayList<Integer> gbrid) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        for (int i = 0; i < gbrid.size(); i++) {
            values.put("pId", pId);
            values.put("idsq", idsq);
            values.put("idic", gbrid.get(i));
            values.put("status", 1);
            values.put("spxText1", "");
            values.put("spxText2", "");
            values.put("spxNum1", 0);
            values.put("spxNum2", 0);
            db.insert("tokoicondet", null, values);
        }
        db.close();
    }

    public void addicondet1(int pId, int idsq, int idic, int status) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("pId", pId);
        values.put("idsq", idsq);
        values.put("idic", idic);
        values.put("status", status);
        values.put("spxText1", "");
        values.put("spxText2", "");
        values.put("spxNum1", 0);
        values.put("spxNum2", 0);
        db.insert("tokoicondet", null, values);
        db.close();
    }

    /**
     * Inserts the friend only when no myfriend row already has this uidf, whatever its pId; a
     * repeat call just logs and leaves the existing row unchanged.
     */
    public void addfriend(int pId, String uidf, String emailf, String providerf, String namaf) {
        SQLiteDatabase db = getWritableDatabase();
        String check = "SELECT count(*) FROM myfriend WHERE " +
                "uidf = ?";
        Cursor cur = db.rawQuery(check, new String[]{String.valueOf(uidf)});
        // count(*) always yields one row, so moveToFirst succeeds and the parsed count decides
        // between skip and insert.
        if (cur.moveToFirst() && Integer.parseInt(cur.getString(0)) > 0) {
            Log.d("SQL", "added");
        } else {
            ContentValues values = new ContentValues();
            values.put("pId", pId);
            values.put("uidf", uidf);
            values.put("emailf", emailf);
            values.put("providerf", providerf);
            values.put("namaf", namaf);
            values.put("spxText1", "");
            values.put("spxText2", "");
            values.put("spxNum1", 0);
            values.put("spxNum2", 0);
            db.insert("myfriend", null, values);
        }
        cur.close();
        db.close();
    }

    /**
     * datef is a Long; showInvHist sorts invitations on this value.
     */
    public void addinvitation(int pId, String uidf, Long datef, int status) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("pId", pId);
        values.put("uidf", uidf);
        values.put("datef", datef);
        values.put("status", status);
        values.put("spxText1", "");
        values.put("spxText2", "");
        values.put("spxNum1", 0);
        values.put("spxNum2", 0);
        db.insert("mymail", null, values);
        db.close();
    }

    /**
     * Stores one duel outcome; rows are only appended, never merged per uidf.
     */
    public void addduel(int pId, String uidf, int mypoin, int hispoin, int status) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("pId", pId);
        values.put("uidf", uidf);
        values.put("mypoin", mypoin);
        values.put("hispoin", hispoin);
        values.put("status", status);
        values.put("spxText1", "");
        values.put("spxText2", "");
        values.put("spxNum1", 0);
        values.put("spxNum2", 0);
        db.insert("myduel", null, values);
        db.close();
    }

    /**
     * Same as addPur except the new purchase row starts with status1 3 instead of 0.
     */
    public void addPur1(int accId, String orderId, String Sku) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("accId", accId);
        values.put("orderId", orderId);
        values.put("status1", 3);
        values.put("status2", 0);
        values.put("sku", Sku);
        values.put("spxText1", "");
        values.put("spxText2", "");
        values.put("spxNum1", 0);
        values.put("spxNum2", 0);
        db.insert("tPurchase", null, values);
        db.close();
    }

    /**
     * Adds a level result to tHistory; BestAtt starts equal to the attempt count, and update_skor
     * and update_attemp later change the row.
     */
    public void addHist(int accId, int tipe, int lev1, int attm,
                        int nilai1, int accur, int spee, int totSk) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("accId", accId);
        values.put("tipe", tipe);
        values.put("lev1", lev1);
        values.put("noAtt", attm);
        values.put("nilai1", nilai1);
        values.put("nilai2", accur);
        values.put("nilai3", spee);
        values.put("nilai4", totSk);
        // BestAtt records the attempt number of the stored score; update_skor replaces it when a
        // better total arrives.
        values.put("BestAtt", attm);
        values.put("spText1", "");
        values.put("spText2", "");
        values.put("spNum1", 0);
        values.put("spNum2", 0);
        db.insert("tHistory", null, values);
        db.close();
    }

    /**
     * Like addHist but writes to tHistory1 and puts opponent data in the spare columns instead of
     * empty defaults.
     */
    public void addHist1(int accId, int tipe, int lev1, int attm,
                         int nilai1, int accur, int spee, int totSk,
                         String nmLawan, String idLawan, int skorlawan, Long tanggal) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("accId", accId);
        values.put("tipe", tipe);
        values.put("lev1", lev1);
        values.put("noAtt", attm);
        values.put("nilai1", nilai1);
        values.put("nilai2", accur);
        values.put("nilai3", spee);
        values.put("nilai4", totSk);
        values.put("BestAtt", attm);
        values.put("spText1", nmLawan);
        values.put("spText2", idLawan);
        values.put("spNum1", skorlawan);
        // spNum2 is a NUMBER column, so the Long timestamp is kept as an integer.
        values.put("spNum2", tanggal);
        db.insert("tHistory1", null, values);
        db.close();
    }

    /**
     * Stores one board header row; durasi is a long, the only non-int numeric column written here.
     */
    public void addUm(int pId, int level, int tinggi, int lebar, int pilih, int digit,
                      int mulai, int tipe, int jmax, int totalisi, int counter1, int clevel,
                      long durasi) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("pId", pId);
        values.put("level", level);
        values.put("tinggi", tinggi);
        values.put("lebar", lebar);
        values.put("pilih", pilih);
        values.put("digit", digit);
        values.put("mulai", mulai);
        values.put("tipe", tipe);
        values.put("jmax", jmax);
        values.put("totalisi", totalisi);
        values.put("counter1", counter1);
        values.put("curlevel", clevel);
        values.put("durasi", durasi);
        values.put("spxText1", "");
        values.put("spxText2", "");
        values.put("spxNum1", 0);
        values.put("spxNum2", 0);
        db.insert("bUm", null, values);
        db.close();
    }

    /**
     * Writes one bPapan row per nilaiF entry with idsq equal to its list index; papan must have at
     * least as many entries or get(i) throws IndexOutOfBoundsException.
     */
    public void addPap(int pId, ArrayList<Integer> nilaiF, ArrayList<ImageView> papan) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values;
        if (nilaiF.size() > 0) {
            for (int i = 0; i < nilaiF.size(); i++) {
                values = new ContentValues();
                values.put("pId", pId);
                values.put("idsq", i);
                values.put("nilaiF", nilaiF.get(i));
                // The six idmendatar/idmenurun columns are always written as 0 here, so showPap
                // returns "0" for them.
                values.put("idmendatar", 0);
                values.put("idmendatar1", 0);
                values.put("idmendatar2", 0);
                values.put("idmenurun", 0);
                values.put("idmenurun1", 0);
                values.put("idmenurun2", 0);
                // tpapan takes the ImageView visibility int (View.VISIBLE 0, INVISIBLE 4 or GONE
                // 8), which showPap returns as a string such as "8".
                values.put("tpapan", papan.get(i).getVisibility());
                values.put("spxText1", "");
                values.put("spxText2", "");
                values.put("spxNum1", 0);
                values.put("spxNum2", 0);
                db.insert("bPapan", null, values);
            }
        }
        db.close();
    }

    /**
     * nilaireal drives the loop; jumdigit, mulainya, tipe and status are read at the same index
     * and must each be at least as long.
     */
    public void addMap(int pId, ArrayList<String> nilaireal, ArrayList<Integer> jumdigit, ArrayList<Integer> mulainya,
                       ArrayList<Integer> tipe, ArrayList<Integer> status) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values;
        if (nilaireal.size() > 0) {
            for (int i = 0; i < nilaireal.size(); i++) {
                values = new ContentValues();
                values.put("pId", pId);
                values.put("idsq", i);
                values.put("nilaireal", nilaireal.get(i));
                values.put("jumdigit", jumdigit.get(i));
                values.put("mulainya", mulainya.get(i));
                values.put("tipe", tipe.get(i));
                values.put("status", status.get(i));
                values.put("spxText1", "");
                values.put("spxText2", "");
                values.put("spxNum1", 0);
                values.put("spxNum2", 0);
                db.insert("bMapping", null, values);
            }
        }
        db.close();
    }

    /**
     * strdigit sets the row count; tigadigit, idtigadigit and idtigadigit1 are indexed in parallel
     * and must be at least as long.
     */
    public void addNum(int pId, ArrayList<TextView> tigadigit, ArrayList<String> strdigit,
                       ArrayList<Integer> idtigadigit, ArrayList<Integer> idtigadigit1) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values;
        if (strdigit.size() > 0) {
            for (int i = 0; i < strdigit.size(); i++) {
                values = new ContentValues();
                values.put("pId", pId);
                values.put("idsq", i);
                values.put("strdigit", strdigit.get(i));
                values.put("idtigadigit", idtigadigit.get(i));
                values.put("idtigadigit1", idtigadigit1.get(i));
                // isEnabled is read from the view at save time, so the row keeps the view's state
                // at that moment.
                values.put("enablekah", tigadigit.get(i).isEnabled());
                values.put("spxText1", "");
                values.put("spxText2", "");
                values.put("spxNum1", 0);
                values.put("spxNum2", 0);
                db.insert("bNum", null, values);
            }
        }
        db.close();
    }

    /**
     * Returns every bUm row as a map keyed by column name; pId at index 0 and the spare spx
     * columns are left out.
     */
    public ArrayList<HashMap<String, String>> showUm() {
        ArrayList<HashMap<String, String>> arrayListBiodata = new ArrayList<HashMap<String, String>>();
        SQLiteDatabase db = getWritableDatabase();
        String selectQuery = "SELECT * FROM bUm";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Without ORDER BY, SQLite returns rows in no guaranteed order; an empty table yields an
        // empty list.
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> hashMapBiodata = new HashMap<String, String>();
                hashMapBiodata.put("level", cursor.getString(1));
                hashMapBiodata.put("tinggi", cursor.getString(2));
                hashMapBiodata.put("lebar", cursor.getString(3));
                hashMapBiodata.put("pilih", cursor.getString(4));
                hashMapBiodata.put("digit", cursor.getString(5));
                hashMapBiodata.put("mulai", cursor.getString(6));
                hashMapBiodata.put("tipe", cursor.getString(7));
                hashMapBiodata.put("jmax", cursor.getString(8));
                hashMapBiodata.put("totalisi", cursor.getString(9));
                hashMapBiodata.put("counter1", cursor.getString(10));
                hashMapBiodata.put("curlevel", cursor.getString(11));
                hashMapBiodata.put("durasi", cursor.getString(12));
                arrayListBiodata.add(hashMapBiodata);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return arrayListBiodata;
    }

    /**
     * Returns each bPapan row without pId; idsq lets callers put cells back at their list index.
     */
    public ArrayList<HashMap<String, String>> showPap() {
        ArrayList<HashMap<String, String>> arrayListBiodata = new ArrayList<HashMap<String, String>>();
        SQLiteDatabase db = getWritableDatabase();
        String selectQuery = "SELECT * FROM bPapan";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> hashMapBiodata = new HashMap<String, String>();
                hashMapBiodata.put("idsq", cursor.getString(1));
                hashMapBiodata.put("nilaiF", cursor.getString(2));
                hashMapBiodata.put("idmendatar", cursor.getString(3));
                hashMapBiodata.put("idmendatar1", cursor.getString(4));
                hashMapBiodata.put("idmendatar2", cursor.getString(5));
                hashMapBiodata.put("idmenurun", cursor.getString(6));
                hashMapBiodata.put("idmenurun1", cursor.getString(7));
                hashMapBiodata.put("idmenurun2", cursor.getString(8));
                hashMapBiodata.put("tpapan", cursor.getString(9));
                arrayListBiodata.add(hashMapBiodata);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return arrayListBiodata;
    }

    /**
     * Returns the saved bMapping rows with idsq so callers can rebuild the parallel lists that
     * addMap took apart.
     */
    public ArrayList<HashMap<String, String>> showMap() {
        ArrayList<HashMap<String, String>> arrayListBiodata = new ArrayList<HashMap<String, String>>();
        SQLiteDatabase db = getWritableDatabase();
        String selectQuery = "SELECT * FROM bMapping";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> hashMapBiodata = new HashMap<String, String>();
                hashMapBiodata.put("idsq", cursor.getString(1));
                hashMapBiodata.put("nilaireal", cursor.getString(2));
                hashMapBiodata.put("jumdigit", cursor.getString(3));
                hashMapBiodata.put("mulainya", cursor.getString(4));
                hashMapBiodata.put("tipe", cursor.getString(5));
                hashMapBiodata.put("status", cursor.getString(6));
                arrayListBiodata.add(hashMapBiodata);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return arrayListBiodata;
    }

    /**
     * Returns the saved bNum rows; enablekah comes back as the stored value in string form.
     */
    public ArrayList<HashMap<String, String>> showNum() {
        ArrayList<HashMap<String, String>> arrayListBiodata = new ArrayList<HashMap<String, String>>();
        SQLiteDatabase db = getWritableDatabase();
        String selectQuery = "SELECT * FROM bNum";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> hashMapBiodata = new HashMap<String, String>();
                hashMapBiodata.put("idsq", cursor.getString(1));
                hashMapBiodata.put("strdigit", cursor.getString(2));
                hashMapBiodata.put("idtigadigit", cursor.getString(3));
                hashMapBiodata.put("idtigadigit1", cursor.getString(4));
                hashMapBiodata.put("enablekah", cursor.getString(5));
                arrayListBiodata.add(hashMapBiodata);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return arrayListBiodata;
    }

    /**
     * Reads accId plus the textk1..textk4 and numk1..numk4 columns at positions 14 to 21 for every
     * account row.
     */
    public ArrayList<HashMap<String, String>> showPlayer1() {
        ArrayList<HashMap<String, String>> arrayListBiodata = new ArrayList<HashMap<String, String>>();
        SQLiteDatabase db = getWritableDatabase();
        String selectQuery = "SELECT * FROM tAccount";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> hashMapBiodata = new HashMap<String, String>();
                hashMapBiodata.put("accId", cursor.getString(0));
                hashMapBiodata.put("textk1", cursor.getString(14));
                hashMapBiodata.put("textk2", cursor.getString(15));
                hashMapBiodata.put("textk3", cursor.getString(16));
                hashMapBiodata.put("textk4", cursor.getString(17));
                hashMapBiodata.put("numk1", cursor.getString(18));
                hashMapBiodata.put("numk2", cursor.getString(19));
                hashMapBiodata.put("numk3", cursor.getString(20));
                hashMapBiodata.put("numk4", cursor.getString(21));
                arrayListBiodata.add(hashMapBiodata);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return arrayListBiodata;
    }

    /**
     * Returns the account fields used for player state, skipping email at index 2 and the textk
     * columns; numk1 is the random id built in addPlayer.
     */
    public ArrayList<HashMap<String, String>> showPlayer() {
        ArrayList<HashMap<String, String>> arrayListBiodata = new ArrayList<HashMap<String, String>>();
        SQLiteDatabase db = getWritableDatabase();
        String selectQuery = "SELECT * FROM tAccount";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> hashMapBiodata = new HashMap<String, String>();
                hashMapBiodata.put("accId", cursor.getString(0));
                hashMapBiodata.put("nama", cursor.getString(1));
                hashMapBiodata.put("idx", cursor.getString(3));
                hashMapBiodata.put("gm", cursor.getString(4));
                hashMapBiodata.put("fb", cursor.getString(5));
                hashMapBiodata.put("hp", cursor.getString(6));
                hashMapBiodata.put("clev1", cursor.getString(7));
                hashMapBiodata.put("bahasa", cursor.getString(8));
                hashMapBiodata.put("maxlev1", cursor.getString(9));
                hashMapBiodata.put("ugold", cursor.getString(10));
                hashMapBiodata.put("frozen", cursor.getString(11));
                hashMapBiodata.put("uqual", cursor.getString(12));
                hashMapBiodata.put("gambar", cursor.getString(13));
                hashMapBiodata.put("numk1", cursor.getString(18));
                arrayListBiodata.add(hashMapBiodata);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return arrayListBiodata;
    }

    /**
     * Returns rows of the given tipe with nilai4 above 0, sorted by lev1, for all accounts since
     * accId is not filtered; a row still at nilai4 0 is left out.
     */
    public ArrayList<HashMap<String, String>> showHist(int tipe) {
        ArrayList<HashMap<String, String>> arrayHist = new ArrayList<HashMap<String, String>>();
        SQLiteDatabase db = getWritableDatabase();
        String selectQuery = "SELECT * FROM tHistory WHERE " +
                "tipe = " + tipe + " and nilai4 > 0 ORDER BY lev1";
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> hashMapHist = new HashMap<String, String>();
                hashMapHist.put("accId", cursor.getString(1));
                hashMapHist.put("lev1", cursor.getString(3));
                hashMapHist.put("nilai4", cursor.getString(8));
                arrayHist.add(hashMapHist);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return arrayHist;
    }

    /**
     * Returns the sku of the first purchase row with status1 2, or an empty string if there is
     * none; the count query decides whether the second query runs.
     */
    public String showHistP() {
        SQLiteDatabase db = getWritableDatabase();
        String sku = "";
        String selectQuery = "SELECT count(*) FROM tPurchase WHERE " +
                "status1 = 2";
        Cursor cursor = db.rawQuery(selectQuery, null);
        int jRow = 0;
        if (cursor.moveToFirst()) {
            jRow = Integer.parseInt(cursor.getString(0));
            if (jRow > 0) {
                String selectQ = "SELECT sku FROM tPurchase WHERE " +
                        "status1 = 2";
                Cursor cur = db.rawQuery(selectQ, null);
                if (cur.moveToFirst()) {
                    // Only the first matching row's sku is read; other status1 2 rows are not
                    // reported.
                    sku = cur.getString(0);
                }
                cur.close();
            }
        }
        cursor.close();
        Log.d("SQL", "jRow " + jRow + " sku " + sku);
        db.close();
        return sku;
    }

    /**
     * Inner join: an invitation is listed only if its uidf matches a myfriend row, and then once
     * per matching friend row.
     */
    public ArrayList<HashMap<String, String>> showInvHist() {
        ArrayList<HashMap<String, String>> arrayHist = new ArrayList<HashMap<String, String>>();
        SQLiteDatabase db = getWritableDatabase();
        String selectQuery = "SELECT f.namaf, m.datef, f.uidf, f.emailf " +
                "FROM mymail m, myfriend f " +
                "WHERE m.uidf = f.uidf " +
                "ORDER BY m.datef DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> hashMapHist = new HashMap<String, String>();
                hashMapHist.put("namaf", cursor.getString(0));
                hashMapHist.put("datef", cursor.getString(1));
                hashMapHist.put("uidf", cursor.getString(2));
                hashMapHist.put("emailf", cursor.getString(3));
                arrayHist.add(hashMapHist);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return arrayHist;
    }

    /**
     * tipe must be 0 or 1; any other value leaves cursor null, and the moveToFirst call throws
     * NullPointerException.
     */
    public ArrayList<HashMap<String, String>> showOG(int tipe) {
        ArrayList<HashMap<String, String>> arrayHist = new ArrayList<HashMap<String, String>>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        if (tipe == 0) {
            // tipe 0 keeps only groups with at least 10 tDetOG rows, counted without the status2
            // filter; a group with 9 detail rows is left out, one with 10 is kept.
            String selectQuery = "SELECT * FROM tOG where ogId in (" +
                    "select ogId from (SELECT ogId,count(ogId) AS a FROM tDetOG GROUP BY ogId) AS t " +
                    "where t.a >= " + 10 + " " +
                    ") ORDER BY ogId";
            cursor = db.rawQuery(selectQuery, null);
        } else if (tipe == 1) {
            String selectQuery = "SELECT * FROM tOG ORDER BY ogId";
            cursor = db.rawQuery(selectQuery, null);
        }

        // Only ogId, ogName, ogDesc and status1 are copied; the image column is read separately by
        // gbrshowOG.
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> hashMapHist = new HashMap<String, String>();
                hashMapHist.put("ogId", cursor.getString(0));
                hashMapHist.put("ogName", cursor.getString(1));
                hashMapHist.put("ogDesc", cursor.getString(2));
                hashMapHist.put("status1", cursor.getString(3));
                arrayHist.add(hashMapHist);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return arrayHist;
    }

    /**
     * Returns the active (status2 = 1) details of one group ordered by status1; gbrDetOG uses the
     * same filter and order, so its image list lines up index by index with this list.
     */
    public ArrayList<HashMap<String, String>> showDetOG(int ogId) {
        ArrayList<HashMap<String, String>> arrayHist = new ArrayList<HashMap<String, String>>();
        SQLiteDatabase db = getWritableDatabase();
        String selectQuery = "SELECT * FROM tDetOG where ogId = " + ogId + " and status2=1 ORDER BY status1";
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.d("MainActivity", "start showDetOG");

        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> hashMapHist = new HashMap<String, String>();
                hashMapHist.put("ogId", cursor.getString(1));
                hashMapHist.put("dogName", cursor.getString(2));
                hashMapHist.put("status1", cursor.getString(3));
                arrayHist.add(hashMapHist);
            } while (cursor.moveToNext());
        }

        Log.d("MainActivity", "end showDetOG");
        cursor.close();
        db.close();
        return arrayHist;
    }

    /**
     * bawah 0 means no idsq range; otherwise idsq must satisfy bawah <= idsq < atas. For example
     * status 0, bawah 1100 and atas 1200 returns the status 0 rows that addicongroup1 gave tipe 1.
     */
    public ArrayList<HashMap<String, String>> showIconG(int status, int bawah, int atas) {
        ArrayList<HashMap<String, String>> arrayHist = new ArrayList<HashMap<String, String>>();
        SQLiteDatabase db = getWritableDatabase();
        String selectQuery = "";
        if (bawah == 0)
            selectQuery = "SELECT idsq,tipe,status FROM tokoicon WHERE status = " + status + " ORDER BY idsq";
        else
            selectQuery = "SELECT idsq,tipe,status FROM tokoicon WHERE status = " + status + " and idsq >= " +
                    bawah + " and idsq < " + atas + " ORDER BY idsq";
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.d("DBQ", selectQuery);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> hashMapHist = new HashMap<String, String>();
                hashMapHist.put("idsq", cursor.getString(0));
                hashMapHist.put("tipe", cursor.getString(1));
                hashMapHist.put("status", cursor.getString(2));
                arrayHist.add(hashMapHist);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return arrayHist;
    }

    /**
     * Same filter and order as showOG for the same tipe, so image i belongs to map i if no write
     * happens between the two calls; tipe must again be 0 or 1.
     */
    public ArrayList<byte[]> gbrshowOG(int tipe) {
        ArrayList<byte[]> gambar = new ArrayList<byte[]>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        if (tipe == 0) {
            String selectQuery = "SELECT oggbr FROM tOG where ogId in (" +
                    "select ogId from (SELECT ogId,count(ogId) AS a FROM tDetOG GROUP BY ogId) AS t " +
                    "where t.a >= " + 10 + ") ORDER BY ogId";
            cursor = db.rawQuery(selectQuery, null);
        } else if (tipe == 1) {
            String selectQuery = "SELECT oggbr FROM tOG ORDER BY ogId";
            cursor = db.rawQuery(selectQuery, null);
        }

        if (cursor.moveToFirst()) {
            do {
                byte[] imgByte = cursor.getBlob(0);
                gambar.add(imgByte);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return gambar;
    }

    /**
     * Returns the image bytes of the active details of one group, ordered by status1 to match
     * showDetOG.
     */
    public ArrayList<byte[]> gbrDetOG(int ogId) {
        Log.d("MainActivity", "start showDetOG");
        ArrayList<byte[]> gambar = new ArrayList<byte[]>();
        SQLiteDatabase db = getWritableDatabase();
        String selectQuery = "SELECT gambar FROM tDetOG where ogId = " + ogId + " and status2=1 ORDER BY status1";
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.d("MainActivity", "start showDetOG1");

        if (cursor.moveToFirst()) {
            do {
                byte[] imgByte = cursor.getBlob(0);
                gambar.add(imgByte);
            } while (cursor.moveToNext());
        }
        Log.d("MainActivity", "end showDetOG");
        cursor.close();
        db.close();
        return gambar;
    }

    /**
     * Sets status1 of the group with this ogId and returns the number of rows changed, 0 if the id
     * is absent.
     */
    public int update_OG(int id, int stat) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues recordBiodata = new ContentValues();
        recordBiodata.put("status1", stat);
        int updStat = db.update("tOG", recordBiodata, "ogId" + "=" + id, null);
        db.close();
        return updStat;
    }

    /**
     * Counts tHistory rows of every tipe and account where 0 < nilai4 < min; with min 50, a row at
     * 30 is counted, while rows at 0 or 50 are not.
     */
    public int getHistRed(int min) {
        SQLiteDatabase db = getWritableDatabase();
        String selectQuery = "SELECT count(*) FROM tHistory WHERE nilai4 < " +
                min + " and nilai4 > 0";
        Cursor cursor = db.rawQuery(selectQuery, null);
        int jumRed = 0;
        if (cursor.moveToFirst()) {
            jumRed = Integer.parseInt(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return jumRed;
    }

    /**
     * Writes clev1 for the account and returns the changed row count; update_level below has the
     * same effect.
     */
    public int update_seting(int id, int lvl1) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues recordBiodata = new ContentValues();
        recordBiodata.put("clev1", lvl1);
        int updStat = db.update("tAccount", recordBiodata, "accId" + "=" + id, null);
        db.close();
        return updStat;
    }

    /**
     * Same update as update_seting: only clev1 of the given accId changes.
     */
    public int update_level(int id, int lvl1) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues recordBiodata = new ContentValues();
        recordBiodata.put("clev1", lvl1);
        int updStat = db.update("tAccount", recordBiodata, "accId" + "=" + id, null);
        db.close();
        return updStat;
    }

    /**
     * Changes status1 only where orderId matches and status1 still equals oldStatus; calling with
     * status 2 and oldStatus 0 changes the row once, and a second identical call returns 0.
     */
    public int update_purStat(String orderId, int status, int oldStatus) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues recordBiodata = new ContentValues();
        recordBiodata.put("status1", status);
        int updStat = db.update("tPurchase", recordBiodata, "orderId" + "=? " + "and " + "status1" + "=" + oldStatus,
                new String[]{String.valueOf(orderId)});
        db.close();
        return updStat;
    }

    /**
     * Moves every purchase row whose status1 equals oldStatus to status, whatever the orderId, and
     * returns how many changed.
     */
    public int update_purStat1(int status, int oldStatus) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues recordBiodata = new ContentValues();
        recordBiodata.put("status1", status);
        int updStat = db.update("tPurchase", recordBiodata, "status1" + "=" + oldStatus, null);
        db.close();
        return updStat;
    }

    /**
     * Overwrites maxlev1 with no comparison, so a lower value replaces a higher one; callers
     * decide when it is a new maximum.
     */
    public int update_maxLev(int id, int maxLev) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues recordBiodata = new ContentValues();
        recordBiodata.put("maxlev1", maxLev);
        int updStat = db.update("tAccount", recordBiodata, "accId" + "=" + id, null);
        db.close();
        return updStat;
    }

    /**
     * Writes both uqual and bahasa in one update for the given account.
     */
    public int update_player(int id, int uqual, int bahasa) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues recordBiodata = new ContentValues();
        recordBiodata.put("uqual", uqual);
        recordBiodata.put("bahasa", bahasa);
        int updStat = db.update("tAccount", recordBiodata, "accId" + "=" + id, null);
        db.close();
        return updStat;
    }

    /**
     * Replaces the account's gambar value, which addPlayer set to 0.
     */
    public int update_gambar(int id, int gambar){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues recordBiodata = new ContentValues();
        recordBiodata.put("gambar", gambar);
        int updStat = db.update("tAccount", recordBiodata, "accId" + "=" + id, null);
        db.close();
        return updStat;
    }

    /**
     * Writes nama and fb together, so the displayed name changes along with the fb value.
     */
    public int update_fbid(int id, String nama, String fbid) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues recordBiodata = new ContentValues();
        recordBiodata.put("nama", nama);
        recordBiodata.put("fb", fbid);
        int updStat = db.update("tAccount", recordBiodata, "accId" + "=" + id, null);
        db.close();
        return updStat;
    }

    /**
     * Updates every tokoicon row with this idsq regardless of pId and returns how many changed.
     */
    public int update_icon(int idsq, int stat) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues recordBiodata = new ContentValues();
        recordBiodata.put("status", stat);
        int updStat = db.update("tokoicon", recordBiodata, "idsq" + "=" + idsq,
                null);
        db.close();
        return updStat;
    }

    /**
     * Replaces the scores only where the stored nilai4 is below the new total for that lev1 and
     * tipe; stored 80 with totSk 95 updates and returns 1, totSk 70 leaves it and returns 0. accId
     * is not part of the filter.
     */
    public int update_skor(int lev1, int tipe, int skor, int accur, int spee, int totSk, int attmp) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues recordBiodata = new ContentValues();
        recordBiodata.put("nilai1", skor);
        recordBiodata.put("nilai2", accur);
        recordBiodata.put("nilai3", spee);
        recordBiodata.put("nilai4", totSk);
        recordBiodata.put("BestAtt", attmp);
        int updStat = db.update("tHistory", recordBiodata, "lev1" + "=" + lev1 +
                " and " + "nilai4" + "<" + totSk + " and tipe=" + tipe, null);
        db.close();
        return updStat;
    }

    /**
     * Reads the noAtt count for this account and level, adds one, writes it back and returns the
     * new value.
     */
    public int update_attemp(int accId, int lev1) {
        SQLiteDatabase db = getReadableDatabase();
        String selectQuery = "SELECT noAtt FROM tHistory WHERE accId=" + accId + " and lev1=" + lev1;
        HashMap<String, String> hashMapBiodata = new HashMap<String, String>();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // With several matching rows, each pass overwrites the same map key, so the last row's
        // noAtt is the one used.
        if (cursor.moveToFirst()) {
            do {
                hashMapBiodata.put("noAtt", cursor.getString(0));
            } while (cursor.moveToNext());
        }
        // With no matching row atmp stays 0, the method returns 1 and the update below changes
        // nothing.
        int atmp = 0;
        if (hashMapBiodata.size() > 0) {
            atmp = Integer.parseInt(hashMapBiodata.get("noAtt"));
        }

        atmp++;
        db = getWritableDatabase();
        ContentValues recordBiodata = new ContentValues();
        recordBiodata.put("noAtt", atmp);
        // The new count is written to every row with this accId and lev1.
        db.update("tHistory", recordBiodata, "accId" + "=" + accId + " and " +
                "lev1" + "=" + lev1, null);
        cursor.close();
        db.close();
        return atmp;
    }

    /**
     * Deletes only the account row; history and purchase rows carrying its accId remain.
     */
    public void hapus_biodata(int id) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "DELETE FROM  tAccount WHERE accId='" + id + "'";
        db.execSQL(query);
        db.close();
    }

    /**
     * Removes the details of one group with the given order number in status1, whatever their
     * status2.
     */
    public void hapus_DetOg(int ogId, int urut) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "DELETE FROM  tDetOG WHERE ogId=" + ogId + " and status1 =" + urut;
        Log.d("DB", query);
        db.execSQL(query);
        db.close();
    }

    /**
     * Replaces the image of the group's details whose status1 equals urut and returns how many
     * rows changed; row count and order stay the same.
     */
    public int upd_DetOg(int ogId, int urut, byte[] image){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues recordBiodata = new ContentValues();
        String query = "DELETE FROM  tDetOG WHERE ogId=" + ogId + " and status1 =" + urut;
        Log.d("DB", query);
        recordBiodata.put("gambar", image);
        int updStat = db.update("tDetOG", recordBiodata, "ogId=" + ogId + " and status1=" + urut, null);
        db.close();
        return updStat;
    }

    /**
     * Clears every bUm row; the other three board tables stay untouched.
     */
    public void hapus_um() {
        SQLiteDatabase db = getWritableDatabase();
        String query = "DELETE FROM  bUm";
        db.execSQL(query);
        db.close();
    }

    public void hapus_pap() {
        SQLiteDatabase db = getWritableDatabase();
        String query = "DELETE FROM  bPapan";
        db.execSQL(query);
        db.close();
    }

    public void hapus_map() {
        SQLiteDatabase db = getWritableDatabase();
        String query = "DELETE FROM  bMapping";
        db.execSQL(query);
        db.close();
    }

    public void hapus_num() {
        SQLiteDatabase db = getWritableDatabase();
        String query = "DELETE FROM  bNum";
        db.execSQL(query);
        db.close();
    }

    /**
     * Empties all four board snapshot tables so no partial snapshot is left for the show methods
     * to read.
     */
    public void hapus_backup() {
        SQLiteDatabase db = getWritableDatabase();
        String query = "DELETE FROM  bUm";
        db.execSQL(query);
        query = "DELETE FROM  bPapan";
        db.execSQL(query);
        query = "DELETE FROM  bMapping";
        db.execSQL(query);
        query = "DELETE FROM  bNum";
        db.execSQL(query);
        db.close();
    }

    /**
     * Clears the same four board tables as hapus_backup, but logs and swallows any exception
     * instead of passing it to the caller.
     */
    public void update_menang() {
        try {
            SQLiteDatabase db = getWritableDatabase();
            String query = "DELETE FROM  bUm";
            db.execSQL(query);
            query = "DELETE FROM  bPapan";
            db.execSQL(query);
            query = "DELETE FROM  bMapping";
            db.execSQL(query);
            query = "DELETE FROM  bNum";
            db.execSQL(query);
            db.close();
        }catch (Exception e){
            Log.d("DB", "gagal update database");
        }
    }

    /**
     * Returns accId, nama and email for the account, or an empty map if no row has that id.
     */
    public HashMap<String, String> tampil_biodata_berdasarkan_id(int id) {
        SQLiteDatabase db = getReadableDatabase();
        String selectQuery = "SELECT * FROM tAccount WHERE accId=" + id;
        HashMap<String, String> hashMapBiodata = new HashMap<String, String>();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {

                hashMapBiodata.put("accId", cursor.getString(0));
                hashMapBiodata.put("nama", cursor.getString(1));
                hashMapBiodata.put("email", cursor.getString(2));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return hashMapBiodata;
    }


}
