/*
 * Fragment for a patient's identity form: name, birth date, gender, ID document, catalog spinners
 * and photo slots. onViewReady wires adapters and listeners, pre-fills fields from OCR data and
 * reloads photo files already held by the parent activity's flowController. The flowController,
 * reached as patientDataHolder, is shared state: the gender, photo files and saved spinner
 * positions all live there. onActivityResult writes picked images into those slots, and the show
 * methods refill spinners from catalog lists, restoring the stored position of each. A back press
 * asks for confirmation before leaving.
 */
package app.patientinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.google.zxing.integration.android.IntentIntegrator;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.camera.JsonInfoResponse;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.LoaiGiayTo;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.catalog.QuocTich;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callbacks3.CallbackDispatcher2;
import app.data.calls.AccountManager;
import app.dialog2.DateInputWatcher;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dialog2.ImageFileUtils;
import app.lottie.EnumHelper;

/**
 * Implements CatalogDataView, so the show methods receive catalog lists. It also implements
 * BackPressedListener, so the host activity can route back presses here.
 */
@SuppressLint("NonConstantResourceId")
public class PatientInfoFragment extends BaseFragment implements CatalogDataView, BaseActivity.BackPressedListener {

	/**
	 * Not read or written anywhere in this class.
	 */
	public boolean isSaved = false;


	/**
	 * Its layout params are captured in onViewReady and put back when the ID-document section is
	 * hidden.
	 */
	public RelativeLayout rootLayout;


	/**
	 * Not referenced in this class; the show methods take their selection index from the patient
	 * param instead.
	 */
	public static final int DEFAULT_POSITION = 0;


	public MaterialEditText fullNameEdit;

	public MaterialEditText idNumberEdit;

	public MaterialEditText issuePlaceEdit;

	public LinearLayout issuePlaceLayout;

	public MaterialEditText issueDateEdit;

	public SmartMaterialSpinner<Catalog> provinceSpinner;

	public MaterialEditText birthDateEdit;

	public RadioButton rbMale;

	public RadioButton rbFemale;

	public RadioButton rbOther;

	public SmartMaterialSpinner<Catalog> relationshipSpinner;

	public SmartMaterialSpinner<Catalog> documentTypeSpinner;

	public SmartMaterialSpinner<Catalog> nationalitySpinner;

	public SmartMaterialSpinner<Catalog> ethnicSpinner;

	public SmartMaterialSpinner<Catalog> occupationSpinner;

	public ImageView captureButton;

	public ImageView galleryButton;

	public ImageView frontPhotoImage;

	public ImageView backPhotoImage;

	public ImageView portraitPhotoImage;

	public LinearLayout frontPhotoLayout;

	public Button nextButton;

	public Button submitButton;


	/**
	 * Photo slot 1 (the BHYT file) clears this view's error, not the front photo's.
	 */
	public TextView frontPhotoError;

	/**
	 * Photo slot 2, which fills frontPhotoImage, clears this view's error.
	 */
	public TextView backPhotoError;

	public TextView portraitPhotoError;

	public LinearLayout backPhotoLayout;

	public LinearLayout portraitPhotoLayout;

	public RelativeLayout documentNumberLayout;

	public RelativeLayout unusedLayout;

	public View documentDivider;

	public TextView documentNumberLabel;

	public TextView unusedLabel;

	public TextView unusedTextView;

	public ScrollView scrollView;


	/**
	 * Compared against "CMND.CCCD" and "PASSPORT" in onViewReady; any other value, including the
	 * empty default, leaves the document-type spinner unfilled there.
	 */
	public String documentTypeCode = "";

	/**
	 * Each list below is the backing list of the adapter declared after it. The show methods clear
	 * and refill both, then push the same items to the spinner with setItem.
	 */
	public ArrayList<Catalog> provinceItems;
	public ArrayAdapter<Catalog> provinceAdapter;

	public ArrayList<Catalog> relationshipItems;
	public ArrayAdapter<Catalog> relationshipAdapter;

