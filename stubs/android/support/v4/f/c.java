/*
 * Stand-in for the support library's ContainerHelpers, which n calls: the empty arrays a and c,
 * a(int) an array size for at least that many entries, a(int[], int, int) a binary search giving
 * the index or the complement of where the key belongs.
 */
package android.support.v4.f;

class c {

    static final int[] a = new int[0];
    static final Object[] c = new Object[0];

    static int a(int need) {
        return need;
    }

    static int a(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if (array[mid] < value) {
                lo = mid + 1;
            } else if (array[mid] > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
