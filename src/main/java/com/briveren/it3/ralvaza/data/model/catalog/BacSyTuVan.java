/*
 * Holds one flat record of twenty String values and one int count, each field tagged with an
 * ElementAlias string. A record is filled either by the no-argument constructor followed by
 * setters, or all at once through the 21-argument constructor. equals, hashCode and toString read
 * every field through its getter and walk the fields in the same declared order. Because equals
 * and hashCode cover exactly the same fields, two records that compare equal always produce the
 * same hash. Nothing is validated, trimmed or copied on the way in.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import app.lottie.StringBuilderFactory;

import java.io.Serializable;

import annotations.ElementAlias;

/**
 * Implements Serializable with no custom writeObject or readObject, so default Java serialization
 * writes all 21 fields as they stand.
 */
public class BacSyTuVan implements Serializable {
    /**
     * Each alias is the upper-case form of the field name it tags, with one exception further
     * down. Renaming a Java field does not change its alias, so the alias stays the stable key
     * when fields are renamed.
     */
    @ElementAlias("IDBACSY")
    private String idBacSy;
    @ElementAlias("TENBACSY")
    private String tenBacSy;
    @ElementAlias("MANHANVIEN")
    private String maNhanVien;
    @ElementAlias("MABACSY")
    private String maBacSy;
    @ElementAlias("TRINHDO")
    private String trinhDo;
    @ElementAlias("IMAGE")
    private String image;

    @ElementAlias("IDTINHTHANH")
    private String idTinhThanh;
    @ElementAlias("TENTINHTHANH")
    private String tenTinhThanh;

    @ElementAlias("IDBENHVIEN")
    private String idBenhVien;
    @ElementAlias("MACSYT")
    private String maCSYT;
    @ElementAlias("TENBENHVIEN")
    private String tenBenhVien;

    @ElementAlias("IDKHOA")
    private String idKhoa;
    @ElementAlias("TENKHOA")
    private String tenKhoa;


    @ElementAlias("IDCHUYENKHOA")
    private String idChuyenKhoa;
    /**
     * The alias string and the Java name are spelled differently here. The getter, the setter, the
     * toString label and the constructor parameter all use the Java spelling tenChuyenKhoha.
     */
    @ElementAlias("TENCHUYENKHOA")
    private String tenChuyenKhoha;

    @ElementAlias("IDYEUCAUKHAM")
    private String idYeuCauKham;
    @ElementAlias("YEUCAUKHAM")
    private String yeuCauKham;

    @ElementAlias("IDPHONGKHAM")
    private String idPhongKham;
    @ElementAlias("TENPHONGKHAM")
    private String tenPhongKham;

    /**
     * This is the only primitive field. It starts at 0 rather than null, equals compares it with
     * != instead of a null-safe check, and hashCode adds its raw int value.
     */
    @ElementAlias("SOLUOTTRAKQ")
    private int soLuotTraKQ;

    @ElementAlias("STATUSCHAT")
    private String statusChat;

    @Override
    public String toString() {
        return StringBuilderFactory.create("BacSyTuVan(idBacSy=").append(getIdBacSy()).append(", tenBacSy=").append(getTenBacSy())
                .append(", maNhanVien=").append(getMaNhanVien()).append(", maBacSy=").append(getMaBacSy())
                .append(", trinhDo=").append(getTrinhDo()).append(", image=").append(getImage())
                .append(", idTinhThanh=").append(getIdTinhThanh()).append(", tenTinhThanh=").append(getTenTinhThanh())
                .append(", idBenhVien=").append(getIdBenhVien()).append(", maCSYT=").append(getMaCSYT())
                .append(", tenBenhVien=").append(getTenBenhVien()).append(", idKhoa=").append(getIdKhoa())
                .append(", tenKhoa=").append(getTenKhoa()).append(", idChuyenKhoa=").append(getIdChuyenKhoa())
                .append(", tenChuyenKhoha=").append(getTenChuyenKhoha()).append(", idYeuCauKham=")
                .append(getIdYeuCauKham()).append(", yeuCauKham=").append(getYeuCauKham()).append(", idPhongKham=")
                .append(getIdPhongKham()).append(", tenPhongKham=").append(getTenPhongKham()).append(", soLuotTraKQ=")
                .append(getSoLuotTraKQ()).append(", statusChat=").append(getStatusChat()).append(")").toString();
    }

