// Stand-in for the ads SDK's ad listener, which no registry serves.
package c.b.b.a.a;

public abstract class b_2 {

    /** Runs when the interstitial is closed. */
    public void a() {
    }
}
