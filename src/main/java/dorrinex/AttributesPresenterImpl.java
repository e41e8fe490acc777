/*
 * Presenter for the personal-attributes screen. Its two network calls come from
 * AttributesRepository, run on ProviderRegistry.registry and report back on the main thread to
 * handlers built with this presenter. showAddress writes one address into the attached view, which
 * must be a DorriNexInforIndentifiFragment, under a key group chosen by addressType.
 */
package dorrinex;

import app.callbacks3.ActionHandler;
import app.callbacks3.CallbackDispatcher2;
import app.callbacks3.LocationPermissionCallback;
import app.callbacks3.TaskDispatcher3;
import app.kyc.registry.ProviderRegistry;
import app.observers.ConsumerObserver;

import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.DorriNexInforIndentifiFragment;

import data.province.ProvinceRepository;

import java.util.ArrayList;

import reactive.ApiSingle;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class AttributesPresenterImpl implements AttributesPresenter {
	/**
	 * Set only by attachView, and null until then.
	 */
	public AttributesView view;
	public AttributesRepository repository;
    /**
     * The ProvinceRepository that refresh writes to.
     */
    public ProvinceRepository scheduler;

	public AttributesPresenterImpl(AttributesRepository repository, ProvinceRepository scheduler) {
		this.repository = repository;
        this.scheduler = scheduler;
	}

	@Override
	public void updateAttributes(ArrayList attributes) {
		// The save result reaches ActionHandler on the main thread, and failures go to
		// LocationPermissionCallback.
		ApiSingle single = this.repository.updateAttributes(attributes)
				.subscribeOn(ProviderRegistry.registry)
				.observeOn(AndroidSchedulers.mainThread());

		ActionHandler successHandler = new ActionHandler(this, 4);
		LocationPermissionCallback errorHandler = new LocationPermissionCallback(this, 4);
		ConsumerObserver observer = new ConsumerObserver<>(successHandler, errorHandler);

		single.subscribe(observer);
	}

	@Override
	public void attributesUser() {
		// The repository unwraps the response before CallbackDispatcher2 receives it, and errors
		// go to TaskDispatcher3.
		ApiSingle single = this.repository.getAttributes()
				.subscribeOn(ProviderRegistry.registry)
				.observeOn(AndroidSchedulers.mainThread());

		CallbackDispatcher2 successHandler = new CallbackDispatcher2(this, 5);
		TaskDispatcher3 errorHandler = new TaskDispatcher3(this, 6);
		ConsumerObserver observer = new ConsumerObserver<>(successHandler, errorHandler);

		single.subscribe(observer);
	}

	@Override
	public void refresh() {
		// Makes no network call; it only passes a new empty list to saveProvinces.
		this.scheduler.saveProvinces(new ArrayList<>());
	}

	@Override
	public void showAddress(int addressType, String ward, String district, String state, String street) {
		// Every branch joins the parts as "street, ward, district, state" and leaves out the
		// street and its comma when street is null or empty. For example, "5 Main St", "W1", "D1",
		// "S" gives "5 Main St, W1, D1, S", and an empty street gives "W1, D1, S".
		if (addressType == 1) {
			DorriNexInforIndentifiFragment view = (DorriNexInforIndentifiFragment) this.view;
			StringBuilder address = new StringBuilder();
			if (street != null && !street.isEmpty()) address.append(street).append(", ");
			address.append(ward).append(", ").append(district).append(", ").append(state);
			// Type 1 fills the birthPlace group with the joined text plus each part under its own
			// key; the street key is written even when it is empty.
			view.setAttributeValue("birthPlace", address.toString());
			view.setAttributeValue("wardBirthPlace", ward);
			view.setAttributeValue("districtBirthPlace", district);
			view.setAttributeValue("stateBirthPlace", state);
			view.setAttributeValue("streetBirthPlace", street);
			// The adapter is notified only after all five keys are set, so the list redraws once.
			view.adapter.notifyDataSetChanged();
		} else if (addressType == 2) {
			// Type 2 fills the homeTown group in the same way.
			DorriNexInforIndentifiFragment view = (DorriNexInforIndentifiFragment) this.view;
			StringBuilder address = new StringBuilder();
			if (street != null && !street.isEmpty()) address.append(street).append(", ");
			address.append(ward).append(", ").append(district).append(", ").append(state);
			view.setAttributeValue("homeTown", address.toString());
			view.setAttributeValue("wardHomeTown", ward);
			view.setAttributeValue("districtHomeTown", district);
			view.setAttributeValue("stateHomeTown", state);
			view.setAttributeValue("streetHomeTown", street);
			view.adapter.notifyDataSetChanged();
		} else if (addressType == 3) {
			// Type 3 fills permanentAddress, building the same text with plain concatenation.
			DorriNexInforIndentifiFragment view = (DorriNexInforIndentifiFragment) this.view;
			String address;
			if (street != null && !street.isEmpty()) address = street + ", " + ward + ", " + district + ", " + state;
			else address = ward + ", " + district + ", " + state;
			view.setAttributeValue("permanentAddress", address);
			view.setAttributeValue("wardPermanentAddress", ward);
			view.setAttributeValue("districtPermanentAddress", district);
			view.setAttributeValue("statePermanentAddress", state);
			view.setAttributeValue("streetPermanentAddress", street);
			view.adapter.notifyDataSetChanged();
		} else {
			// Any other addressType, including 0 or a negative value, fills the currentAddress
			// group.
			DorriNexInforIndentifiFragment view = (DorriNexInforIndentifiFragment) this.view;
			StringBuilder address = new StringBuilder();
			if (street != null && !street.isEmpty()) address.append(street).append(", ");
			address.append(ward).append(", ").append(district).append(", ").append(state);
			view.setAttributeValue("currentAddress", address.toString());
			view.setAttributeValue("wardCurrentAddress", ward);
			view.setAttributeValue("districtCurrentAddress", district);
			view.setAttributeValue("stateCurrentAddress", state);
			view.setAttributeValue("streetCurrentAddress", street);
			view.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void attachView(AttributesView view) {
		this.view = view;
	}
}
