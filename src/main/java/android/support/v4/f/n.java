package android.support.v4.f;

public class n implements Cloneable {

    /**
     * Marker stored in place of removed values. Slots holding it are dropped lazily by d().
     */
    private static final Object a = new Object();

    /**
     * True while marked slots may remain. Size and index reads compact first.
     */
    private boolean b = false;
    private int[] c_2;
    private Object[] d;
    private int e;

    public n() {
        this(10);
    }

    public n(int initialCapacity) {
        if (initialCapacity == 0) {
            this.c_2 = c.a;
            this.d = c.c;
        } else {
            initialCapacity = c.a(initialCapacity);
            this.c_2 = new int[initialCapacity];
            this.d = new Object[initialCapacity];
        }
        this.e = 0;
    }

    // Compacts the arrays by dropping entries marked as deleted
    private void d() {
        // Example: keys [1,3,4] with 3 marked become [1,4]. e goes from 3 to 2, and the freed
        // value slot is nulled.
        int n = this.e;
        int o = 0;
        int[] keys = this.c_2;
        Object[] values = this.d;

        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != a) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null; // Don't leak
                }

                o++;
            }
        }

        this.b = false;
        this.e = o;
    }

    /**
     * Creates a copy of this map. The key and value objects are not copied, however.
     */
    public n a() {
        n clone = null;
        try {
            // The class is Cloneable, so the catch is not reached. Both arrays are copied, so puts
            // and removes on the clone leave this map unchanged.
            clone = (n) super.clone();
            clone.c_2 = this.c_2.clone();
            clone.d = this.d.clone();
        } catch (CloneNotSupportedException cnse) {
            // ignore
        }
        return clone;
    }

    /**
     * Gets the Object mapped from the specified key, or <code>null</code>
     * if no such mapping has been made.
     */
    public Object a(int key) {
        return a(key, null);
    }

    /**
     * Gets the Object mapped from the specified key, or the specified Object
     * if no such mapping has been made.
     */
    public Object a(int key, Object valueIfKeyNotFound) {
        int i = c.a(this.c_2, this.e, key);
        // A marked slot counts as absent. Lookups never compact.
        return (i < 0 || this.d[i] == a) ? valueIfKeyNotFound : this.d[i];
    }

    /**
     * Returns the number of key-value mappings that this map
     * currently stores.
     */
    public int b() {
        if (this.b) {
            d();
        }
        return this.e;
    }

    /**
     * Removes the mapping from the specified key, if there was any.
     */
    public void b(int key) {
        int i = c.a(this.c_2, this.e, key);
        if (i >= 0) {
            // Removal only marks the slot, so the arrays keep their length and order until the
            // next compaction.
            if (this.d[i] != a) {
                this.d[i] = a;
                this.b = true;
            }
        }
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one.
     */
    public void b(int key, Object value) {
        // Simple cases first: update, overwrite gc, correct gradual append
        int i = c.a(this.c_2, this.e, key);
        if (i >= 0) {
            this.d[i] = value;
            return;
        }
        // A negative i means no entry. Its complement is the slot where the key belongs.
        int o = ~i;
        // Reusing a marked slot at that position keeps keys ascending, since the new key lies
        // between its neighbours.
        if ((o < this.e) && this.d[o] == a) {
            this.c_2[o] = key;
            this.d[o] = value;
            return;
        }
        // We have no easy optimisations, so we have to modify internal state
        if (this.b && this.e >= this.c_2.length) {
            // Compacting may free room without growing, but it shifts indices, so the slot is
            // searched again.
            d();
            o = ~c.a(this.c_2, this.e, key);
        }
        if (this.e >= this.c_2.length) {
            int n = c.a(this.e + 1);
            int[] nk = new int[n];
            Object[] nv = new Object[n];
            System.arraycopy(this.c_2, 0, nk, 0, this.c_2.length);
            System.arraycopy(this.d, 0, nv, 0, this.d.length);
            this.c_2 = nk;
            this.d = nv;
        }
        // Example: keys [2,5,9], putting 7 gives o=2. Then 9 moves to index 3, 7 goes in at 2, and
        // e becomes 4.
        if (this.e - o != 0) {
            System.arraycopy(this.c_2, o, this.c_2, o + 1, this.e - o);
            System.arraycopy(this.d, o, this.d, o + 1, this.e - o);
        }
        this.c_2[o] = key;
        this.d[o] = value;
        this.e++;
    }

    /**
     * Removes all key-value mappings from this map.
     */
    public void c() {
        int n = this.e;
        Object[] values = this.d;
        for (int i = 0; i < n; i++) {
            // Keys are left in place. Only values are nulled, and e=0 hides the rest.
            values[i] = null; // Don't leak
        }
        this.e = 0;
        this.b = false;
    }

    /**
     * A synonym for b(int).
     */
    public void c(int key) {
        b(key);
    }

    /**
     * Just a synonym for a().
     */
    @Override
    public Object clone() {
        return a();
    }

    /**
     * Returns the key at index <code>i</code>
     *
     * @param i an index.
     * @return The key at index <code>i</code>
     * @throws IndexOutOfBoundsException if the requested index is out of bounds.
     */
    public int d(int i) {
        // Compacting first makes i count only live entries, from 0 to b()-1.
        if (this.b) {
            d();
        }
        return this.c_2[i];
    }

    /**
     * Returns the value at index <code>i</code>
     *
     * @param i an index.
     * @return The value at index <code>i</code>
     * @throws IndexOutOfBoundsException if the requested index is out of bounds.
     */
    public Object e(int i) {
        if (this.b) {
            d();
        }
        return this.d[i];
    }

    /**
     * Returns the String description of this map, in the following format :
     * "{k1=v1, k2=v2, k3=v3, ..., kn=vn}".
     */
    @Override
    public String toString() {
        String string;
        // b() compacts, so the loop below over e sees only live entries.
        if (this.b() <= 0) {
            string = "{}";
        } else {
            // 28 characters per entry is only an initial size guess.
            StringBuilder buffer = new StringBuilder(this.e * 28);
            buffer.append('{');
            for (int i = 0; i < this.e; i++) {
                if (i > 0) {
                    buffer.append(", ");
                }
                int key = this.d(i);
                buffer.append(key);
                buffer.append('=');
                Object value = this.e(i);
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
