/*
 * Carries the values shown on one player card: the team side, the face image location, number,
 * first and last name, position, eight stat strings and the field flag. The constructor sets every
 * field. Each string has a getter and setter, so a bound item can be changed in place before the
 * adapter is refreshed. The two booleans can only be read after construction.
 */
package com.belravel.nrl.live.video;

public class PlayerStatsRecyclerItem {

    /**
     * Chooses the home or away team colour for the card header in the adapter.
     */
    boolean homeTeam;
    /**
     * A null or empty value makes the adapter show the placeholder image.
     */
    String face;
    String playerNumber;
    String firstName;
    String lastName;
    String position;
    /**
     * Chooses the ON or OFF badge in the adapter.
     */
    boolean field;
    String ftpValue;
    String tryValue;
    String tkValue;
    String lbValue;
    String minValue;
    String olValue;
    String armValue;
    String taValue;

    /**
     * homeTeam is the first argument and field the last; the stat values sit between position and
     * field in the order ftp, try, tk, lb, min, ol, arm, ta.
     */
    public PlayerStatsRecyclerItem(boolean homeTeam, String face, String playerNumber, String firstName,
                                   String lastName, String position, String ftpValue, String tryValue, String tkValue,
                                   String lbValue, String minValue, String olValue, String armValue, String taValue,
                                   boolean field) {
        this.homeTeam = homeTeam;
        this.face = face;
        this.playerNumber = playerNumber;
        this.firstName = firstName;
        this.lastName = lastName;
        this.position = position;
        this.field = field;
        this.ftpValue = ftpValue;
        this.tryValue = tryValue;
        this.tkValue = tkValue;
        this.lbValue = lbValue;
        this.minValue = minValue;
        this.olValue = olValue;
        this.armValue = armValue;
        this.taValue = taValue;
    }

    public String getFace() {
        return face;
    }

    /**
     * Changes through these setters reach the screen only after the adapter is notified, for
     * example through updateItem.
     */
    public void setFace(String face) {
        this.face = face;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public void setPlayerNumber(String playerNumber) {
        this.playerNumber = playerNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getFtpValue() {
        return ftpValue;
    }

    public void setFtpValue(String ftpValue) {
        this.ftpValue = ftpValue;
    }

    public String getTryValue() {
        return tryValue;
    }

    public void setTryValue(String tryValue) {
        this.tryValue = tryValue;
    }

    public String getTkValue() {
        return tkValue;
    }

    public void setTkValue(String tkValue) {
        this.tkValue = tkValue;
    }

    public String getLbValue() {
        return lbValue;
    }

    public void setLbValue(String lbValue) {
        this.lbValue = lbValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getOlValue() {
        return olValue;
    }

    public void setOlValue(String olValue) {
        this.olValue = olValue;
    }

    public String getArmValue() {
        return armValue;
    }

    public void setArmValue(String armValue) {
        this.armValue = armValue;
    }

    public String getTaValue() {
        return taValue;
    }

    public void setTaValue(String taValue) {
        this.taValue = taValue;
    }

    public boolean isField() {
        return field;
    }

    public boolean isHomeTeam() {
        return homeTeam;
    }
}
