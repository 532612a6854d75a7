// Stand-in for a class of the host camera app, which loads this add-on; not the host's code.
package unnamed;

import android.media.CamcorderProfile;

/** A video profile; each setter keeps its value in the field of the same name. */
public class lqu {
    public int a, b, c, d, e, f, g, h, i, j, k, l, m;

    public lqu(CamcorderProfile profile) {
    }

    public void a(int value) { a = value; }
    public void b(int value) { b = value; }
    public void c(int value) { c = value; }
    public void d(int value) { d = value; }
    public void e(int value) { e = value; }
    public void f(int value) { f = value; }
    public void g(int value) { g = value; }
    public void h(int value) { h = value; }
    public void i(int value) { i = value; }
    public void j(int value) { j = value; }
    public void k(int value) { k = value; }
    public void l(int value) { l = value; }
    public void m(int value) { m = value; }
}
