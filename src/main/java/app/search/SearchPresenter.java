/*
 * Search presenter: SearchFragment calls start2 behind its loader, and SearchActivity calls
 * dispose on destroy.
 */
package app.search;

import app.base.Startable;

public interface SearchPresenter extends Startable {
    void start2();

    void dispose();

    void loadHospitals(String provinceCode);
}
