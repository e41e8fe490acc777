/*
 * Empty view contract; the presenter casts it to the identity fragment before use.
 */
package dorrinex;

public interface AttributesView {
}
