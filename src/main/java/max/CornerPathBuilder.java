/*
 * Builds the outline of a rectangle whose corners and sides come from a ShapeAppearanceModel,
 * writing it into a caller's Path. A first pass asks each corner treatment for its local path and
 * computes two matrices per corner: one places the corner at its rectangle corner, and one places
 * the side that follows it. A second pass walks the corners clockwise from top right, appending
 * each corner and then the straight side to the next corner. Sides that overlap a corner are
 * collected in edgePath and unioned in at the end. An optional recorder receives snapshots for
 * shadows.
 */
package max;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import com.google.android.material.shape.CornerSize;

public final class CornerPathBuilder {
    /**
     * Indices 0 to 3 are top right, bottom right, bottom left and top left; each entry holds that
     * corner's local path, rebuilt on every call.
     */
    public final ShapePath[] edgePaths = new ShapePath[4];
    /**
     * Per corner, rotates by the corner's angle and then translates to the rectangle corner.
     */
    public final Matrix[] edgeMatrices = new Matrix[4];
    /**
     * Per corner, uses the same rotation but translates to where that corner's path ends, so the
     * following side starts there.
     */
    public final Matrix[] cornerMatrices = new Matrix[4];
    /**
     * Scratch objects are overwritten by every call, so one call must finish before another uses
     * the same instance.
     */
    public final PointF tempPoint = new PointF();
    public final Path edgePath = new Path();
    public final Path rectPath = new Path();
    public final ShapePath tempShapePath = new ShapePath();
    public final float[] tempPoints = new float[2];
    public final float[] tempPoints2 = new float[2];
    public final Path cornerPath = new Path();
    public final Path tempPath = new Path();
    /**
     * This is always true, so the overlap checks in buildShapePath always run.
     */
    public final boolean forceIntersection = true;

    public static final class SingletonHolder {
        /**
         * Created on first access to SingletonHolder, through JVM class initialization.
         */
        public static final CornerPathBuilder INSTANCE = new CornerPathBuilder();
    }

    public CornerPathBuilder() {
        for (int i = 0; i < 4; i++) {
            this.edgePaths[i] = new ShapePath();
            this.edgeMatrices[i] = new Matrix();
            this.cornerMatrices[i] = new Matrix();
        }
    }

