/*
 * Content that takes a shape's ShapeData and returns the ShapeData to use in its place.
 */
package app.animation.shape;

import com.airbnb.lottie.animation.content.ShapeModifierContent;
import com.airbnb.lottie.model.content.ShapeData;

public interface ContentModifier extends Content, ShapeModifierContent {
  ShapeData modifyShape(ShapeData shapeData);
}
