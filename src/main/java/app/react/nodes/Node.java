package app.react.nodes;

import com.facebook.react.bridge.ReadableMap;

import app.react.config.NodeConfig;

/**
 * A node of an animated value graph: evaluate() computes its value, which is kept until it is
 * computed again or forced.
 */
public abstract class Node {

  public final int nodeId;
  public final NodeConfig nodeOptions;
  private Object memoizedValue;
  private boolean memoized;

  public Node(int nodeId, ReadableMap config, NodeConfig nodeOptions) {
    this.nodeId = nodeId;
    this.nodeOptions = nodeOptions;
  }

  public abstract Object evaluate();

  public Object value() {
    if (!memoized) {
      memoizedValue = evaluate();
      memoized = true;
    }
    return memoizedValue;
  }

  public void forceUpdateMemoizedValue(Object value) {
    memoizedValue = value;
    memoized = true;
  }
}
