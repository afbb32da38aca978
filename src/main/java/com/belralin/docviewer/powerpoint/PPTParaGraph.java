/*
 * Stores one paragraph's spacing, indent, line pitch, outline level and flag values, narrowed to
 * short. It also holds an optional bullet whose fields the bu accessors read. num is a running
 * number adjusted by addNumber and reduceNumber, and clone copies the bullet as well.
 */
package com.belralin.docviewer.powerpoint;

public class PPTParaGraph implements Cloneable {
    public short fi;
    public short li;
    public short ri;
    public short slmult;
    public short lpitch;
    public short sb;
    public short sa;
    private int num;
    private short OutlineLevel;
    public int flag;
    public PptxBullet pBullet;
    public short CharaterFontsize;
    public short linespaceCount;

    /**
     * A line pitch of 0 becomes 100 before storing. Every int argument is cast to short, so values
     * outside -32768..32767 wrap.
     */
    PPTParaGraph(int num, int flag, int sa, int sb, int fi, int li, int ri,
            int lpitch, int slmult, int OL) {
        this.num = 0;
        if (lpitch == 0)
            lpitch = 100;
        this.num = num;
        this.sa = (short) sa;
        this.sb = (short) sb;
        this.li = (short) li;
        this.lpitch = (short) lpitch;
        this.fi = (short) fi;
        this.slmult = (short) slmult;
        this.OutlineLevel = (short) OL;
        this.ri = (short) ri;
        this.flag = flag;
        this.pBullet = null;
    }

    public short getsa() {
        return this.sa;
    }

    public short getsb() {
        return this.sb;
    }

    public short getli() {
        return this.li;
    }

    public short getlpitch() {
        return this.lpitch;
    }

    public short getfi() {
        return this.fi;
    }

    public short getslmult() {
        return this.slmult;
    }

    public short getri() {
        return this.ri;
    }

    public short getOutlineLevel() {
        return this.OutlineLevel;
    }

    public int getNumber() {
        return this.num;
    }

    /**
     * Returns the updated number, for example 3 plus 2 gives 5.
     */
    public int addNumber(int addNumb) {

        this.num += addNumb;
        return this.num;
    }

    public int reduceNumber(int reduceNumb) {

        this.num -= reduceNumb;
        return this.num;
    }

    public int getflag() {
        return this.flag;
    }

    public void setflag(int flag) {
        this.flag = flag;
    }

    /**
     * Returns the char value 0 or 1, not a digit character. It gives 0 both when there is no
     * bullet and when the bullet has hasBullet false.
     */
    public char gethasBullet() {
        if (this.pBullet != null)
            return (char) ((this.pBullet.hasBullet == true) ? 1 : 0);
        else
            return 0;
    }
    /**
     * This and the bu accessors below read pBullet directly, so it must be non-null before calling
     * them.
     */
    public String getimageName()
    {
        return this.pBullet.imageName;
    }

    public int getbuStartNum() {
        return this.pBullet.buStartNum;
    }

    public int getbuColor() {
        return this.pBullet.buColor;
    }

    public int getbuType() {
        return this.pBullet.buType;
    }

    public int getbuChar() {
        return this.pBullet.buChar;
    }

    
    public int getimgLen() {
        return this.pBullet.imgLen;
    }
    
    public int getbuSize() {
        return this.pBullet.buSize;
    }

    static final int H_OWF_QC = 1;
    static final int H_OWF_QD = 10;
    static final int H_OWF_QJ = 4;
    static final int H_OWF_QL = 0;
    static final int H_OWF_QR = 2;

    /**
     * The bullet is cloned too, so editing the copy's bullet leaves the original unchanged.
     */
    public Object clone() throws CloneNotSupportedException {
        Object pptParaGraph = super.clone();
        if (this.pBullet != null) {
            Object pBullet = this.pBullet.clone();
            ((PPTParaGraph) pptParaGraph).pBullet = (PptxBullet) pBullet;
        }
        return pptParaGraph;
    }

}
