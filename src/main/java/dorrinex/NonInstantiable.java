/*
 * Its constructor throws NullPointerException through throw null, so no instance can be made.
 */
package dorrinex;

public final class NonInstantiable {

	public NonInstantiable() {
		throw null;
	}
}
