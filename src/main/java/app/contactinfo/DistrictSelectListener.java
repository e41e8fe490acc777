/*
 * Selection listener for the hidden district spinner that records the choice on the form and in
 * the presenter's update parameter.
 */
package app.contactinfo;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class DistrictSelectListener
		implements AdapterView.OnItemSelectedListener {
	
	//region Fields
	public final ContactInfoFormFragment fragment;
	//endregion
	
	//region Lifecycle
	public DistrictSelectListener(ContactInfoFormFragment inFragment) {
		fragment = inFragment;
	}
	//endregion
	
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Catalog catalog = (Catalog) parent.getItemAtPosition(position);
		// A null item changes nothing. Otherwise the id becomes the tag and the error clears. The
		// ward selection and tag are reset so the save check demands a new ward. The id is then
		// stored as MaQuan and passed to loadDistricts.
		if (catalog != null) {
			fragment.districtSpinner.setTag(catalog.getId());
			fragment.districtSpinner.setErrorText(null);
			fragment.wardSpinner.setSelection(-1);
			fragment.wardSpinner.setTag("");
			fragment.presenter.getUpdateParam().setMaQuan(catalog.getId());
			fragment.presenter.loadDistricts(catalog.getId());
		}
	}
	
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	
	}
}
