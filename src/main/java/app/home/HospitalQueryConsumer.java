/*
 * Handles the featured-facility query. Kind 0 takes the response and, when its error code is 0,
 * maps the result's tree-map entries into CSYTNoiBat objects for the view. Any other kind handles
 * failure by printing it and showing a network error while an account is linked.
 */
package app.home;

import com.briveren.it3.ralvaza.data.model.GsonQLHKUtils;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.home.CSYTNoiBat;

import java.util.ArrayList;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class HospitalQueryConsumer implements ThrowingConsumer
{
    public final PatientPresenter owner;
    public final int kind;

    public HospitalQueryConsumer(PatientPresenter owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object res)
    {
        switch (kind)
        {
            case 0:
            {
                PatientPresenter presenter = owner;
                BaseResponseQLHK response = (BaseResponseQLHK) res;

                ArrayList hospitals;
                PatientView view;
                // intValue unboxes the code, so a response without an error code throws
                // NullPointerException here. A nonzero code still reaches the view, but with null,
                // so showFeaturedFacilities has to accept null.
                if (response.getErrorCode().intValue() == 0)
                {
                    hospitals = GsonQLHKUtils.mapListFromLinkedTreeMap(response.getResult(), CSYTNoiBat.class);
                    view = presenter.view;
                }
                else
                {
                    view = presenter.view;
                    hospitals = null;
                }

                // Reached on both branches, and without the linked-account check the error branch
                // uses.
                view.showFeaturedFacilities(hospitals);
                return;
            }
            default:
            {
                Throwable it = (Throwable) res;
                PatientPresenter presenter = owner;

                it.printStackTrace();
                if (presenter.view.isAccountLinked())
                {
                    presenter.view.showNetworkFailure(ApiErrors.getNetworkError(it));
                }

                return;
            }
        }
    }
}
