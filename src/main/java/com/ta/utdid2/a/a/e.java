/*
 * Applies RC4 to a byte array with a key string fixed in the code. Each call to the public method
 * runs the key schedule afresh, so the key stream restarts at its first byte and the same call
 * both encrypts and decrypts. The schedule builds a private state holding a 256-entry permutation
 * and two indices, which the stream step then mutates.
 */
package com.ta.utdid2.a.a;

// RC4 stream cipher with a fixed key.
public class e {
    /**
     * Overwrites the input array itself and returns it. Null input gives null.
     */
    public static byte[] a(byte[] input) {
        byte[] output = null;
        if (input != null) {
            a state = a("QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK");
            if (state != null) {
                output = a(input, state);
            }
        }
        return output;
    }

    // Key scheduling.
    private static a a(String key) {
        if (key == null) {
            return null;
        }
        a rc4facory = new a();
        for (int i = 0; i < rc4facory.a.length; i++) {
            rc4facory.a[i] = i;
        }
        rc4facory.b = 0;
        rc4facory.c = 0;
        int j = 0;
        int k = 0;
        for (int i2 = 0; i2 < rc4facory.a.length; i2++) {
            try {
                // Key characters are added as char values and the sum stays non-negative, so % 256
                // keeps j within 0..255. Any exception aborts the schedule with null.
                j = ((rc4facory.a[i2] + j) + key.charAt(k)) % 256;
                int temp = rc4facory.a[i2];
                rc4facory.a[i2] = rc4facory.a[j];
                rc4facory.a[j] = temp;
                k++;
                k %= key.length();
            } catch (Exception ex) {
                return null;
            }
        }
        return rc4facory;
    }

    // XORs the input in place with the key stream.
    private static byte[] a(byte[] input, a state) {
        if (input == null || state == null) {
            return null;
        }
        int index1 = state.b;
        int index2 = state.c;
        int index3 = 0;
        for (int i = 0; i < input.length; i++) {
            index1 = (index1 + 1) % 256;
            index2 = (state.a[index1] + index2) % 256;
            int temp = state.a[index1];
            state.a[index1] = state.a[index2];
            state.a[index2] = temp;
            index3 = (state.a[index1] + state.a[index2]) % 256;
            // The XOR is narrowed back to a byte, keeping only its low eight bits.
            input[i] = (byte) (input[i] ^ state.a[index3]);
        }
        // The indices are stored back so that a later pass over the same state would continue the
        // stream.
        state.b = index1;
        state.c = index2;
        return input;
    }

    private static class a {
        public int b;
        public int c;
        public int[] a = new int[256];
    }
}