    /**
     * Leaves all twenty String fields null and soLuotTraKQ at 0 under Java defaults. Every getter
     * returns null, or 0 for the count, until the matching setter runs.
     */
    public BacSyTuVan() {
    }

    /**
     * Assigns the 21 arguments to fields positionally, in declared order, with no checks. Twenty
     * of the parameters are Strings, so swapping two of them still compiles and silently stores
     * the values in the wrong fields.
     */
    public BacSyTuVan(String idBacSy, String tenBacSy, String maNhanVien, String maBacSy, String trinhDo, String image, String idTinhThanh, String tenTinhThanh, String idBenhVien, String maCSYT, String tenBenhVien, String idKhoa, String tenKhoa, String idChuyenKhoa, String tenChuyenKhoha, String idYeuCauKham, String yeuCauKham, String idPhongKham, String tenPhongKham, int soLuotTraKQ, String statusChat) {
        this.idBacSy = idBacSy;
        this.tenBacSy = tenBacSy;
        this.maNhanVien = maNhanVien;
        this.maBacSy = maBacSy;
        this.trinhDo = trinhDo;
        this.image = image;
        this.idTinhThanh = idTinhThanh;
        this.tenTinhThanh = tenTinhThanh;
        this.idBenhVien = idBenhVien;
        this.maCSYT = maCSYT;
        this.tenBenhVien = tenBenhVien;
        this.idKhoa = idKhoa;
        this.tenKhoa = tenKhoa;
        this.idChuyenKhoa = idChuyenKhoa;
        this.tenChuyenKhoha = tenChuyenKhoha;
        this.idYeuCauKham = idYeuCauKham;
        this.yeuCauKham = yeuCauKham;
        this.idPhongKham = idPhongKham;
        this.tenPhongKham = tenPhongKham;
        this.soLuotTraKQ = soLuotTraKQ;
        this.statusChat = statusChat;
    }

