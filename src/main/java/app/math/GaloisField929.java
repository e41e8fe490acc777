/*
 * Arithmetic in the prime field of 929 elements, done through exponent and logarithm tables that
 * are built once in the constructor. After that, multiply adds logarithms modulo 928 and inverse
 * negates one. The shared INSTANCE avoids rebuilding the tables, and zeroElement and oneElement
 * are built from single-entry arrays holding 0 and 1.
 */
package app.math;

import androidx.appcompat.widget.j_2;

/**
 * This class contains a Galois Field encapsulating the operation in GF(929).
 */
public final class GaloisField929 {

  public static final GaloisField929 INSTANCE = new GaloisField929();

  public final int[] expTable;
  public final int[] logTable;
  public final j_2 zeroElement;
  public final j_2 oneElement;

  public GaloisField929() {
    this.expTable = new int[929];
    this.logTable = new int[929];

    int x = 1;
    // expTable[i] is 3^i mod 929, so expTable[928] wraps back to 1 because 929 is prime.
    for (int i = 0; i < 929; i++) {
      expTable[i] = x;
      x = (x * 3) % 929;
    }
    for (int i = 0; i < 928; i++) {
      logTable[expTable[i]] = i;
    }
    // logTable[0] == 0 but this should never be used
    zeroElement = new j_2(this, new int[]{0});
    oneElement = new j_2(this, new int[]{1});
  }

  public final int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    // 3^928 is 1, so a^-1 is 3^(928 - log a); for a = 1, log is 0 and expTable[928] gives 1.
    return expTable[928 - logTable[a]];
  }

  public final int multiply(int a, int b) {
    // Example: multiply(3, 9) has logs 1 and 2, giving expTable[3] = 27.
    return (a == 0 || b == 0) ? 0 : expTable[(logTable[a] + logTable[b]) % 928];
  }
}
