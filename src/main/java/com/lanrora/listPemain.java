/*
 * Holds two player id strings, set through the constructor or the setters.
 */
package com.lanrora;

public class listPemain{

	private String idPlayer1;
	private String idPlayer2;

    /**
     * Leaves both ids null until the setters run.
     */
    public listPemain(){
    	
    }
    
    public listPemain(String x, String y) {
        this.idPlayer1 = x;
        this.idPlayer2 = y;
    }

    public String getidPlayer1() {
        return idPlayer1;
    }

    public void setidPlayer1(String x) {
        this.idPlayer1 = x;
    }

    public String getidPlayer2() {
        return idPlayer2;
    }

    public void setidPlayer2(String y) {
        this.idPlayer2 = y;
    }
}
