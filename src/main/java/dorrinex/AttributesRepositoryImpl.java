package dorrinex;

import com.briveren.egov.dorrinex.sdk.network.DorriNexService;

import data.province.ProvinceRepository;

import java.util.ArrayList;

import responses.ResponseUnwrapper;
import reactive.ApiSingle;

public final class AttributesRepositoryImpl implements AttributesRepository {

	public DorriNexService service;

	public ProvinceRepository scheduler;

	public AttributesRepositoryImpl(DorriNexService service, ProvinceRepository scheduler) {
		this.service = service;
		this.scheduler = scheduler;
	}

	@Override
	public ApiSingle updateAttributes(ArrayList attributes) {
		AttributesRequest attributesRequest = new AttributesRequest();
		// The raw list is assigned unchecked, so callers must pass DorriNexAttributes elements, the
		// request field's declared element type.
		attributesRequest.attributes = attributes;
		return ApiSingle.wrap(this.service.updateAttributes(attributesRequest).singleOrError());
	}

	@Override
	public ApiSingle getAttributes() {
		ApiSingle attributes = ApiSingle.wrap(this.service.attributesUser().singleOrError());
		// The fetched response goes through this unwrapper.
		ResponseUnwrapper unwrapper = new ResponseUnwrapper(3);
		return attributes.map(unwrapper);
	}
}
