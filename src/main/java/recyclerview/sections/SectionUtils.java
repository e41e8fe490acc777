/*
 * Final class with no members, so it provides no behavior.
 */
package recyclerview.sections;

public final class SectionUtils {

}
