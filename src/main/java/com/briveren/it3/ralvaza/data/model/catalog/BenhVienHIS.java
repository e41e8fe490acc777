/*
 * Holds four String values with ElementAlias tags, plus accessors, field-wise equals and hashCode,
 * and a toString that returns only TEN_CSYT. Each field starts non-null through its initializer.
 * The only constructor takes no arguments, so values arrive through setters.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import annotations.ElementAlias;

/**
 * The four fields overlap in name with BenhVien's but are a separate type. BenhVien and
 * BenhVienHIS never compare equal, because each equals requires an instance of its own class.
 */
public class BenhVienHIS implements Serializable {
    /**
     * Field initializers run before the constructor body, so every field is non-null right after
     * construction until a setter stores null.
     */
    @ElementAlias("MA_CSYT")
    private String MA_CSYT = "";
    @ElementAlias("ID_CSYT")
    private String ID_CSYT = "";
    @ElementAlias("TEN_CSYT")
    private String TEN_CSYT = "";
    @ElementAlias("DIA_CHI")
    private String DIA_CHI = "";

    public BenhVienHIS() {
    }

    public boolean canEqual(Object other) {
        return other instanceof BenhVienHIS;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Rejects null and any non-BenhVienHIS before the cast. It then compares MA_CSYT, ID_CSYT,
        // TEN_CSYT and DIA_CHI null-safely in that order.
        if (!(o instanceof BenhVienHIS)) {
            return false;
        }
        BenhVienHIS other = (BenhVienHIS) o;
        if (!other.canEqual(this)) {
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
        String this$ID_CSYT = getID_CSYT();
        String other$ID_CSYT = other.getID_CSYT();
        if (this$ID_CSYT == null) {
            if (other$ID_CSYT != null) {
                return false;
            }
        } else if (!this$ID_CSYT.equals(other$ID_CSYT)) {
            return false;
        }
        String this$TEN_CSYT = getTEN_CSYT();
        String other$TEN_CSYT = other.getTEN_CSYT();
        if (this$TEN_CSYT == null) {
            if (other$TEN_CSYT != null) {
                return false;
            }
        } else if (!this$TEN_CSYT.equals(other$TEN_CSYT)) {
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
        String $MA_CSYT = getMA_CSYT();
        int result2 = result * 59;
        int hashCode = $MA_CSYT == null ? 43 : $MA_CSYT.hashCode();
        String $ID_CSYT = getID_CSYT();
        int result3 = ((result2 + hashCode) * 59) + ($ID_CSYT == null ? 43 : $ID_CSYT.hashCode());
        String $TEN_CSYT = getTEN_CSYT();
        int result4 = (result3 * 59) + ($TEN_CSYT == null ? 43 : $TEN_CSYT.hashCode());
        String $DIA_CHI = getDIA_CHI();
        int result5 = (result4 * 59) + ($DIA_CHI == null ? 43 : $DIA_CHI.hashCode());
        return result5;
    }

    public String getMA_CSYT() {
        return this.MA_CSYT;
    }

    public String getID_CSYT() {
        return this.ID_CSYT;
    }

    public String getTEN_CSYT() {
        return this.TEN_CSYT;
    }

    public String getDIA_CHI() {
        return this.DIA_CHI;
    }

    public void setMA_CSYT(String MA_CSYT) {
        this.MA_CSYT = MA_CSYT;
    }

    /**
     * Accepts null; equals and hashCode both handle a null ID_CSYT.
     */
    public void setID_CSYT(String ID_CSYT) {
        this.ID_CSYT = ID_CSYT;
    }

    public void setTEN_CSYT(String TEN_CSYT) {
        this.TEN_CSYT = TEN_CSYT;
    }

    public void setDIA_CHI(String DIA_CHI) {
        this.DIA_CHI = DIA_CHI;
    }

    @Override
    public String toString() {
        return TEN_CSYT;
    }
}
