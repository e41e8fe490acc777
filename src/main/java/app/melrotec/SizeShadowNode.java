/*
 * A layout node that runs the base measurement, then asks SizeCalculator for a Point derived from
 * the node's context and writes its x as the width and its y as the height.
 */
package app.melrotec;

import android.graphics.Point;

import app.util.KeyboardHelper;
import app.layout.ChannelView;
import app.layout.PagedRequest;
import app.layout.ShadowNodeBase;

public final class SizeShadowNode extends ShadowNodeBase {

    @Override
    public final void measureSize(ChannelView measurer, int viewTag) {
        super.measureSize(measurer, viewTag);
        final PagedRequest context = node;
        KeyboardHelper.requireNonNull(context);
        final Point size = SizeCalculator.measure(context);
        measurer.setWidth(size.x);
        measurer.setHeight(size.y);
    }
}
