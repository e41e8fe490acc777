/*
 * Immutable pair of ints with value equality, used where two ints must act as one key.
 */
package detection;

public class IntPair {
  public final int first, second;

  public IntPair(int first, int second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof IntPair)) {
      return false;
    }
    IntPair other = (IntPair) obj;
    return this.first == other.first && this.second == other.second;
  }

  @Override
  public final int hashCode() {
    // Example: (3,5) hashes to 6; (a,b) and (b,a) collide, and any pair with equal fields hashes
    // to 0.
    return first ^ second;
  }

  @Override
  public final String toString() {
    // Example: (3,5) prints as 3(5).
    return first + "(" + second + ")";
  }
}