    /**
     * Resets path and fills it with the outline for rectF; when recorderCallback is null, no
     * shadow operations are recorded.
     */
    public final void buildShapePath(final ShapeAppearanceModel shapeAppearance, final float interpolation, final RectF rectF, final PathRecorder.RecorderCallback recorderCallback, final Path path) {
        path.rewind();
        final Path edgePath = this.edgePath;
        edgePath.rewind();
        final Path rectPath = this.rectPath;
        rectPath.rewind();
        // rectPath is subtracted from an overlapping side's path in the second loop.
        rectPath.addRect(rectF, Path.Direction.CW);
        for (int i = 0; i < 4; i++) {
            // Size and treatment use the same index mapping as edgePaths.
            final CornerSize cornerSize = (i != 1) ? ((i != 2) ? ((i != 3) ? shapeAppearance.topRightCornerSize : shapeAppearance.topLeftCornerSize) : shapeAppearance.bottomLeftCornerSize) : shapeAppearance.bottomRightCornerSize;
            final CornerTreatment topRightCorner = (i != 1) ? ((i != 2) ? ((i != 3) ? shapeAppearance.topRightCorner : shapeAppearance.topLeftCorner) : shapeAppearance.bottomLeftCorner) : shapeAppearance.bottomRightCorner;
            final ShapePath shapePath = this.edgePaths[i];
            topRightCorner.getClass();
            topRightCorner.getCornerPath(shapePath, interpolation, cornerSize.getCornerSize(rectF));
            // (i + 1) % 4 * 90 gives 90, 180, 270 and 0 degrees for i = 0 to 3, turning each
            // corner and its side to follow the outline clockwise.
            final float angle = (i + 1) % 4 * 90.0f;
            this.edgeMatrices[i].reset();
            final PointF tempPoint = this.tempPoint;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        tempPoint.set(rectF.right, rectF.top);
                    } else {
                        tempPoint.set(rectF.left, rectF.top);
                    }
                } else {
                    tempPoint.set(rectF.left, rectF.bottom);
                }
            } else {
                tempPoint.set(rectF.right, rectF.bottom);
            }
            this.edgeMatrices[i].setTranslate(tempPoint.x, tempPoint.y);
            // preRotate makes the rotation apply before the translation. With i = 0 and rectF (0,
            // 0, 200, 100), local (x, y) maps to (200 - y, x).
            this.edgeMatrices[i].preRotate(angle);
            final float[] tempPoints = this.tempPoints;
            tempPoints[0] = this.edgePaths[i].endX;
            tempPoints[1] = this.edgePaths[i].endY;
            // Maps the corner's local end point into rectangle coordinates; cornerMatrices[i] is
            // anchored there.
            this.edgeMatrices[i].mapPoints(tempPoints);
            this.cornerMatrices[i].reset();
            this.cornerMatrices[i].setTranslate(tempPoints[0], tempPoints[1]);
            this.cornerMatrices[i].preRotate(angle);
        }
        for (int j = 0; j < 4; ++j) {
            final ShapePath startShape = this.edgePaths[j];
            startShape.getClass();
            final float[] startPoint = this.tempPoints;
            startPoint[0] = 0.0f;
            startPoint[1] = startShape.startY;
            this.edgeMatrices[j].mapPoints(startPoint);
            // The first corner starts the contour, and each later corner joins the previous side
            // with a line to its mapped start point.
            if (j == 0) {
                path.moveTo(this.tempPoints[0], this.tempPoints[1]);
            }
            else {
                path.lineTo(this.tempPoints[0], this.tempPoints[1]);
            }
            final ShapePath cornerShape = this.edgePaths[j];
            cornerShape.applyToPath(this.edgeMatrices[j], path);
            // Stores a snapshot of the corner's shadow operations, with a copy of its matrix, into
            // edgeOps[j] and clears flag j.
            if (recorderCallback != null) {
                final ShapePath recordedShape = this.edgePaths[j];
                final Matrix edgeMatrix = this.edgeMatrices[j];
                final PathRecorder outer = recorderCallback.recorder;
                recordedShape.getClass();
                outer.edgeFlags.set(j, false);
                final ShapePath.PathOperation[] edgeOps = outer.edgeOps;
                recordedShape.connectShadow(recordedShape.endShadowAngle);
                edgeOps[j] = new TransformedPath(new ArrayList<>(recordedShape.shadowOperations), new Matrix(edgeMatrix));
            }
            final int nextIndex = (j + 1) % 4;
            final float[] endPoint = this.tempPoints;
            final ShapePath currentShape = this.edgePaths[j];
            endPoint[0] = currentShape.endX;
            endPoint[1] = currentShape.endY;
            this.edgeMatrices[j].mapPoints(endPoint);
            final float[] mappedEnd = this.tempPoints;
            final float endX = mappedEnd[0];
            final float[] nextStart = this.tempPoints2;
            final ShapePath nextShape = this.edgePaths[nextIndex];
            nextShape.getClass();
            nextStart[0] = 0.0f;
            nextStart[1] = nextShape.startY;
            this.edgeMatrices[nextIndex].mapPoints(nextStart);
            final float[] mappedNextStart = this.tempPoints2;
            // Side length is the gap between this corner's mapped end and the next corner's mapped
            // start, less 0.001 and never negative. An end at (200, 10) and a next start at (200,
            // 90) give 79.999.
            final float edgeLength = Math.max((float)Math.hypot(endX - mappedNextStart[0], mappedEnd[1] - mappedNextStart[1]) - 0.001f, 0.0f);
            final float[] edgeEnd = this.tempPoints;
            final ShapePath edgeEndShape = this.edgePaths[j];
            edgeEnd[0] = edgeEndShape.endX;
            edgeEnd[1] = edgeEndShape.endY;
            this.edgeMatrices[j].mapPoints(edgeEnd);
            final float edgeCenter = (j == 1 || j == 3) ? Math.abs(rectF.centerX() - this.tempPoints[0]) : Math.abs(rectF.centerY() - this.tempPoints[1]);
            final ShapePath tempShapePath = this.tempShapePath;
            tempShapePath.reset(0.0f, 270.0f, 0.0f);
            // j picks the side after corner j: 0 right, 1 bottom, 2 left, 3 top.
            final EdgeTreatment edgeTreatment = (j != 1) ? ((j != 2) ? ((j != 3) ? shapeAppearance.rightEdge : shapeAppearance.topEdge) : shapeAppearance.leftEdge) : shapeAppearance.bottomEdge;
            final ShapePath edgeShape = tempShapePath;
            edgeTreatment.getClass();
            // A straight line along local x, which cornerMatrices[j] turns onto the rectangle
            // side. For j = 0, the 90-degree rotation runs it downward along the right edge.
            edgeShape.lineTo(edgeLength, 0.0f);
            final Path cornerPath = this.cornerPath;
            cornerPath.reset();
            tempShapePath.applyToPath(this.cornerMatrices[j], cornerPath);
            // Sides that overlap corner j or the next corner go into edgePath instead of path; all
            // other sides are appended to path directly.
            if (!this.forceIntersection || (!this.intersectsCorner(cornerPath, j) && !this.intersectsCorner(cornerPath, nextIndex))) {
                tempShapePath.applyToPath(this.cornerMatrices[j], path);
            }
            else {
                // Replaces cornerPath with the part lying outside rectPath.
                cornerPath.op(cornerPath, rectPath, Path.Op.DIFFERENCE);
                final float[] cornerStart = this.tempPoints;
                cornerStart[0] = 0.0f;
                cornerStart[1] = tempShapePath.startY;
                this.cornerMatrices[j].mapPoints(cornerStart);
                // Each overlapping side becomes its own contour in edgePath, starting at the
                // side's mapped start.
                edgePath.moveTo(this.tempPoints[0], this.tempPoints[1]);
                tempShapePath.applyToPath(this.cornerMatrices[j], edgePath);
            }
            // Clears flag j + 4, so flags 0 to 3 track corners and 4 to 7 track sides, and stores
            // the side's snapshot in cornerOps[j].
            if (recorderCallback != null) {
                final Matrix matrix = this.cornerMatrices[j];
                final PathRecorder outer2 = recorderCallback.recorder;
                outer2.edgeFlags.set(j + 4, false);
                final ShapePath.PathOperation[] cornerOps = outer2.cornerOps;
                tempShapePath.connectShadow(tempShapePath.endShadowAngle);
                cornerOps[j] = new TransformedPath(new ArrayList<>(tempShapePath.shadowOperations), new Matrix(matrix));
            }
        }
        path.close();
        edgePath.close();
        // The union runs only when at least one overlapping side was collected.
        if (!edgePath.isEmpty()) {
            path.op(edgePath, Path.Op.UNION);
        }
    }

    /**
     * Intersects path with the mapped path of the corner at index. path is replaced by that
     * intersection, so a caller checking two corners passes the already-intersected path to the
     * second check.
     */
    public final boolean intersectsCorner(final Path path, final int index) {
        final Path tempPath = this.tempPath;
        tempPath.reset();
        this.edgePaths[index].applyToPath(this.edgeMatrices[index], tempPath);
        final RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        tempPath.computeBounds(rectF, true);
        path.op(tempPath, Path.Op.INTERSECT);
        path.computeBounds(rectF, true);
        // True when the intersection's bounds are not empty.
        return !rectF.isEmpty() || (rectF.width() > 1.0f && rectF.height() > 1.0f);
    }
}
