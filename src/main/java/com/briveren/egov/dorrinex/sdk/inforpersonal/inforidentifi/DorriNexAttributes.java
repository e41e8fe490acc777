/*
 * An attribute record that Gson fills from JSON keys type, name, id, label, value and visible, and
 * that can be passed through Parcels. writeToParcel and the Parcel constructor move the same
 * fields in the same order, and CREATOR lets Android rebuild instances. toString prints the name,
 * id, label and value among placeholder keys.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi;

import app.lottie.PathHelper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DorriNexAttributes implements Parcelable {
    @SerializedName("type")
    public Object attributeType;
    @SerializedName("name")
    public String attrName;
    @SerializedName("id")
    public Integer attrId;
    @SerializedName("label")
    public String attrLabel;
    @SerializedName("value")
    public String attrValue;
    /**
     * No SerializedName, so Gson maps it by its field name.
     */
    public boolean flag;
    @SerializedName("visible")
    public String visible;

    @Override
    public final int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // The level, src, validDate, expiredDate, claim and loa entries always print null; only
        // name, id, label and value come from fields.
        builder.append("DorriNexAttributes{level = '");
        builder.append((Object) null);
        builder.append('\'');
        builder.append(",src = '");
        builder.append((Object) null);
        builder.append('\'');
        builder.append(",validDate = '");
        builder.append((Object) null);
        builder.append('\'');
        builder.append(",expiredDate = '");
        builder.append((Object) null);
        builder.append('\'');
        builder.append(",name = '");
        builder.append(this.attrName);
        builder.append('\'');
        builder.append(",claim = '");
        builder.append((Object) null);
        builder.append('\'');
        builder.append(",id = '");
        builder.append(this.attrId);
        builder.append('\'');
        builder.append(",label = '");
        // The helper gets the label, a closing quote and the ",value = '" text, and the value
        // appended next follows it.
        PathHelper.appendExtraToStringBuilder(builder, this.attrLabel, '\'', ",value = '");
        builder.append(this.attrValue);
        builder.append('\'');
        builder.append(",loa = '");
        builder.append((Object) null);
        builder.append('\'');
        builder.append("}");
        return builder.toString();
    }

    public DorriNexAttributes() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Write order must match the read order in DorriNexAttributes(Parcel): name, id, label,
        // value, visible, flag. attributeType is not written, so a parcelled copy has it null.
        parcel.writeString(this.attrName);
        // writeValue stores the boxed id, so null survives the round trip.
        parcel.writeValue(this.attrId);
        parcel.writeString(this.attrLabel);
        parcel.writeString(this.attrValue);
        parcel.writeString(this.visible);
        // Stored as one byte, 1 or 0; the reader treats any nonzero byte as true.
        parcel.writeByte(this.flag ? (byte) 1 : (byte) 0);
    }

    public DorriNexAttributes(Parcel parcel) {
        this.attrName = parcel.readString();
        // readValue returns the boxed id, so a copy keeps a null attrId as null.
        this.attrId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.attrLabel = parcel.readString();
        this.attrValue = parcel.readString();
        this.visible = parcel.readString();
        this.flag = parcel.readByte() != (byte) 0;
    }

    /**
     * Android finds this public static CREATOR to rebuild instances and arrays; it is declared
     * raw, so its methods return Object.
     */
    public static final Creator<DorriNexAttributes> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new DorriNexAttributes(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new DorriNexAttributes[size];
        }
    };
}
