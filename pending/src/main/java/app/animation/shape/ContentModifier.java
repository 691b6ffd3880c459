package app.animation.shape;

import shapemodel.ShapeData;

/**
 * Transforms shape data. FillContent.applyContents passes implementers to the shape animation.
 */
public interface ContentModifier extends Content {
  ShapeData modify(ShapeData paramShapeData);
}
