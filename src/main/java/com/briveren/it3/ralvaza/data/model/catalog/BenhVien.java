/*
 * Holds four String values, each tagged with an ElementAlias equal to its field name, with
 * getters, setters and field-wise equals and hashCode. toString returns only the TEN_BENHVIEN
 * value. The no-argument constructor makes all four fields non-null, while the four-argument
 * constructor stores whatever it is given, nulls included.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import annotations.ElementAlias;

public class BenhVien implements Serializable {
    @ElementAlias("ID_BENHVIEN")
    private String ID_BENHVIEN;
    @ElementAlias("TEN_BENHVIEN")
    private String TEN_BENHVIEN;
    @ElementAlias("MA_CSYT")
    private String MA_CSYT;
    @ElementAlias("DIA_CHI")
    private String DIA_CHI;

    /**
     * Sets every field to a non-null String, so getters on a fresh instance never return null.
     * Null can still appear later through the other constructor or a setter.
     */
    public BenhVien() {
        ID_BENHVIEN = "";
        TEN_BENHVIEN = "";
        MA_CSYT = "";
        DIA_CHI = "";
    }

    public BenhVien(String ID_BENHVIEN, String TEN_BENHVIEN, String MA_CSYT, String DIA_CHI) {
        this.ID_BENHVIEN = ID_BENHVIEN;
        this.TEN_BENHVIEN = TEN_BENHVIEN;
        this.MA_CSYT = MA_CSYT;
        this.DIA_CHI = DIA_CHI;
    }

    /**
     * Returns true for any BenhVien, subclasses included. equals calls it on the other object, so
     * a subclass override can refuse a match from either side.
     */
    public boolean canEqual(Object other) {
        return other instanceof BenhVien;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BenhVien)) {
            return false;
        }
        BenhVien other = (BenhVien) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Compares ID_BENHVIEN, TEN_BENHVIEN, MA_CSYT and DIA_CHI in that order, treating two
        // nulls as equal and exactly one null as different. The first mismatch returns false.
        String this$ID_BENHVIEN = getID_BENHVIEN();
        String other$ID_BENHVIEN = other.getID_BENHVIEN();
        if (this$ID_BENHVIEN == null) {
            if (other$ID_BENHVIEN != null) {
                return false;
            }
        } else if (!this$ID_BENHVIEN.equals(other$ID_BENHVIEN)) {
            return false;
        }
        String this$TEN_BENHVIEN = getTEN_BENHVIEN();
        String other$TEN_BENHVIEN = other.getTEN_BENHVIEN();
        if (this$TEN_BENHVIEN == null) {
            if (other$TEN_BENHVIEN != null) {
                return false;
            }
        } else if (!this$TEN_BENHVIEN.equals(other$TEN_BENHVIEN)) {
            return false;
        }
        String this$MA_CSYT = getMA_CSYT();
        String other$MA_CSYT = other.getMA_CSYT();
        if (this$MA_CSYT == null) {
            if (other$MA_CSYT != null) {
                return false;
            }
        } else if (!this$MA_CSYT.equals(other$MA_CSYT)) {
            return false;
        }
        String this$DIA_CHI = getDIA_CHI();
        String other$DIA_CHI = other.getDIA_CHI();
        if (this$DIA_CHI == null) {
            if (other$DIA_CHI != null) {
                return false;
            }
        } else if (!this$DIA_CHI.equals(other$DIA_CHI)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        String $ID_BENHVIEN = getID_BENHVIEN();
        int result2 = result * 59;
        int hashCode = $ID_BENHVIEN == null ? 43 : $ID_BENHVIEN.hashCode();
        String $TEN_BENHVIEN = getTEN_BENHVIEN();
        int result3 = ((result2 + hashCode) * 59) + ($TEN_BENHVIEN == null ? 43 : $TEN_BENHVIEN.hashCode());
        String $MA_CSYT = getMA_CSYT();
        int result4 = (result3 * 59) + ($MA_CSYT == null ? 43 : $MA_CSYT.hashCode());
        String $DIA_CHI = getDIA_CHI();
        int result5 = (result4 * 59) + ($DIA_CHI == null ? 43 : $DIA_CHI.hashCode());
        return result5;
    }

    public String getID_BENHVIEN() {
        return this.ID_BENHVIEN;
    }

    public String getTEN_BENHVIEN() {
        return this.TEN_BENHVIEN;
    }

    public String getMA_CSYT() {
        return this.MA_CSYT;
    }

    public String getDIA_CHI() {
        return this.DIA_CHI;
    }

    public void setID_BENHVIEN(String ID_BENHVIEN) {
        this.ID_BENHVIEN = ID_BENHVIEN;
    }

    public void setTEN_BENHVIEN(String TEN_BENHVIEN) {
        this.TEN_BENHVIEN = TEN_BENHVIEN;
    }

    public void setMA_CSYT(String MA_CSYT) {
        this.MA_CSYT = MA_CSYT;
    }

    public void setDIA_CHI(String DIA_CHI) {
        this.DIA_CHI = DIA_CHI;
    }

    @Override
    public String toString() {
        return TEN_BENHVIEN;
    }
}
