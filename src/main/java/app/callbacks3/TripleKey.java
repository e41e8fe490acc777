/*
 * Holds three ints as an immutable key with value equality, so equal triples match in hash-based
 * collections.
 */
package app.callbacks3;

public final class TripleKey implements Bundleable {
   public final int major;
   public final int minor;
   public final int patch;

   public TripleKey(int major, int minor, int patch) {
      this.major = major;
      this.minor = minor;
      this.patch = patch;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TripleKey)) {
         return false;
      } else {
         TripleKey that = (TripleKey)other;
         // Equal only to another TripleKey whose three fields all match.
         return this.major == that.major && this.minor == that.minor && this.patch == that.patch;
      }
   }

   @Override
   public int hashCode() {
      // For (1,2,3): 17*31+1=528, 528*31+2=16370, then 16370*31+3=507473. Large fields wrap
      // silently, which still keeps equal keys hashing equal.
      int hash = 17;
      hash = 31 * hash + this.major;
      hash = 31 * hash + this.minor;
      hash = 31 * hash + this.patch;
      return hash;
   }
}
