/*
 * Presenter contract for the attributes screen: load and save attributes, fill in addresses,
 * attach the view.
 */
package dorrinex;

import java.util.ArrayList;

public interface AttributesPresenter {
	void updateAttributes(ArrayList attributes);
	void attributesUser();
	void refresh();
	void showAddress(int addressType, String ward, String district, String state, String street);
	void attachView(AttributesView view);
}
