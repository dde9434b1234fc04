// Stand-in for the ads SDK's initialization listener, which no registry serves.
package c.b.b.a.a.e;

public interface c_2 {

    void a(b_2 initializationStatus);
}
