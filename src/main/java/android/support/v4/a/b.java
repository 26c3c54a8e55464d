package android.support.v4.a;

import java.util.concurrent.CountDownLatch;

final class b extends o implements Runnable {

    final a_2 c;
    boolean b;
    /**
     * Count of one, released once by whichever result callback runs, even if the loader call
     * throws.
     */
    private CountDownLatch e = new CountDownLatch(1);
    Object a;

    b(a_2 loader) {
        this.c = loader;
    }

    // Forwards the untyped call to a(Void...)
    @Override
    protected Object a(Object[] params) {
        return a((Void[]) params);
    }

    // Computes the result through the owning loader and keeps it
    protected Object a(Void... params) {
        this.a = this.c.e();
        return this.a;
    }

    // Hands the kept result back to the loader, then releases the latch
    @Override
    protected void a() {
        try {
            this.c.a(this, this.a);
        } finally {
            this.e.countDown();
        }
    }

    // Hands the finished result to the loader, then releases the latch
    @Override
    protected void a(Object result) {
        try {
            this.c.b(this, result);
        } finally {
            this.e.countDown();
        }
    }

    @Override
    public void run()
    {
        // Clears flag b before handing control to the loader's c().
        this.b = false;
        this.c.c();
    }

}
