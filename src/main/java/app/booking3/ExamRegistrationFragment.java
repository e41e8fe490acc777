/*
 * Exam-registration form screen. Its views are looked up in the inflated root and wired to click
 * and text listeners. The submit path checks the chosen date and time, may handle pending
 * attachments, and enforces a minimum lead time before opening payment. onCreate swaps the store's
 * static current instance, onViewCreated notifies this fragment's store, and onDestroyView drops
 * every view reference.
 */
package app.booking3;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.booking.EditTextUtils;
import app.drm.DrmHelper;
import app.dialog2.FormatUtils;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;
import com.briveren.it3.ralvaza.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class ExamRegistrationFragment extends AppointmentFormFragment implements ViewFinder, ViewBinder {
	public static final int CODE;

	public View rootView;

	/**
	 * Per-fragment AccountStore. onCreate briefly installs it as the static current instance, and
	 * onViewCreated calls its notifyListeners.
	 */
	public final AccountStore injector = new AccountStore(7);

	static {
		CODE = 0;
	}

	public ExamRegistrationFragment() {
		new HashMap<>();
	}

	@Override
	public final void onCreate(Bundle state) {
		// Install this fragment's notifier while the superclass runs onCreate, then restore the previous one.
		AccountStore injector = this.injector;
		// The previous instance is saved and restored, so other fragments see no change in the
		// static instance after this onCreate.
		AccountStore prev = AccountStore.currentInstance;
		AccountStore.currentInstance = injector;
		AccountStore.addListener(this);
		super.onCreate(state);
		AccountStore.currentInstance = prev;
	}

	@Override
	public final <T extends View> T findView(int id) {
		// rootView is null before onCreateView and after onDestroyView, so lookups made then
		// return null instead of throwing.
		View root = rootView;
		if (root == null) {
			return null;
		}
		return (T) root.findViewById(id);
	}

	@Override
	public final void bindViews(ViewFinder views) {
		patientName = views.findView(R.id.tvTenBenhNhan);
		hospitalName = views.findView(R.id.tvTenBenhVien);
		timeInput = views.findView(R.id.edtNgayDangKy);
		noteInput = views.findView(R.id.edtNoiDungKham);
		titleLabel = views.findView(R.id.tvSoLuongCharNoiDung);
		roomInput = views.findView(R.id.edtPhongKham);
		serviceInput = views.findView(R.id.edtYeuCauKham);
		doctorInput = views.findView(R.id.edtBacSi);
		scrollView = views.findView(R.id.scThongTin);
		submitButton = views.findView(R.id.btnLuu);
		clearDoctorIcon = views.findView(R.id.ivBacSi);
		clearServiceIcon = views.findView(R.id.ivYeuCauKham);
		clearRoomIcon = views.findView(R.id.ivPhongKham);
		imageGrid = views.findView(R.id.gridAnhDinhKem);
		doctorLabel = views.findView(R.id.tvBacSi);
		doctorLayout = views.findView(R.id.rlBacSi);

		// The book and back buttons are only local lookups and are not kept in fields, so
		// onDestroyView has nothing to clear for them.
		View btnBook = views.findView(R.id.imgDangKy);
		View btnBack = views.findView(R.id.ivBack);

		if (btnBook != null) {
			btnBook.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ExamRegistrationFragment.this.continueBooking();
				}
			});
		}

		View btnSubmit = this.submitButton;
		if (btnSubmit != null) {
			btnSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ExamRegistrationFragment ref = ExamRegistrationFragment.this;
					// The selection checks run before any date check; if they fail, nothing else
					// is checked.
					if (!ref.validateSelections()) {
						return;
					}

					String raw = EditTextUtils.getText(ref.timeInput);
					if (FormatUtils.isNullOrEmpty(raw)) {
						ref.scrollView.smoothScrollTo(0, ref.timeInput.getTop());
						ref.timeInput.setError("Vui lòng chọn ngày đăng ký");
						return;
					}
					Date parsedTime;
					Date now;
					try {
						// Today is formatted and parsed back through the same dateFormat so both
						// dates have the pattern's precision. A same-day entry then compares equal
						// rather than earlier.
						parsedTime = ref.dateFormat.parse(raw);
						Date today = new Date();
						String todayStr = ref.dateFormat.format(today);
						now = ref.dateFormat.parse(todayStr);
					} catch (ParseException ex) {
						ex.printStackTrace();
						return;
					}

					if (parsedTime != null && parsedTime.before(now)) {
						ref.timeInput.setError(ref.getResources().getString(R.string.ngaydangky_khong_nho_hon_ngay_hientai));
						ref.scrollView.smoothScrollTo(0, ref.timeInput.getTop());
						return;
					}

					ref.timeInput.setError(null);

					// With attachments present and required, the handler shows a loader, clears
					// the attachments and returns, so openPaymentScreen is not reached in this
					// click.
					if (ref.viewModel.getAttachments().size() > 0 && ref.viewModel.isAttachmentRequired()) {
						ref.showLoader2(null, "đang tải ảnh...");
						ref.viewModel.clearAttachments();
						return;
					}

					String raw2 = EditTextUtils.getText(ref.timeInput);
					boolean ok = false;

					if (!FormatUtils.isNullOrEmpty(raw2)) {
						// Any text containing an uppercase "Y" is rejected as badly formatted
						// before any parsing.
						if (raw2.contains("Y")) {
							ref.timeInput.setError("Ngày đăng ký chưa đúng định dạng");
							ref.scrollView.smoothScrollTo(0, ref.timeInput.getTop());
						} else {
							Calendar cal = Calendar.getInstance();
							// bookingDistance is parsed as a count of minutes added to the current
							// time. A non-numeric value throws NumberFormatException here.
							cal.add(Calendar.MINUTE, Integer.parseInt(ref.bookingDistance));
							Date target = cal.getTime();

							Date inputDate;
							Date limitDate;
							Date now2;
							Date parsedLimit;

							try {
								inputDate = ref.dateFormat.parse(raw2);
								// The same field text is parsed twice: with dateFormat for the day
								// check and with dateTimeFormat for the lead-time check.
								limitDate = ref.dateTimeFormat.parse(ref.timeInput.getEditableText().toString());

								Date nowTime = new Date();
								String nowStr = ref.dateFormat.format(nowTime);
								now2 = ref.dateFormat.parse(nowStr);

								String targetStr = ref.dateTimeFormat.format(target);
								parsedLimit = ref.dateTimeFormat.parse(targetStr);
							} catch (ParseException ex) {
								ex.printStackTrace();
								return;
							}

							if (now2 != null && now2.after(inputDate)) {
								ref.timeInput.setError(ref.getResources().getString(R.string.ngaydangky_khong_nho_hon_ngay_hientai));
								ref.scrollView.smoothScrollTo(0, ref.timeInput.getTop());
							} else if (parsedLimit != null
									&& ref.blockCsytFlag.equals("0")
									&& parsedLimit.after(limitDate)) {
								Toast.makeText(ref.context,
										ref.getResources().getString(R.string.thoigian_dangky_lonhon_30phut, ref.bookingDistance),
										Toast.LENGTH_LONG).show();
							} else {
								ok = true;
							}
						}
					} else {
						ref.scrollView.smoothScrollTo(0, ref.timeInput.getTop());
					}

					// Payment opens only when every check above passed; each failure leaves the
					// error or toast shown and does not open payment.
					if (ok) {
						ref.openPaymentScreen();
					}
				}
			});
		}

		View clearServiceBtn = this.clearServiceIcon;
		if (clearServiceBtn != null) {
			clearServiceBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ExamRegistrationFragment ref = ExamRegistrationFragment.this;
					// Each clear icon works as a toggle. A filled field is emptied, its two
					// offline parameters are reset to "", and the icon goes back to the arrow; an
					// empty field asks the activity to open screen type 4.
					if (!DrmHelper.isTextEmpty(ref.serviceInput)) {
						ref.serviceInput.setText(null);
						ref.viewModel.getOfflineParam().setMaYeuCauKham("");
						ref.viewModel.getOfflineParam().setYeuCauKham("");
						ref.clearServiceIcon.setImageResource(R.drawable.ic_arrow_down);
					} else {
						((RegisterExamActivity) ref.activity).openScreenByType(4);
					}
				}
			});
		}

		View clearRoomBtn = this.clearRoomIcon;
		if (clearRoomBtn != null) {
			clearRoomBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ExamRegistrationFragment ref = ExamRegistrationFragment.this;
					if (!DrmHelper.isTextEmpty(ref.roomInput)) {
						ref.roomInput.setText(null);
						ref.viewModel.getOfflineParam().setIdPhongKham("");
						ref.viewModel.getOfflineParam().setTenPhongKham("");
						ref.clearRoomIcon.setImageResource(R.drawable.ic_arrow_down);
					} else {
						((RegisterExamActivity) ref.activity).openScreenByType(5);
					}
				}
			});
		}

		View clearDoctorBtn = this.clearDoctorIcon;
		if (clearDoctorBtn != null) {
			clearDoctorBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ExamRegistrationFragment ref = ExamRegistrationFragment.this;
					if (!DrmHelper.isTextEmpty(ref.doctorInput)) {
						ref.doctorInput.setText(null);
						ref.viewModel.getOfflineParam().setIdBacSy("");
						ref.viewModel.getOfflineParam().setTenBacSy("");
						ref.clearDoctorIcon.setImageResource(R.drawable.ic_arrow_down);
					} else {
						((RegisterExamActivity) ref.activity).openScreenByType(6);
					}
				}
			});
		}

		if (btnBack != null) {
			btnBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ExamRegistrationFragment.this.activity.finish();
				}
			});
		}

		TextView noteInputView = views.findView(R.id.edtNoiDungKham);
		if (noteInputView != null) {
			noteInputView.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public final void afterTextChanged(Editable s) {
					ExamRegistrationFragment ref = ExamRegistrationFragment.this;
					int len = String.valueOf(ref.noteInput.getText()).length();
					// Shows the current note length against the limit text from resources, as in
					// "12/<max>", after every edit.
					ref.titleLabel.setText(len + "/" + ref.context.getResources().getString(R.string.kb_soluong_max_kytu_noidung));
				}
			});
		}

		TextView dateInputView = views.findView(R.id.edtNgayDangKy);
		if (dateInputView != null) {
			dateInputView.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public final void afterTextChanged(Editable s) {
					ExamRegistrationFragment ref = ExamRegistrationFragment.this;
					String newText = String.valueOf(ref.timeInput.getText()).trim();
					// Turns "dd/MM/yyyy HH:mm" input into "yyyy-MM-dd HH:mm" for the offline
					// parameter. Input that does not convert leaves the previously stored value in
					// place.
					String formatted = FormatUtils.convertDateFormat("dd/MM/yyyy HH:mm", "yyyy-MM-dd HH:mm", newText);
					if (!FormatUtils.isNullOrEmpty(formatted)) {
						ref.viewModel.getOfflineParam().setThoiGianDeNghi(formatted);
					}
				}
			});
		}

		// Called last, after every listener is attached.
		this.setupViews();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A view from the superclass takes priority; the layout is inflated here only when the
		// superclass returns null.
		View root = super.onCreateView(inflater, container, savedInstanceState);
		if (root == null) {
			this.rootView = inflater.inflate(R.layout.fragment_dang_ky_kham_bn_his, container, false);
		} else {
			this.rootView = root;
		}
		return this.rootView;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Every view field is nulled so the fragment does not hold the destroyed view hierarchy,
		// and findView returns null until the next onCreateView.
		this.rootView = null;
		this.patientName = null;
		this.hospitalName = null;
		this.timeInput = null;
		this.noteInput = null;
		this.titleLabel = null;
		this.roomInput = null;
		this.serviceInput = null;
		this.doctorInput = null;
		this.scrollView = null;
		this.submitButton = null;
		this.clearDoctorIcon = null;
		this.clearServiceIcon = null;
		this.clearRoomIcon = null;
		this.imageGrid = null;
		this.doctorLabel = null;
		this.doctorLayout = null;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Notification runs only after the superclass's onViewCreated, so the view exists when
		// listeners react.
		injector.notifyListeners(this);
	}
}