    /**
     * Returns true for any BacSyTuVan, subclasses included. A subclass that adds state can
     * override it to return false for plain BacSyTuVan instances, and equals consults it to refuse
     * such matches.
     */
    public boolean canEqual(Object other) {
        return other instanceof BacSyTuVan;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BacSyTuVan)) {
            return false;
        }
        BacSyTuVan other = (BacSyTuVan) o;
        // The check is asked of the other object rather than this one. A canEqual override in
        // either object's class can therefore block the match, which keeps a.equals(b) and
        // b.equals(a) in agreement.
        if (!other.canEqual(this)) {
            return false;
        }
        String this$idBacSy = getIdBacSy();
        String other$idBacSy = other.getIdBacSy();
        // Every String field uses this null-safe pattern: both null counts as equal and exactly
        // one null as different. Otherwise String.equals decides, which is case-sensitive, so
        // "Abc" and "abc" differ.
        if (this$idBacSy == null) {
            if (other$idBacSy != null) {
                return false;
            }
        } else if (!this$idBacSy.equals(other$idBacSy)) {
            return false;
        }
        String this$tenBacSy = getTenBacSy();
        String other$tenBacSy = other.getTenBacSy();
        if (this$tenBacSy == null) {
            if (other$tenBacSy != null) {
                return false;
            }
        } else if (!this$tenBacSy.equals(other$tenBacSy)) {
            return false;
        }
        String this$maNhanVien = getMaNhanVien();
        String other$maNhanVien = other.getMaNhanVien();
        if (this$maNhanVien == null) {
            if (other$maNhanVien != null) {
                return false;
            }
        } else if (!this$maNhanVien.equals(other$maNhanVien)) {
            return false;
        }
        String this$maBacSy = getMaBacSy();
        String other$maBacSy = other.getMaBacSy();
        if (this$maBacSy == null) {
            if (other$maBacSy != null) {
                return false;
            }
        } else if (!this$maBacSy.equals(other$maBacSy)) {
            return false;
        }
        String this$trinhDo = getTrinhDo();
        String other$trinhDo = other.getTrinhDo();
        if (this$trinhDo == null) {
            if (other$trinhDo != null) {
                return false;
            }
        } else if (!this$trinhDo.equals(other$trinhDo)) {
            return false;
        }
        String this$image = getImage();
        String other$image = other.getImage();
        if (this$image == null) {
            if (other$image != null) {
                return false;
            }
        } else if (!this$image.equals(other$image)) {
            return false;
        }
        String this$idTinhThanh = getIdTinhThanh();
        String other$idTinhThanh = other.getIdTinhThanh();
        if (this$idTinhThanh == null) {
            if (other$idTinhThanh != null) {
                return false;
            }
        } else if (!this$idTinhThanh.equals(other$idTinhThanh)) {
            return false;
        }
        String this$tenTinhThanh = getTenTinhThanh();
        String other$tenTinhThanh = other.getTenTinhThanh();
        if (this$tenTinhThanh == null) {
            if (other$tenTinhThanh != null) {
                return false;
            }
        } else if (!this$tenTinhThanh.equals(other$tenTinhThanh)) {
            return false;
        }
        String this$idBenhVien = getIdBenhVien();
        String other$idBenhVien = other.getIdBenhVien();
        if (this$idBenhVien == null) {
            if (other$idBenhVien != null) {
                return false;
            }
        } else if (!this$idBenhVien.equals(other$idBenhVien)) {
            return false;
        }
        String this$maCSYT = getMaCSYT();
        String other$maCSYT = other.getMaCSYT();
        if (this$maCSYT == null) {
            if (other$maCSYT != null) {
                return false;
            }
        } else if (!this$maCSYT.equals(other$maCSYT)) {
            return false;
        }
        String this$tenBenhVien = getTenBenhVien();
        String other$tenBenhVien = other.getTenBenhVien();
        if (this$tenBenhVien == null) {
            if (other$tenBenhVien != null) {
                return false;
            }
        } else if (!this$tenBenhVien.equals(other$tenBenhVien)) {
            return false;
        }
        String this$idKhoa = getIdKhoa();
        String other$idKhoa = other.getIdKhoa();
        if (this$idKhoa == null) {
            if (other$idKhoa != null) {
                return false;
            }
        } else if (!this$idKhoa.equals(other$idKhoa)) {
            return false;
        }
        String this$tenKhoa = getTenKhoa();
        String other$tenKhoa = other.getTenKhoa();
        if (this$tenKhoa == null) {
            if (other$tenKhoa != null) {
                return false;
            }
        } else if (!this$tenKhoa.equals(other$tenKhoa)) {
            return false;
        }
        String this$idChuyenKhoa = getIdChuyenKhoa();
        String other$idChuyenKhoa = other.getIdChuyenKhoa();
        if (this$idChuyenKhoa == null) {
            if (other$idChuyenKhoa != null) {
                return false;
            }
        } else if (!this$idChuyenKhoa.equals(other$idChuyenKhoa)) {
            return false;
        }
        String this$tenChuyenKhoha = getTenChuyenKhoha();
        String other$tenChuyenKhoha = other.getTenChuyenKhoha();
        if (this$tenChuyenKhoha == null) {
            if (other$tenChuyenKhoha != null) {
                return false;
            }
        } else if (!this$tenChuyenKhoha.equals(other$tenChuyenKhoha)) {
            return false;
        }
        String this$idYeuCauKham = getIdYeuCauKham();
        String other$idYeuCauKham = other.getIdYeuCauKham();
        if (this$idYeuCauKham == null) {
            if (other$idYeuCauKham != null) {
                return false;
            }
        } else if (!this$idYeuCauKham.equals(other$idYeuCauKham)) {
            return false;
        }
        String this$yeuCauKham = getYeuCauKham();
        String other$yeuCauKham = other.getYeuCauKham();
        if (this$yeuCauKham == null) {
            if (other$yeuCauKham != null) {
                return false;
            }
        } else if (!this$yeuCauKham.equals(other$yeuCauKham)) {
            return false;
        }
        String this$idPhongKham = getIdPhongKham();
        String other$idPhongKham = other.getIdPhongKham();
        if (this$idPhongKham == null) {
            if (other$idPhongKham != null) {
                return false;
            }
        } else if (!this$idPhongKham.equals(other$idPhongKham)) {
            return false;
        }
        String this$tenPhongKham = getTenPhongKham();
        String other$tenPhongKham = other.getTenPhongKham();
        if (this$tenPhongKham == null) {
            if (other$tenPhongKham != null) {
                return false;
            }
        } else if (!this$tenPhongKham.equals(other$tenPhongKham)) {
            return false;
        }
        // The count is compared by value between tenPhongKham and statusChat, matching the
        // declared order. Two records differing only in this number are unequal.
        if (getSoLuotTraKQ() != other.getSoLuotTraKQ()) {
            return false;
        }
        String this$statusChat = getStatusChat();
        String other$statusChat = other.getStatusChat();
        if (this$statusChat == null) {
            if (other$statusChat != null) {
                return false;
            }
        } else if (!this$statusChat.equals(other$statusChat)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        String $idBacSy = getIdBacSy();
        // result2 is 1 * 59 = 59, and hashCode is the first field's term; they are added on the
        // next line. With idBacSy and tenBacSy both null, that gives (59 + 43) * 59 + 43 = 6061.
        int result2 = result * 59;
        int hashCode = $idBacSy == null ? 43 : $idBacSy.hashCode();
        String $tenBacSy = getTenBacSy();
        int result3 = ((result2 + hashCode) * 59) + ($tenBacSy == null ? 43 : $tenBacSy.hashCode());
        String $maNhanVien = getMaNhanVien();
        int result4 = (result3 * 59) + ($maNhanVien == null ? 43 : $maNhanVien.hashCode());
        String $maBacSy = getMaBacSy();
        int result5 = (result4 * 59) + ($maBacSy == null ? 43 : $maBacSy.hashCode());
        String $trinhDo = getTrinhDo();
        int result6 = (result5 * 59) + ($trinhDo == null ? 43 : $trinhDo.hashCode());
        String $image = getImage();
        int result7 = (result6 * 59) + ($image == null ? 43 : $image.hashCode());
        String $idTinhThanh = getIdTinhThanh();
        int result8 = (result7 * 59) + ($idTinhThanh == null ? 43 : $idTinhThanh.hashCode());
        String $tenTinhThanh = getTenTinhThanh();
        int result9 = (result8 * 59) + ($tenTinhThanh == null ? 43 : $tenTinhThanh.hashCode());
        String $idBenhVien = getIdBenhVien();
        int result10 = (result9 * 59) + ($idBenhVien == null ? 43 : $idBenhVien.hashCode());
        String $maCSYT = getMaCSYT();
        int result11 = (result10 * 59) + ($maCSYT == null ? 43 : $maCSYT.hashCode());
        String $tenBenhVien = getTenBenhVien();
        int result12 = (result11 * 59) + ($tenBenhVien == null ? 43 : $tenBenhVien.hashCode());
        String $idKhoa = getIdKhoa();
        int result13 = (result12 * 59) + ($idKhoa == null ? 43 : $idKhoa.hashCode());
        String $tenKhoa = getTenKhoa();
        int result14 = (result13 * 59) + ($tenKhoa == null ? 43 : $tenKhoa.hashCode());
        String $idChuyenKhoa = getIdChuyenKhoa();
        int result15 = (result14 * 59) + ($idChuyenKhoa == null ? 43 : $idChuyenKhoa.hashCode());
        String $tenChuyenKhoha = getTenChuyenKhoha();
        int result16 = (result15 * 59) + ($tenChuyenKhoha == null ? 43 : $tenChuyenKhoha.hashCode());
        String $idYeuCauKham = getIdYeuCauKham();
        int result17 = (result16 * 59) + ($idYeuCauKham == null ? 43 : $idYeuCauKham.hashCode());
        String $yeuCauKham = getYeuCauKham();
        int result18 = (result17 * 59) + ($yeuCauKham == null ? 43 : $yeuCauKham.hashCode());
        String $idPhongKham = getIdPhongKham();
        int result19 = (result18 * 59) + ($idPhongKham == null ? 43 : $idPhongKham.hashCode());
        String $tenPhongKham = getTenPhongKham();
        String $statusChat = getStatusChat();
        // Folds the last three terms in one expression: tenPhongKham, then the raw soLuotTraKQ,
        // then statusChat. With everything else equal, counts of 1 and 2 give final hashes exactly
        // 59 apart, because the count is multiplied by 59 once more before statusChat is added.
        int result20 = (((((result19 * 59) + ($tenPhongKham == null ? 43 : $tenPhongKham.hashCode())) * 59) + getSoLuotTraKQ()) * 59) + ($statusChat == null ? 43 : $statusChat.hashCode());
        return result20;
    }

    public String getIdBacSy() {
        return this.idBacSy;
    }

    public String getTenBacSy() {
        return this.tenBacSy;
    }

    public String getMaNhanVien() {
        return this.maNhanVien;
    }

    public String getMaBacSy() {
        return this.maBacSy;
    }

    public String getTrinhDo() {
        return this.trinhDo;
    }

    public String getImage() {
        return this.image;
    }

    public String getIdTinhThanh() {
        return this.idTinhThanh;
    }

    public String getTenTinhThanh() {
        return this.tenTinhThanh;
    }

    public String getIdBenhVien() {
        return this.idBenhVien;
    }

    public String getMaCSYT() {
        return this.maCSYT;
    }

    public String getTenBenhVien() {
        return this.tenBenhVien;
    }

    public String getIdKhoa() {
        return this.idKhoa;
    }

    public String getTenKhoa() {
        return this.tenKhoa;
    }

    public String getIdChuyenKhoa() {
        return this.idChuyenKhoa;
    }

    public String getTenChuyenKhoha() {
        return this.tenChuyenKhoha;
    }

    public String getIdYeuCauKham() {
        return this.idYeuCauKham;
    }

    public String getYeuCauKham() {
        return this.yeuCauKham;
    }

    public String getIdPhongKham() {
        return this.idPhongKham;
    }

    public String getTenPhongKham() {
        return this.tenPhongKham;
    }

    /**
     * Returns 0 for a record made by the no-argument constructor that was never given a count.
     */
    public int getSoLuotTraKQ() {
        return this.soLuotTraKQ;
    }

    public String getStatusChat() {
        return this.statusChat;
    }

    /**
     * Setters store the given reference as is, null included, with no trimming or checks. Each one
     * changes what equals and hashCode see for this record.
     */
    public void setIdBacSy(String idBacSy) {
        this.idBacSy = idBacSy;
    }

    public void setTenBacSy(String tenBacSy) {
        this.tenBacSy = tenBacSy;
    }

    public void setMaNhanVien(String maNhanVien) {
        this.maNhanVien = maNhanVien;
    }

    public void setMaBacSy(String maBacSy) {
        this.maBacSy = maBacSy;
    }

    public void setTrinhDo(String trinhDo) {
        this.trinhDo = trinhDo;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIdTinhThanh(String idTinhThanh) {
        this.idTinhThanh = idTinhThanh;
    }

    public void setTenTinhThanh(String tenTinhThanh) {
        this.tenTinhThanh = tenTinhThanh;
    }

    public void setIdBenhVien(String idBenhVien) {
        this.idBenhVien = idBenhVien;
    }

    public void setMaCSYT(String maCSYT) {
        this.maCSYT = maCSYT;
    }

    public void setTenBenhVien(String tenBenhVien) {
        this.tenBenhVien = tenBenhVien;
    }

    public void setIdKhoa(String idKhoa) {
        this.idKhoa = idKhoa;
    }

    public void setTenKhoa(String tenKhoa) {
        this.tenKhoa = tenKhoa;
    }

    public void setIdChuyenKhoa(String idChuyenKhoa) {
        this.idChuyenKhoa = idChuyenKhoa;
    }

    public void setTenChuyenKhoha(String tenChuyenKhoha) {
        this.tenChuyenKhoha = tenChuyenKhoha;
    }

    public void setIdYeuCauKham(String idYeuCauKham) {
        this.idYeuCauKham = idYeuCauKham;
    }

    public void setYeuCauKham(String yeuCauKham) {
        this.yeuCauKham = yeuCauKham;
    }

    public void setIdPhongKham(String idPhongKham) {
        this.idPhongKham = idPhongKham;
    }

    public void setTenPhongKham(String tenPhongKham) {
        this.tenPhongKham = tenPhongKham;
    }

    /**
     * Accepts any int, negative values included; nothing in this class keeps the count within a
     * range.
     */
    public void setSoLuotTraKQ(int soLuotTraKQ) {
        this.soLuotTraKQ = soLuotTraKQ;
    }

    /**
     * statusChat is the last term added in hashCode. Changing only this field therefore moves the
     * hash by exactly the difference of the old and new string hash codes, with 43 standing in for
     * null.
     */
    public void setStatusChat(String statusChat) {
        this.statusChat = statusChat;
    }
}
