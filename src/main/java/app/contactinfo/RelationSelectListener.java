/*
 * Selection listener for the relationship spinner that records the chosen catalog id on the form
 * and in the update parameter.
 */
package app.contactinfo;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class RelationSelectListener
		implements AdapterView.OnItemSelectedListener {
	
	//region Fields
	public final ContactInfoFormFragment fragment;
	//endregion
	
	//region Lifecycle
	public RelationSelectListener(ContactInfoFormFragment inFragment) {
		fragment = inFragment;
	}
	//endregion
	
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Catalog catalog = (Catalog) parent.getItemAtPosition(position);
		// A null item changes nothing. Otherwise the tag marks the choice for the save check,
		// which rejects a null or empty tag, and the id goes to QuanHeNguoiLienHe.
		if (catalog != null) {
			fragment.relationSpinner.setTag(catalog.getId());
			fragment.relationSpinner.setErrorText(null);
			fragment.presenter.getUpdateParam().setQuanHeNguoiLienHe(catalog.getId());
		}
	}
	
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	
	}
}