	public ArrayList<Catalog> documentTypeItems;
	public ArrayAdapter<Catalog> documentTypeAdapter;

	public ArrayList<Catalog> nationalityItems;
	public ArrayAdapter<Catalog> nationalityAdapter;

	public ArrayList<Catalog> ethnicItems;
	public ArrayAdapter<Catalog> ethnicAdapter;

	public ArrayList<Catalog> occupationItems;
	public ArrayAdapter<Catalog> occupationAdapter;


	/**
	 * Filled in onViewReady but not read in this class.
	 */
	public String yesterdayDate;

	/**
	 * Must be captured before anything else changes rootLayout, because the hidden-document branch
	 * restores exactly these params.
	 */
	public LinearLayout.LayoutParams originalLayoutParams;

	/**
	 * The parent activity's flowController. It holds the patient param (gender, saved spinner
	 * positions) and the photo files, so it must be set before any show method or image result
	 * runs.
	 */
	public DeclarationContract patientDataHolder;
	public EkycActivity parentActivity;

	/**
	 * Together with showsIdDocument, decides in onViewReady whether the submit button is shown.
	 * Both must be set before the view is ready.
	 */
	public boolean canSubmit = false;

	/**
	 * When false, onViewReady hides the document number, divider and issue place, and asks the
	 * holder to load catalogs.
	 */
	public boolean showsIdDocument = false;
	/**
	 * When true, the relationship spinner gets a single fixed self entry, and the account's name
	 * may fill the empty name field.
	 */
	public boolean isSelfPatient = false;


	/**
	 * These three are not read or written in this class.
	 */
	public String savedBirthDate = "";
	public String savedIssueDate = "";
	public String savedIdNumber = "";


