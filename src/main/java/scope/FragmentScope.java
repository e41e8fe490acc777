package scope;

/**
 * The module object that the SDK's login component is built with; its factories only hold it.
 */
public final class FragmentScope {
}
