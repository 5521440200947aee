/* Stand-in for Spotlight's Target (com.takusemba.spotlight, an AAR) under the names the callers use:
 * f.a is its Builder (b anchor view, e shape, d overlay view, c effect, h listener, a() build). */
package b.v.a;

import android.view.View;

import b.v.a.h.Shape;

public class f {

    final View anchor;
    final Shape shape;
    final b.v.a.g.a effect;
    final View overlay;
    final b_2 listener;

    private f(View anchor, Shape shape, b.v.a.g.a effect, View overlay, b_2 listener) {
        this.anchor = anchor;
        this.shape = shape;
        this.effect = effect;
        this.overlay = overlay;
        this.listener = listener;
    }

    public static class a {

        private View anchor;
        private Shape shape = new b.v.a.h.a(100f);
        private b.v.a.g.a effect;
        private View overlay;
        public b_2 h;

        public a b(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public a e(Shape shape) {
            this.shape = shape;
            return this;
        }

        public a d(View overlay) {
            this.overlay = overlay;
            return this;
        }

        public a c(b.v.a.g.a effect) {
            this.effect = effect;
            return this;
        }

        public f a() {
            return new f(anchor, shape, effect, overlay, h);
        }
    }
}
