package unnamed;

import org.jbox2d.collision.AABB;
import org.jbox2d.collision.RayCastInput;
import org.jbox2d.collision.RayCastOutput;
import org.jbox2d.collision.shapes.MassData;
import org.jbox2d.collision.shapes.ShapeType;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;

public abstract class Shape {
  public final ShapeType type;

  /**
   * The radius of this shape.
   */
  public float radius;

  public Shape(ShapeType type) {
    this.type = type;
  }

  /**
   * Get the type of this shape.
   * 
   * @return the shape type.
   */
  public ShapeType getType() {
    return type;
  }

  /**
   * Get the radius of this shape.
   */
  public float getRadius() {
    return radius;
  }

  /**
   * Set the radius of this shape.
   */
  public void setRadius(float radius) {
    this.radius = radius;
  }

  /**
   * Get the number of child primitives
   * 
   * @return the number of child primitives
   */
  public abstract int getChildCount();

  /**
   * Test a point for containment in this shape.
   * 
   * @param xf the shape world transform.
   * @param p a point in world coordinates.
   */
  public abstract boolean testPoint(Transform xf, Vec2 p);

  /**
   * Cast a ray against a child shape.
   * 
   * @param output the ray-cast results.
   * @param input the ray-cast input parameters.
   * @param transform the transform to be applied to the shape.
   * @param childIndex the child shape index
   */
  public abstract boolean raycast(RayCastOutput output, RayCastInput input, Transform transform,
      int childIndex);

  /**
   * Given a transform, compute the associated axis aligned bounding box for a child shape.
   * 
   * @param aabb returns the axis aligned box.
   * @param xf the world transform of the shape.
   * @param childIndex the child shape index
   */
  public abstract void computeAABB(AABB aabb, Transform xf, int childIndex);

  /**
   * Compute the mass properties of this shape using its dimensions and density.
   * 
   * @param massData returns the mass data for this shape.
   * @param density the density.
   */
  public abstract void computeMass(MassData massData, float density);

  /**
   * Compute the distance from the current shape to the specified point.
   * 
   * @param xf the shape world transform.
   * @param p a point in world coordinates.
   * @param index the index of the associated child for the point.
   * @param n returns the unit vector in world coordinates pointing from the closest point to the
   *        input point.
   * @return the distance from the current shape.
   */
  public abstract float computeDistance(Transform xf, Vec2 p, int index, Vec2 n);

  @Override
  public abstract Shape clone();

}
