/*
 * Selection listener for the ward spinner that records the chosen ward on the form and in the
 * update parameter.
 */
package app.contactinfo;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class WardSelectListener
		implements AdapterView.OnItemSelectedListener {
	
	//region Fields
	public final ContactInfoFormFragment fragment;
	//endregion
	
	//region Lifecycle
	public WardSelectListener(ContactInfoFormFragment inFragment) {
		fragment = inFragment;
	}
	//endregion
	
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Catalog catalog = (Catalog) parent.getItemAtPosition(position);
		// A null item changes nothing. Otherwise the tag satisfies the save check until a province
		// or district change resets it, and the id is stored as MaPhuong.
		if (catalog != null) {
			fragment.wardSpinner.setTag(catalog.getId());
			fragment.wardSpinner.setErrorText(null);
			fragment.presenter.getUpdateParam().setMaPhuong(catalog.getId());
		}
	}
	
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	
	}
}
