package di;

import javax.inject.Provider;

/**
 * A provider of one object of a dependency graph.
 */
public interface DaggerFactory<T> extends Provider<T> {
}
