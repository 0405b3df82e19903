package numbers;

import java.util.Random;

public final class RandomNumbers {
    public static final Random random = new Random();

    /** A whole number from 1 to n. */
    public static int upTo(int n) {
        return between(1, n);
    }

    /** A whole number from a to b, both included. */
    public static int between(int a, int b) {
        return a + random.nextInt(b - a + 1);
    }
}
