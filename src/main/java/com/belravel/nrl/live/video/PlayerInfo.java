/*
 * Holds one player's data as strings, filled by one of three constructors. The first is an
 * identity form taking id, position, face and the field flag, the second takes the full name and
 * twenty-one stat strings, and the third takes the name and the first eleven of those. Fields a
 * constructor does not take stay null, or false for the field flag, and the getters return them
 * unchanged. The full name is the only field with a setter.
 */
package com.belravel.nrl.live.video;

public class PlayerInfo {
    /**
     * Package-private fields, so code in this package can also write them directly.
     */
    String id;
    String position;
    String face;
    String fullName;
    String ftp;
    String min;
    String t;
    String ta;
    String hu;
    String ar;
    String arm;
    String pcm;
    String tb;
    String lb;
    String lba;
    String ol;
    String tk;
    String mtk;
    String fg;
    String fourtyTwenty;
    String oneVoneS;
    String oneVoneT;
    String k;
    String km;
    String e;
    /**
     * Set only by the identity constructor; the other two leave it false.
     */
    boolean field;

    /**
     * Leaves fullName and every stat null, so getFullName returns null unless setFullName is
     * called afterwards.
     */
    public PlayerInfo (String id, String position, String face, boolean field) {
        this.id = id;
        this.position = position;
        this.face = face;
        this.field = field;
    }

    /**
     * Copies each argument into the field of the same name; id, position and face stay null.
     */
    public PlayerInfo (String fullName, String ftp, String min, String t,
                       String ta, String hu, String ar, String arm, String pcm,
                       String tb, String lb, String lba, String ol, String tk,
                       String mtk, String fg, String fourtyTwenty, String oneVoneS,
                       String oneVoneT, String k, String km, String e){

        this.fullName = fullName;
        this.ftp = ftp;
        this.min = min;
        this.t = t;
        this.ta = ta;
        this.hu = hu;
        this.ar = ar;
        this.arm = arm;
        this.pcm = pcm;
        this.tb = tb;
        this.lb = lb;
        this.lba = lba;
        this.ol = ol;
        this.tk = tk;
        this.mtk = mtk;
        this.fg = fg;
        this.fourtyTwenty = fourtyTwenty;
        this.oneVoneS = oneVoneS;
        this.oneVoneT = oneVoneT;
        this.k = k;
        this.km = km;
        this.e = e;

    }

    /**
     * Takes the same leading twelve arguments as the full constructor; the fields from ol through
     * e stay null.
     */
    public PlayerInfo (String fullName, String ftp, String min, String t,
                       String ta, String hu, String ar, String arm, String pcm,
                       String tb, String lb, String lba) {

        this.fullName = fullName;
        this.ftp = ftp;
        this.min = min;
        this.t = t;
        this.ta = ta;
        this.hu = hu;
        this.ar = ar;
        this.arm = arm;
        this.pcm = pcm;
        this.tb = tb;
        this.lb = lb;
        this.lba = lba;
    }

    public String getId() {
        return id;
    }

    public String getPosition() {
        return position;
    }

    public String getFace() {
        return face;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * The only setter, which lets a name be added to an object built by the identity constructor.
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFtp() {
        return ftp;
    }

    public String getMin() {
        return min;
    }

    public String getT() {
        return t;
    }

    public String getTa() {
        return ta;
    }

    public String getHu() {
        return hu;
    }

    public String getAr() {
        return ar;
    }

    public String getArm() {
        return arm;
    }

    public String getPcm() {
        return pcm;
    }

    public String getTb() {
        return tb;
    }

    public String getLb() {
        return lb;
    }

    public String getLba() {
        return lba;
    }

    public String getOl() {
        return ol;
    }

    public String getTk() {
        return tk;
    }

    public String getMtk() {
        return mtk;
    }

    public String getFg() {
        return fg;
    }

    public String getFourtyTwenty() {
        return fourtyTwenty;
    }

    public String getOneVoneS() {
        return oneVoneS;
    }

    public String getOneVoneT() {
        return oneVoneT;
    }

    public String getK() {
        return k;
    }

    public String getKm() {
        return km;
    }

    public String getE() {
        return e;
    }

    public boolean isField() {
        return field;
    }
}