	@Override
	public final void onViewReady() {

		// Read before any visibility change so the later restore uses the inflated params.
		originalLayoutParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();

		// The cast assumes the host is an EkycActivity; any other host throws ClassCastException
		// here.
		parentActivity = (EkycActivity) getActivity();

		if (parentActivity != null) {
			patientDataHolder = parentActivity.flowController;
		}

		// The capture and gallery buttons accept taps only after the parent activity's hasFailed
		// flag is set.
		if (parentActivity.hasFailed) {
			captureButton.setClickable(true);
			galleryButton.setClickable(true);
		} else {
			galleryButton.setClickable(false);
			captureButton.setClickable(false);
		}


		// Calendar.add rolls months and years as needed, so the first day of a month yields the
		// last day of the previous one.
		Calendar Cal = Calendar.getInstance();
		Cal.add(Calendar.DATE, -1);
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

		yesterdayDate = sdf1.format(Cal.getTime());


		new DateInputWatcher(birthDateEdit);
		new DateInputWatcher(issueDateEdit);

		provinceItems = new ArrayList<>();
		provinceAdapter = new ArrayAdapter<Catalog>(this.context, android.R.layout.simple_dropdown_item_1line, provinceItems);
		provinceSpinner.setAdapter(provinceAdapter);

		relationshipItems = new ArrayList<>();
		relationshipAdapter = new ArrayAdapter<Catalog>(this.context, android.R.layout.simple_dropdown_item_1line, relationshipItems);
		relationshipSpinner.setAdapter(relationshipAdapter);

		nationalityItems = new ArrayList<>();
		nationalityAdapter = new ArrayAdapter<Catalog>(this.context, android.R.layout.simple_dropdown_item_1line, nationalityItems);
		nationalitySpinner.setAdapter(nationalityAdapter);

		ethnicItems = new ArrayList<>();
		ethnicAdapter = new ArrayAdapter<Catalog>(this.context, android.R.layout.simple_dropdown_item_1line, ethnicItems);
		ethnicSpinner.setAdapter(ethnicAdapter);

		occupationItems = new ArrayList<>();
		occupationAdapter = new ArrayAdapter<Catalog>(this.context, android.R.layout.simple_dropdown_item_1line, occupationItems);
		occupationSpinner.setAdapter(occupationAdapter);

		documentTypeItems = new ArrayList<>();
		documentTypeAdapter = new ArrayAdapter<Catalog>(this.context, android.R.layout.simple_dropdown_item_1line, documentTypeItems);
		documentTypeSpinner.setAdapter(documentTypeAdapter);


		// Gender defaults to code 1 with its label before any OCR data is read, so the param holds
		// a gender even if no source below sets one.
		patientDataHolder.getPatientParam().setGender(1);
		patientDataHolder.getPatientParam().setTenGioiTinh("Nam");


		// Array-form OCR data: index 1 is the name, decoded with FormatUtils.hexToString, index 2
		// the birth date and index 3 a gender code. A non-numeric index 3 throws
		// NumberFormatException.
		if (ocrFields != null) {

			fullNameEdit.setText(FormatUtils.hexToString(ocrFields[1]));
			birthDateEdit.setText(ocrFields[2]);
			rbMale.setChecked(true);
			rbMale.setTypeface(null, Typeface.BOLD);
			rbFemale.setTypeface(null, Typeface.NORMAL);
			rbOther.setTypeface(null, Typeface.NORMAL);
			patientDataHolder.getPatientParam().setGender(1);
			patientDataHolder.getPatientParam().setTenGioiTinh("Nam");
			// Only code 2 switches to female; any other number keeps the male default chosen just
			// above.
			if (2 == Integer.parseInt(ocrFields[3])) {
				rbFemale.setChecked(true);
				rbMale.setTypeface(null, Typeface.NORMAL);
				rbFemale.setTypeface(null, Typeface.BOLD);
				rbOther.setTypeface(null, Typeface.NORMAL);
				patientDataHolder.getPatientParam().setGender(2);
				patientDataHolder.getPatientParam().setTenGioiTinh("Nữ");
			}

		}
		// Runs after the array-form block, so when both sources exist its values overwrite those
		// set there.
		if (ocrResponse != null && ocrResponse.getObject() != null) {

			// Each OCR value that is present is written and its field disabled, so the user cannot
			// edit what the card reader supplied; absent values leave the field editable.
			if (!FormatUtils.isNullOrEmpty(ocrResponse.getObject().getName())) {
				fullNameEdit.setText(ocrResponse.getObject().getName());
				fullNameEdit.setEnabled(false);
			}

			if (!FormatUtils.isNullOrEmpty(ocrResponse.getObject().getBirthDay())) {
				birthDateEdit.setText(ocrResponse.getObject().getBirthDay());
				birthDateEdit.setEnabled(false);
			}
			// The male default is reset here on every pass, so only the gender text below can move
			// it to female.
			rbMale.setChecked(true);
			rbMale.setTypeface(null, Typeface.BOLD);
			rbFemale.setTypeface(null, Typeface.NORMAL);
			rbOther.setTypeface(null, Typeface.NORMAL);
			patientDataHolder.getPatientParam().setGender(1);
			patientDataHolder.getPatientParam().setTenGioiTinh("Nam");
			// Any gender text containing "nu" after lowercasing, trimming and dropping diacritics counts
			// as female. getGender must not return null here.
			if (FormatUtils.removeAccents(ocrResponse.getObject().getGender().toLowerCase().trim()).contains("nu".toLowerCase())) {
				rbFemale.setChecked(true);
				rbMale.setTypeface(null, Typeface.NORMAL);
				rbFemale.setTypeface(null, Typeface.BOLD);
				rbOther.setTypeface(null, Typeface.NORMAL);
				patientDataHolder.getPatientParam().setGender(2);
				patientDataHolder.getPatientParam().setTenGioiTinh("Nữ");
			}

			if (!FormatUtils.isNullOrEmpty(ocrResponse.getObject().getId())) {
				idNumberEdit.setText(ocrResponse.getObject().getId());
				idNumberEdit.setEnabled(false);
			}

			if (!FormatUtils.isNullOrEmpty(ocrResponse.getObject().getIssuePlace())) {
				// A lone "-" means no issue place was read. The field is cleared and left enabled,
				// so the user can type one.
				if (ocrResponse.getObject().getIssuePlace().equals("-")) {
					issuePlaceEdit.setText("");
				} else {
					issuePlaceEdit.setText(ocrResponse.getObject().getIssuePlace());
					issuePlaceEdit.setEnabled(false);
				}
			}

			if (!FormatUtils.isNullOrEmpty(ocrResponse.getObject().getIssueDate())) {
				issueDateEdit.setText(ocrResponse.getObject().getIssueDate());
				issueDateEdit.setEnabled(false);
			}

			// Builds a one-entry document-type list from the constants matching documentTypeCode.
			// It goes through showDocumentTypes, so it passes the same CHOPHEP_CHON filter as
			// server data.
			LoaiGiayTo loaiGiayTo = null;
			switch (documentTypeCode) {
				case "CMND.CCCD":
					loaiGiayTo = new LoaiGiayTo();
					loaiGiayTo.setID(Constants.LoaiGiayTo.CMND.getId());
					loaiGiayTo.setNAME(Constants.LoaiGiayTo.CMND.getName());
					loaiGiayTo.setCHOPHEP_CHON(Constants.LoaiGiayTo.CMND.getChon());
					break;
				case "PASSPORT":
					loaiGiayTo = new LoaiGiayTo();
					loaiGiayTo.setID(Constants.LoaiGiayTo.HOCHIEU.getId());
					loaiGiayTo.setNAME(Constants.LoaiGiayTo.HOCHIEU.getName());
					loaiGiayTo.setCHOPHEP_CHON(Constants.LoaiGiayTo.HOCHIEU.getChon());
					break;
			}
			if (loaiGiayTo != null) {

				ArrayList<LoaiGiayTo> items = new ArrayList<>();
				items.add(loaiGiayTo);

				this.showDocumentTypes(items);
			}
		}

		// Listeners are attached only after the OCR pre-fill and initial document-type selection,
		// so those programmatic changes happen before any listener exists.
		provinceSpinner.setOnItemSelectedListener(new BirthProvinceSpinnerListener(this));
		relationshipSpinner.setOnItemSelectedListener(new ContactRelationSpinnerListener(this));
		documentTypeSpinner.setOnItemSelectedListener(new DocumentTypeListener(this));
		nationalitySpinner.setOnItemSelectedListener(new NationalityListener(this));
		ethnicSpinner.setOnItemSelectedListener(new EthnicityListener(this));
		occupationSpinner.setOnItemSelectedListener(new OccupationSelectedListener(this));


		if (canSubmit && showsIdDocument) {
			submitButton.setVisibility(View.VISIBLE);
		} else {
			submitButton.setVisibility(View.GONE);
		}


		// The three stored files map to the image views in the same shifted way onActivityResult
		// writes them: photoFile to frontPhotoImage, frontFile to backPhotoImage, backFile to
		// portraitPhotoImage. Each loaded slot hides its placeholder layout.
		if (patientDataHolder.getPhotoFile() != null) {

			// Caching is disabled on both disk and memory, so a file rewritten at the same path is
			// always shown fresh.
			Glide.with(context)
					.load(patientDataHolder.getPhotoFile())
					.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
					.skipMemoryCache(true)
					.into(frontPhotoImage);
			frontPhotoLayout.setVisibility(View.GONE);
		}

		if (patientDataHolder.getFrontFile() != null) {
			Glide.with(context)
					.load(patientDataHolder.getFrontFile())
					.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
					.skipMemoryCache(true)
					.into(backPhotoImage);
			backPhotoLayout.setVisibility(View.GONE);
		}

		if (patientDataHolder.getBackFile() != null) {
			Glide.with(context)
					.load(patientDataHolder.getBackFile())
					.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
					.skipMemoryCache(true)
					.into(portraitPhotoImage);
			portraitPhotoLayout.setVisibility(View.GONE);
		}


		if (!showsIdDocument) {

			documentNumberLabel.setText(R.string.so);
			idNumberEdit.setHint(R.string.so_giayto_hint);
			documentNumberLayout.setVisibility(View.GONE);
			documentDivider.setVisibility(View.GONE);
			issuePlaceLayout.setVisibility(View.GONE);
			backPhotoError.setText(R.string.noi_dung_khac);

			// Restores the params captured at the start of this method.
			rootLayout.setLayoutParams(originalLayoutParams);


			// Only this branch asks the holder for catalogs, so with showsIdDocument true the
			// spinners stay empty unless filled some other way.
			patientDataHolder.loadCatalog();
		}

		// Upper-cases text entered into the name field from this point on.
		fullNameEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

		if (isSelfPatient) {

			// The account's full name is written only when EnumHelper.isValidText accepts the
			// current field content.
			if (EnumHelper.isValidText(fullNameEdit)) {
				Account account = AccountManager.getInstance().getAccount();
				fullNameEdit.setText(account.getHoTen());
			}
		}
	}

