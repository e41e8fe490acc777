/*
 * Selection listener for the province spinner. It records the chosen province and clears the ward,
 * which the save check then requires again.
 */
package app.contactinfo;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class ProvinceSelectListener
		implements AdapterView.OnItemSelectedListener {
	
	//region Fields
	public final ContactInfoFormFragment fragment;
	//endregion
	
	//region Lifecycle
	public ProvinceSelectListener(ContactInfoFormFragment inFragment) {
		fragment = inFragment;
	}
	//endregion
	
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Catalog catalog = (Catalog) parent.getItemAtPosition(position);
		// A null item changes nothing. Otherwise the id becomes the tag that the save check reads,
		// and the ward selection and tag are reset to "". The id is stored as IdTinh and passed to
		// loadDistricts.
		if (catalog != null) {
			fragment.provinceSpinner.setTag(catalog.getId());
			fragment.provinceSpinner.setErrorText(null);
			fragment.wardSpinner.setSelection(-1);
			fragment.wardSpinner.setTag("");
			fragment.presenter.getUpdateParam().setIdTinh(catalog.getId());
			fragment.presenter.loadDistricts(catalog.getId());
		}
	}
	
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	
	}
}
