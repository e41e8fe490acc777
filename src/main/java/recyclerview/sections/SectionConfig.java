/*
 * Immutable section settings: copies the item and header layout ids out of a mutable Builder and
 * refuses to build when no item id is set.
 */
package recyclerview.sections;

public final class SectionConfig {

    public final transient Integer itemResourceId;
    public final transient Integer headerResourceId;

    public SectionConfig(Builder builder) {
        itemResourceId = builder.itemResourceId;
        headerResourceId = builder.headerResourceId;

        // A null header id is allowed and means no header, but a null item id throws here.
        if (itemResourceId == null) {
            throw new IllegalArgumentException("Either itemResourceId or itemViewWillBeProvided must be set");
        }
    }

    public static final class Builder {

        public transient Integer itemResourceId;
        public transient Integer headerResourceId;

    }
}
