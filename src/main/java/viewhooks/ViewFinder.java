package viewhooks;

/**
 * The view lookup of app.views.ViewFinder, under the name some hosts use.
 */
public interface ViewFinder extends app.views.ViewFinder {
}
