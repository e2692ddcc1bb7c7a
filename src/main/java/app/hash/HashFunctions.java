/*
 * Gathers stateless static hash functions over strings, char arrays, byte arrays and objects. Most
 * string variants fold characters one at a time into an int or long accumulator with shifts,
 * multiplies and xors, relying on Java's silent two's-complement overflow, and several mask the
 * result to 31 bits. The byte[] variants delegate to Hutool's MurmurHash, CityHash and MetroHash.
 * There is no field or shared state, so each method stands alone.
 */
package app.hash;

import cn.hutool.core.lang.hash.CityHash;
import cn.hutool.core.lang.hash.MetroHash;
import cn.hutool.core.lang.hash.Number128;

public class HashFunctions {

    // ========== 基础哈希函数 ==========

    public static int oneAtATimeHash(String s) {
        // An empty string skips the loop, and the final mixing keeps 0 as 0; results are not
        // masked, so they may be negative.
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            h += s.charAt(i);
            h += (h << 10);
            h ^= (h >> 6);
        }
        h += (h << 3);
        h ^= (h >> 11);
        h += (h << 15);
        return h;
    }

    public static int elfHash(String s) {
        int hash = 0;
        for (int i = 0; i < s.length(); i++) {
            // Whenever the top four bits get set, they are shifted down by 24 and xored back in,
            // and the mask keeps only the low 28 bits, so the accumulator stays within 28 bits
            // between characters.
            hash = (hash << 4) + s.charAt(i);
            int x = hash & 0xF0000000;
            if (x != 0) hash = (hash ^ (x >> 24)) & 0xFFFFFFF;
        }
        return hash & 0x7FFFFFFF;
    }

    public static int rotatingHashMod(String key, int tableSize) {
        // Seeding with the length separates strings of different lengths; a tableSize of zero
        // makes the % operator throw ArithmeticException.
        int h = key.length();
        for (int i = 0; i < key.length(); i++) {
            h = (h << 4) ^ (h >> 28) ^ key.charAt(i);
        }
        return h % tableSize;
    }

    public static int rsHash(String s) {
        int b = 378551;
        int a = 63689;
        int hash = 0;
        for (int i = 0; i < s.length(); i++) {
            hash = hash * a + s.charAt(i);
            // The multiplier a is itself multiplied by b after each character, so each position is
            // weighted by a different, wrapping multiplier.
            a *= b;
        }
        return hash & 0x7FFFFFFF;
    }

    public static int sdbmHash(String s) {
        int hash = 0;
        for (int i = 0; i < s.length(); i++) {
            // The two shifts minus hash equal hash times 65599, so each step is hash*65599 + c in
            // wrapping int arithmetic.
            hash = s.charAt(i) + (hash << 6) + (hash << 16) - hash;
        }
        return hash & 0x7FFFFFFF;
    }

    public static int xorShiftHash(String s) {
        int hash = 0;
        for (int i = 0; i < s.length(); i++) {
            // Even positions xor in a left-7/right-3 mix of accumulator and char; odd positions
            // use a left-11/right-5 mix and complement it. An empty string returns 0.
            hash ^= (i & 1) == 0 ? (hash << 7) ^ s.charAt(i) ^ (hash >> 3) : ~((hash << 11) ^ s.charAt(i) ^ (hash >> 5));
        }
        return hash;
    }

    public static int times33Hash(String s) {
        int hash = 0;
        for (int i = 0; i < s.length(); i++) {
            // Unlike times131Hash this result is not masked and may be negative; for "ab" it is
            // 97*33 + 98 = 3299.
            hash = hash * 33 + s.charAt(i);
        }
        return hash;
    }

    public static int times131Hash(String s) {
        int hash = 0;
        for (int i = 0; i < s.length(); i++) {
            hash = hash * 131 + s.charAt(i);
        }
        return hash & 0x7FFFFFFF;
    }

    public static int sumModulo(String s, int mod) {
        // Adds the length to the char codes; for "ab" with mod 10 that is 2 + 97 + 98 = 197,
        // giving 7. The sum ignores order, so anagrams collide, and mod 0 throws
        // ArithmeticException.
        int sum = s.length();
        for (int i = 0; i < s.length(); i++) {
            sum += s.charAt(i);
        }
        return sum % mod;
    }

    public static int tableLookupHash(char[] key, int mask, int[][] T) {
        // T needs one row per key position, each long enough to be indexed by that char's code, or
        // an ArrayIndexOutOfBoundsException follows; mask then keeps the wanted low bits.
        int hash = key.length;
        for (int i = 0; i < key.length; i++) {
            hash ^= T[i][key[i]];
        }
        return hash & mask;
    }

    public static int tabularHash(char[] key, int mask, int[] T) {
        int hash = key.length;
        // i steps by 8 per char, so char k uses T[8k] to T[8k+7] and T needs at least 8*key.length
        // entries. Only the low eight bits of each char are tested, and an entry is xored in when
        // its bit is clear: for 'A' (65, bits 0 and 6 set) offsets 1 to 5 and 7 are xored into the
        // starting value 1.
        for (int i = 0; i < key.length << 3; i += 8) {
            char c = key[i >> 3];
            if ((c & 1) == 0) hash ^= T[i];
            if ((c & 2) == 0) hash ^= T[i + 1];
            if ((c & 4) == 0) hash ^= T[i + 2];
            if ((c & 8) == 0) hash ^= T[i + 3];
            if ((c & 16) == 0) hash ^= T[i + 4];
            if ((c & 32) == 0) hash ^= T[i + 5];
            if ((c & 64) == 0) hash ^= T[i + 6];
            if ((c & 128) == 0) hash ^= T[i + 7];
        }
        return hash & mask;
    }

    public static long fingerprintLong(String s) {
        // An empty string returns 0 before the length-based base is formed.
        if (s.length() == 0) return 0;
        int len = s.length();
        // The base puts (length - 1) at bit 24 and above, capped at 255 for strings longer than
        // 256 chars.
        long total = len <= 256 ? (len - 1) * (1L << 24) : (255 * (1L << 24));
        if (len <= 96) {
            for (int i = 1; i <= len; i++) {
                int c = s.charAt(i - 1);
                // ASCII A to Z are lowered, so the case of those letters never changes the result.
                if (c >= 'A' && c <= 'Z') {
                    c += 32;
                }
                // Each term is reduced mod 2^24 before adding; for "a" or "A" the base is 0 and
                // the single term is 3*97*97 + 5*97 + 7 + 97*11 = 29786.
                total += ((i * 3L * c * c + i * 5L * c + i * 7L + c * 11) % (1 << 24));
            }
        } else {
            for (int i = 1; i <= 96; i++) {
                // Index i + len - 97 runs from len - 96 to len - 1, so longer strings are
                // fingerprinted by their last 96 chars only.
                int c = s.charAt(i + len - 97);
                if (c >= 'A' && c <= 'Z') {
                    c += 32;
                }
                total += ((i * 3L * c * c + i * 5L * c + i * 7L + c * 11) % (1 << 24));
            }
        }
        return total < 0 ? total * -1 : total;
    }

    public static int fnvHash(String s) {
        int FNV_PRIME = 0x01000193;
        int hash = 0x811c9dc5;
        for (int i = 0; i < s.length(); i++) {
            // Each char is xored in before the multiply; the five shift steps after the loop mix
            // the bits further before Math.abs.
            hash ^= s.charAt(i);
            hash *= FNV_PRIME;
        }
        hash = hash + (hash << 13);
        hash = hash ^ (hash >> 7);
        hash = hash + (hash << 3);
        hash = hash ^ (hash >> 17);
        hash = hash + (hash << 5);
        return Math.abs(hash);
    }

    public static int fnvHashBytes(byte[] data) {
        int FNV_PRIME = 0x01000193;
        int hash = 0x811c9dc5;
        for (byte b : data) {
            // Bytes are sign-extended when xored, so values 0x80 to 0xFF also flip the upper 24
            // bits and hash differently from the same codes fed as chars to fnvHash.
            hash ^= b;
            hash *= FNV_PRIME;
        }
        hash = hash + (hash << 13);
        hash = hash ^ (hash >> 7);
        hash = hash + (hash << 3);
        hash = hash ^ (hash >> 17);
        hash = hash + (hash << 5);
        return Math.abs(hash);
    }

    public static long weightedSum(String s) {
        long sum = 0;
        int n = s.length();
        for (int i = 0; i < n; i++) {
            // The first char has weight 0 and never affects the sum; for "ab" the result is 98*1*3
            // = 294.
            sum += s.charAt(i) * (long) i * 3;
        }
        return sum < 0 ? -sum : sum;
    }

    public static long xorPairSum(String s) {
        long result = 0;
        int n = s.length();
        for (int i = 0; i < n; i++) {
            // i % 4 pairs each char with one of the first four; positions 0 to 3 pair with
            // themselves and add 0, so for "abcde" only 'e' ^ 'a' = 4 counts.
            result += s.charAt(i) ^ s.charAt(i % 4);
        }
        return result;
    }

    public static int hash31(String s) {
        int h = 0;
        for (int i = 0, j = 0; i < s.length(); i++, j++) {
            // j always equals i; the recurrence 31*h + c from 0 is the one String.hashCode
            // specifies, so the values match.
            h = 31 * h + s.charAt(j);
        }
        return h;
    }

    public static int djb2Hash(String s) {
        long hash = 5381;
        for (int i = 0; i < s.length(); i++) {
            // (hash << 5) + hash is hash*33 kept in a long; the 31 bits kept by the mask match int
            // arithmetic, so "a" gives 5381*33 + 97 = 177670.
            hash = s.charAt(i) + ((hash << 5) + hash);
        }
        return (int) (hash & 0x7FFFFFFF);
    }

    public static int rotateXorHash(String s) {
        int hash = s.length();
        for (int i = 0; i < s.length(); i++) {
            hash = (hash << 5) ^ (hash >> 27) ^ s.charAt(i);
        }
        return (int) (hash & 0x7FFFFFFF);
    }

    public static int elfHashAlt(String s) {
        int hash = 0;
        for (int i = 0; i < s.length(); i++) {
            hash = (hash << 4) + s.charAt(i);
            int x = (int) (hash & 0xF0000000L);
            // Unlike elfHash, the top four bits are cleared by hash &= ~x instead of a 28-bit
            // mask.
            if (x != 0) hash ^= (x >> 24);
            hash &= ~x;
        }
        return hash & 0x7FFFFFFF;
    }

    public static int identityHash(Object o) {
        // Uses the JVM identity hash, so any overridden hashCode is ignored and equal but distinct
        // objects are hashed apart.
        return System.identityHashCode(o);
    }

    public static int mixInt(int x) {
        // The first step maps 0 to -1, so zero input does not give a zero result; the unsigned
        // shifts carry high bits into low ones.
        x = x + ~(x << 15);
        x = x ^ (x >>> 10);
        x = x + (x << 3);
        x = x ^ (x >>> 6);
        x = x + ~(x << 11);
        x = x ^ (x >>> 16);
        return x;
    }

    public static int mixHash(String s) {
        int h = 0x4E67C6A7;
        for (int i = 0; i < s.length(); i++) {
            h ^= (h << 5) + s.charAt(i) + (h >> 2);
        }
        // The mask after Math.abs also clears the sign left on Integer.MIN_VALUE, so the result is
        // never negative.
        h = Math.abs(h);
        return h & 0x7FFFFFFF;
    }

    public static long combinedHash64(String key) {
        long hi = key.hashCode();
        long lo = HashFunctions.fnvHash(key);
        // The high 32 bits come from String.hashCode and the low half from fnvHash widened to
        // long.
        return (hi << 32) | lo;
    }


    // ========== Murmur Hash ==========

    /**
     * 使用 MurmurHash3 实现，返回 16 字节（128位）哈希值。
     *
     * @param key 输入字节数组
     * @return 128位哈希值（long 数组）
     */
    public static long[] murmur128(byte[] key) {
        return cn.hutool.core.lang.hash.MurmurHash.hash128(key);
    }

    public static int murmur32(byte[] key) {
        return cn.hutool.core.lang.hash.MurmurHash.hash32(key);
    }

    public static long murmur64(byte[] key) {
        return cn.hutool.core.lang.hash.MurmurHash.hash64(key);
    }

    public static long[] hashToLongs(byte[] key) {
        // Unwraps Hutool's Number128 into a long array of its two 64-bit halves.
        return CityHash.hash128(key).getLongArray();
    }

    public static long[] hashToLongsWithSeed(byte[] key, Number128 seed) {
        return CityHash.hash128(key, seed).getLongArray();
    }

    public static int hash32(byte[] key) {
        return CityHash.hash32(key);
    }

    public static long hash64(byte[] key) {
        return CityHash.hash64(key);
    }

    public static long hash64WithSeed(byte[] key, long seed) {
        return CityHash.hash64(key, seed);
    }

    public static long hash128WithSeed(byte[] key, long seedHigh, long seedLow) {
        return CityHash.hash64(key, seedHigh, seedLow);
    }

    // ========== byte[] 哈希函数 ==========

    public static long hashLong(byte[] data) {
        // These four delegate straight to Hutool's MetroHash, so results follow that library
        // exactly.
        return MetroHash.hash64(data);
    }

    public static long hashLongWithSeed(byte[] data, long seed) {
        return MetroHash.hash64(data, seed);
    }

    public static long[] hashLongs(byte[] data) {
        return MetroHash.hash128(data).getLongArray();
    }

    public static long[] hashLongsWithSeed(byte[] data, long seed) {
        return MetroHash.hash128(data, seed).getLongArray();
    }
}
