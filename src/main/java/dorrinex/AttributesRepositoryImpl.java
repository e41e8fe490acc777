package dorrinex;

import com.briveren.egov.dorrinex.sdk.network.DorriNexService;

import data.province.ProvinceRepository;

import java.util.ArrayList;

import responses.ResponseUnwrapper;
import reactive.ApiSingle;
import singleops.AuthenticatorSingle;

public final class AttributesRepositoryImpl implements AttributesRepository {

	public DorriNexService service;

	public ProvinceRepository scheduler;

	public AttributesRepositoryImpl(DorriNexService service, ProvinceRepository scheduler) {
		this.service = service;
		this.scheduler = scheduler;
	}

	@Override
	public ApiSingle updateAttributes(ArrayList arrayList) {
		AttributesRequest attributesRequest = new AttributesRequest();
		// The raw list is assigned unchecked, so callers must pass DorriNexAttributes elements, the
		// request field's declared element type.
		attributesRequest.attributes = arrayList;
		return this.service.updateAttributes(attributesRequest);
	}

	@Override
	public AuthenticatorSingle getAttributes() {
		ApiSingle attributes = this.service.attributesUser();
		// The fetched response is wrapped together with this unwrapper in an AuthenticatorSingle.
		ResponseUnwrapper unwrapper = new ResponseUnwrapper(3);
		return new AuthenticatorSingle<>(attributes, unwrapper);
	}
}
