/*
 * Holds one authenticator entry that Gson fills from JSON through the serialized names, and that
 * Android components pass to each other as a Parcelable. The one-argument constructor builds a
 * fixed account-and-password entry at level "1". The Parcel constructor and writeToParcel must
 * keep the same field order: type, userId, uid, name, itemId, loa. toString prints a fixed list of
 * keys, and only type, userId, uid, name, id, loA and status come from fields.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication;

import app.lottie.PathHelper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DorriNexAuthenticatorItem implements Parcelable {

    @SerializedName("id")
    public int itemId;

    /**
     * Declared as Object so Gson accepts any JSON value here. Readers only call toString on it,
     * and the account constructor stores a String.
     */
    @SerializedName("status")
    public Object status;

    @SerializedName("type")
    public String type;

    @SerializedName("name")
    public String name;

    @SerializedName("userId")
    public int userId;

    @SerializedName("uid")
    public String uid;

    /**
     * Level of assurance as text. The section draws bars for "1" to "4" and hides the bar row when
     * this is null.
     */
    @SerializedName("loA")
    public String loa;

    /**
     * Builds the account-and-password entry at level "1". status gives the label the section shows
     * and the text the edit listener matches to pick a screen. itemId and userId stay 0.
     */
    public DorriNexAuthenticatorItem(String status) {
        type = "ACCOUNT_PASS";
        name = "Xác thực bằng tài khoản, mật khẩu";
        loa = "1";
        this.status = status;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side puts
     * values in the wrong fields. status is not in the parcel, so it stays null here.
     */
    public DorriNexAuthenticatorItem(Parcel in) {
        type = in.readString();
        userId = in.readInt();
        uid = in.readString();
        name = in.readString();
        itemId = in.readInt();
        loa = in.readString();
    }

    /**
     * Lets Android rebuild single items and arrays of items from a Parcel through the Parcel
     * constructor.
     */
    public static final Creator<DorriNexAuthenticatorItem> CREATOR = new Creator<DorriNexAuthenticatorItem>() {
        @Override
        public final DorriNexAuthenticatorItem createFromParcel(Parcel in) {
            return new DorriNexAuthenticatorItem(in);
        }

        @Override
        public final DorriNexAuthenticatorItem[] newArray(int size) {
            return new DorriNexAuthenticatorItem[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(userId);
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeInt(itemId);
        dest.writeString(loa);
    }

    @Override
    public final String toString() {
        StringBuilder res = new StringBuilder();
        res.append("DorriNexAuthenticatorItem{");
        res.append("country = '").append((Object) null).append('\'');
        res.append(",effectDate = '").append((Object) null).append('\'');
        res.append(",gender = '").append((Object) null).append('\'');
        res.append(",city = '").append((Object) null).append('\'');
        res.append(",expiredDate = '").append((Object) null).append('\'');
        res.append(",cert = '").append((Object) null).append('\'');
        res.append(",cn = '").append((Object) null).append('\'');
        res.append(",type = '");
        PathHelper.appendExtraToStringBuilder(res, type, '\'', ",userId = '");
        res.append(userId).append('\'');
        res.append(",uid = '").append(uid).append('\'');
        res.append(",serial = '").append((Object) null).append('\'');
        res.append(",phone = '").append((Object) null).append('\'');
        res.append(",provider = '").append((Object) null).append('\'');
        res.append(",dob = '").append((Object) null).append('\'');
        res.append(",district = '").append((Object) null).append('\'');
        res.append(",name = '");
        PathHelper.appendExtraToStringBuilder(res, name, '\'', ",id = '");
        res.append(itemId).append('\'');
        res.append(",email = '").append((Object) null).append('\'');
        res.append(",loA = '");
        PathHelper.appendExtraToStringBuilder(res, loa, '\'', ",status = '");
        res.append(status).append('\'');
        res.append("}");
        return res.toString();
    }

}
