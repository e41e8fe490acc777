/*
 * Shared logic for the contact form. It holds the widget, catalog-list and prefill fields that
 * subclasses bind and fill. On view-ready it starts the presenter, attaches adapters over empty
 * catalog lists, fills the text fields, requests relationships and provinces, and attaches one
 * selection listener per spinner. It also scrolls a ScrollView to a nested child, selects a
 * spinner item by name, drives the loader, and turns back presses into an unsaved-changes
 * confirmation. The presenter reaches this class through onResult, and the select listeners write
 * straight into its update parameter.
 */
package app.contactinfo;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

import java.util.ArrayList;

import app.base.BaseActivity.BackPressedListener;
import app.base.BaseFragment;
import app.callbacks2.ResponseHandler;
import app.dialog2.DialogUtils;

@SuppressLint("NonConstantResourceId")
public class ContactInfoFormFragment
		extends BaseFragment
		implements ContactInfoView, BackPressedListener {
	
	public static final int DEFAULT_VALUE = 0;
	//region Fields
	public String patientId = "";
	public EditText nameEdit;
	public EditText phoneEdit;
	public EditText houseNumberEdit;
	public SmartMaterialSpinner<Catalog> relationSpinner;
	public SmartMaterialSpinner<Catalog> provinceSpinner;
	public SmartMaterialSpinner<Catalog> districtSpinner;
	public SmartMaterialSpinner<Catalog> wardSpinner;
	public ImageView backButton;
	public Button submitButton;
	public ScrollView scrollView;
	/**
	 * Assigned only in onResult; onViewReady, the save handler and every select listener
	 * dereference it.
	 */
	public ContactInfoPresenter presenter;
	public ArrayList<Catalog> relationList;
	public ArrayList<Catalog> provinceList;
	public ArrayList<Catalog> districtList;
	public ArrayList<Catalog> wardList;
	public ArrayAdapter<Catalog> relationAdapter;
	public ArrayAdapter<Catalog> provinceAdapter;
	public ArrayAdapter<Catalog> wardAdapter;
	//endregion
	
	public String fullNameValue = "";
	public String phoneValue = "";
	public String relationValue = "";
	public String provinceValue = "";
	public String wardValue = "";
	public String houseNumberValue = "";
	
	//region Lifecycle
	
	@Override
	public final void onViewReady() {
		// A presenter is built only when none is set; the field itself is assigned in onResult,
		// not here.
		if (presenter == null) {
			new ContactUpdatePresenterImpl(this);
		}
		
		presenter.start();
		
		relationList = new ArrayList<>();
		// Each ArrayAdapter uses its list as backing data, so items added to the list show in the
		// spinner once the adapter is notified.
		relationAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, relationList);
		relationSpinner.setAdapter(relationAdapter);
		
		provinceList = new ArrayList<>();
		provinceAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, provinceList);
		provinceSpinner.setAdapter(provinceAdapter);
		
		districtList = new ArrayList<>();
		ArrayAdapter<Catalog> districtAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, districtList);
		// The district spinner is hidden, so the visible address choice is province, then ward.
		districtSpinner.setVisibility(View.GONE);
		
		wardList = new ArrayList<>();
		wardAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, wardList);
		wardSpinner.setAdapter(wardAdapter);
		
		// Prefill values come from the subclass's argument handling in onCreate, before the view
		// exists.
		nameEdit.setText(fullNameValue);
		phoneEdit.setText(phoneValue);
		houseNumberEdit.setText(houseNumberValue);
		
		presenter.loadRelationships();
		presenter.loadProvinces();
		
		relationSpinner.setOnItemSelectedListener(new RelationSelectListener(this));
		provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));
		districtSpinner.setOnItemSelectedListener(new DistrictSelectListener(this));
		wardSpinner.setOnItemSelectedListener(new WardSelectListener(this));
	}
	//endregion
	
	//region other
	public final void scrollToView(
			final ScrollView scrollView,
			final View desView) {
		// Example: a field at top 20 inside a LinearLayout at top 300 within the ScrollView gives
		// point.y 320, and the scroll goes there with x kept at 0.
		Point point = new Point();
		
		accumulateOffset(scrollView, desView.getParent(), desView, point);
		scrollView.smoothScrollTo(0, point.y);
	}
	
	// sums the view's offsets up the parent chain until the given ancestor is reached
	public final void accumulateOffset(final ViewGroup to, ViewParent from, View desView, Point point) {
		point.x += desView.getLeft();
		point.y += desView.getTop();
		
		// Precondition: to must be an ancestor of desView. Otherwise the walk reaches a parent
		// that is not a ViewGroup, or null, and the cast or equals call throws.
		ViewGroup parent = (ViewGroup) from;
		if (parent.equals(to) == false) {
			accumulateOffset(to, parent.getParent(), parent, point);
		}
	}
	
	/**
	 * Compares Catalog.getName and selects the first equal item; with no match the selection
	 * becomes -1, clearing it. Every item must be a Catalog with a non-null name.
	 */
	public final void selectSpinnerItem(SmartMaterialSpinner spinner, String item) {
		boolean isSelected = false;
		for (int i = 0; i < spinner.getCount(); i++) {
			if (((Catalog) spinner.getItemAtPosition(i)).getName().equals(item) == true) {
				spinner.setSelection(i);
				isSelected = true;
				break;
			}
		}
		
		if (isSelected == false) {
			spinner.setSelection(-1);
		}
	}
	//endregion
	
	//region ContactInfoView
	@Override
	public final void onResult(ContactInfoPresenter response) {
		presenter = response;
	}
	
	public final void setLoading(boolean isLoading) {
		// Always resets the loader first, then shows it with the loading text only when isLoading
		// is true, so false applies only the reset.
		setLoaderState2(1, null);
		if (isLoading == true) {
			showLoader2(null, getString(R.string.dang_tai_du_lieu));
		}
	}
	//endregion
	
	//region Events
	@Override
	public final void onBackPressed() {
		// ContactInfoActivity routes both back and up navigation here while this fragment is
		// visible.
		DialogUtils.showCloseConfirmDialog(context, "Thông báo", "Thông tin chưa được lưu, bạn có muốn thoát?", new ResponseHandler(this, 5));
	}
	//endregion
}