	/**
	 * Both OCR sources must be assigned before onViewReady runs; they are read only there.
	 */
	public JsonInfoResponse ocrResponse;
	public String[] ocrFields = null;

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick leaves every slot unchanged.
		if (resultCode == Activity.RESULT_CANCELED && requestCode != IntentIntegrator.REQUEST_CODE) {
			return;
		}
		// A null result intent skips both the photo and the scanner handling.
		if (data != null) {

			switch (requestCode) {

				// an image was picked or captured for one of the photo slots
				case 10004:
				case 10005: {

					// The picker returns the image path under "ARG_PATH" and the slot under
					// "POSITON", spelled as in the code; a missing slot counts as slot 1.
					String path = data.getStringExtra("ARG_PATH");

					int position = data.getIntExtra("POSITON", 1);

					if (!TextUtils.isEmpty(path)) {
						// The bitmap is loaded at a 600 by 200 override size and saved to a new
						// file, so the holder keeps that copy rather than the picked original.
						Glide.with(this).asBitmap().load(path).apply(new com.bumptech.glide.request.RequestOptions().override(600, 200)).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
							@Override
							public final void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

								Bitmap bitmap = (Bitmap) resource;
								File createdFile = ImageFileUtils.createDefaultImageFile(context);
								ImageFileUtils.saveBitmap(bitmap, createdFile);
								// Slot mapping: 1 stores the BHYT file with no preview, 2 fills
								// frontPhotoImage and photoFile, 3 fills backPhotoImage and
								// frontFile, 4 fills portraitPhotoImage and backFile. Any other
								// number saves the file but assigns it nowhere.
								switch (position) {
									case 1:
										patientDataHolder.setBhytFile(createdFile);
										frontPhotoError.setError(null);

										break;
									case 2:

										frontPhotoImage.setImageBitmap(bitmap);
										patientDataHolder.setPhotoFile(createdFile);
										backPhotoError.setError(null);
										frontPhotoLayout.setVisibility(View.GONE);

										break;
									case 3:

										backPhotoImage.setImageBitmap(bitmap);
										patientDataHolder.setFrontFile(createdFile);
										backPhotoLayout.setVisibility(View.GONE);

										break;
									case 4:

										portraitPhotoImage.setImageBitmap(bitmap);
										patientDataHolder.setBackFile(createdFile);
										portraitPhotoError.setError(null);
										portraitPhotoLayout.setVisibility(View.GONE);

										break;

									default:
										break;
								}

							}

							@Override
							public final void onLoadCleared(Drawable placeholder) {

							}
						});
					}
				}
				break;

				// result of the barcode scanner; only cancellations are reported here
				case IntentIntegrator.REQUEST_CODE: {
					com.google.zxing.integration.android.IntentResult result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
					// Only results with no content are handled: a null original intent shows a
					// plain cancel toast, and a missing camera permission extra shows its own
					// message. A scanned value is not used here.
					if (result != null && result.getContents() == null) {
						Intent originalIntent = result.getOriginalIntent();
						if (originalIntent == null) {
							Toast.makeText(getContext(), "Cancelled", Toast.LENGTH_LONG).show();
						} else if (originalIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
							Toast.makeText(getContext(), "Cancelled due to missing camera permission", Toast.LENGTH_LONG).show();
						}
					}
				}
				break;
			}
		}

	}


	/**
	 * Recursively adds each view's left and top until the parent is root, giving the view's offset
	 * inside root's content. For example, a view at top 40 inside a layout at top 300 in the
	 * scroll view gives y = 340. The scroll container's own position is never added.
	 */
	public final void accumulateOffset(ViewGroup root, ViewParent currentViewGroup,
	                                   View currentView, Point currentOffset) {
		currentOffset.x += currentView.getLeft();
		currentOffset.y += currentView.getTop();
		if (currentViewGroup.equals(root)) {
			return; //break condition - we don't want to consider offset in parent scroll container
		}
		accumulateOffset(root, currentViewGroup.getParent(),
				(ViewGroup) currentViewGroup, currentOffset);
	}

	/**
	 * Scrolls vertically only, so the view's top edge lands at the top of the scroll view.
	 */
	public final void scrollToView(ScrollView scrollView, View view){
		Point childOffset = new Point();
		accumulateOffset(scrollView, view.getParent(), view, childOffset);
		scrollView.smoothScrollTo(0, childOffset.y);
	}



	@Override
	public final void showRelations(ArrayList<Catalog> items) {

		// A self patient ignores the incoming list and gets one fixed entry, selected at index 0
		// with that same text as tag.
		if (isSelfPatient) {

			Catalog catalog = new Catalog("Bản thân", "Bản thân", "");
			ArrayList<Catalog> items1 = new ArrayList<>();
			items1.add(catalog);
			relationshipItems.clear();
			this.relationshipAdapter.clear();
			this.relationshipItems.addAll(items1);
			this.relationshipAdapter.notifyDataSetChanged();
			this.relationshipSpinner.setItem(items1);
			this.relationshipSpinner.setSelection(0);
			this.relationshipSpinner.setTag("Bản thân");
		} else {
			this.relationshipItems.clear();
			this.relationshipAdapter.clear();
			this.relationshipItems.addAll(items);
			this.relationshipAdapter.notifyDataSetChanged();
			this.relationshipSpinner.setItem(items);
			// A saved relationship position of -1 leaves the spinner unselected. Any other value
			// must index into items, or items.get throws.
			if (patientDataHolder.getPatientParam().getPosition_quanhe() != -1) {
				this.relationshipSpinner.setSelection(patientDataHolder.getPatientParam().getPosition_quanhe());
				this.relationshipSpinner.setTag(items.get(patientDataHolder.getPatientParam().getPosition_quanhe()).getId());
			}
		}
	}

	@Override
	public final void showEthnicities(ArrayList<Catalog> items) {

		// Fills the occupation spinner and selects the saved occupation position. The list must be
		// non-empty and that position in range, since there is no size check here.
		this.occupationItems.clear();
		this.occupationAdapter.clear();
		this.occupationItems.addAll(items);
		this.occupationAdapter.notifyDataSetChanged();
		this.occupationSpinner.setItem(items);
		this.occupationSpinner.setSelection(patientDataHolder.getPatientParam().getPosition_nghenghiep());
		this.occupationSpinner.setTag(items.get(patientDataHolder.getPatientParam().getPosition_nghenghiep()).getId());
	}

	@Override
	public final void showDocumentTypes(ArrayList<LoaiGiayTo> items) {

		// Null or empty input leaves the spinner untouched.
		if (items != null && items.size() > 0) {

			ArrayList<Catalog> items1 = new ArrayList<>();

			for (LoaiGiayTo item : items) {
				// Only entries whose CHOPHEP_CHON is exactly "1" are kept. If none pass, items1 is
				// empty and the get below throws.
				if (Objects.equals(item.getCHOPHEP_CHON(), "1")) {
					Catalog catalog = new Catalog();
					catalog.setId(item.getID());
					catalog.setName(item.getNAME());
					items1.add(catalog);
				}
			}

			this.documentTypeItems.clear();
			this.documentTypeAdapter.clear();
			this.documentTypeItems.addAll(items1);
			this.documentTypeAdapter.notifyDataSetChanged();
			this.documentTypeSpinner.setItem(items1);
			// The saved document-type position indexes the filtered list, not the incoming one, so
			// filtering shifts what a stored index points to.
			this.documentTypeSpinner.setSelection(patientDataHolder.getPatientParam().getPosition_loaiGiayTo());
			this.documentTypeSpinner.setTag(items1.get(patientDataHolder.getPatientParam().getPosition_loaiGiayTo()).getId());
		}
	}

	@Override
	public final void showNationalities(ArrayList<QuocTich> items) {

		// The nationality code becomes the Catalog id and its name the label. The saved
		// nationality position must be within the converted list.
		if (items != null && items.size() > 0) {

			ArrayList<Catalog> items1 = new ArrayList<>();

			for (QuocTich item : items) {
				Catalog catalog = new Catalog();
				catalog.setId(item.getQuoctich());
				catalog.setName(item.getTenquoctich());
				items1.add(catalog);
			}
			this.nationalityItems.clear();
			this.nationalityAdapter.clear();
			this.nationalityItems.addAll(items1);
			this.nationalityAdapter.notifyDataSetChanged();
			this.nationalitySpinner.setItem(items1);
			this.nationalitySpinner.setSelection(patientDataHolder.getPatientParam().getPosition_quoctich());
			this.nationalitySpinner.setTag(items1.get(patientDataHolder.getPatientParam().getPosition_quoctich()).getId());
		}
	}

	@Override
	public final void showBirthProvinces(ArrayList<Province> items) {

		// Province id and name become Catalog id and label. The saved birth-province position must
		// be within the list or the get throws.
		if (items != null && items.size() > 0) {

			ArrayList<Catalog> items1 = new ArrayList<>();

			for (Province item : items) {
				Catalog catalog = new Catalog();
				catalog.setId(item.getTinhThanhId());
				catalog.setName(item.getTenTinh());
				items1.add(catalog);
			}
			this.provinceItems.clear();
			this.provinceAdapter.clear();
			this.provinceItems.addAll(items1);
			this.provinceAdapter.notifyDataSetChanged();
			this.provinceSpinner.setItem(items1);
			this.provinceSpinner.setSelection(patientDataHolder.getPatientParam().getPosition_tinhKS());
			this.provinceSpinner.setTag(items1.get(patientDataHolder.getPatientParam().getPosition_tinhKS()).getId());
		}
	}

	@Override
	public final void showOccupations(ArrayList<Catalog> items) {

		// Fills the ethnic spinner and selects the saved ethnicity position. The same non-empty,
		// in-range precondition applies as in the other show methods.
		this.ethnicItems.clear();
		this.ethnicAdapter.clear();
		this.ethnicItems.addAll(items);
		this.ethnicAdapter.notifyDataSetChanged();
		this.ethnicSpinner.setItem(items);
		this.ethnicSpinner.setSelection(patientDataHolder.getPatientParam().getPosition_dantoc());
		this.ethnicSpinner.setTag(items.get(patientDataHolder.getPatientParam().getPosition_dantoc()).getId());
	}

	@Override
	public final void onBackPressed() {
		// The dialog cannot be dismissed by tapping outside. The dismiss action gets no callback,
		// and the exit action goes through a CallbackDispatcher2 built with this fragment and id
		// 15.
		DialogUtils.showConfirmDialogNonCancelable(getContext(),
				"Cảnh báo",
				"Thông tin chưa được lưu, bạn có muốn thoát?",
				"Bỏ qua",
				null,
				"Thoát",
				new CallbackDispatcher2(this, 15)
		);
	}


}
