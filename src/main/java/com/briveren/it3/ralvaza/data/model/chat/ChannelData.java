/*
 * Groups one channel's id, members, message and unread data for Gson mapping.
 */
package com.briveren.it3.ralvaza.data.model.chat;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ChannelData implements Serializable {
    @SerializedName("idChannel")
    private String idChannel="";
    @SerializedName("listMemberChannel")
    private List<Member> listMemberChannel;
    @SerializedName("tinNhan")
    private TinNhan tinNhan;
    /**
     * Field name differs from its key, so Gson reads tinNhanChuaDoc while Lombok accessors are
     * named after tinNhanChuaDocs.
     */
    @SerializedName("tinNhanChuaDoc")
    private TinNhanChuaDoc tinNhanChuaDocs=new TinNhanChuaDoc();
}
