/*
 * Contract for loading the relationship, province and district catalogs, exposing the update
 * parameter the form fills, and submitting it.
 */
package app.contactinfo;

import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTLienLacParam;

import app.base.Startable;

public interface ContactInfoPresenter
		extends Startable {
	void loadRelationships();
	
	void loadProvinces();
	
	void loadDistricts(String provinceId);
	
	void submitUpdate();
	
	CapNhatTTLienLacParam getUpdateParam();
}
