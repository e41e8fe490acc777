/*
 * A node whose evaluated value is the constant read from the "value" key of its config, and
 * setValue can replace it later.
 */
package app.react.nodes;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

import app.react.config.NodeConfig;

public class ValueNode extends Node {

  public Object value;

  public ValueNode(int nodeId, ReadableMap config, NodeConfig nodeOptions) {
    super(nodeId, config, nodeOptions);
    // A null config or a missing key gives null, and strings and booleans are kept as they are.
    // Any number is stored as a Double, so 5 becomes 5.0, and maps or arrays throw.
    final ReadableType valueType = config != null && config.hasKey("value") ? config.getType("value") : null;
    if (valueType == null) {
      value = null;
    } else if (valueType == ReadableType.String) {
      value = config.getString("value");
    } else if (valueType == ReadableType.Number) {
      value = config.getDouble("value");
    } else if (valueType == ReadableType.Boolean) {
      value = config.getBoolean("value");
    } else if (valueType == ReadableType.Null) {
      value = null;
    } else {
      throw new IllegalStateException(
          "Not supported value type. Must be boolean, number or string");
    }
  }

  public void setValue(Object value) {
    this.value = value;
    // Both this field and Node's memoized copy are updated, so the two stay in step.
    forceUpdateMemoizedValue(value);
  }

  /**
   * @return the current value of this node.
   */
  @Override
  public Object evaluate() {
    return value;
  }
}
