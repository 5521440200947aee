/* Stand-in for Spotlight's Target (com.takusemba.spotlight, an AAR): an anchor view with the shape of
 * its hole, an effect and an overlay view, built by its Builder. */
package com.takusemba.spotlight;

import android.view.View;

import com.takusemba.spotlight.effet.Effect;
import com.takusemba.spotlight.shape.Circle;
import com.takusemba.spotlight.shape.Shape;

public class Target {

    final View anchor;
    final Shape shape;
    final Effect effect;
    final View overlay;
    final OnTargetListener listener;

    private Target(View anchor, Shape shape, Effect effect, View overlay, OnTargetListener listener) {
        this.anchor = anchor;
        this.shape = shape;
        this.effect = effect;
        this.overlay = overlay;
        this.listener = listener;
    }

    public static class Builder {

        private View anchor;
        private Shape shape = new Circle(100f);
        private Effect effect;
        private View overlay;
        private OnTargetListener listener;

        /**
         * The view itself is kept here, and its centre is read at every draw, unlike Spotlight,
         * which turns the view into a fixed point when setAnchor is called.
         */
        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setOverlay(View overlay) {
            this.overlay = overlay;
            return this;
        }

        public Builder setEffect(Effect effect) {
            this.effect = effect;
            return this;
        }

        public Builder setOnTargetListener(OnTargetListener listener) {
            this.listener = listener;
            return this;
        }

        public Target build() {
            return new Target(anchor, shape, effect, overlay, listener);
        }
    }
}
