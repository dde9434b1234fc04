// Stand-in for the ads SDK's initialization status, which no registry serves.
package c.b.b.a.a.e;

public class b_2 {
}
