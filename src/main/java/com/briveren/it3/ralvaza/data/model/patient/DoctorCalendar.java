/*
 * Serializable Lombok @Data holder of four String fields, each defaulting to "" and aliased by its
 * own name.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class DoctorCalendar implements Serializable {
	@ElementAlias("tuGio")
	private String tuGio = "";
	@ElementAlias("denGio")
	private String denGio = "";
	@ElementAlias("ngayKham")
	private String ngayKham = "";

	@ElementAlias("rowId")
	private String rowId = "";
}
