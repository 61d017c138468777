package auth;

import static java.lang.Integer.rotateLeft;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/** ChaCha20 core operations. */
public final class ChaCha20Core {

  /**
   * State constants, as little-endian ints.
   */
  public static final int[] constants = toIntArray(new byte[] {'e', 'x', 'p', 'a', 'n', 'd', ' ', '3', '2', '-', 'b', 'y', 't', 'e', ' ', 'k'});

  /**
   * Implements the ChaCha quarter round operation.
   */
  public static void quarterRound(int[] x, int a, int b, int c, int d) {
    x[a] += x[b];
    x[d] = rotateLeft(x[d] ^ x[a], 16);

    x[c] += x[d];
    x[b] = rotateLeft(x[b] ^ x[c], 12);

    x[a] += x[b];
    x[d] = rotateLeft(x[d] ^ x[a], 8);

    x[c] += x[d];
    x[b] = rotateLeft(x[b] ^ x[c], 7);
  }

  /**
   * Sets up the ChaCha internal state from the constants and eight key words.
   *
   * @param state the int[] to fill with the state
   * @param key the little-endian int[] version of the key
   */
  public static void setupState(int[] state, int[] key) {
    System.arraycopy(constants, 0, state, 0, constants.length);
    System.arraycopy(key, 0, state, constants.length, 8);
  }

  /*
   * Runs the Inner Block, i.e. 20 rounds (consisting of interleaved double-rounds) on the
   * ChaCha state {@code x}.
   */
  public static void doubleRounds(int[] x) {
    // 20 rounds == 10 * (4 columnRounds + 4 diagonalRounds)
    for (int i = 0; i < 10; i++) {
      // columnRound
      quarterRound(x, 0, 4, 8, 12);
      quarterRound(x, 1, 5, 9, 13);
      quarterRound(x, 2, 6, 10, 14);
      quarterRound(x, 3, 7, 11, 15);

      // diagRound
      quarterRound(x, 0, 5, 10, 15);
      quarterRound(x, 1, 6, 11, 12);
      quarterRound(x, 2, 7, 8, 13);
      quarterRound(x, 3, 4, 9, 14);
    }
  }

  /** Converts {@code arr} into an array of little-endian ints.
   *
   * @param arr the byte array to convert
   */
  public static int[] toIntArray(byte[] arr) {
    IntBuffer intBuffer = ByteBuffer.wrap(arr).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
    int[] array = new int[intBuffer.remaining()];
    intBuffer.get(array);
    return array;
  }
}
