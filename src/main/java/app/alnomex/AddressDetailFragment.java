/*
 * Drives the detailed address step of a profile form. onCreate copies the fragment arguments into
 * fields, and onCreateView supplies the layout. bindViews wires the province, district, ward and
 * street fields. Tapping province, district or ward asks the hosting AddHoSoActivity to open a
 * picker through openAddHoSo, passing along the labels, flags, title, addParam, profile and isEdit
 * it received. The district and ward pickers are held back behind a check on the province field.
 * Save requires province and ward, writes the street text into profile and pops the back stack.
 * onDestroyView drops every view reference, so views are reached only while a view exists.
 */
package app.alnomex;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.HashMap;

import compat.PermissionChecker;
import app.dialog2.FormatUtils;
import app.lottie.EnumHelper;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

/**
 * Form địa chỉ chi tiết (tỉnh/huyện/xã và số nhà).
 */
@SuppressLint("NonConstantResourceId")
public final class AddressDetailFragment extends AddressFormFragment implements ViewFinder, ViewBinder {
  /**
   * These flags start as false and are replaced in onCreate only when the matching argument key is
   * present. They are passed unchanged to every openAddHoSo call.
   */
  public Boolean isEdit = false;
  public Boolean isChonBenhNhanContinue = false;
  public Boolean isKhamOnline = false;
  public Boolean khamCovid = false;

  /**
   * Becomes AccountStore.currentInstance only while super.onCreate runs. It is notified with this
   * fragment once the view has been created.
   */
  public final AccountStore viewBinder = new AccountStore(7);
  public View rootView;

