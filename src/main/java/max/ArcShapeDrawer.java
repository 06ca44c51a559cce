/*
 * Appends a quarter-circle arc from 180 to 270 degrees to an EdgePath, scaled by radius times
 * interpolation, then records where the path ends and at what angle.
 */
package max;

/**
 * Draws a quarter-circle arc for a rounded corner.
 */
public final class ArcShapeDrawer extends CornerDrawer {
    @Override
    public final void drawArc(EdgePath shapePath, float interpolation, float radius) {
        shapePath.reset(radius * interpolation, 180.0f, 90.0f);

        // Side of the arc's bounding square. For example, radius 8 at interpolation 0.5 gives a
        // diameter of 8, so the circle has radius 4 and is centred at (4, 4).
        float diameter = radius * interpolation * 2.0f;

        EdgePath.PathArc pathArc = new EdgePath.PathArc(0.0f, 0.0f, diameter, diameter);
        float startAngle = 180.0f;
        pathArc.startAngle = 180.0f;
        float sweepAngle = 90.0f;
        pathArc.sweepAngle = 90.0f;
        shapePath.operations.add(pathArc);
        EdgePath.ShapeOp shapeOp = new EdgePath.ShapeOp(pathArc);
        float endAngle = startAngle + sweepAngle;
        // The sweep here is always +90, so reversed is false and both angles stay as given: the
        // path is aligned to 180 and ends at 270.
        boolean reversed = sweepAngle < 0.0f;
        float finalAngle = reversed ? (endAngle + 180.0f) % 360.0f : endAngle;
        float adjustedStartAngle = reversed ? (startAngle + 180.0f) % 360.0f : startAngle;
        shapePath.alignToAngle(adjustedStartAngle);
        shapePath.derivedOperations.add(shapeOp);
        shapePath.endAngle = finalAngle;
        double endRadians = Math.toRadians(endAngle);
        // Centre plus radius times cosine and sine of 270 degrees. With diameter 8 that gives endX
        // ≈ 4 and endY = 0, the top edge of the square.
        shapePath.endX = ((( (diameter ) - 0.0f) / 2.0f) * ((float) Math.cos(endRadians))) + ((0.0f + (diameter)) * 0.5f);
        shapePath.endY = ((( (diameter ) - 0.0f) / 2.0f) * ((float) Math.sin(endRadians))) + ((0.0f + (diameter)) * 0.5f);
    }
}
