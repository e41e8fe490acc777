/*
 * Empty marker type for views attached to a ProvincePresenter.
 */
package data.province;

public interface ProvinceView { }