  public static final int DEFAULT_TYPE = 0;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The current instance is saved here and restored after super.onCreate, so viewBinder is
    // current only for that call and the swap does not outlast it.
    AccountStore previous = AccountStore.currentInstance;
    AccountStore.currentInstance = viewBinder;
    AccountStore.addListener(this);
    // Arguments are read before super.onCreate, so the inherited fields profile, addParam,
    // addressType, labels and title are already set when it runs. A missing key leaves the field's
    // existing value.
    Bundle b = getArguments();
    if (b != null) {
      if (b.containsKey("infoHSCN")) {
        HoSoCaNhan infoHSCN = (HoSoCaNhan) b.getSerializable("infoHSCN");
      }
      if (b.containsKey("hoSoCaNhanParam")) {
        profile = (HoSoCaNhan) b.getSerializable("hoSoCaNhanParam");
      }
      if (b.containsKey("addPatientParam")) {
        addParam = (AddPatientParam) b.getSerializable("addPatientParam");
      }
      if (b.containsKey("isEdit")) {
        this.isEdit = (Boolean) b.getSerializable("isEdit");
      }
      // addressType chooses every branch below. The value 10 selects picker codes 4, 5 and 6 and
      // the setDiaChiThuongTru setter. Any other value selects codes 7, 8 and 9 and setSoNha.
      if (b.containsKey("type")) {
        addressType = b.getInt("type");
      }
      if (b.containsKey("infoBHYT")) {
        this.labels = b.getStringArray("infoBHYT");
      }
      if (b.containsKey("isChonBenhNhanContinue")) {
        this.isChonBenhNhanContinue = (Boolean) b.getSerializable("isChonBenhNhanContinue");
      }
      if (b.containsKey("isKhamOnline")) {
        this.isKhamOnline = (Boolean) b.getSerializable("isKhamOnline");
      }
      if (b.containsKey("khamCovid")) {
        this.khamCovid = (Boolean) b.getSerializable("khamCovid");
      }
      if (b.containsKey("flow")) {
        this.title = b.getString("flow");
      }
      if (b.containsKey("loaiHoSo")) {
        String mLoaiHoSo = b.getString("loaiHoSo");
      }
    }
    super.onCreate(savedInstanceState);
    AccountStore.currentInstance = previous;
  }

  public AddressDetailFragment() {
    new HashMap<>();
  }

  /**
   * Looks views up in rootView only, so it returns null before onCreateView and after
   * onDestroyView.
   */
  @Override
  public final <T extends View> T findViewById(int id) {
    return rootView == null ? null : rootView.findViewById(id);
  }

  /**
   * Every view comes from the given finder and is null if the layout lacks that id. Listeners are
   * attached only to views that were found, but the handlers also touch the province, district and
   * ward fields, so all three must be present.
   */
  @Override
  public final void bindViews(ViewFinder finder) {
    provinceEdit = finder.findViewById(R.id.edtTinhThuongTru);
    districtEdit = finder.findViewById(R.id.edtHuyenThuongTru);
    wardEdit = finder.findViewById(R.id.edtXaThuongTru);
    addressEdit = finder.findViewById(R.id.edtDiaChiThuongTru);
    addressLayout = finder.findViewById(R.id.llQuanHuyen);
    View btnBackDisease = finder.findViewById(R.id.ivBackThemHoSo);
    View btnSave = finder.findViewById(R.id.btnLuuDiaChiCuThe);
    // The back arrow does not pop the stack itself; it hands off to applyAddressSelection from the
    // parent class.
    if (null != btnBackDisease) {
      btnBackDisease.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          AddressDetailFragment.this.applyAddressSelection();
        }
      });
    }
    if (null != provinceEdit) {
      provinceEdit.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          // All three errors are cleared before the picker opens, so old messages are gone when
          // the form comes back. For example, addressType 10 opens code 4 and any other type opens
          // code 7.
          if (getActivity() != null) {
            provinceEdit.setError(null);
            districtEdit.setError(null);
            wardEdit.setError(null);
            if (addressType == 10) {
              ((AddHoSoActivity) getActivity()).openAddHoSo(4, labels, isChonBenhNhanContinue, isKhamOnline, khamCovid, title, addParam, profile, isEdit);
            } else {
              ((AddHoSoActivity) getActivity()).openAddHoSo(7, labels, isChonBenhNhanContinue, isKhamOnline, khamCovid, title, addParam, profile, isEdit);
            }
          }
        }
      });
    }
    if (null != districtEdit) {
      districtEdit.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          // When EnumHelper.isValidText returns true for the province field, the district picker
          // does not open. The province field gets its error text and an orange underline instead.
          if (EnumHelper.isValidText(provinceEdit)) {
            provinceEdit.setError(getString(R.string.chua_chon_tinh_thanhpho));
            provinceEdit.setUnderlineColor(PermissionChecker.ColorResolver.resolve(context,
                R.color.oranges));
          } else {
            if (getActivity() != null) {
              provinceEdit.setError(null);
              districtEdit.setError(null);
              wardEdit.setError(null);
              if (addressType == 10) {
                ((AddHoSoActivity) getActivity()).openAddHoSo(5, labels, isChonBenhNhanContinue, isKhamOnline, khamCovid, title, addParam, profile, isEdit);
              } else {
                ((AddHoSoActivity) getActivity()).openAddHoSo(8, labels, isChonBenhNhanContinue, isKhamOnline, khamCovid, title, addParam, profile, isEdit);
              }
            }
          }
        }
      });
    }
    if (null != wardEdit) {
      wardEdit.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          // This is the same guard as for district. It tests the province field, not the district
          // field, before the ward picker can open.
          if (EnumHelper.isValidText(provinceEdit)) {
            provinceEdit.setError(getString(R.string.chua_chon_tinh_thanhpho));
            provinceEdit.setUnderlineColor(PermissionChecker.ColorResolver.resolve(context,
                R.color.oranges));
          } else {
            if (getActivity() != null) {
              provinceEdit.setError(null);
              districtEdit.setError(null);
              wardEdit.setError(null);
              if (addressType == 10) {
                ((AddHoSoActivity) getActivity()).openAddHoSo(6, labels, isChonBenhNhanContinue, isKhamOnline, khamCovid, title, addParam, profile, isEdit);
              } else {
                ((AddHoSoActivity) getActivity()).openAddHoSo(9, labels, isChonBenhNhanContinue, isKhamOnline, khamCovid, title, addParam, profile, isEdit);
              }
            }
          }
        }
      });
    }
    if (null != btnSave) {
      btnSave.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          // Only province and ward are required here. The district and street texts are not
          // checked, so an empty street still saves.
          if (getActivity() != null) {
            String sDistrict = districtEdit.getEditableText().toString();
            String sProvince = provinceEdit.getEditableText().toString();
            String sWard = wardEdit.getEditableText().toString();
            boolean isProvinceValid = !FormatUtils.isNullOrEmpty(sProvince) ? true : false;
            boolean isWardValid = !FormatUtils.isNullOrEmpty(sWard) ? true : false;
            // Both checks run even after the first one fails, so both errors can show together.
            // For example, an empty province and an empty ward mark both fields and leave isValid
            // false.
            boolean isValid = true;
            if (isProvinceValid) {
              provinceEdit.setError(null);
            } else {
              isValid = false;
              provinceEdit.setError(getString(R.string.chua_chon_tinh_thanhpho));
              provinceEdit.setUnderlineColor(PermissionChecker.ColorResolver.resolve(context, R.color.oranges));
            }
            if (isWardValid) {
              wardEdit.setError(null);
            } else {
              isValid = false;
              wardEdit.setError(getString(R.string.chua_chon_xa_phuong));
              wardEdit.setUnderlineColor(PermissionChecker.ColorResolver.resolve(context, R.color.oranges));
            }
            // On success only the street text goes into profile, into the field chosen by
            // addressType, and the fragment then removes itself with popBackStack. Province,
            // district and ward are not written in this method.
            if (isValid) {
              if (addressType == 10) {
                profile.setDiaChiThuongTru(addressEdit.getEditableText().toString());
              } else {
                profile.setSoNha(addressEdit.getEditableText().toString());
              }
              getActivity().getSupportFragmentManager().popBackStack();
            }
          }
        }
      });
    }
    // setupViews runs only after all listeners are attached.
    setupViews();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The parent's view is used when it returns one. Otherwise this layout is inflated without
    // being attached to the container, and the fragment manager adds it.
    View result = super.onCreateView(inflater, container, savedInstanceState);
    if (result == null) {
      rootView = inflater.inflate(R.layout.fragment_themhoso_diachi_chitiet, container, false);
    } else {
      rootView = result;
    }
    return rootView;
  }

  @Override
  public final void onDestroyView() {
    // References are dropped after super.onDestroyView so the old view tree is not held. From then
    // on findViewById returns null until a new view exists.
    super.onDestroyView();
    this.rootView = null;
    provinceEdit = null;
    districtEdit = null;
    wardEdit = null;
    addressEdit = null;
    addressLayout = null;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Notifies viewBinder's listeners with this fragment once rootView is set, the first point at
    // which lookups through findViewById can succeed.
    viewBinder.notifyListeners(this);
  }
}
