package app.views;

/**
 * The view lookup of views.ViewFinder, under the name some screens use.
 */
public interface ViewFinder extends views.ViewFinder {
}
