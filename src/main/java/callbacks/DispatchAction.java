/*
 * Acts as both a function and a consumer in the contact form's request chains. The behaviour
 * depends on which interface is called, not on kind. apply treats target as the update parameter,
 * and accept treats it as the presenter and fills the province list. The static fill and fail are
 * shared with ResultAction, ErrorAction and FailureAction. Each reaches the form through the
 * presenter's view, cast to ContactInfoFormFragment, and stops its loader first.
 */
package callbacks;

import android.widget.ArrayAdapter;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.District;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTLienLacParam;
import com.briveren.it3.ralvaza.data.service.PatientService;

import java.util.ArrayList;
import java.util.List;

import app.contactinfo.ContactInfoFormFragment;
import app.contactinfo.ContactUpdatePresenterImpl;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;

/**
 * Steps of the contact form's requests; kind 8 sends the contact update (target is the param),
 * kind 29 fills the province spinner (target is the presenter).
 */
public final class DispatchAction implements ThrowingFunction, ThrowingConsumer {
    public final Object target;
    public final int kind;

    public DispatchAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object service) {
        // Here target must be a CapNhatTTLienLacParam; a presenter target would fail the cast.
        return ((PatientService) service).capNhatTTLienLac((CapNhatTTLienLacParam) target);
    }

    @Override
    public void accept(Object result) {
        // Index 1 selects the province list and adapter.
        fill((ContactUpdatePresenterImpl) target, result, 1);
    }

    /**
     * Puts a catalog reply into the form's list: 0 relations, 1 provinces, 2 wards (the districts
     * of the chosen province); Province and District items become Catalogs.
     */
    public static void fill(ContactUpdatePresenterImpl presenter, Object result, int which) {
        ContactInfoFormFragment fragment = (ContactInfoFormFragment) presenter.view;
        // The loader stops before any parsing, so it also stops for an empty or null reply.
        fragment.setLoading(false);
        // Unwrapping goes from BaseResponse to its object, then from ListResponse to its data, and
        // otherwise uses a plain List. For example, a BaseResponse holding a ListResponse of
        // Province yields that Province list.
        if (result instanceof BaseResponse) {
            result = ((BaseResponse) result).getObject();
        }
        List<?> items = result instanceof ListResponse ? ((ListResponse) result).getData() : (List<?>) result;
        // The list and the adapter are picked by the same index; any value other than 0 or 1 goes
        // to the wards.
        ArrayList<Catalog> list = which == 0 ? fragment.relationList : which == 1 ? fragment.provinceList : fragment.wardList;
        ArrayAdapter<Catalog> adapter = which == 0 ? fragment.relationAdapter : which == 1 ? fragment.provinceAdapter : fragment.wardAdapter;
        // Clearing first makes each reply replace the list rather than add to it. Null items leave
        // the list empty, and the adapter is still notified.
        list.clear();
        if (items != null) {
            for (Object item : items) {
                if (item instanceof Province) {
                    // Provinces and districts become Catalogs of id and name, with "" as the third
                    // value.
                    list.add(new Catalog(((Province) item).getTinhThanhId(), ((Province) item).getTenTinh(), ""));
                } else if (item instanceof District) {
                    list.add(new Catalog(((District) item).getMaQuan(), ((District) item).getTenQuanHuyen(), ""));
                } else {
                    // Any other item must already be a Catalog, or this cast throws.
                    list.add((Catalog) item);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A failed request of the contact form: the loader stops and the error is shown.
     */
    public static void fail(ContactUpdatePresenterImpl presenter, Object error) {
        ((Throwable) error).printStackTrace();
        // ApiErrors maps the throwable to the NetworkError that the form then shows.
        Constants.NetworkError networkError = ApiErrors.getNetworkError((Throwable) error);
        ContactInfoFormFragment fragment = (ContactInfoFormFragment) presenter.view;
        fragment.setLoading(false);
        fragment.handleNetworkError2(networkError, false);
    }
}
