/*
 * Source of the attributes calls; each one returns an ApiSingle for the presenter to subscribe to.
 */
package dorrinex;

import reactive.ApiSingle;

import java.util.ArrayList;

public interface AttributesRepository {
	ApiSingle updateAttributes(ArrayList attributes);
	ApiSingle getAttributes();
}
