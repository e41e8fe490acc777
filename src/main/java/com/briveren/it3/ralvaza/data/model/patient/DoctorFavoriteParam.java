/*
 * Serializable Lombok @Data holder of three String fields, filled once through its constructor.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class DoctorFavoriteParam implements Serializable {
	@ElementAlias("bacSyRowId")
	private String bacSyRowId;
	@ElementAlias("rating")
	private String rating;
	@ElementAlias("moTa")
	private String moTa;

	/**
	 * Being the only constructor, it leaves no no-argument one. Fields have no "" default, so null
	 * arguments stay null.
	 */
	public DoctorFavoriteParam(String bacSyRowId, String rating, String moTa) {
		this.bacSyRowId = bacSyRowId;
		this.rating = rating;
		this.moTa = moTa;
	}
}
