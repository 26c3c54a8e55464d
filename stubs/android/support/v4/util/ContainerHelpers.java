/*
 * Stand-in for the support library's ContainerHelpers, which SparseArrayCompat calls: the empty
 * arrays EMPTY_INTS and EMPTY_OBJECTS, idealIntArraySize(int) an array size for at least that many
 * entries, binarySearch(int[], int, int) the index or the complement of where the key belongs.
 */
package android.support.v4.util;

class ContainerHelpers {

    static final int[] EMPTY_INTS = new int[0];
    static final Object[] EMPTY_OBJECTS = new Object[0];

    static int idealIntArraySize(int need) {
        return need;
    }

    static int binarySearch(int[] array, int size, int value) {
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
