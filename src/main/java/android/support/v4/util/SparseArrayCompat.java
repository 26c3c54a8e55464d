package android.support.v4.util;

public class SparseArrayCompat implements Cloneable {

    /**
     * Marker stored in place of removed values. Slots holding it are dropped lazily by gc().
     */
    private static final Object DELETED = new Object();

    /**
     * True while marked slots may remain. Size and index reads compact first.
     */
    private boolean garbage = false;
    private int[] keys;
    private Object[] values;
    private int size;

    public SparseArrayCompat() {
        this(10);
    }

    public SparseArrayCompat(int initialCapacity) {
        if (initialCapacity == 0) {
            this.keys = ContainerHelpers.EMPTY_INTS;
            this.values = ContainerHelpers.EMPTY_OBJECTS;
        } else {
            initialCapacity = ContainerHelpers.idealIntArraySize(initialCapacity);
            this.keys = new int[initialCapacity];
            this.values = new Object[initialCapacity];
        }
        this.size = 0;
    }

    // Compacts the arrays by dropping entries marked as deleted
    private void gc() {
        // Example: keys [1,3,4] with 3 marked become [1,4]. size goes from 3 to 2, and the freed
        // value slot is nulled.
        int n = this.size;
        int o = 0;
        int[] keys = this.keys;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null; // Don't leak
                }

                o++;
            }
        }

        this.garbage = false;
        this.size = o;
    }

    /**
     * Creates a copy of this map. The key and value objects are not copied, however.
     */
    public SparseArrayCompat copy() {
        SparseArrayCompat clone = null;
        try {
            // The class is Cloneable, so the catch is not reached. Both arrays are copied, so puts
            // and removes on the clone leave this map unchanged.
            clone = (SparseArrayCompat) super.clone();
            clone.keys = this.keys.clone();
            clone.values = this.values.clone();
        } catch (CloneNotSupportedException cnse) {
            // ignore
        }
        return clone;
    }

    /**
     * Gets the Object mapped from the specified key, or <code>null</code>
     * if no such mapping has been made.
     */
    public Object get(int key) {
        return get(key, null);
    }

    /**
     * Gets the Object mapped from the specified key, or the specified Object
     * if no such mapping has been made.
     */
    public Object get(int key, Object valueIfKeyNotFound) {
        int i = ContainerHelpers.binarySearch(this.keys, this.size, key);
        // A marked slot counts as absent. Lookups never compact.
        return (i < 0 || this.values[i] == DELETED) ? valueIfKeyNotFound : this.values[i];
    }

    /**
     * Returns the number of key-value mappings that this map
     * currently stores.
     */
    public int size() {
        if (this.garbage) {
            gc();
        }
        return this.size;
    }

    /**
     * Removes the mapping from the specified key, if there was any.
     */
    public void delete(int key) {
        int i = ContainerHelpers.binarySearch(this.keys, this.size, key);
        if (i >= 0) {
            // Removal only marks the slot, so the arrays keep their length and order until the
            // next compaction.
            if (this.values[i] != DELETED) {
                this.values[i] = DELETED;
                this.garbage = true;
            }
        }
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one.
     */
    public void put(int key, Object value) {
        // Simple cases first: update, overwrite gc, correct gradual append
        int i = ContainerHelpers.binarySearch(this.keys, this.size, key);
        if (i >= 0) {
            this.values[i] = value;
            return;
        }
        // A negative i means no entry. Its complement is the slot where the key belongs.
        int o = ~i;
        // Reusing a marked slot at that position keeps keys ascending, since the new key lies
        // between its neighbours.
        if ((o < this.size) && this.values[o] == DELETED) {
            this.keys[o] = key;
            this.values[o] = value;
            return;
        }
        // We have no easy optimisations, so we have to modify internal state
        if (this.garbage && this.size >= this.keys.length) {
            // Compacting may free room without growing, but it shifts indices, so the slot is
            // searched again.
            gc();
            o = ~ContainerHelpers.binarySearch(this.keys, this.size, key);
        }
        if (this.size >= this.keys.length) {
            int n = ContainerHelpers.idealIntArraySize(this.size + 1);
            int[] nk = new int[n];
            Object[] nv = new Object[n];
            System.arraycopy(this.keys, 0, nk, 0, this.keys.length);
            System.arraycopy(this.values, 0, nv, 0, this.values.length);
            this.keys = nk;
            this.values = nv;
        }
        // Example: keys [2,5,9], putting 7 gives o=2. Then 9 moves to index 3, 7 goes in at 2, and
        // size becomes 4.
        if (this.size - o != 0) {
            System.arraycopy(this.keys, o, this.keys, o + 1, this.size - o);
            System.arraycopy(this.values, o, this.values, o + 1, this.size - o);
        }
        this.keys[o] = key;
        this.values[o] = value;
        this.size++;
    }

    /**
     * Removes all key-value mappings from this map.
     */
    public void clear() {
        int n = this.size;
        Object[] values = this.values;
        for (int i = 0; i < n; i++) {
            // Keys are left in place. Only values are nulled, and size=0 hides the rest.
            values[i] = null; // Don't leak
        }
        this.size = 0;
        this.garbage = false;
    }

    /**
     * A synonym for delete(int).
     */
    public void remove(int key) {
        delete(key);
    }

    /**
     * Just a synonym for copy().
     */
    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Returns the key at index <code>i</code>
     *
     * @param i an index.
     * @return The key at index <code>i</code>
     * @throws IndexOutOfBoundsException if the requested index is out of bounds.
     */
    public int keyAt(int i) {
        // Compacting first makes i count only live entries, from 0 to size()-1.
        if (this.garbage) {
            gc();
        }
        return this.keys[i];
    }

    /**
     * Returns the value at index <code>i</code>
     *
     * @param i an index.
     * @return The value at index <code>i</code>
     * @throws IndexOutOfBoundsException if the requested index is out of bounds.
     */
    public Object valueAt(int i) {
        if (this.garbage) {
            gc();
        }
        return this.values[i];
    }

    /**
     * Returns the String description of this map, in the following format :
     * "{k1=v1, k2=v2, k3=v3, ..., kn=vn}".
     */
    @Override
    public String toString() {
        String string;
        // size() compacts, so the loop below over size sees only live entries.
        if (this.size() <= 0) {
            string = "{}";
        } else {
            // 28 characters per entry is only an initial size guess.
            StringBuilder buffer = new StringBuilder(this.size * 28);
            buffer.append('{');
            for (int i = 0; i < this.size; i++) {
                if (i > 0) {
                    buffer.append(", ");
                }
                int key = this.keyAt(i);
                buffer.append(key);
                buffer.append('=');
                Object value = this.valueAt(i);
                // Guards against endless recursion when the map holds itself as a value.
                if (value != this) {
                    buffer.append(value);
                } else {
                    buffer.append("(this Map)");
                }
            }
            buffer.append('}');
            string = buffer.toString();
        }
        return string;
    }
}
