package app.status;

/**
 * A screen whose views exist and can be looked up (see views.ViewFinder); binders receive it once
 * the layout is in place.
 */
public interface ProxyController {
}
