/*
 * First step of the consultation flow. The user types a search, chooses doctor mode or hospital
 * mode, and either opens the search results or starts a registration. The mode flags, adapters and
 * filtered lists live in the ConsultationFragment base. The four icons switch the modes, and the
 * search box filters the adapter for the active mode. The search button clears the presenter's
 * catalog and sends the text and the matching filtered list to the host activity. The add button
 * puts the same state into an intent for DangKyKhamBenhActivity_. As in CatalogListFragment, the
 * arguments are copied before the base onCreate, with this fragment's notifier temporarily
 * installed as ViewChangeNotifier.current.
 */
package app.consult;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.ViewChangeNotifier;
import app.views.ViewChangeListener;
import views.ViewFinder;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.BacSyTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkykhambenh.DangKyKhamBenhActivity_;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class ConsultStep0Fragment extends ConsultationFragment implements ViewFinder, ViewChangeListener {
    public final static int REQUEST_CODE_CONSULT = 0;
    /**
     * The root view exists only between onCreateView and onDestroyView. findView returns null
     * outside that window.
     */
    public View contentView;
    public final ViewChangeNotifier notifier = new ViewChangeNotifier(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swap in this fragment's notifier while the base class is created
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.current;
        ViewChangeNotifier.current = notifier;
        // Registers this fragment with ViewChangeNotifier while its own notifier is the current
        // one.
        ViewChangeNotifier.register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("flow")) {
                flow = arguments.getString("flow");
            }
            // The search text key here is "textSearchTuVan". This matches the extra that the add
            // button writes.
            if (arguments.containsKey("textSearchTuVan")) {
                searchText = arguments.getString("textSearchTuVan");
            }
            if (arguments.containsKey("listBacSyTuVan")) {
                doctors = (ArrayList) arguments.getSerializable("listBacSyTuVan");
            }
            if (arguments.containsKey("listBenhVienTuVan")) {
                hospitals = (ArrayList) arguments.getSerializable("listBenhVienTuVan");
            }
            // "isReloadData" is copied into the base field initialLoad.
            if (arguments.containsKey("isReloadData")) {
                initialLoad = arguments.getBoolean("isReloadData");
            }
        }
        // The base onCreate runs after flow, the search text, both lists and initialLoad are set.
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before onCreate.
        ViewChangeNotifier.current = previousNotifier;
    }

    public ConsultStep0Fragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        View view = contentView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public final void onViewsChanged(ViewFinder viewFinder) {
        searchInput = (MaterialEditText) viewFinder.findView(R.id.edtSearch);
        doctorRecycler = (RecyclerView) viewFinder.findView(R.id.rvDsBacSi);
        hospitalRecycler = (RecyclerView) viewFinder.findView(R.id.rvDsCSYT);
        doctorSearchIcon = (ImageView) viewFinder.findView(R.id.ivBS);
        hospitalSearchIcon = (ImageView) viewFinder.findView(R.id.ivUnBS);
        hospitalFilterIcon = (ImageView) viewFinder.findView(R.id.ivCSYT);
        doctorFilterIcon = (ImageView) viewFinder.findView(R.id.ivUnCSYT);
        // These three buttons are used only to attach listeners, so they are not kept as fields.
        // Each listener is set only if its view exists.
        View backButton = viewFinder.findView(R.id.btnQuayLui);
        View searchButton = viewFinder.findView(R.id.tvTimKiem);
        View addButton = viewFinder.findView(R.id.btnAdd);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back on this first step closes the whole consultation activity.
                    consultationActivity.finish();
                }
            });
        }
        if (searchButton != null) {
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resets the selection to an empty Catalog. AlnoMexFragment shows "Tất
                    // cả" for a catalog equal to new Catalog().
                    presenter.showCatalog(new Catalog());

                    // hospitalMode is checked first. If both modes are on, the hospital flow wins;
                    // if both are off, the click does nothing. For example, with hospitalMode on,
                    // the host receives "LUONG_TU_CO_SO_Y_TE", the typed text, filteredHospitals
                    // and an empty doctor list.
                    if (hospitalMode) {
                        consultationActivity.showSearchResults("LUONG_TU_CO_SO_Y_TE",
                                searchInput.getEditableText().toString(), filteredHospitals, new ArrayList<>());
                    } else {
                        if (doctorMode) {
                            consultationActivity.showSearchResults("LUONG_TU_BAC_SY",
                                    searchInput.getEditableText().toString(), new ArrayList<>(), filteredDoctors);
                        }
                    }
                }
            });
        }
        if (doctorSearchIcon != null) {
            doctorSearchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // doctorMode is cleared only while hospitalMode is on. With the matching check
                    // in the hospitalFilterIcon handler, these two handlers never turn both flags
                    // off.
                    if (hospitalMode) {
                        doctorSearchIcon.setVisibility(View.GONE);
                        hospitalSearchIcon.setVisibility(View.VISIBLE);
                        doctorMode = false;
                    }
                }
            });
        }
        if (hospitalSearchIcon != null) {
            hospitalSearchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The presenter's doctor search text is cleared before showDoctorTab runs.
                    presenter.onDoctorSearch("");
                    showDoctorTab();
                }
            });
        }
        if (hospitalFilterIcon != null) {
            hospitalFilterIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // hospitalMode is cleared only while doctorMode is on, so at least one mode
                    // stays set after this handler.
                    if (doctorMode) {
                        hospitalFilterIcon.setVisibility(View.GONE);
                        doctorFilterIcon.setVisibility(View.VISIBLE);
                        hospitalMode = false;
                    }
                }
            });
        }
        if (doctorFilterIcon != null) {
            doctorFilterIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The presenter's hospital search text is cleared before showHospitalTab runs.
                    presenter.onHospitalSearch("");
                    showHospitalTab();
                }
            });
        }
        if (addButton != null) {
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The registration gets a new HoSoCaNhan, and its id and name are copied into
                    // the DangKyKhamBenhParam and the "idBenhNhan" extra.
                    HoSoCaNhan hoSoCaNhan = new HoSoCaNhan();
                    DangKyKhamBenhParam dangKyKhamBenhParam = new DangKyKhamBenhParam(hoSoCaNhan.getIdBenhNhan(),
                            hoSoCaNhan.getHoTen());
                    Intent intent = new Intent(getActivity(), DangKyKhamBenhActivity_.class);
                    intent.putExtra("hoSoCaNhan", hoSoCaNhan);
                    intent.putExtra("fra", "DANGKY_KHAMBENH_FRAGMENT");
                    intent.putExtra("idBenhNhan", hoSoCaNhan.getIdBenhNhan());
                    intent.putExtra("dangKyKhamBenhParam", dangKyKhamBenhParam);
                    // Here doctorMode is checked first, unlike on the search button. With both
                    // modes on, the flow is "LUONG_TU_BAC_SY" and both filtered lists are sent.
                    intent.putExtra("flowTuVan", doctorMode ? "LUONG_TU_BAC_SY" : "LUONG_TU_CO_SO_Y_TE");
                    intent.putExtra("textSearchTuVan", searchInput.getEditableText().toString());
                    // Each list is sent only when its own mode is on. Otherwise an empty list of
                    // the same type is sent.
                    intent.putExtra("listBacSyTuVan", doctorMode ? filteredDoctors : new ArrayList<BacSyTuVan>());
                    intent.putExtra("listBenhVienTuVan",
                            hospitalMode ? filteredHospitals : new ArrayList<BenhVienTuVan>());
                    // The result returns to this fragment with request code 10026.
                    startActivityForResult(intent, 10026);
                }
            });
        }
        TextView edtSearch = (TextView) viewFinder.findView(R.id.edtSearch);
        if (edtSearch != null) {
            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    if (searchInput != null && searchInput.getEditableText() != null) {
                        // Only the adapter for the active mode is filtered, and doctorMode is
                        // checked first. When both modes are off, typing filters nothing.
                        if (doctorMode) {
                            doctorAdapter.filter(searchInput.getEditableText().toString());
                        } else {
                            if (hospitalMode) {
                                hospitalAdapter.filter(searchInput.getEditableText().toString());
                            }
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        // This runs after every field above is bound, so setupViews can use them.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view is used when it supplies one. fragment_kham_tu_van_step0 is
        // inflated only when that view is null.
        if ((contentView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            contentView = inflater.inflate(R.layout.fragment_kham_tu_van_step0, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Every view field bound in onViewsChanged is nulled here. That is why the text watcher
        // checks searchInput before using it.
        contentView = null;
        searchInput = null;
        doctorRecycler = null;
        hospitalRecycler = null;
        doctorSearchIcon = null;
        hospitalSearchIcon = null;
        hospitalFilterIcon = null;
        doctorFilterIcon = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands this fragment to the notifier once the view exists, so findView can resolve ids
        // from contentView.
        notifier.notifyViewChanged(this);
    }
}
