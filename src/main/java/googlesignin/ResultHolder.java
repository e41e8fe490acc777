/*
 * Mutable holder for a single WritableMap reference, set at construction.
 */
package googlesignin;

import com.facebook.react.bridge.WritableMap;

public final class ResultHolder {

  public WritableMap map;

  public ResultHolder(WritableMap map) {
    this.map = map;
  }
}
