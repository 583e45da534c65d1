/*
 * Plain holder of seven string fields describing a player entry, each read and written through a
 * getter and setter with no checks. DataAdapter displays getName and getWaktu joined by a dash.
 */
package com.lanrora;

public class InitPlayers {
    private String  name;
    private String  idPlayer;
    private String  waktu;
    private String  text;
    private String surat;
    private String provider;
    private String dummy1;
    /**
     * The no-argument form leaves every field null until its setter is called.
     */
    public InitPlayers() {}
    /**
     * Arguments come in the order text, name, idPlayer, waktu, surat, provider, dummy1, which
     * differs from the field order, so callers must match this order.
     */
    public InitPlayers(String text, String name, String idPlayer, String waktu,String surat,String provider, String dummy1) {
        this.waktu = waktu;
        this.text = text;
        this.name = name;
        this.idPlayer = idPlayer;
        this.surat = surat;
        this.provider = provider;
        this.dummy1 = dummy1;
    }
    public String getProvider() {
        return provider;
    }
    public void setProvider(final String provider) {
        this.provider = provider;
    }
    public String getDummy1() {
        return dummy1;
    }
    public void setDummy1(final String dummy1) {
        this.dummy1 = dummy1;
    }
    public String getSurat() {
        return surat;
    }
    public void setSurat(final String surat) {
        this.surat = surat;
    }
    public String getWaktu() {
        return waktu;
    }
    public void setWaktu(final String waktu) {
        this.waktu = waktu;
    }
    public String getText() {
        return text;
    }
    public void setText(final String text) {
        this.text = text;
    }
    public String getName() {
        return name;
    }
    public void setName(final String name) {
        this.name = name;
    }
    public String getidPlayer() {
        return idPlayer;
    }
    public void setidPlayer(final String idPlayer) {
        this.idPlayer = idPlayer;
    }
}
